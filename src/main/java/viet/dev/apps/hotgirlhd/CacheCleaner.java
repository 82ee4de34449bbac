package viet.dev.apps.hotgirlhd;

import java.io.File;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/** Empties the app's cache folder when the main screen closes. */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clear() {
        deleteContents(MyApplication.getAppContext().getCacheDir());
    }

    /** Deletes everything inside the folder, keeping the folder. */
    static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null when dir is not a folder or cannot be read.
        if (children == null) return;
        for (File child : children) {
            // The contents go first, because File.delete fails on a folder that is not empty.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
