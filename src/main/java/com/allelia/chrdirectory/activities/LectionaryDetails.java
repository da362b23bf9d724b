/*
 * Shows one lectionary month as swipeable tabs, one per dated entry, each listing its heading and
 * its readings. Tapping a reading parses the reference, resolves the book id, asks for English or
 * Malayalam and shows the verses in a bottom DialogPlus. onCreate must run Init, then Listners,
 * then SetLectionary, because SetLectionary uses the views and Month_position that Init sets.
 * SetLectionary fills the static map, Sun, keys and NUM_ITEMS before attaching a new
 * MyPagerAdapter. The nested adapter and SwipeFragment read those fields, plus the static context
 * and dialog.
 */
package com.allelia.chrdirectory.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.custom.PagerSlidingTabStrip;
import com.allelia.chrdirectory.database.BibleDatabase;
import com.allelia.chrdirectory.database.BibleMalayalamDatabase;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.util.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LectionaryDetails extends BaseActivity {
    ImageButton Previous_ib, Next_ib;
    /**
     * Click is "false" only for the automatic launch for today's month. Day is a day-of-month
     * string, and it is "32" when a month was picked by hand.
     */
    String Month = "", Click = "",Day="";
    TextView Month_tv;
    ArrayList<String> Months;
    /**
     * Month_position indexes Months and stays in range because ChangeImageButtonUi disables the
     * arrow at each end. Day_pos is the tab to open for today; it stays 0 unless SetLectionary
     * finds a row on or after Day.
     */
    int Month_position,Day_pos;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * Page titles: the day-number keys of map, in insertion order.
     */
    static ArrayList<String> keys;
    /**
     * The most recently created LectionaryDetails. SwipeFragment uses it for databases, inflaters
     * and dialogs.
     */
    static Context context;
    /**
     * Set to false at the first match and never reset. Only the first qualifying row of the first
     * month loaded can set Day_pos.
     */
    boolean day_falg=true;

    /**
     * Weekday abbreviations, kept in step by index with the map entries and read through
     * MyPagerAdapter.getPageSun.
     */
    static ArrayList<String> Sun = new ArrayList<>();

    /**
     * Maps each day-number string to the seven text columns of its row. Insertion order gives the
     * tab order. A repeated day number replaces the earlier row's values but keeps its position.
     */
    static LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<String, ArrayList<String>>();
    static DialogPlus dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=LectionaryDetails.this;
        Intent intent=getIntent();
        Month=intent.getStringExtra("month");
        Click=intent.getStringExtra("click");
        Day=intent.getStringExtra("day");

        Init();
        Listners();
        SetLectionary(Month);
    }

    /**
     * Rebuilds the tabs and pager for the given month. It is used both at start-up and by the
     * previous/next buttons, so every static field it fills is reset first.
     */
    private void SetLectionary(String month) {
        Month_tv.setText(month);
        ChangeImageButtonUi(Month_position);

        // Both collections are static and shared with the fragments, so they are cleared first;
        // otherwise the previous month's entries would add extra tabs.
        map.clear();
        Sun.clear();
        final Database db=new Database(LectionaryDetails.this);
        db.openToRead();
        Cursor cs=db.Get_Lectionary_Weeks(month);
        if(cs.moveToFirst()){
            do{
                // Index 0 becomes the page heading. Indexes 1 to 6 are reading references, and
                // SwipeFragment labels them by those positions.
                ArrayList<String> temp=new ArrayList<>();
                temp.add(cs.getString(1));
                temp.add(cs.getString(2));
                temp.add(cs.getString(3));
                temp.add(cs.getString(4));
                temp.add(cs.getString(5));
                temp.add(cs.getString(6));
                temp.add(cs.getString(7));
               // Column 0 is a date in "MMM dd yyyy" form. Its second space-separated field, the
               // day, becomes both the key and the page title.
               map.put(cs.getString(0).split(" ")[1],temp);

                //Day
                try {
                    // Parsing uses the device locale, so the stored month abbreviation must match
                    // it. A row that fails to parse is only logged and adds no weekday, which
                    // leaves Sun shorter than map.
                    Date date = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).parse(cs.getString(0));
                    Sun.add(new SimpleDateFormat("EEE", Locale.getDefault()).format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //Day show in which position
                if(day_falg) {
                    // Picks the first row whose day is on or after the requested day, and only for
                    // the automatic launch. map.size()-1 is the index of the entry just added. For
                    // example, Day "10" with rows for days 03, 10 and 17 gives Day_pos 1.
                    if (Integer.parseInt(cs.getString(0).split(" ")[1]) >= Integer.parseInt(Day)&&Click.equals("false")) {
                        Day_pos = map.size()-1;
                        day_falg=false;
                    }
                }
            }while (cs.moveToNext());
        }
        cs.close();
        db.close();
        // Snapshot of map's keys in order, read by getPageTitle.
        keys = new ArrayList<String>(map.keySet());

        // Set before the adapter is created, because getCount returns it.
        NUM_ITEMS=map.size();
        tabs = findViewById(R.id.tab1);
        tabs.setBackgroundColor(Color.parseColor("#eda342"));
        pager = findViewById(R.id.pager1);
        // A new adapter is attached on every month change so that the pager and the tab strip pick
        // up the rebuilt map.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the screen density; at density 2.0 this gives 8.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);

        //Day show in which position
        if(Click.equals("false")) {
            // Only the automatic launch jumps to today's tab. Months picked by hand and months
            // reached by paging open at the first tab.
            pager.setCurrentItem(Day_pos);
        }
    }

    private void Listners() {
        Previous_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the load as user-driven so that SetLectionary does not jump to Day_pos.
                // The decrement stays within Months because the previous arrow is disabled at
                // index 0.
                Click="true";
                Month_position--;
                SetLectionary(Months.get(Month_position));
            }
        });
        Next_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the previous arrow, moving forward. The next arrow is disabled at the
                // last index, so get never runs past the end.
                Click="true";
                Month_position++;
                SetLectionary(Months.get(Month_position));
            }
        });
    }

    private void Init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to Dashboard instead of back to the month list. CLEAR_TOP removes the
                // activities above an existing Dashboard in the task.
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Shares the static list that Lectionary filled. indexOf returns -1 if the month is not in
        // it.
        Months=Lectionary.months;
        Month_position=Months.indexOf(Month);

        Previous_ib=findViewById(R.id.imageButton5);
        Next_ib=findViewById(R.id.imageButton6);
        Month_tv=findViewById(R.id.textView12);
    }

    /**
     * Sets the enabled state and drawable of both arrows from the position. With a single month
     * both are disabled, at the first month only previous is disabled, and at the last only next
     * is disabled; otherwise both are enabled. The "_press" drawables mark a disabled arrow.
     */
    private void ChangeImageButtonUi(int position) {
        if(Months.size()==1){
            Previous_ib.setEnabled(false);
            Next_ib.setEnabled(false);
            Previous_ib.setBackgroundResource(R.drawable.left_press);
            Next_ib.setBackgroundResource(R.drawable.right_press);
        }
        else if (position == 0) {
            Previous_ib.setEnabled(false);
            Next_ib.setEnabled(true);
            Previous_ib.setBackgroundResource(R.drawable.left_press);
            Next_ib.setBackgroundResource(R.drawable.right);
        }
        else if(position==Months.size()-1){
            Previous_ib.setEnabled(true);
            Next_ib.setEnabled(false);
            Next_ib.setBackgroundResource(R.drawable.right_press);
            Previous_ib.setBackgroundResource(R.drawable.left);
        }
        else{
            Previous_ib.setEnabled(true);
            Next_ib.setEnabled(true);
            Next_ib.setBackgroundResource(R.drawable.right);
            Previous_ib.setBackgroundResource(R.drawable.left);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lectionarydetails_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // return_bt only finishes this screen, returning to whatever started it.
        if(id==R.id.return_bt){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.lectionarydetails;
    }

    /**
     * Has no data of its own. Titles, count and weekdays all come from the outer static fields, so
     * it reflects whatever SetLectionary loaded last.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return keys.get(position);
        }


        /**
         * Returns the weekday for the tab at position, assuming that Sun has one entry per key.
         */
        public static CharSequence getPageSun(int position)
        {
            return Sun.get(position);
        }
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
        @Override
        public Fragment getItem(int position) {
            // The fragment receives only its index; its content is read from map when its view is
            // created.
            return SwipeFragment.newInstance(position);
        }
    }

    static int NUM_ITEMS;

    public static class SwipeFragment extends Fragment {
        View v;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            v= inflater.inflate(R.layout.swipefragment, container, false);
            LinearLayout root=v.findViewById(R.id.root);
            Bundle bundle = getArguments();
            int position = bundle.getInt("position");

            //Key
            ArrayList<String> keys = new ArrayList<String>(map.keySet());
            ArrayList<String> values=map.get(keys.get(position));
            LayoutInflater main_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View main_view =  main_inflater.inflate(R.layout.lectionary_tile_infater_view, null);
            TextView main_tv=main_view.findViewById(R.id.lectionary_tile_infater_view_tv);
            main_tv.setText(values.get(0));
            root.addView(main_view);

           //show remaining value
            for(int i=1;i<values.size();i++) {
                //Proper Lessons
                if (!values.get(i).equals("")) {
                    // Empty references are skipped, so a day gets a row only for each reading it
                    // has. Because of that skip, the label below is always the fixed name for the
                    // index: 1 and 2 are Lessons1 and Lessons2, 3 is Epistle, 4 is Gospel, 5 and 6
                    // are Evening Reading1 and Evening Reading2.
                    View view =  inflater.inflate(R.layout.swipefragment_inflater, null);

                    TextView Subcategory_tv = view.findViewById(R.id.swipefragment_inflater_subcategory_tv);
                    final TextView Name_tv = view.findViewById(R.id.swipefragment_inflater_name_tv);
                    if(i==1||i==2){
                        Subcategory_tv.setText(values.get(i));
                        if(i==1) {
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Lessons1 ");
                        } else{
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Lessons2 ");
                        }
                    }
                    else if(i==3||i==4){
                        Subcategory_tv.setText(values.get(i));
                        if(i==3) {
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Epistle ");
                        } else{
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Gospel ");
                        }
                    }
                    else if(i==5||i==6){
                        Subcategory_tv.setText(values.get(i));
                        if(i==5) {
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Evening Reading1 ");
                        } else{
                            Name_tv.setText(values.get(i).equals("") ? values.get(i) : "Evening Reading2 ");
                        }
                    }
                    //Add Listner
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the reference back from the tapped row's own subcategory view,
                            // so each row opens its own reading.
                            TextView tapped_subcategory_tv = v.findViewById(R.id.swipefragment_inflater_subcategory_tv);
                            Lessons(tapped_subcategory_tv.getText().toString());
                        }
                    });
                    root.addView(view);
                }
            }
            return v;
        }
        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            //convey so that the what position its in
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }

        //get Book id formarticular position
        private void Lessons(String reference) {
            // Handles "Book chapter:verse-verse" and, when a comma is present, "Book
            // chapter:verse-verse,chapter:verse-verse". A reference in another shape, such as a
            // book name with a space in it like "1 John 2:1-5", throws inside this try. The
            // exception is only logged and no dialog appears.
            try {
                //MultyVerse
                boolean Multiple_Book=reference.contains(",");
                if(!Multiple_Book ) {
                    // Drops the "St." prefix and any space after it, for example "St. John
                    // 3:16-21" becomes "John 3:16-21".
                    reference = reference.replace("St.", "").trim();
                    // After "St." is removed, spaces become "#" and the text is split. The first
                    // piece is the book, and the second is the chapter with its verse range.
                    reference = reference.replace(" ", "#");
                    final String[] reference_parts = reference.split("#");
                    String Book = reference_parts[0].replace(" ", "");
                    String[] verse_range = reference_parts[1].trim().split("-");
                    String[] start_chapter_verse = verse_range[0].trim().split(":");
                    String Verse1 = start_chapter_verse[1];
                    String Verse2 = verse_range[1];
                    // Verse numbers are left-padded to three digits. "John 3:16-21" becomes
                    // "3.016" and "3.021", the chapter.verse bounds used for the English lookup.
                    if (start_chapter_verse[1].length() == 1) {
                        Verse1 = "00" + start_chapter_verse[1];
                    } else if (start_chapter_verse[1].length() == 2) {
                        Verse1 = "0" + start_chapter_verse[1];
                    }
                    if (verse_range[1].length() == 1) {
                        Verse2 = "00" + verse_range[1];
                    } else if (verse_range[1].length() == 2) {
                        Verse2 = "0" + verse_range[1];
                    }
                    String verses1 = start_chapter_verse[0] + "." + Verse1;
                    String verses2 = start_chapter_verse[0] + "." + Verse2;
                    BibleDatabase db = new BibleDatabase(context);
                    db.openToRead();
                    // Resolves the book id from the English book name. book_id stays "" when no
                    // row matches.
                    Cursor cs = db.getbookid(Book);
                    String book_id = "";
                    if (cs.moveToFirst()) {
                        book_id = cs.getString(0);
                    }
                    cs.close();
                    db.close();
                    // The unpadded chapter and verses go to the Malayalam lookup and the padded
                    // bounds to the English one. The second-range arguments are empty because
                    // there is only one range.
                    Choose_Language(start_chapter_verse[1], verse_range[1], book_id, start_chapter_verse[0], "", "", "", Book, verses1, verses2);
                }else{
                    reference = reference.replace("St.", "").trim().replace(" ", "#");
                    final String[] reference_parts = reference.split("#");
                    String Book = reference_parts[0].replace(" ", "");
                    // With "Luke 1:5-10,2:3-7", part1 is "1:5-10" with chapter "1", and part2 is
                    // "2:3-7" with chapter "2".
                    String part1=reference_parts[1].split(",")[0];
                    String part1chapterno=part1.split(":")[0];
                    String part2=reference_parts[1].split(",")[1];
                    String Chapter_no2=part2.split(":")[0];

                    // The English bounds take the first verse of part1 and the last verse of
                    // part2. In the example they become "1.005" and "2.007".
                    String Verse1 = part1.split(":")[1].split("-")[0];
                    String Verse2 = part2.split(":")[1].split("-")[1];
                    if (Verse1.length() == 1) {
                        Verse1 = "00" + Verse1;
                    } else if (Verse1.length() == 2) {
                        Verse1 = "0" + Verse1;
                    }
                    if (Verse2.length() == 1) {
                        Verse2 = "00" + Verse2;
                    } else if (Verse2.length() == 2) {
                        Verse2 = "0" + Verse2;
                    }

                    BibleDatabase db = new BibleDatabase(context);
                    db.openToRead();
                    Cursor cs = db.getbookid(Book);
                    String book_id = "";
                    if (cs.moveToFirst()) {
                        book_id = cs.getString(0);
                    }
                    cs.close();
                    db.close();
                    // The Malayalam lookup gets both ranges separately: chapter 1, verses 5 to 10,
                    // and chapter 2, verses 3 to 7.
                    Choose_Language(part1.split(":")[1].split("-")[0], part1.split(":")[1].split("-")[1], book_id, part1chapterno, part2.split(":")[1].split("-")[0], part2.split(":")[1].split("-")[1], Chapter_no2, Book, part1chapterno+"."+Verse1, Chapter_no2+"."+Verse2);
                    Log.e("","");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //Choose Language
        public void Choose_Language(final String verseid1, final String verseid2, final String book_id, final String chapter_id, final String verseid12, final String verseid22, final String chapter_id2, final String book, final String Verses1, final String Verses2){
            // English queries BibleDatabase by book name and the padded bounds. Malayalam queries
            // BibleMalayalamDatabase by book id, chapter and unpadded verse numbers for one or two
            // ranges. Each branch closes its database before showing the verses.
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Select Language");
            builder.setCancelable(false).setPositiveButton("English",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            BibleDatabase db = new BibleDatabase(context);
                            db.openToRead();
                            try {
                                ArrayList<String> ver_no = new ArrayList<>();
                                ArrayList<String> verses = new ArrayList<>();
                                // Column 0 is the verse text and column 1 its number, kept in two
                                // parallel lists.
                                Cursor cs = db.getVerses(book, Verses1, Verses2);
                                if (cs.moveToFirst()) {
                                    do {
                                        ver_no.add(cs.getString(1));
                                        verses.add(cs.getString(0));
                                    } while (cs.moveToNext());
                                }
                                cs.close();
                                db.close();
                                ShowVerses(book, verses, ver_no);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("Malayalam",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            BibleMalayalamDatabase db = new BibleMalayalamDatabase(context);
                            db.openToRead();
                            try {
                                ArrayList<String> ver_no = new ArrayList<>();
                                ArrayList<String> verses = new ArrayList<>();
                                ArrayList<String> chapter_no = new ArrayList<>();
                                // This result also carries the chapter in column 2, so that rows
                                // from a two-chapter reading can be labelled correctly.
                                Cursor cs = db.getVerses(book_id,chapter_id,verseid1, verseid2,chapter_id2,verseid12,verseid22);
                                if (cs.moveToFirst()) {
                                    do {
                                        ver_no.add(cs.getString(1));
                                        verses.add(cs.getString(0));
                                        chapter_no.add(cs.getString(2));
                                    } while (cs.moveToNext());
                                }
                                cs.close();
                                db.close();
                                ShroVersesMalayalam(book_id,chapter_id,book, verses, ver_no,chapter_no);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(true);
            alert.show();

        }

        /**
         * Builds the verse sheet for Malayalam. The heading is the Malayalam book name found by
         * book_id, or the English name when that lookup returns no row.
         */
        private void ShroVersesMalayalam(String book_id,String chapter_id,String book, ArrayList<String> verses, ArrayList<String> ver_no,ArrayList<String> chapter_no) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view =  inflater.inflate(R.layout.showverses, null);

            final LinearLayout verses_root=view.findViewById(R.id.verses_root);
            TextView verses_book_tv=view.findViewById(R.id.verses_book_tv);

            //Set visibilty
            ImageButton liv=view.findViewById(R.id.liv);
            liv.setVisibility(View.VISIBLE);

            //Find The book name with book id
            BibleMalayalamDatabase db = new BibleMalayalamDatabase(context);
            db.openToRead();
            Cursor cs = db.getbookname(book_id);
            String book_mlaplam="";
            if(cs.moveToFirst()){
                book_mlaplam=cs.getString(0);
            }else{
                book_mlaplam=book;
            }
            cs.close();
            db.close();
            verses_book_tv.setText(book_mlaplam);

            for(int i=0;i<verses.size();i++){
                LayoutInflater row_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View verse_row =  row_inflater.inflate(R.layout.showverse_inflater, null);
                TextView ver_no_tv=verse_row.findViewById(R.id.verse_inflater_verseno_tv);
                TextView verse_tv=verse_row.findViewById(R.id.verse_inflater_verse_tv);

                // Each row is labelled chapter:verse, for example "2:3".
                ver_no_tv.setText(chapter_no.get(i)+":"+ver_no.get(i));
                verse_tv.setText(verses.get(i));
                verses_root.addView(verse_row);
            }
            Holder holder=new ViewHolder(view);
            showCompleteDialog(holder,Gravity.BOTTOM,new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    dialog.dismiss();
                }
            });
        }

        //Show Verses
        private void ShowVerses(String book, ArrayList<String> verses, ArrayList<String> ver_no) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view =  inflater.inflate(R.layout.showverses, null);

            final LinearLayout verses_root=view.findViewById(R.id.verses_root);
            TextView verses_book_tv=view.findViewById(R.id.verses_book_tv);

            //Set visibilty
            ImageButton liv=view.findViewById(R.id.liv);
            liv.setVisibility(View.VISIBLE);

            verses_book_tv.setText(book);

            for(int i=0;i<verses.size();i++){
                LayoutInflater row_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View verse_row =  row_inflater.inflate(R.layout.showverse_inflater, null);
                TextView ver_no_tv=verse_row.findViewById(R.id.verse_inflater_verseno_tv);
                TextView verse_tv=verse_row.findViewById(R.id.verse_inflater_verse_tv);

                // English verse numbers arrive as chapter.verse. A two-digit fraction gets a
                // trailing 0, and parseInt drops leading zeros, so "3.01" becomes "010" and then
                // 10, while "3.016" becomes 16.
                String[] verse_parts=ver_no.get(i).split("\\.");
                if(verse_parts[1].length()==2){
                    verse_parts[1]=verse_parts[1]+"0";
                }
                verse_parts[1]= String.valueOf(Integer.parseInt(verse_parts[1]));// parse to int dafault Remove 0 in Front
                ver_no_tv.setText(verse_parts[0]+"."+verse_parts[1]);
                verse_tv.setText(verses.get(i));
                verses_root.addView(verse_row);
            }
            Holder holder=new ViewHolder(view);
            showCompleteDialog(holder,Gravity.BOTTOM,new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    dialog.dismiss();
                }
            });
        }

        // DialogPlus
        private void showCompleteDialog(Holder holder, int Gravity, OnClickListener onclick) {
            // The dialog is kept in the static field. It sits at the bottom with a top margin of
            // 100, spans the full width, wraps its content height, starts collapsed and can be
            // cancelled. onclick dismisses it on any click that DialogPlus reports.
            dialog = DialogPlus.newDialog(context)
                    .setMargin(0,100,0,0)
                    .setContentHolder(holder)
                    .setCancelable(true)
                    .setGravity(Gravity)
                    .setOnClickListener(onclick)
                    .setExpanded(false)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            dialog.show();
        }
    }
}
