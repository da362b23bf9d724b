/*
 * Drives the custom views by their geometry. A calendar is treated as a 7-column grid of seven
 * equal rows whose top row sits above the day cells; taps are aimed at cell centres, and marks are
 * found by intercepting the circles the view draws. Each test signs in against a reseeded server,
 * opens a screen from a Dashboard tile and checks the marked days, what a day lists and where a
 * row leads. Dates are built relative to today, so the expectations track the seed's day offsets.
 */
package com.allelia.chrdirectory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.activities.AchenMsgDetail;
import com.allelia.chrdirectory.activities.DailyDevotion;
import com.allelia.chrdirectory.activities.ParishDirectory;
import com.allelia.chrdirectory.activities.PrayerMeeting;
import com.allelia.chrdirectory.calendar.CompactCalendarView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom views at work: the calendars of Prayer meetings and Daily devotion, the A–Z index of Members. */
public class CalendarViewsTest extends AppTest {

    /**
     * Both markedDays and the expected sets use this format, so they compare as equal strings, and
     * a TreeSet keeps them in sorted order.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * Formats the full month name that is compared against the month_text label.
     */
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("MMMM", Locale.getDefault());

    /** Clicks a button and lets its (debounced) click listener settle. */
    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the queued main-looper work, so the month or list reflects the click before the
        // next read.
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static CompactCalendarView calendarOf(Activity a) {
        CompactCalendarView calendar = a.findViewById(R.id.compactcalendar_view1);
        // Cell positions are fractions of the width and height, which stay 0 until layout has run.
        waitFor(() -> calendar.getWidth() > 0);
        return calendar;
    }

    /** Presses the month buttons until the calendar shows the day's month, then taps the day's cell centre. */
    private static void tapDay(Activity a, Calendar day) {
        CompactCalendarView calendar = calendarOf(a);
        Calendar shown = Calendar.getInstance();
        while (true) {
            shown.setTime(calendar.getFirstDayOfCurrentMonth());
            // Counts the months between the shown month and the wanted one. Wanting February 2025
            // while December 2024 is shown gives 1·12 + 1 − 11 = 2, so next is pressed twice; the
            // shown month is reread after each press.
            int diff = (day.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - shown.get(Calendar.MONTH);
            if (diff == 0) {
                break;
            }
            press(a, diff > 0 ? R.id.next_button2 : R.id.prev_button2);
        }
        // Gives the day's grid index, offset by the weekday of the first. For a month starting on
        // a Wednesday (offset 3), day 10 is cell 12: column 5 of the second day row.
        int cell = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The +1 skips the top row above the day cells, and the 0.5 aims at the cell centre.
        float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
        touch(calendar, MotionEvent.ACTION_DOWN, x, y);
        touch(calendar, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The days (dd-MM-yyyy) of the month shown that carry a mark, read from the circles the calendar draws. */
    private static Set<String> markedDays(CompactCalendarView calendar) {
        Set<String> days = new TreeSet<>();
        Calendar first = Calendar.getInstance();
        first.setTime(calendar.getFirstDayOfCurrentMonth());
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float w = calendar.getWidth() / 7f, h = calendar.getHeight() / 7f;
        calendar.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Inverts tapDay's layout. cy = 2.5h gives day row 1 and cx = 5.5w gives column 5,
                // so cell 12; stepping cell − offset days from the first then gives the date.
                // Every circle drawn is counted as a mark.
                int cell = (int) (cy / h - 1) * 7 + (int) (cx / w);
                Calendar day = (Calendar) first.clone();
                day.add(Calendar.DAY_OF_MONTH, cell - offset);
                days.add(DAY.format(day.getTime()));
            }
        });
        return days;
    }

    /** The marked days of the month shown and the next (where a mark up to 31 days on falls). */
    private static Set<String> comingMarks(Activity a) {
        CompactCalendarView calendar = calendarOf(a);
        Set<String> days = markedDays(calendar);
        press(a, R.id.next_button2);
        days.addAll(markedDays(calendar));
        // Pressing prev puts the calendar back on the month it started from, so later taps and
        // reads begin there.
        press(a, R.id.prev_button2);
        return days;
    }

    private static Set<String> days(int... fromToday) {
        Set<String> days = new TreeSet<>();
        for (int day : fromToday) {
            days.add(DAY.format(daysFromToday(day).getTime()));
        }
        return days;
    }

    private static RecyclerView list(Activity a, int id) {
        idle();
        return a.findViewById(id);
    }

    /** Prayer meetings, with the seed's coming meetings and one held yesterday at Mathew Kurian's home. */
    private PrayerMeeting openMeetings() throws Exception {
        // Appends to the seed's meetings array before signing in, so the sync stores this extra
        // meeting too.
        reseed(seed -> seed.getAsJsonArray("meetings").add(new Gson().fromJson("{\"id\": \"4\", \"userid\": \"3\", "
                + "\"day\": -1, \"time\": \"18:30\", \"last_modified\": \"1735703300\", \"del_status\": \"0\"}", JsonObject.class)));
        return tap(signIn(), R.id.prayer_meeting, PrayerMeeting.class);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // otherwise.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void prayerMeetingMarksComingMeetingsAndMonthButtonsChangeTheMonth() throws Exception {
        PrayerMeeting meetings = openMeetings();
        // Only coming meetings are marked, so yesterday's meeting is absent from the set.
        assertEquals(days(3, 10, 17), comingMarks(meetings));
        TextView month = meetings.findViewById(R.id.month_text);
        assertEquals(MONTH.format(new Date()), month.getText().toString());
        press(meetings, R.id.next_button2);
        Calendar shown = Calendar.getInstance();
        // The date is pinned to the first, so adding months moves from month start to month start.
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, 1);
        assertEquals(MONTH.format(shown.getTime()), month.getText().toString());
        press(meetings, R.id.prev_button2);
        press(meetings, R.id.prev_button2);
        shown.add(Calendar.MONTH, -2);
        assertEquals(MONTH.format(shown.getTime()), month.getText().toString());
    }

    @Test
    public void prayerMeetingDayListsItsMeetingsAndARowOpensNavigation() throws Exception {
        PrayerMeeting meetings = openMeetings();
        tapDay(meetings, daysFromToday(3));
        RecyclerView list = list(meetings, R.id.rview_meeting);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mathew Kurian", rowText(list, 0, R.id.pm_hof_name));
        assertEquals(DAY.format(daysFromToday(3).getTime()) + " 18:30", rowText(list, 0, R.id.pm_datetime));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent navigation = shadowOf(meetings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The row starts a VIEW intent with a latitude,longitude query in driving mode.
        assertEquals("google.navigation:q=9.5862,76.53&mode=d", navigation.getDataString());

        // A past day lists nothing, even when it held a meeting (yesterday's; maybe in last month).
        tapDay(meetings, daysFromToday(-1));
        assertEquals(0, list(meetings, R.id.rview_meeting).getAdapter().getItemCount());
    }

    @Test
    public void dailyDevotionMarksItsDaysAndADayListsItsDevotionsAndARowOpensItsText() {
        DailyDevotion devotion = tap(signIn(), R.id.contact_admin, DailyDevotion.class);
        // Devotions fall on today and on each of the next two days.
        assertEquals(days(0, 1, 2), comingMarks(devotion));
        RecyclerView list = list(devotion, R.id.rview_devotion);
        assertEquals("The Lord Is My Shepherd", rowText(list, 0, R.id.devotion_title));

        tapDay(devotion, daysFromToday(1));
        list = list(devotion, R.id.rview_devotion);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Light in the Beginning", rowText(list, 0, R.id.devotion_title));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail screen's action bar title and content text are checked below.
        AppCompatActivity detail = follow(devotion, AchenMsgDetail.class);
        assertEquals("Light in the Beginning", detail.getSupportActionBar().getTitle().toString());
        String text = ((TextView) detail.findViewById(R.id.achans_message_content)).getText().toString();
        assertTrue(text, text.contains("God spoke, and there was light.") && text.contains("Lord, let your light shine in our home.")
                && text.contains("Genesis 1:1-3"));
    }

    @Test
    public void membersIndexLetterJumpsToItsFirstFamily() {
        ParishDirectory members = tap(signIn(), R.id.parish_directory, ParishDirectory.class);
        RecyclerView list = members.findViewById(R.id.rview_members);
        // The list fills only after the synced data loads, so the test waits for both the adapter
        // and a first child.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // 26 letters down the right edge: M is the 13th slot.
        float x = list.getWidth() - 2, y = list.getHeight() / 26f * 12.5f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // The jump to M is expected to bring row 2 to the top, and that row should be the Mathew
        // Kurian family.
        waitFor(() -> layout.findFirstVisibleItemPosition() == 2);
        assertEquals("Mathew Kurian", rowText(list, 2, R.id.hof_name));
    }
}
