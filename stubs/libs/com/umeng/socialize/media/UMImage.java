package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng's share image (com.umeng, not served by any registry): an image given by a
 * local file or by a url.
 */
public class UMImage {

    final File file;
    final String url;

    public UMImage(Context context, File file) {
        this.file = file;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.file = null;
        this.url = url;
    }

    public File asFile() {
        return file;
    }

    public String asUrl() {
        return url;
    }
}
