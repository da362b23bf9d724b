// Stand-in for SnappyDB (com.snappydb:snappydb-lib), whose native library cannot load off Android.
package com.snappydb;

import android.content.Context;

import java.io.File;

/**
 * Opens the default store: the directory "snappydb" in the app's files dir.
 */
public class DBFactory {

    public static DB open(Context context) throws SnappydbException {
        File dir = new File(context.getFilesDir(), "snappydb");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Cannot create " + dir);
        }
        return new DB(dir);
    }
}
