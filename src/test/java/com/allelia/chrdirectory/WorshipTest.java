/*
 * Drives the worship screens end to end: each test signs in, opens the worship selection from the
 * dashboard and presses one button to reach a prayer book or the song screen, then checks what
 * that screen shows. Index sheets are opened from the toolbar item and read or tapped through
 * entry, which scrolls a row into view before taking its holder. Both rowText and tapRow work on
 * the latest dialog, so they assume the sheet opened by openIndex is still the newest one. The
 * song tests first store one hymn through oldSongs, then read storedTitles afterwards to see
 * whether the server's list took its place.
 */
package com.allelia.chrdirectory;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.activities.KristeeyaKeerthanam;
import com.allelia.chrdirectory.activities.Namaskaram;
import com.allelia.chrdirectory.activities.WorshipSelection;
import com.allelia.chrdirectory.database.Db;
import com.allelia.chrdirectory.model.song.Circular;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WorshipTest extends AppTest {

    @Test
    public void namaskaraKramamOpensItsBookAndIndexJumpsToASection() {
        Namaskaram book = openBook(R.id.namaskaram);
        assertEquals("Namaskara Kramam", book.getSupportActionBar().getTitle());
        RecyclerView index = openIndex(book);
        assertEquals(45, index.getAdapter().getItemCount());
        assertEquals("\u0d15\u0d4c\u0d2e\u0d3e", rowText(index, 0));
        tapRow(index, 3);   // the fourth section starts on page 45
        // The viewer counts pages from 0, so the section on page 45 reads back as 44.
        assertEquals(44, ((PDFView) book.findViewById(R.id.pdfview)).getCurrentPage());
    }

    @Test
    public void susrooshakramamOpensItsBookWithItsOwnIndex() {
        Namaskaram book = openBook(R.id.susrooshakramam);
        assertEquals("Susrooshakramam", book.getSupportActionBar().getTitle());
        RecyclerView index = openIndex(book);
        assertEquals(15, index.getAdapter().getItemCount());
        tapRow(index, 14);   // page 226, which only this book has (the other has 183 pages)
        // Page 226 is index 225 here; a jump past the end would be held at the last page instead.
        assertEquals(225, ((PDFView) book.findViewById(R.id.pdfview)).getCurrentPage());
    }

    @Test
    public void songsAreDownloadedReplaceTheStoredOnesAndTheSheetShowsAnother() {
        // The stored hymn is put in before the screen opens, so the check on storedTitles shows
        // that the download took its place rather than adding to it.
        Db.getInstance().InsertSongs(context, oldSongs());
        KristeeyaKeerthanam songs = openSongs();
        TextView title = songs.findViewById(R.id.title);
        TextView content = songs.findViewById(R.id.content);
        // Waits until the first downloaded song is shown instead of the stored "Old hymn".
        waitFor(() -> title.getText().toString().equals("Amazing Grace"));
        assertTrue(content.getText().toString().startsWith("Amazing grace! how sweet the sound,\nThat saved"));
        // The stored songs carry HTML such as "<p>", so no "<" left means the body was shown as
        // text, not as markup.
        assertFalse(content.getText().toString().contains("<"));
        assertEquals(Arrays.asList("Amazing Grace", "Holy, Holy, Holy", "What a Friend We Have in Jesus"), storedTitles());

        RecyclerView sheet = openIndex(songs);
        assertEquals(3, sheet.getAdapter().getItemCount());
        assertEquals("Holy, Holy, Holy", rowText(sheet, 1));
        tapRow(sheet, 2);
        assertEquals("What a Friend We Have in Jesus", title.getText().toString());
        assertTrue(content.getText().toString().startsWith("What a friend we have in Jesus,"));
    }

    @Test
    public void fontButtonsGrowAndShrinkTheTextWithinTheirLimits() {
        KristeeyaKeerthanam songs = openSongs();
        TextView content = songs.findViewById(R.id.content);
        float start = content.getTextSize();
        songs.findViewById(R.id.font_down).performClick();
        // Each press moves the size by 2: one press down gives start - 2, and one press up brings
        // it back to start.
        assertEquals(start - 2, content.getTextSize(), 0.01);
        songs.findViewById(R.id.font_up).performClick();
        assertEquals(start, content.getTextSize(), 0.01);
        for (int i = 0; i < 20; i++) {
            songs.findViewById(R.id.font_up).performClick();
        }
        // Twenty presses run past either limit, so the size stops at 48 going up and at 28 going
        // down.
        assertEquals(48, content.getTextSize(), 0.01);
        for (int i = 0; i < 20; i++) {
            songs.findViewById(R.id.font_down).performClick();
        }
        assertEquals(28, content.getTextSize(), 0.01);
    }

    /** Unreachable or answering an error, the server leaves the stored songs shown and kept, and is not asked again. */
    @Test
    public void aFailedDownloadShowsAndKeepsTheStoredSongs() throws Exception {
        Dashboard dashboard = signIn();
        Db.getInstance().InsertSongs(context, oldSongs());
        // status is the code the server gives for songrequest.php (every other call gets 200);
        // failed is read before and after settle().
        AtomicInteger status = new AtomicInteger(), failed = new AtomicInteger();
        failing(call -> call.equals("songrequest.php") ? status.get() : 200, failed);
        // Each pass opens the selection and the song screen afresh from the same dashboard.
        for (int answer : new int[] {0, 500}) {
            status.set(answer);
            KristeeyaKeerthanam songs = press(open(dashboard, R.id.worship, WorshipSelection.class), R.id.kristeeya_keerthanam, KristeeyaKeerthanam.class);
            TextView title = songs.findViewById(R.id.title);
            waitFor(() -> title.getText().toString().equals("Old hymn"));
            // Neither failure may leave a dialog on screen over the stored song.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Arrays.asList("Old hymn"), storedTitles());
        }
        int asked = failed.get();
        settle();
        // An unchanged count after settle() shows that no request was made once the screens had
        // settled.
        assertEquals(asked, failed.get());
    }

    /**
     * Clicks a button on the selection screen and returns the activity that the click started,
     * found through follow.
     */
    private static <T extends Activity> T press(WorshipSelection selection, int button, Class<T> screen) {
        selection.findViewById(button).performClick();
        return follow(selection, screen);
    }

    private Namaskaram openBook(int button) {
        return press(open(signIn(), R.id.worship, WorshipSelection.class), button, Namaskaram.class);
    }

    private KristeeyaKeerthanam openSongs() {
        return press(open(signIn(), R.id.worship, WorshipSelection.class), R.id.kristeeya_keerthanam, KristeeyaKeerthanam.class);
    }

    /** Chooses the toolbar's index item and returns the list in the sheet it opens. */
    private static RecyclerView openIndex(Activity screen) {
        // Pending work runs first so the menu is in place; performIdentifierAction returns false
        // when no item has that id, which fails the assertion.
        idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_page_filter, 0));
        idle();
        // The sheet is taken as the newest dialog, so any dialog opened after it would be picked
        // up instead.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.findViewById(R.id.mRecyclerView);
    }

    private static TextView entry(RecyclerView list, int position) {
        // RecyclerView only keeps holders for rows laid out on screen, so without the scroll and
        // idle a far row such as 14 would have no holder and the lookup would give null.
        list.scrollToPosition(position);
        idle();
        // The cast assumes each row's item view is itself a TextView.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position) {
        return entry(list, position).getText().toString();
    }

    private static void tapRow(RecyclerView list, int position) {
        // The sheet is taken before the click so the test can check that tapping a row closes it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        entry(list, position).performClick();
        idle();
        assertFalse(sheet.isShowing());
    }

    private static ArrayList<Circular> oldSongs() {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList; the song body
        // holds HTML on purpose.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"title\":\"Old hymn\",\"song\":\"<p>Old words</p>\"}]", Circular[].class)));
    }

    private List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        // Titles come back in the order getSongs returns them, which the equality checks on lists
        // depend on.
        for (Circular c : Db.getInstance().getSongs(context)) {
            titles.add(c.getTitle());
        }
        return titles;
    }
}
