/*
 * Robolectric tests that drive the parish screens a signed-in member reaches from the Dashboard,
 * against the local test server the shared base class runs. Each test signs in, opens one screen
 * by tapping its tile, and checks what the screen shows from the seeded data and which intent or
 * detail screen each tap starts. Some tests change the seed or register an extra handler on the
 * server first, so a screen sees those values when it loads. Helpers pull a TextView's text, read
 * the next activity a screen started after letting the main looper run, and pick an item from a
 * choice dialog. The contact-admin test switches contact.php between no answer, an error and
 * success, and checks the screen and what the server stored after each.
 */
package com.allelia.chrdirectory;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.activities.AchanMessage;
import com.allelia.chrdirectory.activities.AchenMsgDetail;
import com.allelia.chrdirectory.activities.ContactAdmin;
import com.allelia.chrdirectory.activities.ContactUs;
import com.allelia.chrdirectory.activities.NewsDetail;
import com.allelia.chrdirectory.activities.NewsEvents;
import com.allelia.chrdirectory.activities.WorshipDoctrines;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import parishserver.ParishServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vicar's messages, news, doctrines, contact us and contact admin, from the Dashboard of a signed-in member. */
public class ParishScreensTest extends AppTest {

    /**
     * Expected prefix of every URL loaded into the detail WebView; the PDF's own URL follows it
     * unchanged.
     */
    private static final String DOCS = "http://docs.google.com/viewer?url=";

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * parent has no view with that id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void vicarsMessagesShowNamesAndPhotosAndOpenEachMessage() throws Exception {
        // Built from the port the test server is bound to, so the image requests reach the handler
        // registered just below.
        String photos = "http://localhost:" + server.getAddress().getPort() + "/photos/";
        server.createContext("/photos/", ex -> {
            // The two photos differ only in width, 7 px for vicar.png and 9 px for any other path,
            // so each ImageView can later be checked for the right image.
            int width = ex.getRequestURI().getPath().endsWith("vicar.png") ? 7 : 9;
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank 7x5 or 9x5 RGB image is encoded to PNG bytes in memory.
            ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "png", png);
            // The length sent must equal the PNG byte count written next; the exchange is closed
            // after the body to end the response.
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        reseed(seed -> {
            // Only the first two seeded members get a photo URL; the assertions below expect the
            // first to appear as the vicar and the second as the assistant.
            seed.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("image", photos + "vicar.png");
            seed.getAsJsonArray("members").get(1).getAsJsonObject().addProperty("image", photos + "assistant.png");
        });
        AchanMessage messages = tap(signIn(), R.id.achans_message, AchanMessage.class);
        assertEquals("Rev. Fr. Jacob Mathew", text(messages.getWindow().getDecorView(), R.id.achans_name));
        assertEquals("Rev. Fr. Thomas Varghese", text(messages.getWindow().getDecorView(), R.id.asst_achans_name));
        ImageView vicar = messages.findViewById(R.id.achans_photo), assistant = messages.findViewById(R.id.asst_achans_photo);
        // Photos load asynchronously, so this polls until both views hold bitmaps; the distinct
        // widths also prove the two images were not swapped.
        waitFor(() -> width(vicar.getDrawable()) == 7 && width(assistant.getDrawable()) == 9);

        messages.findViewById(R.id.view_message_bt).performClick();
        AchenMsgDetail detail = follow(messages, AchenMsgDetail.class);
        assertEquals("Vicar Message", detail.getSupportActionBar().getTitle());
        String content = text(detail.getWindow().getDecorView(), R.id.achans_message_content);
        // The content is passed as the failure message; no literal paragraph tag means the stored
        // HTML was rendered rather than shown raw.
        assertTrue(content, content.startsWith("Dear parishioners,") && !content.contains("<p>"));

        messages.findViewById(R.id.asst_view_message_bt).performClick();
        // Each button starts a fresh detail activity, so the new one has to be read again from the
        // messages screen.
        detail = follow(messages, AchenMsgDetail.class);
        assertEquals("Asst. Vicar Message", detail.getSupportActionBar().getTitle());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.achans_message_content).startsWith("Dear young friends,"));
    }

    /**
     * Gives -1 for a null drawable or any non-bitmap drawable such as a placeholder, which keeps
     * the wait above polling.
     */
    private static int width(Drawable d) {
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void newsRowsShowTheirDateAndOpenTheirPdf() {
        NewsEvents news = tap(signIn(), R.id.news_events, NewsEvents.class);
        RecyclerView list = news.findViewById(R.id.rview_news);
        // Rows are found by title, not fixed positions, so the test does not depend on the list's
        // sort order; a missing title gives -1 and the row lookup then fails.
        int feast = texts(list, R.id.news_title).indexOf("Parish Feast and Procession");
        int camp = texts(list, R.id.news_title).indexOf("Blood Donation Camp");
        assertEquals(3, list.getAdapter().getItemCount());
        View row = row(list, feast);
        // The feast's date is split over three views: day number, short month name and four-digit
        // year.
        assertEquals(Arrays.asList("20", "Apr", "2025"),
                Arrays.asList(text(row, R.id.news_day), text(row, R.id.news_month), text(row, R.id.news_year)));

        // This row has no PDF, so the tap only toasts and starts nothing.
        row(list, camp).findViewById(R.id.news_layout).performClick();
        assertEquals("No Pdf Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(news).getNextStartedActivity());

        row(list, feast).findViewById(R.id.news_layout).performClick();
        NewsDetail detail = follow(news, NewsDetail.class);
        assertEquals("Parish Feast and Procession", detail.getSupportActionBar().getTitle());
        // The shadow WebView records the last URL passed to it, which is the viewer prefix
        // followed by the news item's PDF URL.
        assertEquals(DOCS + "https://stgeorgeparish.example.org/news/feast.pdf",
                shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadedUrl());
    }

    @Test
    public void doctrinesAreListedAndOpenTheirPdf() {
        WorshipDoctrines doctrines = tap(signIn(), R.id.doctrine, WorshipDoctrines.class);
        RecyclerView list = doctrines.findViewById(R.id.rview_worship_doctrine);
        // Both seeded doctrines, in this order.
        assertEquals(Arrays.asList("The Nicene Creed", "The Holy Qurbana"), texts(list, R.id.devotion_title));
        // With at least one row, the empty-state view stays hidden.
        assertEquals(View.GONE, doctrines.findViewById(R.id.no_doctrines).getVisibility());
        row(list, 1).findViewById(R.id.devotion_view).performClick();
        NewsDetail detail = follow(doctrines, NewsDetail.class);
        assertEquals("The Holy Qurbana", detail.getSupportActionBar().getTitle());
        assertEquals(DOCS + "https://stgeorgeparish.example.org/doctrine/qurbana.pdf",
                shadowOf((WebView) detail.findViewById(R.id.news_webview)).getLastLoadedUrl());
    }

    @Test
    public void noDoctrinesShowTheEmptyState() throws Exception {
        // Replacing the doctrines with an empty array before sign-in gives the screen no rows to
        // show.
        reseed(seed -> seed.add("doctrines", new JsonArray()));
        WorshipDoctrines doctrines = tap(signIn(), R.id.doctrine, WorshipDoctrines.class);
        // The two views swap: the empty-state text shows and the list is removed from layout.
        assertEquals(View.VISIBLE, doctrines.findViewById(R.id.no_doctrines).getVisibility());
        assertEquals(View.GONE, doctrines.findViewById(R.id.rview_worship_doctrine).getVisibility());
    }

    @Test
    public void contactUsShowsTheParishAndVicarsAndEachTapStartsItsIntent() {
        ContactUs contact = tap(signIn(), R.id.contact_us, ContactUs.class);
        View page = contact.getWindow().getDecorView();
        assertEquals("St. George Parish, Church Road, Kottayam, Kerala 686001", text(page, R.id.church_address));
        // A field holding several numbers is shown as stored, comma-separated with no space.
        assertEquals("9847000100,9847000101", text(page, R.id.parish_phone_no));
        assertEquals("0481-2560001,0481-2560002", text(page, R.id.parish_land_no));
        assertEquals("https://stgeorgeparish.example.org", text(page, R.id.website_parish));
        assertEquals("office@stgeorgeparish.example.org", text(page, R.id.parish_email));
        assertEquals(Arrays.asList("Rev. Fr. Jacob Mathew", "9847000001,9847000002", "vicar@stgeorgeparish.example.org"),
                Arrays.asList(text(page, R.id.vicar_name), text(page, R.id.vicar_phone), text(page, R.id.vicar_email)));
        assertEquals(Arrays.asList("Rev. Fr. Thomas Varghese", "9847000021", "asstvicar@stgeorgeparish.example.org"),
                Arrays.asList(text(page, R.id.asst_vicar_name), text(page, R.id.asst_vicar_phone), text(page, R.id.asst_vicar_email)));

        page.findViewById(R.id.parish_map).performClick();
        // The map tap puts the parish coordinates and a label into a maps query URL.
        assertEquals("http://maps.google.com/maps?q=loc:9.5916,76.5222 (St. George Parish, Kottayam)", started(contact).getDataString());
        page.findViewById(R.id.parish_website).performClick();
        Intent web = started(contact);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://stgeorgeparish.example.org", web.getDataString());

        page.findViewById(R.id.parish_phone).performClick();
        // A field with two numbers opens a two-item choice; picking item 1 dials the second
        // number.
        assertEquals("tel:9847000101", choose(contact, 1, 2).getDataString());
        page.findViewById(R.id.parish_land_bt).performClick();
        assertEquals("tel:0481-2560001", choose(contact, 0, 2).getDataString());
        page.findViewById(R.id.vicar_phone_bt).performClick();
        // The vicar's second number, and the intent only opens the dialer (ACTION_DIAL) instead of
        // calling.
        Intent dial = choose(contact, 1, 2);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9847000002", dial.getDataString());
        page.findViewById(R.id.asst_vicar_phone_bt).performClick();
        // A single number still goes through the choice dialog, which then lists one item.
        assertEquals("tel:9847000021", choose(contact, 0, 1).getDataString());

        page.findViewById(R.id.parish_email_bt).performClick();
        // The parish email tap starts a chooser wrapping the SENDTO intent, so the mail intent is
        // read from its EXTRA_INTENT extra.
        Intent mail = started(contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:office@stgeorgeparish.example.org", mail.getDataString());
        page.findViewById(R.id.vicar_email_bt).performClick();
        // The vicar's email goes through a one-item choice dialog instead of a chooser.
        assertEquals("mailto:vicar@stgeorgeparish.example.org", choose(contact, 0, 1).getDataString());
    }

    /**
     * Runs pending main-looper work first so the tap's intent has been started; each call takes
     * the next recorded intent off the queue, or null if there is none.
     */
    private static Intent started(AppCompatActivity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks an item of the choice dialog now showing, after checking how many it offers; returns what it started. */
    private static Intent choose(AppCompatActivity activity, int item, int count) {
        // The latest dialog must be an androidx AlertDialog, otherwise the cast below throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView items = ((AlertDialog) dialog).getListView();
        // Checks the dialog lists one item per number or address before picking one.
        assertEquals(count, items.getAdapter().getCount());
        // Clicking by position needs no row view; the id passed is the position as well.
        items.performItemClick(null, item, item);
        return started(activity);
    }

    @Test
    public void contactAdminSendsTheMessageAndRefusesAnEmptyOne() throws Exception {
        // status sets the code contact.php answers with and starts at 0, so the first real submit
        // gets no answer; failed counts failed calls.
        AtomicInteger status = new AtomicInteger(), failed = new AtomicInteger();
        // Every other call answers 200; the returned server is used to read the stored contact
        // messages.
        ParishServer parish = failing(call -> call.equals("contact.php") ? status.get() : 200, failed);
        final ContactAdmin admin = open(signIn(), R.id.send_message, ContactAdmin.class);
        ((Spinner) admin.findViewById(R.id.select_user)).setSelection(1);

        // With a receiver chosen but no message, submit only toasts.
        admin.findViewById(R.id.submit_bt).performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        ((EditText) admin.findViewById(R.id.message)).setText("Please add our new address.");
        // One second of main-looper time passes after typing; the screen must stay open and
        // nothing be stored, since only submit sends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(admin.isFinishing());
        assertEquals(0, parish.contacts().size());

        // No answer says why; an error answer keeps the screen and its message for another try.
        admin.findViewById(R.id.submit_bt).performClick();
        // Waits until a toast other than the empty-message prompt appears.
        waitFor(() -> !"Enter Message".equals(ShadowToast.getTextOfLatestToast()));
        status.set(500);
        // Snapshot of the failure count so the wait below needs a failure from this submit.
        int before = failed.get();
        admin.findViewById(R.id.submit_bt).performClick();
        // The progress dialog must be gone as well as the failure counted before the screen is
        // checked.
        waitFor(() -> failed.get() > before && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(admin.isFinishing());
        assertEquals("Please add our new address.", ((EditText) admin.findViewById(R.id.message)).getText().toString());

        status.set(200);
        admin.findViewById(R.id.submit_bt).performClick();
        // A successful send finishes the screen.
        waitFor(admin::isFinishing);
        assertEquals("Message Sent Successfully", ShadowToast.getTextOfLatestToast());
        // The stored record holds the signed-in member as sender, the receiver chosen in the
        // spinner at position 1 and the typed text.
        JsonObject sent = parish.contacts().get(0).getAsJsonObject();
        assertEquals(Arrays.asList("Mathew Kurian", "Assistant Vicar", "Please add our new address."), Arrays.asList(
                sent.get("sender").getAsString(), sent.get("receiver").getAsString(), sent.get("message").getAsString()));
    }
}
