/*
 * Shows the readings listed for one special occasion and lets the user open any reading as a sheet
 * of verses. onCreate takes the occasion title from the launching intent, loads its readings from
 * Database and hands them to SpecialOcasionDetailsAdapter, with this activity as the GetVerse
 * callback. A tapped reading comes back through GetVerse to Lessons, which splits the reference
 * text into book, chapters and verses, looks up the book id and calls Choose_Language. The chosen
 * language decides which verse database is queried and whether ShroVerses or ShroVersesMalayalam
 * builds the rows. Both builders end in showCompleteDialog, which keeps the sheet in the dialog
 * field.
 */
package com.allelia.chrdirectory.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.SpecialOcasionDetailsAdapter;
import com.allelia.chrdirectory.database.BibleDatabase;
import com.allelia.chrdirectory.database.BibleMalayalamDatabase;
import com.allelia.chrdirectory.database.Database;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

/**
 * The class must implement GetVerse because onCreate casts the activity to that interface when it
 * builds the adapter.
 */
public class SpecialOccation extends AppCompatActivity implements SpecialOcasionDetailsAdapter.GetVerse {
    /**
     * Occasion title from the intent extra; it is shown in the header and used as the query key
     * for readings, and it stays empty until Init runs.
     */
    private String Title = "";
    private TextView Title_tv;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Reading references, one per row, added in cursor order from the readings column and passed
     * to the adapter.
     */
    private ArrayList<String> Verses = new ArrayList<String>();
    private Context context;
    /**
     * Most recent verse sheet built by showCompleteDialog; each new sheet replaces this reference.
     */
    DialogPlus dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specualoccasion);

        context = this;

        // Init must run before the query below, because Init sets Title, which selects the
        // readings.
        Init();
        Listeners();

        Database db = new Database(context);
        db.openToRead();
        // This result is discarded and its cursor closed at once; only the cursor from the next
        // call is read.
        db.get_specialoccasions(Title).close();
        Cursor cursor = db.get_specialoccasions(Title);
        // An occasion with no readings leaves Verses empty, and the list shows no rows.
        if (cursor.moveToFirst()) {
            do {
                Verses.add(cursor.getString(cursor.getColumnIndex("readings")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // A one-column grid lays the readings out as a single vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The activity itself is the GetVerse callback, so a tap on a reading reaches Lessons
        // through GetVerse.
        mAdapter = new SpecialOcasionDetailsAdapter(context, Verses, (SpecialOcasionDetailsAdapter.GetVerse) context);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void Listeners() {

    }

    private void Init() {
        // getStringExtra gives null when the launcher sends no Title, and the header then shows
        // nothing.
        Title = getIntent().getStringExtra("Title");
        Title_tv = findViewById(R.id.specualoccasion_title_tv);
        Title_tv.setText(Title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The back arrow is tinted with the accent colour before it becomes the navigation icon,
        // and pressing it closes the activity.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Parses one reading reference and opens the language chooser for it. A reference without "**"
     * covers one chapter, as book chapter:from-to; a reference with "**" spans two chapters, as
     * book chapter:from-to**chapter:from-to. Any reference that does not fit, such as one with no
     * colon or no dash, raises an exception that the catch logs, and no dialog appears.
     */
    private void Lessons(String reference) {
        try {
            if (!reference.contains("**")) {
                // Example: "St. John 3:16-21" becomes "John 3:16-21" once "St." is removed and the
                // text is trimmed, then "John#3:16-21", which splits into book "John" and range
                // "3:16-21". Only the first two tokens are read, so text after a second space is
                // ignored.
                String[] referenceSeperatedByWhitespace = reference.replace("St.", "").trim().replace(" ", "#").split("#");
                String book = referenceSeperatedByWhitespace[0].replace(" ", "");
                // Splitting "3:16-21" on "-" gives "3:16" as the start and "21" as the last verse,
                // which is taken to be in the same chapter.
                String[] chapterWithverseFromTo = referenceSeperatedByWhitespace[1].trim().split("-");
                String from_chapter_verses = chapterWithverseFromTo[0];
                String from_chapter = from_chapter_verses.trim().split(":")[0];
                String to_verseno = chapterWithverseFromTo[1];

                String fromVerseNo, toVerseNo;

                // verse numbers are zero-padded to three digits to match the stored verse keys
                if ((from_chapter_verses.trim().split(":")[1].length()) == 1) {
                    // Example: verse "5" becomes "005"; "16" falls to the next branch and becomes
                    // "016"; "116" is kept as it is.
                    fromVerseNo = "00" + from_chapter_verses.trim().split(":")[1];
                } else {
                    if ((from_chapter_verses.trim().split(":")[1].length()) == 2) {
                        fromVerseNo = "0" + from_chapter_verses.trim().split(":")[1];
                    } else {
                        fromVerseNo = from_chapter_verses.trim().split(":")[1];
                    }
                }
                if ((to_verseno.length()) == 1) {
                    toVerseNo = "00" + to_verseno;
                } else {
                    if ((to_verseno.length()) == 2) {
                        toVerseNo = "0" + to_verseno;
                    } else {
                        toVerseNo = to_verseno;
                    }
                }

                // With the example the keys are "3.016" and "3.021", the chapter.verse form the
                // English query takes.
                String find_verse = from_chapter + "." + fromVerseNo;
                String find_last_verse = from_chapter + "." + toVerseNo;

                BibleDatabase db = new BibleDatabase(this);
                db.openToRead();
                // The book id is found by the name from the reference; if no row matches, id stays
                // empty and is passed on that way.
                Cursor book_cursor = db.getbookid(book);
                String id = "";
                if (book_cursor.moveToFirst()) {
                    id = book_cursor.getString(0);
                }
                book_cursor.close();
                db.close();

                // The Malayalam query uses the unpadded verse numbers ("16", "21") with the book
                // id, while the English query uses the padded keys; a single-chapter reference
                // fills the second-chapter fields with empty strings.
                Choose_Language(from_chapter_verses.trim().split(":")[1], to_verseno,
                        id, from_chapter, "", "", "", book, find_verse, find_last_verse);
            } else {
                // As in the single-chapter branch, "St." is removed so the book is the first token.
                String[] reference_parts = reference.replace("St.", "").trim().replace(" ", "#").split("#");
                String book = reference_parts[0].replace(" ", "");

                // Example: "Matthew 5:1-48**6:1-4" gives book "Matthew", range "5:1-48**6:1-4",
                // from_chapter "5" and to_chapter "6".
                String from_chapter = (reference_parts[1].split("\\*\\*")[0]).split(":")[0];
                String to_chapter = (reference_parts[1].split("\\*\\*")[1]).split(":")[0];

                String[] complete_verses = reference_parts[1].split("\\*\\*");
                String complete_verses_from = complete_verses[0];
                String complete_verses_to = complete_verses[1];

                String[] verses_from_arr = complete_verses_from.split(":");
                String verses_from_verses = verses_from_arr[1];

                String[] verses_to_arr = complete_verses_to.split(":");
                String verses_to_verses = verses_to_arr[1];


                // From "5:1-48" the start verse is "1", and "48" ends the first chapter; from
                // "6:1-4" the second chapter runs from "1" to "4". The second part must contain a
                // dash, or reading index 1 below goes out of range.
                String[] actual_verse_from = verses_from_verses.split("-");
                String actual_verse_from_verse_fromNo = actual_verse_from[0];

                String[] actual_verse_to = verses_to_verses.split("-");
                String actual_verse_to_verse_fromNo = actual_verse_to[0];
                String actual_verse_to_verse_toNo = actual_verse_to[1];

                String fromverseNo = actual_verse_from_verse_fromNo;
                String toverseNo = actual_verse_to_verse_toNo;

                // verse numbers are zero-padded to three digits to match the stored verse keys
                if (fromverseNo.length() == 1) {
                    fromverseNo = "00" + fromverseNo;
                } else if (fromverseNo.length() == 2) {
                    fromverseNo = "0" + fromverseNo;
                }

                if (toverseNo.length() == 1) {
                    toverseNo = "00" + toverseNo;
                } else if (toverseNo.length() == 2) {
                    toverseNo = "0" + toverseNo;
                }

                BibleDatabase db = new BibleDatabase(this);
                db.openToRead();
                Cursor book_cursor = db.getbookid(book);
                String id = "";
                if (book_cursor.moveToFirst()) {
                    id = book_cursor.getString(0);
                }
                book_cursor.close();
                db.close();

                // With the example this passes 1, 48, the id, 5, 1, 4, 6, the book, "5.001" and
                // "6.004", so the English query runs from the first verse of chapter 5 to the last
                // verse of chapter 6.
                Choose_Language(actual_verse_from_verse_fromNo, actual_verse_from[1], id,
                        from_chapter, actual_verse_to_verse_fromNo, actual_verse_to_verse_toNo, to_chapter, book,
                        from_chapter + "." + fromverseNo, to_chapter + "." + toverseNo);

                Log.e("", "");


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a language and runs the matching query when a button is pressed; the arguments are
     * final because the button listeners read them later. English uses book with find_verse and
     * find_last_verse, and Malayalam uses book_id with chapter and verse numbers. A query or
     * display error is logged, and no sheet opens.
     */
    public void Choose_Language(final String from_chapter_verses_verse_from, final String from_chapter_verses_verse_to,
                         final String book_id, final String from_chapter,
                         final String to_chapter_verses_verse_from, final String to_chapter_verses_verse_to,
                         final String to_chapter, final String book, final String find_verse,
                         final String find_last_verse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Select Language");
        builder.setCancelable(false)
                .setPositiveButton("English", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        BibleDatabase db = new BibleDatabase(context);
                        db.openToRead();
                        try {
                            ArrayList<String> verses = new ArrayList<>();
                            ArrayList<String> verse_no = new ArrayList<>();
                            // Column 0 holds the verse text and column 1 its chapter.verse key;
                            // both lists grow together, so index i in one matches index i in the
                            // other.
                            Cursor cursor = db.getVerses(book, find_verse, find_last_verse);

                            if (cursor.moveToFirst()) {
                                do {
                                    verses.add(cursor.getString(0));
                                    verse_no.add(cursor.getString(1));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            db.close();

                            ShroVerses(book, verses, verse_no);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Malayalam", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BibleMalayalamDatabase db = new BibleMalayalamDatabase(context);
                        db.openToRead();
                        try {
                            ArrayList<String> verses = new ArrayList<>();
                            ArrayList<String> verse_no = new ArrayList<>();
                            ArrayList<String> chapter_no = new ArrayList<>();
                            // The columns read below are verse text, verse number and chapter
                            // number, in that order.
                            Cursor cursor = db.getVerses(book_id, from_chapter,
                                    from_chapter_verses_verse_from,
                                    from_chapter_verses_verse_to,
                                    to_chapter,
                                    to_chapter_verses_verse_from,
                                    to_chapter_verses_verse_to);

                            if (cursor.moveToFirst()) {
                                do {
                                    verses.add(cursor.getString(0));
                                    verse_no.add(cursor.getString(1));
                                    chapter_no.add(cursor.getString(2));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            db.close();

                            ShroVersesMalayalam(book_id, from_chapter, book, verses, verse_no, chapter_no);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        AlertDialog alert = builder.create();
        // Touching outside the dialog closes it without loading any verses.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    /**
     * Builds the verse sheet for Malayalam results: a header with the localized book name, then
     * one inflated row per verse labelled chapter:verse. list, verse_no and chapter_no are read by
     * the same index, so they must be the same length.
     */
    private void ShroVersesMalayalam(String book_id, String chapter_id, String book, ArrayList<String> list,
                                     ArrayList<String> verse_no, ArrayList<String> chapter_no) {
        final Holder holder_verses = new ViewHolder(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.showverses, null));
        LinearLayout verses_root = holder_verses.getInflatedView().findViewById(R.id.verses_root);
        TextView verses_book_tv = holder_verses.getInflatedView().findViewById(R.id.verses_book_tv);
        ImageButton liv = holder_verses.getInflatedView().findViewById(R.id.liv);
        liv.setVisibility(View.VISIBLE);
        String bookName = book;
        BibleMalayalamDatabase db = new BibleMalayalamDatabase(this);
        db.openToRead();
        // The localized book name is used when one is found; otherwise the name from the reference
        // is kept.
        Cursor cursor = db.getbookname(book_id);
        if (cursor.moveToFirst()) {
            bookName = cursor.getString(0);
        }
        cursor.close();
        db.close();

        verses_book_tv.setText(bookName);

        for (int dyn_index = 0; dyn_index < list.size(); dyn_index++) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.showverse_inflater, null);

            TextView verse_no_tv_child = view.findViewById(R.id.verse_inflater_verseno_tv);
            TextView verse_text_child = view.findViewById(R.id.verse_inflater_verse_tv);

            String chapter = chapter_no.get(dyn_index);
            String verseno = verse_no.get(dyn_index);

            // For chapter "5" and verse "3" the label reads "5:3".
            String ch_no_verse_no = chapter + ":" + verseno;
            verse_no_tv_child.setText(ch_no_verse_no);
            verse_text_child.setText(list.get(dyn_index));

            verses_root.addView(view);
        }

        showCompleteDialog(holder_verses, Gravity.BOTTOM, clickListener_verses);

    }

    /**
     * Builds the English verse sheet, with the book name from the reference as its header and one
     * row per verse labelled from its chapter.verse key.
     */
    private void ShroVerses(String book, ArrayList<String> list, ArrayList<String> verse_no) {
        final Holder holder_verses = new ViewHolder(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.showverses, null));
        LinearLayout verses_root = holder_verses.getInflatedView().findViewById(R.id.verses_root);
        TextView verses_book_tv = holder_verses.getInflatedView().findViewById(R.id.verses_book_tv);
        ImageButton liv = holder_verses.getInflatedView().findViewById(R.id.liv);
        liv.setVisibility(View.VISIBLE);
        verses_book_tv.setText(book);


        for (int dyn_index = 0; dyn_index < list.size(); dyn_index++) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.showverse_inflater, null);

            TextView verse_no_tv_child = view.findViewById(R.id.verse_inflater_verseno_tv);
            TextView verse_text_child = view.findViewById(R.id.verse_inflater_verse_tv);

            String verseno = verse_no.get(dyn_index);
            // A key such as "3.016" splits into "3" and "016"; a key with no dot makes index 1 go
            // out of range, and the calling listener catches that exception.
            String[] verse_arr = verseno.split("\\.");


            // A two-digit part gets a trailing zero, so "3.01" reads as verse 10 rather than verse
            // 1.
            if (verse_arr[1].length() == 2) {
                verse_arr[1] = verse_arr[1] + "0";
            }

            // parseInt drops leading zeros, so "3.016" is shown as "3.16" and "3.01" as "3.10".
            String ch_no_verse_no = verse_arr[0] + "." + Integer.parseInt(verse_arr[1]);
            verse_no_tv_child.setText(ch_no_verse_no);
            verse_text_child.setText(list.get(dyn_index));
            verses_root.addView(view);
        }


        showCompleteDialog(holder_verses, Gravity.BOTTOM, clickListener_verses);
    }

    /**
     * Shared by both sheets; any click the dialog reports to it closes the dialog.
     */
    OnClickListener clickListener_verses = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            dialog.dismiss();
        }
    };

    /**
     * Builds a cancelable sheet at the given gravity that spans the full width, wraps its content
     * height and keeps a top margin of 100, then shows it at once.
     */
    private void showCompleteDialog(Holder holder, int gravity, OnClickListener clickListener) {
        dialog = DialogPlus.newDialog(this)
                .setMargin(0, 100, 0, 0)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(gravity)
                .setOnClickListener(clickListener)
                .setExpanded(false)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.show();
    }

    /**
     * Adapter callback for a tapped reading; the reference text goes straight to Lessons.
     */
    @Override
    public void GetVerse(String verse_reading) {
        Lessons(verse_reading);
    }
}
