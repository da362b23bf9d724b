package com.allelia.chrdirectory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.activities.Login;
import com.allelia.chrdirectory.activities.Splash;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import parishserver.ParishServer;

import static org.junit.Assert.assertFalse;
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
        createProviders();
    }

    /** Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own. */
    static void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.allelia.chrdirectory.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the seed data as changed by the edit, and returns the server stand-in that now answers. */
    protected ParishServer reseed(Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = new Gson().fromJson(Files.readString(Paths.get(
                System.getProperty("chrdirectory.seed", "stubs/parishserver/seed.json"))), JsonObject.class);
        edit.accept(seed);
        ParishServer parish = new ParishServer(seed);
        server.removeContext("/");
        server.createContext("/", parish);
        return parish;
    }

    /**
     * Reseeds, then answers each call with the HTTP status that `status` gives for its name: 200
     * serves it, 0 drops the connection without an answer; counts the calls not served in `failed`.
     */
    protected ParishServer failing(ToIntFunction<String> status, AtomicInteger failed) throws Exception {
        ParishServer parish = reseed(seed -> { });
        server.removeContext("/");
        server.createContext("/", exchange -> {
            int answer = status.applyAsInt(exchange.getRequestURI().getPath().substring(1));
            if (answer == 200) {
                parish.handle(exchange);
                return;
            }
            failed.incrementAndGet();
            if (answer != 0) {
                exchange.sendResponseHeaders(answer, -1);
            }
            exchange.close();
        });
        return parish;
    }

    /** Runs the main looper for a second of real time, for what should not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Presses a Dashboard tile (tiles open on the touch's release) and builds the screen it starts. */
    protected static <T extends Activity> T tap(Dashboard dashboard, int tile, Class<T> screen) {
        View v = dashboard.findViewById(tile);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        T activity = follow(dashboard, screen);
        idle();
        return activity;
    }

    /** Chooses a drawer item and builds the screen it starts (none when screen is null). */
    protected static <T extends Activity> T open(Dashboard dashboard, int item, Class<T> screen) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(item));
        return screen == null ? null : follow(dashboard, screen);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text contains the given one. */
    protected static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        return found.get(0);
    }

    /** The row at a position of a list, laid out tall enough to hold every row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in every row of a list. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** One column of a member's row in the app's database. */
    protected String memberColumn(String id, String column) {
        Database db = new Database(context);
        db.openToRead();
        Cursor c = db.getMember(id);
        c.moveToFirst();
        String value = c.getString(c.getColumnIndex(column));
        c.close();
        db.close();
        return value;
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

    /** Signs in from Splash and returns the Dashboard that opens, its sync started. */
    protected Dashboard openDashboard() {
        final Login login = startLogin();
        submit(login, MOBILE, PASSWORD);
        waitFor(() -> login.isFinishing());
        return follow(login, Dashboard.class);
    }

    /** Signs in from Splash and waits on Dashboard until its sync has stored every section. */
    protected Dashboard signIn() {
        Dashboard dashboard = openDashboard();
        waitFor(() -> !SharedPrefsUtils.get_church_history_date(context).equals("")
                && !SharedPrefsUtils.get_lectionary_date(context).equals(""));
        return dashboard;
    }
}
