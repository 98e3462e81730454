package com.drabevo.tourism.base.utils;

import java.io.File;

public class FileUtils {

    /**
     * The file at the path, or null for an empty path.
     */
    public static File getFileByPath(String filePath) {
        return StringUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
