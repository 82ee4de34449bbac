package viet.dev.apps.hotgirlhd;

import java.io.File;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * Empties the temporary download folders when the main screen closes: MainActivity's photo one and
 * VideoRcmManager's video one.
 */
public final class TempCleaner {
    /**
     * Folder names under the files folder; they must match those the downloaders write to.
     */
    private static final String[] TEMP_DIRS = {"MyFolderDLTmp", "MyVideoTmpDL"};

    private TempCleaner() {
    }

    public static void clean() {
        File filesDir = MyApplication.getAppContext().getFilesDir();
        for (String name : TEMP_DIRS) {
            CacheCleaner.deleteContents(new File(filesDir, name));
        }
    }
}
