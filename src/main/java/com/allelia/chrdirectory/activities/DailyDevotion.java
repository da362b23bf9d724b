/*
 * Shows a month calendar with each stored devotion date marked and, under it, a bottom-sheet list
 * of the devotions for one chosen day. onCreate binds the views and tints the up arrow, then runs
 * Init, which sets up the list and calendar and loads today's entries, and then Listners, which
 * attaches the calendar callbacks. The first load and every day tap go through Update_List, which
 * queries the database by a dd-MM-yyyy key and replaces the adapter. The prev/next buttons move
 * the calendar's month, and onMonthScroll rewrites the month label.
 */
package com.allelia.chrdirectory.activities;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.DevotionAdapter;
import com.allelia.chrdirectory.calendar.CalendarDayEvent;
import com.allelia.chrdirectory.calendar.CompactCalendarView;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.dailydevotion.Devotion;
import com.allelia.chrdirectory.util.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Views are bound with ButterKnife right after super.onCreate, so the layout returned by
 * getLayoutResource must already be in place by then.
 */
public class DailyDevotion extends BaseActivity {


    /**
     * height caches the marker view's height once it is laid out; total_height holds the screen
     * height in pixels read in Init.
     */
    private int height = 0, total_height = 0;

    /**
     * Rebuilt from scratch on every Update_List call and handed to a new adapter.
     */
    private ArrayList<Devotion> mdataset;
    BottomSheetBehavior behavior;
    private DevotionAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.rview_devotion)
    RecyclerView rviewDevotion;
    @BindView(R.id.compactcalendar_view1)
    CompactCalendarView compactcalendarView1;
    @BindView(R.id.month_text)
    TextView monthText;
    @BindView(R.id.next_button2)
    ImageButton nextButton2;
    @BindView(R.id.prev_button2)
    ImageButton prevButton2;
    @BindView(R.id.view2)
    View view;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.daily_devotion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before Init, which touches every bound view it uses.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // SRC_ATOP paints the accent colour only where the arrow icon is drawn, keeping its shape.
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Init runs before Listners, so today's list is loaded by a direct call rather than
        // through onDayClick.
        Init();
        Listners();
    }

    private void Init() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        total_height = displaymetrics.heightPixels;
        // Tells RecyclerView that adapter content changes do not change the list's own size.
        rviewDevotion.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(DailyDevotion.this);
        rviewDevotion.setLayoutManager(mLayoutManager);

        // BottomSheetBehavior.from throws if the RecyclerView is not a CoordinatorLayout child
        // with a bottom sheet behavior set in the layout.
        behavior = BottomSheetBehavior.from(rviewDevotion);

        // Peek height of the bottom sheet matches the measured height of the marker view
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                behavior.setPeekHeight(height);
            }
        });
        // Loads today's devotions on open. The key must use the same dd-MM-yyyy pattern as
        // dateFormatForDay, for example 05-03-2024, to match the stored date text.
        Update_List(dateFormatForDay.format(new Date()));


        compactcalendarView1.drawSmallIndicatorForEvents(false);
        compactcalendarView1.invalidate();
        compactcalendarView1.setShouldShowMondayAsFirstDay(false);
        compactcalendarView1.shouldScrollMonth(false);
        addEvents(compactcalendarView1);
        // With the MMMM pattern in an English locale this shows, for example, "March" for the
        // calendar's current month.
        monthText.setText(dateFormatForMonth.format(compactcalendarView1.getFirstDayOfCurrentMonth()));

    }

    /**
     * MMMM gives the full month name in the device's default locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());

    private void Listners() {
        compactcalendarView1.setListener(new CompactCalendarView.CompactCalendarViewListener() {


            @Override
            public void onDayClick(Date dateClicked) {
                // A tap on 5 March 2024 becomes the key "05-03-2024", the same form the first load
                // uses.
                Update_List(dateFormatForDay.format(dateClicked));


            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                monthText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });

    }


    /**
     * Shared by the first load and day taps; its pattern must match the stored date text or
     * queries find nothing.
     */
    SimpleDateFormat dateFormatForDay = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    /**
     * Opens a fresh Database for each call, turns every row returned for the date into a Devotion
     * in cursor order, closes the cursor and then the database, and sets a new adapter, so a day
     * with no rows shows an empty list rather than the previous day's entries.
     */
    private void Update_List(String date) {
        Database database = new Database(this);
        database.openToRead();
        Cursor c = database.get_devotion(date);
        mdataset = new ArrayList<>();
        // moveToFirst returns false on an empty cursor, so the loop is skipped and the list stays
        // empty.
        if (c.moveToFirst()) {
            do {
                // The Devotion constructor takes the columns in the order id, title, date,
                // content, prayer, scriptures.
                mdataset.add(new Devotion(c.getString(c.getColumnIndex("id")), c.getString(c.getColumnIndex("title")),
                        c.getString(c.getColumnIndex("date")), c.getString(c.getColumnIndex("content")),
                        c.getString(c.getColumnIndex("prayer")), c.getString(c.getColumnIndex("scriptures"))));
            } while (c.moveToNext());
        }
        // The cursor is closed before the database that produced it.
        c.close();
        database.close();
        adapter = new DevotionAdapter(DailyDevotion.this, mdataset);
        rviewDevotion.setAdapter(adapter);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button acts as back; the result still comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks all rows from the no-argument get_devotion query and adds one calendar marker per row,
     * coloured with prayer_meeting.
     */
    private void addEvents(CompactCalendarView calendarView) {

        // One Calendar is reused for every row, and only year, month and day are set, so each
        // marker's millis keep the hour, minute and second of when getInstance ran.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        Database database = new Database(this);
        database.openToRead();
        Cursor c = database.get_devotion();
        if (c.moveToFirst()) {
            do {
                // Stored dates are dd-MM-yyyy, possibly followed by extra text after the year
                String date = c.getString(c.getColumnIndex("date"));
                String[] splitDate = date.split("-");
                // "05-03-2024 07:00" splits into "05", "03" and "2024 07:00", and the first four
                // characters give 2024; a date with fewer than three parts or a non-numeric piece
                // throws.
                calendar.set(Calendar.YEAR, Integer.parseInt(splitDate[2].substring(0, 4)));
                // Calendar months are zero-based, so "03" becomes 2, which is March.
                calendar.set(Calendar.MONTH, Integer.parseInt(splitDate[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splitDate[0]));
                if (Integer.parseInt(splitDate[2].substring(0, 4)) == year) {
                    CalendarDayEvent events = new CalendarDayEvent(calendar.getTimeInMillis(),
                            getResources().getColor(R.color.prayer_meeting));
                    calendarView.addEvent(events, false);
                } else {
                    CalendarDayEvent events = new CalendarDayEvent(calendar.getTimeInMillis(),
                            getResources().getColor(R.color.prayer_meeting));
                    calendarView.addEvent(events, false);
                }
            } while (c.moveToNext());
        }
        c.close();
        database.close();
    }

    /**
     * One handler serves both buttons, dispatched by view id; each shifts the calendar by one
     * month.
     */
    @OnClick({R.id.prev_button2, R.id.next_button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prev_button2:
                compactcalendarView1.showPreviousMonth();
                break;
            case R.id.next_button2:
                compactcalendarView1.showNextMonth();
                break;
        }
    }

}
