package viet.dev.apps.hotgirlhd;

import java.io.File;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Deletes what unfinished download tasks left when the main screen closes: the ".part" files
 * FileUtils.download writes into before a download completes, in the files folder and its
 * subfolders.
 */
public final class TaskCleaner {
    private TaskCleaner() {
    }

    public static void clean() {
        deletePartFiles(MyApplication.getAppContext().getFilesDir());
    }

    private static void deletePartFiles(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a readable folder; nothing to do then.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deletePartFiles(child);
            } else if (child.getName().endsWith(".part")) {
                // The result is ignored; a file that cannot be deleted stays in place.
                child.delete();
            }
        }
    }
}
