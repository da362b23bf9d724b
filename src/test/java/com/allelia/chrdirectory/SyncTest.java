/*
 * Robolectric tests for AutoUpdate, the sync that copies each section from the server into the
 * app's SQLite tables and stores each section's date in shared preferences. The first test waits
 * for the sign-in's sync to store all ten dates, counts the rows of each table, then changes one
 * member's location and checks that the next sync asks only for the sections whose date changed.
 * The second test makes chosen server calls fail once each and checks that a failed section stays
 * empty until a later sync fills it. The server records every call it gets by name, with the date
 * sent where the call takes one.
 */
package com.allelia.chrdirectory;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.LocationData;
import com.allelia.chrdirectory.service.AutoUpdate;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import parishserver.ParishServer;

import static org.junit.Assert.assertEquals;

/** AutoUpdate fills every table from the server, then asks only for what changed since. */
public class SyncTest extends AppTest {

    /**
     * Opens the app's database file read-only by its path and closes it in finally, so each count
     * is a fresh read after the sync's writes.
     */
    private long count(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(Database.MYDATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /**
     * Counts Sundays from the 1st until the month changes; a 30-day month starting on a Saturday
     * has Sundays on the 2nd, 9th, 16th, 23rd and 30th, so 5.
     */
    private static int sundays(LocalDate month) {
        int n = 0;
        for (LocalDate d = month.withDayOfMonth(1); d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
            n += d.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0;
        }
        return n;
    }

    /** Every section of the sync has stored its date. */
    private boolean everySectionStored() {
        // True only once all ten section dates are non-empty, meaning each section has answered
        // successfully at least once.
        return !SharedPrefsUtils.getDirectory(context).isEmpty() && !SharedPrefsUtils.get_AchansMessage_date(context).isEmpty()
                && !SharedPrefsUtils.getParish_date(context).isEmpty() && !SharedPrefsUtils.get_Committee_date(context).isEmpty()
                && !SharedPrefsUtils.get_prayer_meeting_date(context).isEmpty() && !SharedPrefsUtils.get_news_event_date(context).isEmpty()
                && !SharedPrefsUtils.get_worship_doctrine_date(context).isEmpty() && !SharedPrefsUtils.get_devotion_date(context).isEmpty()
                && !SharedPrefsUtils.get_church_history_date(context).isEmpty() && !SharedPrefsUtils.get_lectionary_date(context).isEmpty();
    }

    @Test
    public void syncFillsEveryTableThenAsksOnlyForWhatChanged() throws Exception {
        signIn();
        // The sign-in starts the sync; this waits until every section has been stored.
        waitFor(this::everySectionStored);
        assertEquals(5, count(Database.MYDATABASE_TABLE_MEMBERS));
        assertEquals(7, count(Database.MYDATABASE_TABLE_FAMILY));
        assertEquals(26, count(Database.MYDATABASE_TABLE_DirectorymapIndex));
        assertEquals(1, count(Database.MYDATABASE_TABLE_ACHANS_MESSAGES));
        assertEquals(1, count(Database.MYDATABASE_TABLE_PARISH));
        assertEquals(4, count(Database.MYDATABASE_TABLE_COMMITTEE));
        assertEquals(3, count(Database.MYDATABASE_TABLE_PRAYER_MEETING));
        assertEquals(3, count(Database.MYDATABASE_TABLE_NEWS_EVENTS));
        assertEquals(2, count(Database.MYDATABASE_TABLE_WORSHIP_DOCTRINE));
        assertEquals(3, count(Database.MYDATABASE_TABLE_DAILYDEVOTION));
        assertEquals(1, count(Database.MYDATABASE_TABLE_CHURCH_HISTORY));
        LocalDate today = LocalDate.now();
        // One lectionary row per Sunday of this month and the next, so the expected count is
        // worked out at run time.
        assertEquals(sundays(today) + sundays(today.plusMonths(1)), count(Database.MYDATABASE_TABLE_LECTIONARY));
        assertEquals(6, count(Database.MYDATABASE_TABLE_SPECIALOCCASION));
        // Flash news are fetched by the next Dashboard against the server's date stored here.
        assertEquals("1735708100", SharedPrefsUtils.get_flashnews_server(context));

        // A location update bumps the head's date (and that of the meeting at his home).
        String directory = SharedPrefsUtils.getDirectory(context);
        String meetings = SharedPrefsUtils.get_prayer_meeting_date(context);
        // Member 3's location is changed on the server directly, outside the sync.
        RestManager.UpdateLocation(context, new LocationData("android", "key", "9.6001", "76.6001", "3")).execute();
        // Clears the recorded calls so only the next sync's calls are compared.
        ParishServer.calls.clear();
        new AutoUpdate().getData(context);
        // Both dates must change: the directory and the prayer meetings held at that member's
        // home.
        waitFor(() -> !SharedPrefsUtils.getDirectory(context).equals(directory)
                && !SharedPrefsUtils.get_prayer_meeting_date(context).equals(meetings));
        // The row is updated in place, since the member count stays at 5.
        assertEquals("9.6001", memberColumn("3", Database.LAT));
        assertEquals(5, count(Database.MYDATABASE_TABLE_MEMBERS));
        // Sections sync in parallel, so a sorted copy removes call order from the comparison.
        List<String> calls = new ArrayList<>(ParishServer.calls);
        Collections.sort(calls);
        // Only the changed sections are fetched, each sent the date it had stored before.
        assertEquals(Arrays.asList("initload.php " + directory, "lastmodified.php", "modifieddate.php",
                "prayermeeting.php " + meetings), calls);
    }

    /** A call the server answers with an error status (and so no body) stores nothing, and the next sync fills its section. */
    @Test
    public void aServerErrorLeavesItsSectionForTheNextSync() throws Exception {
        // Each listed name is removed on its first call and that call gets 500; later calls and
        // unlisted names get 200.
        Set<String> failOnce = ConcurrentHashMap.newKeySet();
        failing(call -> failOnce.remove(call) ? 500 : 200, new AtomicInteger());
        // The sign-in's sync: the last-modified check and each section's call fail once.
        failOnce.addAll(Arrays.asList("lastmodified.php", "initload.php", "achansmessage.php", "parishapi.php", "committee_members.php",
                "prayermeeting.php", "newsevents.php", "worshipdoctrine.php", "dailydevotion.php", "churchhistory.php"));
        // The sign-in's sync runs here, and every section's first call fails.
        openDashboard();
        // Empty means every listed call has been made once.
        waitFor(failOnce::isEmpty);
        // The next sync: the modified dates and the lectionary fail once.
        failOnce.addAll(Arrays.asList("modifieddate.php", "lectionary.php"));
        new AutoUpdate().getData(context);
        waitFor(failOnce::isEmpty);
        // Two syncs have run, and the directory and lectionary dates are still not stored.
        assertEquals("", SharedPrefsUtils.getDirectory(context));
        assertEquals("", SharedPrefsUtils.get_lectionary_date(context));
        // A third sync, with no failures left, stores every section and fills the members table.
        new AutoUpdate().getData(context);
        waitFor(this::everySectionStored);
        assertEquals(5, count(Database.MYDATABASE_TABLE_MEMBERS));
    }
}
