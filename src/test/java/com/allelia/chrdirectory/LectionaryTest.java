/*
 * Robolectric tests of the lectionary: the month list, the week pager of a month, the verse sheet
 * a reading opens, and the special occasions. sundays computes expected month names, tab labels
 * and week counts from the device calendar, so the assertions follow whatever month the tests run
 * in. verses drives the shared reading flow. It taps a reading, answers the Select Language
 * dialog, reads the sheet, then closes it so the next reading opens a fresh one. Two tests reseed
 * the server data with St. followed by a space to check that those readings still resolve.
 */
package com.allelia.chrdirectory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelia.chrdirectory.activities.Lectionary;
import com.allelia.chrdirectory.activities.LectionaryDetails;
import com.allelia.chrdirectory.activities.SpecialOccation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lectionary months, week tabs, readings in English and Malayalam from the bundled Bibles, special occasions. */
public class LectionaryTest extends AppTest {

    /**
     * Formats as the full month name and year in the default locale, the form the month rows and
     * the details header must show.
     */
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    /** The Sundays of this month (0) or the next (1). */
    private static List<Calendar> sundays(int month) {
        // Setting day 1 before adding months makes the loop below start on the first of the target
        // month; for month 1 the add lands on the 1st of next month.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, month);
        List<Calendar> sundays = new ArrayList<>();
        // Steps day by day while the month is unchanged, stopping on the 1st of the following
        // month. For example, a 30-day month starting on a Sunday gives five Sundays: the 1st,
        // 8th, 15th, 22nd and 29th.
        for (int m = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == m; day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // Cloned because day keeps moving after it is added.
                sundays.add((Calendar) day.clone());
            }
        }
        return sundays;
    }

    private static String monthName(int month) {
        // Any day of the month gives its name; the first Sunday is used because every month has at
        // least four, so the list is never empty.
        return MONTH.format(sundays(month).get(0).getTime());
    }

    /** Opens Lectionary from the Dashboard tile; today's month opens by itself, left on the stack. */
    private Lectionary openLectionary() {
        return tap(signIn(), R.id.lectionary, Lectionary.class);
    }

    /** Taps the month row at the given index and builds the details it opens. */
    private static LectionaryDetails tapMonth(Lectionary lectionary, int row) {
        ((ViewGroup) lectionary.findViewById(R.id.lectionary_root)).getChildAt(row).performClick();
        // follow takes the details screen that the row tap started, and idle lets its pager create
        // its pages before page() looks them up.
        LectionaryDetails details = follow(lectionary, LectionaryDetails.class);
        idle();
        return details;
    }

    private static View page(LectionaryDetails details, int position) {
        ViewPager pager = details.findViewById(R.id.pager1);
        // A FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>,
        // so the page is found by that tag. Only positions the pager has already created can be
        // found this way.
        return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    /** Taps a reading, answers the language question and returns the sheet: book name, then "number text" per verse. */
    private static List<String> verses(Activity a, View reading, int language) {
        reading.performClick();
        idle();
        // The language question is a platform AlertDialog whose positive and negative buttons pick
        // the language; see ENGLISH and MALAYALAM.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Language", shadowOf(ask).getMessage().toString());
        ask.getButton(language).performClick();
        idle();
        ViewGroup sheet = a.findViewById(R.id.verses_root);
        // The book name sits outside verses_root, two parents up, so it is looked up from there.
        View content = (View) sheet.getParent().getParent();
        List<String> out = new ArrayList<>();
        out.add(((TextView) content.findViewById(R.id.verses_book_tv)).getText().toString());
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View row = sheet.getChildAt(i);
            // Each row becomes its verse number and text joined by one space; numbers() later
            // splits on that first space.
            out.add(((TextView) row.findViewById(R.id.verse_inflater_verseno_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.verse_inflater_verse_tv)).getText());
        }
        // The sheet closes on its close button; only then does another reading open a new one.
        content.findViewById(R.id.liv).performClick();
        waitFor(() -> !sheet.isAttachedToWindow());
        return out;
    }

    /**
     * The dialog button that answers the language question for each language.
     */
    private static final int ENGLISH = DialogInterface.BUTTON_POSITIVE, MALAYALAM = DialogInterface.BUTTON_NEGATIVE;

    /** The verse numbers of a sheet, after its book name. */
    private static List<String> numbers(List<String> sheet) {
        List<String> numbers = new ArrayList<>();
        // Skips index 0, the book name, and keeps the text before the first space. Verse text that
        // contains spaces therefore never leaks into the numbers.
        for (String verse : sheet.subList(1, sheet.size())) {
            numbers.add(verse.split(" ")[0]);
        }
        return numbers;
    }

    /** The sheet shows the given book name and verse numbers. */
    private static void assertSheet(String book, List<String> numbers, List<String> sheet) {
        // The first entry of a sheet is its book name; the remaining entries are checked only by
        // their numbers.
        assertEquals(book, sheet.get(0));
        assertEquals(numbers, numbers(sheet));
    }

    /**
     * Opening the lectionary also opens the current month's details at the first Sunday on or
     * after today. Only two months are listed, so one arrow button is off in the first month and
     * the other is off in the second.
     */
    @Test
    public void monthsListAndTodaysMonthOpensByItselfAtTodaysWeek() {
        Lectionary lectionary = openLectionary();
        LectionaryDetails today = follow(lectionary, LectionaryDetails.class);
        idle();
        assertEquals(monthName(0), text(today, R.id.textView12));
        int week = 0;
        List<Calendar> weeks = sundays(0);
        // Scans Sundays from last to first and keeps the lowest index whose date is today or
        // later. With Sundays on the 3rd, 10th, 17th and 24th and today the 12th, the result is
        // index 2, the 17th. After the last Sunday, nothing matches and week stays 0.
        for (int i = weeks.size() - 1; i >= 0; i--) {
            if (weeks.get(i).get(Calendar.DAY_OF_MONTH) >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                week = i;
            }
        }
        assertEquals(week, ((ViewPager) today.findViewById(R.id.pager1)).getCurrentItem());
        // imageButton5 is off in this month and on in the next, and imageButton6 is the reverse.
        assertFalse(today.findViewById(R.id.imageButton5).isEnabled());
        assertTrue(today.findViewById(R.id.imageButton6).isEnabled());

        ViewGroup months = lectionary.findViewById(R.id.lectionary_root);
        // Exactly two months are listed, this one and the next, each titled by its month name.
        assertEquals(2, months.getChildCount());
        assertEquals(monthName(0), ((TextView) months.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(monthName(1), ((TextView) months.getChildAt(1).findViewById(R.id.textView)).getText().toString());

        LectionaryDetails next = tapMonth(lectionary, 1);
        assertEquals(monthName(1), text(next, R.id.textView12));
        // A month other than the current one opens at its first week, with one page per Sunday.
        assertEquals(0, ((ViewPager) next.findViewById(R.id.pager1)).getCurrentItem());
        assertEquals(sundays(1).size(), ((ViewPager) next.findViewById(R.id.pager1)).getAdapter().getCount());
        assertTrue(next.findViewById(R.id.imageButton5).isEnabled());
        assertFalse(next.findViewById(R.id.imageButton6).isEnabled());
    }

    /**
     * Each tab reads the weekday abbreviation, a newline, then the two-digit day of its Sunday.
     * Tapping the third tab moves the pager to position 2, whose page shows that week's title and
     * readings.
     */
    @Test
    public void weekTabsShowDateAndWeekdayAndATapShowsThatWeeksReadings() {
        LectionaryDetails details = tapMonth(openLectionary(), 0);
        LinearLayout tabs = (LinearLayout) ((ViewGroup) details.findViewById(R.id.tab1)).getChildAt(0);
        List<Calendar> weeks = sundays(0);
        assertEquals(weeks.size(), tabs.getChildCount());
        for (int i = 0; i < weeks.size(); i++) {
            assertEquals(new SimpleDateFormat("EEE'\n'dd", Locale.getDefault()).format(weeks.get(i).getTime()),
                    ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Index 2 always exists, because every month has at least four Sundays.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager1)).getCurrentItem());
        View week = page(details, 2);
        withText(week, "Sunday of the Promise");
        withText(week, "Isaiah 9:6-7,11:1-2");
        withText(week, "Luke 2:10-11");
    }

    /**
     * English verse numbers read chapter.verse and Malayalam ones read chapter:verse. A reading
     * with two ranges, such as 9:6-7,11:1-2, expands into every verse of both ranges, four in all.
     */
    @Test
    public void aReadingShowsItsVersesInEnglishOrMalayalam() {
        LectionaryDetails details = tapMonth(openLectionary(), 0);
        View week = page(details, 0);

        List<String> genesis = verses(details, (View) withText(week, "Genesis 1:1-3").getParent(), ENGLISH);
        assertEquals("Genesis", genesis.get(0));
        assertEquals(Arrays.asList("1.1", "1.2", "1.3"), numbers(genesis));
        assertEquals("1.1 In the beginning God created the heaven and the earth.", genesis.get(1));

        View isaiah = (View) withText(week, "Isaiah 9:6-7,11:1-2").getParent();
        assertEquals(Arrays.asList("9.6", "9.7", "11.1", "11.2"), numbers(verses(details, isaiah, ENGLISH)));
        // The same reading is opened a second time; this works only because verses closed the
        // English sheet first.
        List<String> malayalam = verses(details, isaiah, MALAYALAM);
        assertEquals("യെശയ്യാവ്", malayalam.get(0));
        assertEquals(Arrays.asList("9:6", "9:7", "11:1", "11:2"), numbers(malayalam));

        // St.John with no space after the prefix still resolves, here to the Malayalam book name.
        List<String> john = verses(details, (View) withText(week, "St.John 3:16-17").getParent(), MALAYALAM);
        assertEquals("യോഹന്നാൻ", john.get(0));
        assertEquals(Arrays.asList("3:16", "3:17"), numbers(john));
    }

    @Test
    public void weekReadingsWithASpaceAfterTheSaintPrefixShowTheirVerses() throws Exception {
        // Replaces week 0 with readings that put a space after St. The English sheet must still
        // name John, and the Malayalam one must list the five verses of 5:3-5 and 6:9-10.
        reseed(seed -> seed.getAsJsonObject("lectionary").getAsJsonArray("weeks").set(0, new Gson().fromJson(
                "{\"title\": \"Sunday of the Saints\", \"lesson\": [], \"epistle_gospel\": [\"St. John 3:16-17\"],"
                        + " \"evening_reading\": [\"St. Matthew 5:3-5,6:9-10\"]}", JsonObject.class)));
        LectionaryDetails details = tapMonth(openLectionary(), 0);
        View week = page(details, 0);

        assertSheet("John", Arrays.asList("3.16", "3.17"),
                verses(details, (View) withText(week, "St. John 3:16-17").getParent(), ENGLISH));
        assertSheet("മത്തായി", Arrays.asList("5:3", "5:4", "5:5", "6:9", "6:10"),
                verses(details, (View) withText(week, "St. Matthew 5:3-5,6:9-10").getParent(), MALAYALAM));
    }

    /**
     * Special occasions open from a dialog listing two of them. Tapping Lent starts
     * SpecialOccation with three readings, where ** joins two ranges of one reading.
     */
    @Test
    public void specialOccasionsOpenTheirReadingsAndVerses() {
        Lectionary lectionary = openLectionary();
        lectionary.findViewById(R.id.specialocation_cv).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView occasions = sheet.findViewById(R.id.my_recycler_view);
        assertEquals(2, occasions.getAdapter().getItemCount());
        withText(occasions, "Christmas");
        ((View) withText(occasions, "Lent").getParent()).performClick();
        SpecialOccation lent = follow(lectionary, SpecialOccation.class);
        idle();
        assertEquals("Lent", text(lent, R.id.specualoccasion_title_tv));
        RecyclerView readings = lent.findViewById(R.id.my_recycler_view);
        assertEquals(3, readings.getAdapter().getItemCount());

        View matthew = (View) withText(readings, "Matthew 5:3-5**6:9-10").getParent();
        List<String> english = verses(lent, matthew, ENGLISH);
        assertEquals("Matthew", english.get(0));
        // 6:10 is stored as 6.01 and shown as the code formats it.
        assertEquals(Arrays.asList("5.3", "5.4", "5.5", "6.9", "6.10"), numbers(english));
        List<String> malayalam = verses(lent, matthew, MALAYALAM);
        assertEquals("മത്തായി", malayalam.get(0));
        assertEquals(Arrays.asList("5:3", "5:4", "5:5", "6:9", "6:10"), numbers(malayalam));

        // A single-range reading gives one entry per verse, each with its text after the number.
        List<String> psalms = verses(lent, (View) withText(readings, "Psalms 23:1-4").getParent(), ENGLISH);
        assertEquals(Arrays.asList("23.1", "23.2", "23.3", "23.4"), numbers(psalms));
        assertEquals("23.1 The LORD is my shepherd; I shall not want.", psalms.get(1));
    }

    @Test
    public void specialReadingsWithASpaceAfterTheSaintPrefixShowTheirVerses() throws Exception {
        // Replaces the readings of special occasion 0, the one this test opens as Christmas, with
        // two St.-prefixed readings that include a space.
        reseed(seed -> seed.getAsJsonObject("lectionary").getAsJsonArray("special").get(0).getAsJsonObject().add("reading",
                new Gson().fromJson("[{\"word\": \"St. John 3:16-17\"}, {\"word\": \"St. Matthew 5:3-5**6:9-10\"}]", JsonArray.class)));
        Lectionary lectionary = openLectionary();
        lectionary.findViewById(R.id.specialocation_cv).performClick();
        idle();
        ((View) withText(ShadowDialog.getLatestDialog().findViewById(R.id.my_recycler_view), "Christmas").getParent()).performClick();
        SpecialOccation christmas = follow(lectionary, SpecialOccation.class);
        idle();
        RecyclerView readings = christmas.findViewById(R.id.my_recycler_view);

        assertSheet("John", Arrays.asList("3.16", "3.17"),
                verses(christmas, (View) withText(readings, "St. John 3:16-17").getParent(), ENGLISH));
        assertSheet("Matthew", Arrays.asList("5.3", "5.4", "5.5", "6.9", "6.10"),
                verses(christmas, (View) withText(readings, "St. Matthew 5:3-5**6:9-10").getParent(), ENGLISH));
    }
}
