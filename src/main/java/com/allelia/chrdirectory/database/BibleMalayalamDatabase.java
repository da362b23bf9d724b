/*
 * Copies a bundled SQLite asset named malayalam_bible into the app's database path on first read
 * and queries its books and verses tables by book, chapter and verse ids. openToRead makes a
 * helper, runs the existence check and copy, and sets sqLiteDatabase, which every query method
 * uses, so it or openToWrite must be called first. DB_PATH is a static field reassigned by each
 * constructor and read by the helper. Results are returned as raw cursors that the caller reads
 * and closes.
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

public class BibleMalayalamDatabase {

    public static final String MYDATABASE_NAME = "malayalam_bible";
    public static final String MYDATABASE_TABLE_VERSES = "verses";
    public static final int MYDATABASE_VERSION = 1;
    /**
     * Shared by all instances; the nested helper reads it to check for the file and to copy the
     * asset.
     */
    public static String DB_PATH;
    private SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;
    private Context context;

    public BibleMalayalamDatabase(Context context) {
        this.context = context;
        DB_PATH = context.getDatabasePath(MYDATABASE_NAME).toString();
    }

    public BibleMalayalamDatabase openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        // assurerons que la bd existe sinon on la cree

        try {
            // Catching Exception still lets through the Error that createDataBase throws when the
            // copy fails.
            sqLiteHelper.createDataBase();
        } catch (Exception e) {

        }
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;

    }

    /**
     * Does no asset copy, so the file must already be in place from an earlier openToRead.
     */
    public BibleMalayalamDatabase openToWrite() throws SQLException {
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

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }


        /**
         * Returns true only if DB_PATH opens read-only; that handle is closed right away.
         */
        private boolean checkDataBase() {

            SQLiteDatabase checkDB = null;

            try {
                String myPath = BibleMalayalamDatabase.DB_PATH;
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

            // Copies only when the check fails, so an existing file is never replaced by the
            // asset.
            if (!dbExist) {

                // 1.1 En appelant cette méthode on crée une base de donnée vide
                // dans le but de pouvoir la remplacer.

                this.getReadableDatabase();
                try {
                    // 2. Copie de la base de donnée locale
                    copyDataBase();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }


        private void copyDataBase() throws IOException {
            // Opening through the helper creates the directory and an empty file before the copy
            // overwrites it.
            this.getReadableDatabase().close();
            // Open your local db as the input stream
            InputStream myInput = context.getAssets().open("malayalam_bible");

            // Path to the just created empty db
            String outFileName = DB_PATH;
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;

            // Stops at end of stream (-1) and writes only the bytes read in each pass.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        }


    }


    public Cursor getVerses(String book, String from_verse, String to_verse) {
        String id[] = {"unformatted", "verse"};
        // book is bound, but from_verse and to_verse are written into the SQL as they are, so "5"
        // and "9" give "verse >= 5 AND verse <=9".
        Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE_VERSES, id, "book=? AND verse" + " >= " + from_verse + " AND verse <=" + to_verse, new String[]{book}, null, null, "id" + " ASC ");
        return c;
    }

    public Cursor getBooks(int n1, int n2) {
        String id1[] = {"MalayalamShortName", "MalayalamLongName", "num_chptr"};

        // Inclusive book_id range, ordered by book_id, returning each book's short name, long name
        // and chapter count.
        Cursor c = sqLiteDatabase.query("books", id1, "book_id>=" + n1 + " AND book_id <= " + n2, null, null, null, "book_id" + " ASC ");
        return c;
    }

    public Cursor getVerses(String book_id, String chapter_id) {
        String id[] = {"verse_id", "verse_text"};
        // Both ids are bound as arguments, and the rows come back ordered by id.
        Cursor c = sqLiteDatabase.query("verses", id, "book_id=? AND chapter_id =?", new String[]{book_id, chapter_id}, null, null, "id" + " ASC ");
        return c;
    }

    /**
     * Looks up the short name for a book_id; getbookname runs the same query.
     */
    public Cursor getshortname(String cname) {
        String id[] = {"MalayalamShortName"};
        Cursor c = sqLiteDatabase.query("books", id, "book_id=?", new String[]{cname}, null, null, null);
        return c;
    }

    public Cursor getbookid(String cname) {
        String id[] = {"book_id"};
        // The reverse of getshortname: it finds the book_id for a short name.
        Cursor c = sqLiteDatabase.query("books", id, "MalayalamShortName=?", new String[]{cname}, null, null, null);
        return c;
    }


    /**
     * With chapter_id2 empty this reads verses from_verse..to_verse of chapter chapter_id;
     * otherwise it reads a range spanning two chapters: chapter_id from from_verse to to_verse and
     * chapter_id2 from from_verse2 to to_verse2.
     */
    public Cursor getVerses(String book_id, String chapter_id, String from_verse, String to_verse, String chapter_id2, String from_verse2, String to_verse2) {

        // The chapter_id column lets a caller tell the two chapters apart in the two-chapter case.
        String id[] = {"verse_text", "verse_id", "chapter_id"};

        Cursor c;
        // chapter_id2 must not be null, because equals is called on it.
        if (chapter_id2.equals("")) {
            // Example: chapter_id "3", from "16", to "18" returns verses 16 to 18 of chapter 3,
            // and because there is no ORDER BY, the order is the one SQLite returns.
            c = sqLiteDatabase.query("verses", id, "book_id=? AND chapter_id=? AND verse_id>=" + from_verse + " AND verse_id<=" + to_verse, new String[]{book_id, chapter_id}, null, null, null);

        } else {
            // Every value is written into the SQL text; book 43 with chapter 3 verses 35–36 and
            // chapter 4 verses 1–2 gives "book_id = 43 and ((chapter_id=3 and (verse_id between 35
            // and 36)) or (chapter_id=4 and (verse_id between 1 and 2)))", and BETWEEN includes
            // both ends.
            c = sqLiteDatabase.query("verses", id, "book_id = " + book_id + " and ((chapter_id=" + chapter_id + " and ( verse_id between " + from_verse + " and " + to_verse + "))  or " +
                    " (chapter_id=" + chapter_id2 + " and ( verse_id between " + from_verse2 + " and " + to_verse2 + ")))", null, null, null, null);
        }

        return c;

    }

    /**
     * Same query as getshortname.
     */
    public Cursor getbookname(String cname) {
        String id[] = {"MalayalamShortName"};
        Cursor c = sqLiteDatabase.query("books", id, "book_id=?", new String[]{cname}, null, null, null);
        return c;
    }
}
