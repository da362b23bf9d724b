/*
 * Stores a list of Circular objects under the single key "songs" in a SnappyDB store, reached
 * through one process-wide instance. Each method opens the store from the given context, does one
 * operation and closes it, so no handle is kept between calls. SnappyDB failures are printed and
 * not rethrown: isSongsAvailable then returns false and getSongs returns null.
 */
package com.allelia.chrdirectory.database;

import android.content.Context;

import com.allelia.chrdirectory.model.song.Circular;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;

public class Db {

    /**
     * Created eagerly when the class loads; the private constructor keeps getInstance the only way
     * to reach it.
     */
    private static final Db ourInstance = new Db();

    public static Db getInstance() {
        return ourInstance;
    }

    private Db() {
    }

    public void InsertSongs(Context context, ArrayList<Circular> songs) {

        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(context);
            // Written as an Object array that getSongs reads back as Circular[], and any earlier
            // value under "songs" is replaced.
            Object[] song = songs.toArray();
            snappyDB.put("songs", song);
            snappyDB.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this with "songs" removes what InsertSongs wrote, after which isSongsAvailable
     * returns false.
     */
    public void deleteKey(Context context, String key) {
        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(context);
            snappyDB.del(key);
            snappyDB.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public boolean isSongsAvailable(Context context) {
        DB snappyDB = null;
        boolean isSongs = false;
        try {
            snappyDB = DBFactory.open(context);
            isSongs = snappyDB.exists("songs");
            snappyDB.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return isSongs;
    }

    public ArrayList<Circular> getSongs(Context context) {
        DB snappyDB = null;
        ArrayList<Circular> songs = null;
        try {
            snappyDB = DBFactory.open(context);
            try {
                Circular[] storedSongs = snappyDB.getObjectArray("songs", Circular.class);
                // Copied into an ArrayList because Arrays.asList is fixed-size, so callers can add
                // to or remove from the result.
                songs = new ArrayList<>(Arrays.asList(storedSongs));
            } finally {
                // The finally block closes the store even when the read throws; that exception is
                // then caught below and null is returned.
                snappyDB.close();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return songs;
    }
}
