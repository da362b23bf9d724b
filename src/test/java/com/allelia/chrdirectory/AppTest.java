package com.allelia.chrdirectory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.activities.Login;
import com.allelia.chrdirectory.activities.Splash;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import parishserver.ParishServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh parish server stand-in on a free port for each test, the app
 * pointed at it, and the app's own start (Splash, Login, Dashboard and its sync) to reach a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MOBILE = "9847000003";
    protected static final String PASSWORD = "mathew123";

    protected HttpServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = ParishServer.start(0);
        RestManager.url = "http://localhost:" + server.getAddress().getPort() + "/";
        context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.allelia.chrdirectory.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, moving the clock on, until the condition holds (20 s of real time at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Splash on a fresh install opens Login. */
    protected Login startLogin() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, Login.class);
    }

    /** Types the mobile number and password and presses login. */
    protected static void submit(Login login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
    }

    /** Signs in from Splash and waits on Dashboard until its sync has stored every section. */
    protected Dashboard signIn() {
        final Login login = startLogin();
        submit(login, MOBILE, PASSWORD);
        waitFor(() -> login.isFinishing());
        Dashboard dashboard = follow(login, Dashboard.class);
        waitFor(() -> !SharedPrefsUtils.get_church_history_date(context).equals("")
                && !SharedPrefsUtils.get_lectionary_date(context).equals(""));
        return dashboard;
    }
}
