/*
 * Shows a month calendar of upcoming prayer meetings, with a bottom-sheet list of the meetings for
 * a chosen day. onCreate configures the action bar, then Init sets up the list and loads today's
 * meetings. Init then marks the calendar with every meeting whose timestamp has not yet passed.
 * Listners reloads the list when a day from today onward is tapped, and empties it for past days.
 * The previous and next buttons page the calendar, and onMonthScroll keeps the month title in
 * step.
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
import com.allelia.chrdirectory.adapter.MeetingsAdapter;
import com.allelia.chrdirectory.calendar.CalendarDayEvent;
import com.allelia.chrdirectory.calendar.CompactCalendarView;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.MeetingAdapterData;
import com.allelia.chrdirectory.util.BaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PrayerMeeting extends BaseActivity {
    /**
     * Bottom-sheet behaviour of rviewMeeting; its peek height is set once view2 has been laid out.
     */
    BottomSheetBehavior behavior;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.month_text)
    TextView monthText;
    @BindView(R.id.rview_meeting)
    RecyclerView rviewMeeting;
    @BindView(R.id.prev_button2)
    ImageButton prevButton2;
    @BindView(R.id.next_button2)
    ImageButton nextButton2;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.view2)
    View view;
    private int height = 0;
    private int total_height = 0;
    /**
     * Full month name in the device locale, used for the title above the calendar.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    /**
     * Day key format passed to get_Meeting, so the stored pm_date values are matched in dd-MM-yyyy
     * form.
     */
    SimpleDateFormat dateFormatForDay = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    @BindView(R.id.compactcalendar_view1)
    CompactCalendarView compactcalendarView1;
    private LinearLayoutManager mLayoutManager;
    private MeetingsAdapter adapter;
    private ArrayList<MeetingAdapterData> mdataset;

    @Override
    protected int getLayoutResource() {
        return R.layout.prayer_meeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The tinted back arrow sends android.R.id.home, which onOptionsItemSelected turns into
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        backIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        Init();
        Listners();

    }

    private void Init() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        total_height = metrics.heightPixels;

        rviewMeeting.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rviewMeeting.setLayoutManager(mLayoutManager);
        behavior = BottomSheetBehavior.from(rviewMeeting);
        // Posting defers the read until after layout; reading getHeight directly in onCreate would
        // give 0 and collapse the sheet.
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                behavior.setPeekHeight(height);
            }
        });
        // Opens the sheet with today's meetings before the user taps any day.
        Update_List(dateFormatForDay.format(new Date()));

            compactcalendarView1.drawSmallIndicatorForEvents(false);

        compactcalendarView1.invalidate();
        compactcalendarView1.setShouldShowMondayAsFirstDay(false);
        compactcalendarView1.shouldScrollMonth(false);

        // The month title is set after events are added, from the month the calendar currently
        // shows.
        addEvents(compactcalendarView1);
        monthText.setText(dateFormatForMonth.format(compactcalendarView1.getFirstDayOfCurrentMonth()));

    }

    private void Listners() {
        compactcalendarView1.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Formatting today with day precision and parsing it back yields today at
                // midnight. A tap on today therefore counts as equal rather than before.
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date date = new Date();
                Date todaydate = null;
                try {
                    todaydate = df.parse(df.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateClicked.after(todaydate) || dateClicked.equals(todaydate)) {
                    Update_List(dateFormatForDay.format(dateClicked));
                } else {
                    // Past days show an empty list. This clears the list last built by Update_List
                    // and notifies its adapter, without querying the database.
                    mdataset.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                monthText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }


    /**
     * Builds a new list and a new MeetingsAdapter on every call and swaps it into the
     * RecyclerView. The previous list is dropped, so mdataset always refers to what is on screen.
     */
    private void Update_List(String date) {
        Database database = new Database(this);
        database.openToRead();
        Cursor mPrayer = database.get_Meeting(date);
        mdataset = new ArrayList<>();
        if (mPrayer.moveToFirst()) {
            do {

                mdataset.add(new MeetingAdapterData(mPrayer.getString(mPrayer.getColumnIndex("pm_id")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_id")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_name")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_address")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_phone1")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_phone2")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_image")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_date")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_latitude")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_hof_longitude")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_last_modified")),
                        mPrayer.getString(mPrayer.getColumnIndex("pm_prayer_group"))));

            } while (mPrayer.moveToNext());
        }
        mPrayer.close();
        database.close();
        adapter = new MeetingsAdapter(this, mdataset);
        rviewMeeting.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Paging goes through the calendar view, whose listener then updates the month title through
     * onMonthScroll.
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

    /**
     * Each qualifying meeting becomes a coloured event on its day. The calendar instance is reused
     * across rows, and only year, month and day are overwritten, so the time of day stays that of
     * the moment this method started.
     */
    private void addEvents(CompactCalendarView calendarView) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        Database mdatabase = new Database(this);
        mdatabase.openToRead();
        Date date = new Date();
        long todaydate = date.getTime();
        // current time in seconds, compared with the stored meeting timestamps
        String tdate = String.valueOf(todaydate).substring(0, 10);
        Cursor meeting_cursor = mdatabase.queue_meeting();
        if (meeting_cursor.moveToFirst()) {
            do {
                // Rows whose pm_timestamp is earlier than now are skipped, so only current and
                // future meetings are marked.
                if (Long.parseLong(tdate) <= meeting_cursor.getLong(meeting_cursor.getColumnIndex("pm_timestamp"))) {
                    // pm_date is split as day-month-year. Taking the first four characters of the
                    // year part tolerates anything appended after the year. The month is reduced
                    // by 1 because Calendar months start at 0, so "03" becomes index 2.
                    String[] service_date = meeting_cursor.getString(meeting_cursor.getColumnIndex("pm_date")).split("-");
                    cal.set(Calendar.YEAR, Integer.parseInt(service_date[2].substring(0, 4)));
                    cal.set(Calendar.MONTH, Integer.parseInt(service_date[1]) - 1);
                    cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(service_date[0]));
                    if (Integer.parseInt(service_date[2].substring(0, 4)) == year) {


                        calendarView.addEvent(new CalendarDayEvent(cal.getTimeInMillis(), getResources().getColor(R.color.prayer_meeting)), false);

                    } else {


                        calendarView.addEvent(new CalendarDayEvent(cal.getTimeInMillis(), getResources().getColor(R.color.prayer_meeting)), false);

                    }


                }

            } while (meeting_cursor.moveToNext());
        }
        meeting_cursor.close();
        mdatabase.close();
    }
}
