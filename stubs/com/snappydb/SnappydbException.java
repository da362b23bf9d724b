// Stand-in for SnappyDB (com.snappydb:snappydb-lib), whose native library cannot load off Android.
package com.snappydb;

/**
 * Thrown when the store cannot be read or written, or a key is missing.
 */
public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }
}
