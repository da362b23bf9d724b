/*
 * Robolectric tests that drive the signed-in Dashboard's drawer entries and the push-message
 * service against the test server. Every test except the push one signs in, opens a drawer entry,
 * then checks the screen it lands on, the intents it starts, or what reached the server and the
 * local stores. Where a result depends on a server reply or a finishing screen, the tests poll
 * with waitFor instead of relying on one idle. Stored preferences read through SharedPrefsUtils
 * and the server's call log ParishServer.calls are shared state that the tests read back after
 * acting.
 */
package com.allelia.chrdirectory;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allelia.chrdirectory.activities.AboutDeveloper;
import com.allelia.chrdirectory.activities.ChangePassword;
import com.allelia.chrdirectory.activities.Dashboard;
import com.allelia.chrdirectory.activities.Disclaimer;
import com.allelia.chrdirectory.activities.FamilyDetails;
import com.allelia.chrdirectory.activities.Login;
import com.allelia.chrdirectory.activities.Splash;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.fcm.MyFirebaseMessagingService;
import com.allelia.chrdirectory.service.AutoUpdate;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import parishserver.ParishServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's screens, the profile photo, my location and push messages. */
public class DrawerTest extends AppTest {

    /**
     * Both kinds of account must reach the same family. The default account and a member account
     * each open the family with hof_id 3. Preferences are cleared between the two sign-ins.
     */
    @Test
    public void memberInfoOpensTheFamilyOfAHeadAndOfAMember() {
        Dashboard dashboard = signIn();
        FamilyDetails family = open(dashboard, R.id.member_info, FamilyDetails.class);
        assertEquals("3", family.getIntent().getStringExtra("hof_id"));
        assertEquals("Mathew Kurian", text(family, R.id.head_name));

        // Removing the stored preferences drops the first session, so the member's login starts
        // from a signed-out state.
        SharedPrefsUtils.removePreference(context);
        Login login = startLogin();
        submit(login, "9847000031", "annamma123");
        waitFor(login::isFinishing);
        Dashboard member = follow(login, Dashboard.class);
        // Member info is opened only once the member's Dashboard has stored a non-empty directory
        // string.
        waitFor(() -> !SharedPrefsUtils.getDirectory(context).isEmpty());
        // A member's own entry still resolves to the head's id 3, the same family the head's login
        // showed.
        family = open(member, R.id.member_info, FamilyDetails.class);
        assertEquals("3", family.getIntent().getStringExtra("hof_id"));
        assertEquals("Mathew Kurian", text(family, R.id.head_name));
    }

    /**
     * The mismatch is caught on the device: its error appears on the confirm field. Only the
     * second, matching submit is sent.
     */
    @Test
    public void changePasswordRefusesAMismatchAndTheNewOneSignsIn() {
        Dashboard dashboard = signIn();
        ChangePassword screen = open(dashboard, R.id.change_pass, ChangePassword.class);
        EditText newpass = screen.findViewById(R.id.newpass);
        EditText confirm = screen.findViewById(R.id.confirmpass);
        newpass.setText("kurian456");
        confirm.setText("kurian457");
        screen.findViewById(R.id.submit_pass).performClick();
        idle();
        // getError returns a CharSequence, possibly null; String.valueOf turns null into "null",
        // so a missing error fails the comparison instead of throwing.
        assertEquals("Passwords do not match", String.valueOf(confirm.getError()));

        confirm.setText("kurian456");
        screen.findViewById(R.id.submit_pass).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // Exactly one changepassword.php call over the whole test shows that the mismatching first
        // submit never reached the server.
        assertEquals("the mismatch is not sent", 1, Collections.frequency(ParishServer.calls, "changepassword.php"));

        // Signing in again with the old password must now be refused. The test waits for the
        // rejection toast before trying the new password on the same form.
        SharedPrefsUtils.removePreference(context);
        Login login = startLogin();
        submit(login, MOBILE, PASSWORD);
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        submit(login, MOBILE, "kurian456");
        waitFor(login::isFinishing);
        // Success shows as the login screen finishing and starting the Dashboard.
        assertEquals(Dashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The three arrays are parallel. Index i pairs a button with the intent action and URI scheme
     * it must start; for example, index 0 is the call button, which expects ACTION_DIAL with a tel
     * URI.
     */
    @Test
    public void aboutButtonsStartTheirIntents() {
        AboutDeveloper about = open(signIn(), R.id.about, AboutDeveloper.class);
        int[] buttons = {R.id.call, R.id.email, R.id.playstore_bt};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW};
        String[] schemes = {"tel", "mailto", "https"};
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(buttons[i]).performClick();
            idle();
            // getNextStartedActivity consumes the intent it returns, so each pass reads only the
            // one its own click started.
            Intent started = shadowOf(about).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            assertEquals(schemes[i], started.getData().getScheme());
        }
    }

    @Test
    public void disclaimerShowsItsText() {
        Disclaimer disclaimer = open(signIn(), R.id.disclaimer, Disclaimer.class);
        // Only the opening words of the disclaimer are compared.
        assertTrue(text(disclaimer, R.id.disclaimer_text).startsWith("The directory data in this app is for the private use"));
    }

    /**
     * Walks the whole photo path. The header image opens a chooser, Camera starts a capture for
     * result, and that result starts a crop. The crop's bitmap leads to an upload, and the stored
     * URL must serve exactly the bytes written to the capture's output file.
     */
    @Test
    public void headerPhotoIsTakenCroppedUploadedAndKept() throws Exception {
        Dashboard dashboard = signIn();
        // Both permissions are granted beforehand, so the Camera choice goes straight to the
        // capture intent that the test reads next.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.profile_image).performClick();
        // The chooser is taken as the latest dialog, and its Camera entry is found by its text.
        Dialog choice = ShadowDialog.getLatestDialog();
        withText(choice.getWindow().getDecorView(), "Camera").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The capture result carries no data intent; the picture lives in the file named by
        // EXTRA_OUTPUT, which is read back at the end.
        shadowOf(dashboard).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The crop result carries a 40 by 40 ARGB bitmap under the extra key "data".
        shadowOf(dashboard).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // Polls until the latest dialog is an androidx AlertDialog, the type of the upload
        // confirmation checked next.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Profile picture updated", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String url = SharedPrefsUtils.getProfilePic(context);
        // The URL must begin with the server base plus uploads/profile_3_, where 3 is the
        // signed-in head's id. The URL itself is the failure message.
        assertTrue(url, url.startsWith(RestManager.url + "uploads/profile_3_"));
        // The expected bytes come from the capture's output file, and they must equal what the
        // server returns for the stored URL.
        byte[] sent = Files.readAllBytes(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(sent, served.readAllBytes());
        }
    }

    /**
     * Phone state is granted but location is not. Choosing my location must therefore start a
     * Dexter permission activity that asks only for ACCESS_FINE_LOCATION.
     */
    @Test
    public void myLocationAsksPermissionPicksAPlaceAndSendsIt() {
        Dashboard dashboard = signIn();
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // No screen class is passed, because this entry first starts the permission activity,
        // which is read below from the application's started intents.
        open(dashboard, R.id.my_location, null);
        // The permission activity is started through the application, so its intent is taken from
        // the application's shadow, not the Dashboard's.
        Intent dexter = shadowOf(dashboard.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Robolectric does not run started activities on its own, so the prompt is built from the
        // captured intent; building it makes the prompt issue its permission request.
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(prompt).getLastRequestedPermission().requestedPermissions);
        // The permission is granted in the shadow before the result is delivered, so later
        // permission checks agree with the granted result. The request code is echoed from the
        // prompt's own request.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        ShadowActivity.IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The place picker answers with latitude and longitude extras, and the test then waits for
        // the success toast that follows sending them.
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 9.6001).putExtra("longitude", 76.6001));
        waitFor(() -> "Location updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The stored directory is captured before AutoUpdate fetches it again. Waiting until it
        // differs shows the refreshed copy has been stored before the database columns are read.
        String directory = SharedPrefsUtils.getDirectory(context);
        new AutoUpdate().getData(context);
        waitFor(() -> !SharedPrefsUtils.getDirectory(context).equals(directory));
        // Member row 3 must now hold the picked coordinates, as strings.
        assertEquals("9.6001", memberColumn("3", Database.LAT));
        assertEquals("76.6001", memberColumn("3", Database.LON));
    }

    @Test
    public void pushMessagePostsANotificationOpeningSplashAndATokenIsStored() {
        // The service is built directly and fed a data-only message with a title and a body; no
        // sign-in is involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Parish feast");
        data.putString("body", "Procession at 5 pm");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and it carries the message's title and body as its
        // title and text.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Parish feast", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Procession at 5 pm", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntents returns the intents behind the notification's pending intent; the last
        // one, the activity a tap brings forward, must be Splash.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(Splash.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        // A new token is stored in preferences as soon as it arrives.
        service.onNewToken("token-1");
        assertEquals("token-1", SharedPrefsUtils.getFcm(context));
    }
}
