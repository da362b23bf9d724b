/*
 * Robolectric tests for signing in and the Dashboard that follows: the navigation header, the
 * flash news line, the tiles, the back key and logout. Sign-in is checked both for success and for
 * refusing empty or wrong input. The splash test advances the main looper so the splash hands over
 * to the Dashboard. The flash-news test uses the shared server's failing hook to answer
 * flashnews.php with an error and then with no answer. The tile test presses each tile with real
 * touch events and matches the screen it opens against a parallel array.
 */
package com.allelia.chrdirectory;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allelia.chrdirectory.activities.AchanMessage;
import com.allelia.chrdirectory.activities.CommitteeMembers;
import com.allelia.chrdirectory.activities.ContactUs;
import com.allelia.chrdirectory.activities.DailyDevotion;
import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.activities.Lectionary;
import com.allelia.chrdirectory.activities.Login;
import com.allelia.chrdirectory.activities.NewsEvents;
import com.allelia.chrdirectory.activities.ParishDirectory;
import com.allelia.chrdirectory.activities.PrayerMeeting;
import com.allelia.chrdirectory.activities.Splash;
import com.allelia.chrdirectory.activities.WorshipDoctrines;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, the Dashboard's header, flash news, tiles, back and logout. */
public class SignInDashboardTest extends AppTest {

    /**
     * The user's details are in the first header view of the main navigation drawer.
     */
    private static String header(Dashboard dashboard, int id) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    @Test
    public void signInOpensDashboardWithTheUsersHeader() {
        Dashboard dashboard = signIn();
        assertEquals("Mathew Kurian", header(dashboard, R.id.username));
        assertEquals(MOBILE, header(dashboard, R.id.usermobile));
        // pg_name shows the member's seeded value.
        assertEquals("Shalom", header(dashboard, R.id.pg_name));
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() {
        Login login = startLogin();
        // Each empty field is refused with its own prompt.
        submit(login, "", PASSWORD);
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        submit(login, MOBILE, "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        // A wrong password waits for the server's refusal; the screen stays open, no user id is
        // stored and nothing is started.
        submit(login, MOBILE, "wrong");
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SharedPrefsUtils.getUser_id(context));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void splashOpensDashboardWithFlashNewsWhenSignedIn() {
        signIn();
        // The splash is started after sign-in, so it opens the Dashboard.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Three seconds of main-looper time let the splash's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dashboard dashboard = follow(splash, Dashboard.class);
        // Flash news arrive asynchronously after the Dashboard opens.
        waitFor(() -> text(dashboard, R.id.flash_news).contains("Holy Qurbana every Sunday at 7.30 am"));
        // Each item is preceded by three spaces and a bar, and all items are joined into one line.
        assertEquals("   | Holy Qurbana every Sunday at 7.30 am   | Parish feast preparations: committee meets on Saturday at 4 pm",
                text(dashboard, R.id.flash_news));
    }

    /** An error answer or no answer to flash news leaves the stored news and date, and is not asked again. */
    @Test
    public void flashNewsThatFailKeepTheStoredOnes() throws Exception {
        signIn();
        AtomicInteger status = new AtomicInteger(), failed = new AtomicInteger();
        failing(call -> call.equals("flashnews.php") ? status.get() : 200, failed);
        // Status 500 gives an error answer and status 0 gives no answer, one Dashboard for each.
        for (int answer : new int[] {500, 0}) {
            status.set(answer);
            int before = failed.get();
            // A new Dashboard is built for each case so each one makes its own flash-news request.
            Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
            // Waits until this Dashboard's failure has been counted and its progress dialog is
            // gone.
            waitFor(() -> failed.get() > before && !ShadowDialog.getLatestDialog().isShowing());
            int asked = failed.get();
            // After settling, an unchanged count means the failed request was not repeated.
            settle();
            assertEquals(asked, failed.get());
            assertEquals("", text(dashboard, R.id.flash_news));
            // With no successful answer, the flash-news date is still not stored.
            assertEquals("", SharedPrefsUtils.get_flashnews_date(context));
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        Dashboard dashboard = signIn();
        // Tiles and expected screens are paired by index, so both arrays must keep the same length
        // and order.
        int[] tiles = {R.id.achans_message, R.id.parish_directory, R.id.prayer_meeting, R.id.contact_admin,
                R.id.committee_members, R.id.news_events, R.id.lectionary, R.id.doctrine, R.id.contact_us};
        Class<?>[] screens = {AchanMessage.class, ParishDirectory.class, PrayerMeeting.class, DailyDevotion.class,
                CommitteeMembers.class, NewsEvents.class, Lectionary.class, WorshipDoctrines.class, ContactUs.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = dashboard.findViewById(tiles[i]);
            long now = SystemClock.uptimeMillis();
            // Touch down alone must not start anything; the screen opens only on release.
            tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(null, shadowOf(dashboard).peekNextStartedActivity());
            // Release 50 ms after the press, at the same point, completes the tap.
            tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            @SuppressWarnings("unchecked")
            Activity screen = follow(dashboard, (Class<Activity>) screens[i]);
            idle();
            // The screen's class name labels the failure if it closed itself on opening.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
            // Empties the screen's own queue of started intents; only the Dashboard's queue is
            // read for the next tile.
            while (shadowOf(screen).getNextStartedActivity() != null) {
                // what the screen opened by itself (Lectionary opens this month)
            }
        }
    }

    @Test
    public void backTwiceLeaves() {
        Dashboard dashboard = signIn();
        // The first back press only toasts; the second, right after, finishes the Dashboard.
        dashboard.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTheUserAndOpensLogin() {
        Dashboard dashboard = signIn();
        NavigationView footer = dashboard.findViewById(R.id.nav_view_footer);
        // Logout is an item of the footer drawer menu and is selected directly rather than tapped.
        dashboard.onNavigationItemSelected(footer.getMenu().findItem(R.id.logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Cancelling the confirmation keeps the stored phone and the Dashboard.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MOBILE, SharedPrefsUtils.getUserphone(context));
        assertFalse(dashboard.isFinishing());

        dashboard.onNavigationItemSelected(footer.getMenu().findItem(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", SharedPrefsUtils.getUser_id(context));
        assertEquals("", SharedPrefsUtils.getUsername(context));
        assertTrue(dashboard.isFinishing());
        follow(dashboard, Login.class);
    }
}
