/*
 * Ships a prebuilt SQLite file from the assets folder under the name bible and queries its verses
 * and books tables. openToRead first copies the asset to the app's database path if no openable
 * file is there, then opens it through the helper; openToWrite opens it without the copy step. One
 * of the open methods must run before any query, since they set sqLiteDatabase. DB_PATH is static
 * and set by every constructor, so the helper's check and copy use the path written by the most
 * recently built instance.
 */
package com.allelia.chrdirectory.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BibleDatabase {

    public static final String MYDATABASE_NAME = "bible";
    public static final String MYDATABASE_TABLE_VERSES = "verses";
    public static final int MYDATABASE_VERSION = 1;
    /**
     * Static, written by the constructor and read by the nested helper's check and copy methods.
     */
    public static String DB_PATH;
    private SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;
    private Context context;

    public BibleDatabase(Context context) {
        this.context = context;
        DB_PATH = context.getDatabasePath(MYDATABASE_NAME).toString();
    }

    public BibleDatabase openToRead() throws SQLException {
        // Each open call makes a new helper, and close only closes the one made last.
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        // assurerons que la bd existe sinon on la cree

        try {
            // The IOException catch does not catch the Error that createDataBase throws when the
            // copy fails, so that Error reaches the caller.
            sqLiteHelper.createDataBase();
        } catch (IOException e) {

        }
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;

    }

    /**
     * Skips createDataBase, so it depends on openToRead having copied the asset into place
     * earlier.
     */
    public BibleDatabase openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;

    }

    public void close() {
        sqLiteHelper.close();
    }


    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(context, name, cursorFactory, version);

        }

        /**
         * Left empty because the tables come from the copied asset file, not from SQL run here.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


        /**
         * Tests for an existing database by opening DB_PATH read-only: any exception, such as a
         * missing or unreadable file, gives false, and a successful open is closed at once and
         * gives true.
         */
        private boolean checkDataBase() {

            SQLiteDatabase checkDB = null;

            try {
                String myPath = BibleDatabase.DB_PATH;
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                // la base de donnée n'existe pas
            }

            if (checkDB != null) {
                checkDB.close();
            }

            return checkDB != null;
        }

        public void createDataBase() throws IOException {
            // 1. Vérifie si la base de donnée existe
            boolean dbExist = checkDataBase();

            // The copy only happens when no openable file exists, so an existing database is kept
            // even if the bundled asset is different.
            if (!dbExist) {

                // 1.1 En appelant cette méthode on crée une base de donnée vide
                // dans le but de pouvoir la remplacer.

                this.getReadableDatabase();
                // A failed copy is rethrown as an Error, which ends the open unless the caller
                // catches Error.
                try {
                    // 2. Copie de la base de donnée locale
                    copyDataBase();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }


        private void copyDataBase() throws IOException {
            // Opening and closing through the helper first creates the databases directory and an
            // empty file, so FileOutputStream has a place to write and overwrites that file.
            this.getReadableDatabase().close();
            // Open your local db as the input stream
            InputStream myInput = context.getAssets().open("bible");

            // Path to the just created empty db
            String outFileName = DB_PATH;
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the stream, and each write copies only the bytes just
            // read, so a 2500-byte asset is written as 1024, 1024 and then 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        }


    }

    /**
     * Returns the unformatted text and the verse label of matching rows, ordered by id.
     */
    public Cursor getVerses(String book, String from_verse, String to_verse) {
        String id[] = {"unformatted", "verse"};
        // from_verse and to_verse are bound like book, so "6.010" stays the tenth verse whether the
        // verse column holds numbers or text.
        Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE_VERSES, id, "book=? AND verse >= ? AND verse <= ?", new String[]{book, from_verse, to_verse}, null, null, "id" + " ASC ");
        return c;
    }

    public Cursor getBooks(int n1, int n2) {
        String id[] = {"osis", "human", "chapters"};
        // The range is inclusive and the ints are written into the SQL, so getBooks(1, 5) returns
        // the books numbered 1 to 5 in order.
        Cursor c = sqLiteDatabase.query("books", id, "number>=" + n1 + " AND number <= " + n2, null, null, null, "number" + " ASC ");
        return c;
    }

    public Cursor getVerses(String book, String chapter) {
        String id[] = {"unformatted", "verse"};
        // Matches verse labels that start with the chapter and a dot: chapter "3" gives the
        // pattern "3.%", which matches "3.16" but not "13.1".
        Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE_VERSES, id, "book=? AND verse LIKE ?", new String[]{book, chapter + ".%"}, null, null, "id" + " ASC ");
        return c;
    }

    public Cursor getOsis(String cname) {
        String id[] = {"osis"};
        // getOsis maps a human name to its osis code, gethuman maps the code back, and getbookid
        // returns the book's number; each cursor is empty when there is no match, and the caller
        // must close it.
        Cursor c = sqLiteDatabase.query("books", id, "human=?", new String[]{cname}, null, null, null);
        return c;
    }

    public Cursor gethuman(String cname) {
        String id[] = {"human"};
        Cursor c = sqLiteDatabase.query("books", id, "osis=?", new String[]{cname}, null, null, null);
        return c;
    }

    public Cursor getbookid(String cname) {
        String id[] = {"number"};
        Cursor c = sqLiteDatabase.query("books", id, "osis=?", new String[]{cname}, null, null, null);
        return c;
    }
}
