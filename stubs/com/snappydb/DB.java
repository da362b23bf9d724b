// Stand-in for SnappyDB (com.snappydb:snappydb-lib), whose native library cannot load off Android.
package com.snappydb;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;

/**
 * Key/value store: each key is one file holding its value as JSON (Gson).
 */
public class DB {

    private final File dir;
    private final Gson gson = new Gson();

    DB(File dir) {
        this.dir = dir;
    }

    public void put(String key, Object[] value) throws SnappydbException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8")) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            throw new SnappydbException(e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        File file = new File(dir, key);
        if (!file.exists()) {
            throw new SnappydbException("Key not found: " + key);
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return gson.fromJson(reader, (Class<T[]>) Array.newInstance(className, 0).getClass());
        } catch (IOException e) {
            throw new SnappydbException(e.toString());
        }
    }

    public boolean exists(String key) throws SnappydbException {
        return new File(dir, key).exists();
    }

    public void del(String key) throws SnappydbException {
        File file = new File(dir, key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Cannot delete " + key);
        }
    }

    /**
     * Every call opens and closes its own file, so nothing is held here.
     */
    public void close() throws SnappydbException {
    }
}
