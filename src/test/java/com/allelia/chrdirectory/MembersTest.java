/*
 * Robolectric tests of the members list, a family's page and the committee list, each reached from
 * the Dashboard after signIn. One search box serves three search modes: name, id and place. Ticked
 * prayer groups in a right-side drawer further filter the list; ticks combine as a union, and
 * unticking all of them shows every family again. A family's page offers phone sheets, an
 * add-contact intent and a share chooser, all read back from the intents the shadows record.
 */
package com.allelia.chrdirectory;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.activities.CommitteeMembers;
import com.allelia.chrdirectory.activities.FamilyDetails;
import com.allelia.chrdirectory.activities.ParishDirectory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members list, a family's page and the committee, from the Dashboard of a signed-in head of family. */
public class MembersTest extends AppTest {

    /** Screens of earlier tests stay registered on the shared EventBus: each test starts with a new one. */
    @Before
    public void setUp() throws Exception {
        // Setting the private static field to null makes the next EventBus.getDefault() build a
        // fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void type(EditText box, String text) {
        // idle after setText lets the list's filter run before the test reads its rows.
        box.setText(text);
        idle();
    }

    @Test
    public void membersAreListedSearchedAndOpenTheirFamily() {
        // The directory sets its adapter later, so the test waits for it before reading any rows.
        final ParishDirectory members = tap(signIn(), R.id.parish_directory, ParishDirectory.class);
        final RecyclerView list = members.findViewById(R.id.rview_members);
        waitFor(() -> list.getAdapter() != null);
        // All five heads are listed, in this order.
        assertEquals(Arrays.asList("Abraham Joseph", "George Philip", "Mathew Kurian", "Rev. Fr. Jacob Mathew",
                "Rev. Fr. Thomas Varghese"), texts(list, R.id.hof_name));

        EditText search = members.findViewById(R.id.search_name);
        // A name search also matches family members: typing a member's name lists only the head of
        // that member's family.
        type(search, "annamma");
        assertEquals(Arrays.asList("Mathew Kurian"), texts(list, R.id.hof_name));
        // Clearing the box restores all five families.
        type(search, "");
        assertEquals(5, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.hof_view_layout).performClick();
        FamilyDetails family = follow(members, FamilyDetails.class);
        assertEquals("George Philip", ((TextView) family.findViewById(R.id.head_name)).getText().toString());
    }

    @Test
    public void membersSearchByIdAndPlaceAndFilterByPrayerGroup() {
        final ParishDirectory members = tap(signIn(), R.id.parish_directory, ParishDirectory.class);
        final RecyclerView list = members.findViewById(R.id.rview_members);
        waitFor(() -> list.getAdapter() != null);
        EditText search = members.findViewById(R.id.search_name);

        // In id mode, the partial f00 matches nothing and the full f004 matches one family.
        members.findViewById(R.id.id_search).performClick();
        type(search, "f00");
        assertEquals(0, list.getAdapter().getItemCount());
        type(search, "f004");
        assertEquals(Arrays.asList("George Philip"), texts(list, R.id.hof_name));

        // Switching to place search shows all five again, even though the box last held f004.
        members.findViewById(R.id.place_search).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        type(search, "kottayam");
        assertEquals(Arrays.asList("Rev. Fr. Jacob Mathew", "Rev. Fr. Thomas Varghese"), texts(list, R.id.hof_name));
        type(search, "");

        // Group rows are located by name, so their order in the drawer does not matter.
        RecyclerView groups = openFilter(members);
        List<String> names = texts(groups, R.id.prayer_group_name);
        View shalom = row(groups, names.indexOf("Shalom")).findViewById(R.id.prayer_group_check);
        View zion = row(groups, names.indexOf("Zion")).findViewById(R.id.prayer_group_check);
        // Ticks combine as a union. Shalom alone gives two families and adding Zion gives three.
        // Leaving only Zion gives one, and clearing both gives all five.
        shalom.performClick();
        assertEquals(Arrays.asList("George Philip", "Mathew Kurian"), texts(list, R.id.hof_name));
        zion.performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        shalom.performClick();
        assertEquals(Arrays.asList("Abraham Joseph"), texts(list, R.id.hof_name));
        zion.performClick();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** A parish with more prayer groups than the drawer shows: its rows come back for other groups as the list scrolls. */
    @Test
    public void aTickedPrayerGroupStaysTheOnlyTickedOneAsTheGroupsScroll() throws Exception {
        // Adds ten members, ids 6 to 15, each copied from the fifth member with its own id,
        // internal id and a new prayer group. This makes 15 families in all and more groups than
        // the drawer can show at once.
        reseed(seed -> {
            JsonArray rows = seed.getAsJsonArray("members");
            for (int i = 6; i <= 15; i++) {
                JsonObject member = rows.get(4).getAsJsonObject().deepCopy();
                member.addProperty("id", "" + i);
                member.addProperty("internalID", "F0" + i);
                member.addProperty("prayer_groupid", "" + i);
                member.addProperty("prayer_group", "Group " + i);
                rows.add(member);
            }
        });
        final ParishDirectory members = tap(signIn(), R.id.parish_directory, ParishDirectory.class);
        final RecyclerView list = members.findViewById(R.id.rview_members);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView groups = openFilter(members);
        List<String> names = texts(groups, R.id.prayer_group_name);
        int shalom = names.indexOf("Shalom");
        row(groups, shalom).findViewById(R.id.prayer_group_check).performClick();
        assertEquals(Arrays.asList("George Philip", "Mathew Kurian"), texts(list, R.id.hof_name));

        // Measured and laid out at 720 by 100 pixels so only a few rows fit. Scrolling to the end
        // and back makes the RecyclerView rebind recycled rows to other groups.
        groups.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 720, 100);   // a few rows show at a time
        groups.scrollBy(0, 10000);
        groups.scrollBy(0, -10000);
        // Each row's box must be ticked only for Shalom. A recycled row that kept another group's
        // tick fails here, with that group's name as the message.
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), i == shalom, ((CheckBox) row(groups, i).findViewById(R.id.prayer_group_check)).isChecked());
        }
        // Unticking the only ticked group shows all 15 families again.
        row(groups, shalom).findViewById(R.id.prayer_group_check).performClick();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    /** Opens the prayer-group filter drawer and returns its list. */
    private static RecyclerView openFilter(ParishDirectory members) {
        members.findViewById(R.id.filter_button).performClick();
        DrawerLayout drawer = members.findViewById(R.id.drawer_layout1);
        // Polls until the drawer reports itself open at the right edge.
        waitFor(() -> {
            drawer.computeScroll(); // as each drawn frame does, the drawer slides in
            return drawer.isDrawerOpen(android.view.Gravity.RIGHT);
        });
        return members.findViewById(R.id.rview_group);
    }

    @Test
    public void familyShowsHeadAndMembersDialsAddsToContactsAndShares() throws Exception {
        // The server sends no family photo for this head, so it is stored as NULL.
        reseed(seed -> seed.getAsJsonArray("members").get(2).getAsJsonObject().remove("family_photo"));
        // Member info opens the signed-in head's own family.
        FamilyDetails family = open(signIn(), R.id.member_info, FamilyDetails.class);
        // Each pair is a view id name and its expected text. An unknown name resolves to 0, and
        // findViewById then returns null, so the cast text read fails.
        String[][] shown = {{"head_name", "Mathew Kurian"}, {"address1", "Nagampadam"},
                {"home_address", "Kurian Villa, Nagampadam, Kottayam"}, {"telephone_tv", "9847000003"},
                {"secondary_tv", "0481-2561003"}, {"prayer_group", "Shalom"}, {"family_email", "mathew.kurian@example.org"}};
        for (String[] s : shown) {
            int id = family.getResources().getIdentifier(s[0], "id", family.getPackageName());
            assertEquals(s[1], ((TextView) family.findViewById(id)).getText().toString());
        }
        RecyclerView members = family.findViewById(R.id.recycler_family);
        assertEquals(Arrays.asList("Annamma Mathew", "Kevin Mathew", "Anu Mathew"), texts(members, R.id.family_mem_name));
        assertEquals(Arrays.asList("Wife", "Son", "Daughter"), texts(members, R.id.family_relation));

        // The secondary button opens a phone sheet with that one number. Tapping its row dials it
        // with a tel URI and closes the sheet.
        family.findViewById(R.id.secondary_bt).performClick();
        assertEquals(Arrays.asList("0481-2561003"), sheetNumbers());
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_phone), 0).performClick();
        Intent dial = shadowOf(family).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0481-2561003", dial.getData().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The second member's row opens a sheet with their own mobile. The third member has none,
        // so tapping that row shows the No Phone number found toast.
        row(members, 1).findViewById(R.id.member_layout).performClick();
        assertEquals(Arrays.asList("9847000032"), sheetNumbers());
        // The open sheet is dismissed so the next lookup of the latest dialog cannot find it still
        // showing.
        ShadowDialog.getLatestDialog().dismiss();
        row(members, 2).findViewById(R.id.member_layout).performClick();
        assertEquals("No Phone number found", ShadowToast.getTextOfLatestToast());

        // The settings menu item starts a contact insert prefilled with the head's name, mobile
        // and email.
        shadowOf(family).clickMenuItem(R.id.action_settings);
        Intent contact = shadowOf(family).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Mathew Kurian", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("9847000003", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("mathew.kurian@example.org", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        // A messenger activity is registered for text/plain ACTION_SEND. The share item must then
        // start a chooser whose wrapped intent targets that package and carries the head's name
        // and mobile on two lines.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.whatsapp";
        messenger.activityInfo.name = "com.whatsapp.ShareActivity";
        shadowOf(family.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        shadowOf(family).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(family).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Name:Mathew Kurian\nMobile:9847000003", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The numbers in the phone sheet now showing. */
    private static List<String> sheetNumbers() {
        // The sheet must be showing, not just the last one created.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return texts(sheet.findViewById(R.id.recycler_phone), R.id.phone_number);
    }

    /**
     * The list starts with four rows. Tapping row 3 expands it in place to six, with its two new
     * rows at 4 and 5, the first of them opening the head's family.
     */
    @Test
    public void committeeExpandsOpensFamiliesAndOffersCallsAndMessages() {
        CommitteeMembers committee = tap(signIn(), R.id.committee_members, CommitteeMembers.class);
        RecyclerView list = committee.findViewById(R.id.rview_committee);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Youth Fellowship", ((TextView) row(list, 3).findViewById(R.id.committee_cat_name)).getText().toString());
        row(list, 3).performClick();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Kevin Mathew", ((TextView) row(list, 4).findViewById(R.id.committee_mem_name)).getText().toString());
        assertEquals("President", ((TextView) row(list, 4).findViewById(R.id.designation)).getText().toString());

        row(list, 4).findViewById(R.id.committee_layout).performClick();
        FamilyDetails family = follow(committee, FamilyDetails.class);
        assertEquals("Mathew Kurian", ((TextView) family.findViewById(R.id.head_name)).getText().toString());

        // Row 1's phone button opens a dialog whose numbers are children of progress_layout. Child
        // 2 holds the secondary number, and tapping child 0 dials the mobile.
        row(list, 1).findViewById(R.id.committee_phone).performClick();
        LinearLayout numbers = ShadowDialog.getLatestDialog().findViewById(R.id.progress_layout);
        assertEquals("0481-2561003", ((TextView) numbers.getChildAt(2)).getText().toString());
        numbers.getChildAt(0).performClick();
        assertEquals("tel:9847000003", shadowOf(committee).getNextStartedActivity().getData().toString());

        // Row 5's message button opens a dialog with two children. Tapping the first starts a VIEW
        // intent with an sms URI.
        row(list, 5).findViewById(R.id.committee_sms).performClick();
        numbers = ShadowDialog.getLatestDialog().findViewById(R.id.progress_layout);
        assertEquals(2, numbers.getChildCount());
        numbers.getChildAt(0).performClick();
        Intent sms = shadowOf(committee).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:9847000042", sms.getData().toString());
        // The tap starts only one activity.
        assertNull(shadowOf(committee).getNextStartedActivity());

        // A committee screen that was left takes no more taps.
        CommitteeMembers left = Robolectric.buildActivity(CommitteeMembers.class).setup().destroy().get();
        // A tap on the live list must still start FamilyDetails from the open screen while the
        // destroyed one starts nothing.
        row(list, 4).findViewById(R.id.committee_layout).performClick();
        follow(committee, FamilyDetails.class);
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
