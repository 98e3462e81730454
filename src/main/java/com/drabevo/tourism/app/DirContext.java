package com.drabevo.tourism.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders: under TempusTourism on the external storage when it can be written,
 * else under the app's private files folder.
 */
public class DirContext {
    private static final DirContext instance = new DirContext();
    private File root;

    public enum DirEnum {
        CACHE("cache");

        private final String name;

        DirEnum(String name) {
            this.name = name;
        }
    }

    private DirContext() {
    }

    public static DirContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        root = new File(Environment.getExternalStorageDirectory(), "TempusTourism");
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !(root.isDirectory() || root.mkdirs()) || !root.canWrite()) {
            root = context.getFilesDir();
        }
        for (DirEnum dir : DirEnum.values()) {
            getDir(dir).mkdirs();
        }
    }

    public File getDir(DirEnum dir) {
        return new File(root, dir.name);
    }
}
