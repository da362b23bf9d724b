/*
 * Runs the main screen after login: a grid of nine tiles that shrink while pressed and open a
 * screen on release, a scrolling flash-news line, and a navigation drawer with the user's header,
 * profile picture and account actions. onCreate binds the views, loads flash news (from the server
 * when the stored dates differ, otherwise from the local database), wires one spring per tile and
 * schedules a delayed AutoUpdate on a background thread. Profile pictures move through chained
 * activity results: camera or gallery, then crop, then a write to a shared file field, then a
 * multipart upload. Picking a place sends the chosen coordinates to the server after a location
 * permission check.
 */
package com.allelia.chrdirectory.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.custom.SquareLayout;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.LocationData;
import com.allelia.chrdirectory.model.RequestData;
import com.allelia.chrdirectory.model.flashnews.FlashNewsResponse;
import com.allelia.chrdirectory.service.AutoUpdate;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.CommonUtil;
import com.allelia.chrdirectory.util.CustomDialog1;
import com.allelia.chrdirectory.util.Interfaces;
import com.allelia.chrdirectory.util.MyBounceInterpolator;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.RoundedTransformation;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener so the auto-managed GoogleApiClient can report its
 * failures here; the drawer item listener serves both the main and footer NavigationViews.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.nav_view_footer)
    NavigationView navViewFooter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private ProgressDialog progressBar;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private int progressBarStatus = 0;
    /**
     * Request codes for startActivityForResult; each value is distinct so onActivityResult can
     * tell which flow a result belongs to.
     */
    private final int SELECT_PICTURE = 100;
    private final int SELECT_CAMERA = 104;
    private final int CROP_PIC = 105;
    private final int PERMISSION_CODE = 102;
    private final int LOCATION_PERMISSION_CODE = 119;
    private final int PLACE_PICKER_REQUEST = 1;
    private CircleImageView profile_pic;
    /**
     * Holds the camera output Uri or, after a gallery pick, the chosen image Uri that is passed to
     * the crop step.
     */
    private Uri uriSavedImage;
    private File folder;
    /**
     * Target file for the profile picture, set in selectImage before camera or gallery starts; the
     * camera writes into it, the crop result is written over it, and uploadImage sends it.
     */
    private File file;
    private TextView username, usermobile, pgname;
    @BindView(R.id.dashboard)
    LinearLayout dashboard;

    private GoogleApiClient mGoogleApiClient;
    @BindView(R.id.flash_news)
    TextView flashNews;

    /**
     * One spring per tile. setupSpring maps each spring's value onto its tile's scale.
     */
    private Spring achansMessageSpring, parishDirectorySpring, prayerMeetingSpring, contactAdminSpring, committeeMembersSpring, newsEventsSpring, lectionarySpring, doctrineSpring, contactUsSpring;
    @BindView(R.id.achans_message)
    SquareLayout achansMessage;
    @BindView(R.id.parish_directory)
    SquareLayout parishDirectory;
    @BindView(R.id.prayer_meeting)
    SquareLayout prayerMeeting;
    @BindView(R.id.contact_admin)
    SquareLayout contact_admin;
    @BindView(R.id.committee_members)
    SquareLayout committee_members;
    @BindView(R.id.news_events)
    SquareLayout newsEvents;
    @BindView(R.id.lectionary)
    SquareLayout lectionary;
    @BindView(R.id.doctrine)
    SquareLayout doctrine;
    @BindView(R.id.contact_us)
    SquareLayout contactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(Dashboard.this);

        // A marquee TextView scrolls only while it is selected, so this starts the ticker once
        // text arrives.
        flashNews.setSelected(true);

        init();

        fetchFlashnews();

        // On the first Dashboard after login, ShowDialog(true) runs now and ShowDialog(false) runs
        // 10,000 ms later. The flag is cleared at once, so later launches skip this.
        // fetchFlashnews has already called ShowDialog on its own.
        if (SharedPrefsUtils.isLoginFirst(context)) {
            ShowDialog(true);

            SharedPrefsUtils.setLoginFirst(context, false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowDialog(false);
                }
            }, 10000);
        }

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The profile picture file lives in this folder on external storage; selectImage builds
        // profile.jpg inside it.
        folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChurchDirectory/");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // A single Animation instance with the bounce interpolator is started on all nine tiles,
        // so they animate together.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animation.setInterpolator(interpolator);

        achansMessage.startAnimation(animation);
        parishDirectory.startAnimation(animation);
        prayerMeeting.startAnimation(animation);
        contact_admin.startAnimation(animation);
        committee_members.startAnimation(animation);
        newsEvents.startAnimation(animation);
        lectionary.startAnimation(animation);
        doctrine.startAnimation(animation);
        contactUs.startAnimation(animation);

        achansMessage.setOnClickListener(this);
        parishDirectory.setOnClickListener(this);
        prayerMeeting.setOnClickListener(this);
        contact_admin.setOnClickListener(this);
        committee_members.setOnClickListener(this);
        newsEvents.setOnClickListener(this);
        lectionary.setOnClickListener(this);
        doctrine.setOnClickListener(this);
        contactUs.setOnClickListener(this);

        // One SpringSystem drives all nine springs. Each setupSpring call below pairs a spring
        // with its tile and the activity that tile opens.
        SpringSystem springSystem = SpringSystem.create();
        achansMessageSpring = springSystem.createSpring();
        parishDirectorySpring = springSystem.createSpring();
        prayerMeetingSpring = springSystem.createSpring();
        contactAdminSpring = springSystem.createSpring();
        committeeMembersSpring = springSystem.createSpring();
        newsEventsSpring = springSystem.createSpring();
        lectionarySpring = springSystem.createSpring();
        doctrineSpring = springSystem.createSpring();
        contactUsSpring = springSystem.createSpring();

        setupSpring(achansMessageSpring, achansMessage, AchanMessage.class);
        setupSpring(parishDirectorySpring, parishDirectory, ParishDirectory.class);
        setupSpring(prayerMeetingSpring, prayerMeeting, PrayerMeeting.class);
        setupSpring(contactAdminSpring, contact_admin, DailyDevotion.class);
        setupSpring(committeeMembersSpring, committee_members, CommitteeMembers.class);
        setupSpring(newsEventsSpring, newsEvents, NewsEvents.class);
        setupSpring(lectionarySpring, lectionary, Lectionary.class);
        setupSpring(doctrineSpring, doctrine, WorshipDoctrines.class);
        setupSpring(contactUsSpring, contactUs, ContactUs.class);

        // enableAutoManage ties the client to this activity's lifecycle and routes connection
        // failures to onConnectionFailed; onStart and onStop also connect and disconnect it
        // explicitly.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();

        // A dedicated looper thread keeps AutoUpdate.getData off the main thread; the Runnable
        // posted to it runs once, 1000 ms after onCreate.
        HandlerThread mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();

        Handler handler = new Handler(mHandlerThread.getLooper());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AutoUpdate autoUpdate = new AutoUpdate();
                autoUpdate.getData(Dashboard.this);
                // getData only queues its requests, so the thread is done once it returns.
                mHandlerThread.quitSafely();
            }
        };

        handler.postDelayed(runnable, 1000);
    }

    /**
     * Takes the network path only when the server's flash-news date and the last saved date differ
     * as strings. For example, if both hold the same value, no request is made and the cached rows
     * are shown at once. ShowDialog(true) is always paired with ShowDialog(false) on every path:
     * success, failure and cache.
     */
    private void fetchFlashnews() {
        ShowDialog(true);
        if (!SharedPrefsUtils.get_flashnews_server(context).equals(SharedPrefsUtils.get_flashnews_date(context))) {
            // The request carries the platform tag, the device's ANDROID_ID, a key from CommonUtil
            // and the last saved date, so the server can send only the entries changed since then.
            RequestData requestData = new RequestData("android", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), SharedPrefsUtils.get_flashnews_date(context));
            Call<FlashNewsResponse> call = RestManager.FlashNews(context, requestData);
            call.enqueue(new Callback<FlashNewsResponse>() {
                @Override
                public void onResponse(Call<FlashNewsResponse> call, Response<FlashNewsResponse> response) {
                    ShowDialog(false);

                    Database database = new Database(context);
                    database.openToWrite();
                    // Each entry with del_status "1" is deleted locally; any other entry is
                    // updated, and when the update touches zero rows it is inserted instead, so
                    // repeated responses never duplicate rows. An error answer has no body and
                    // changes nothing.
                    if (response.body() != null && response.body().getStatus() == 1) {

                        for (int i = 0; i < response.body().getFlashnews().size(); i++) {

                            if (response.body().getFlashnews().get(i).getDel_status().equals("1")) {
                                database.delete_flashnews(response.body().getFlashnews().get(i).getId());
                            } else {
                                long updated = database.update_flashnews(response.body().getFlashnews().get(i).getId(), response.body().getFlashnews().get(i).getNews(), response.body().getFlashnews().get(i).getDisplay_status(), response.body().getFlashnews().get(i).getLast_modified());
                                if (updated == 0) {
                                    database.insert_flashnews(response.body().getFlashnews().get(i).getId(), response.body().getFlashnews().get(i).getNews(), response.body().getFlashnews().get(i).getDisplay_status(), response.body().getFlashnews().get(i).getLast_modified());
                                }
                            }
                        }

                        // Stores the server's modified date as the new local date. This is saved
                        // only after a status-1 response has been applied to the database.
                        SharedPrefsUtils.set_flashnews_date(context, response.body().getModified_date());
                    }

                    // The write connection is closed before getFlashNews opens its own read
                    // connection.
                    database.close();

                    flashNews.setText(getFlashNews());

                }

                @Override
                public void onFailure(Call<FlashNewsResponse> call, Throwable t) {
                    ShowDialog(false);
                    // Whatever is already cached is shown; the date is not saved, so the next
                    // Dashboard asks again.
                    flashNews.setText(getFlashNews());
                }
            });
        } else {
            ShowDialog(false);
            flashNews.setText(getFlashNews());
        }
    }

    /**
     * Joins every cached row's flash_content into one line for the ticker, each prefixed by "   |
     * ". For example, rows "A" and "B" give "   | A   | B", and an empty table gives "". Row order
     * is whatever get_flashnews returns.
     */
    private String getFlashNews() {
        Database database = new Database(this);
        database.openToRead();
        StringBuilder sb = new StringBuilder();
        Cursor c = database.get_flashnews();
        if (c.moveToFirst()) {
            do {
                sb.append("   | " + c.getString(c.getColumnIndex("flash_content")));
            } while (c.moveToNext());
        }
        c.close();
        database.close();
        Log.e("flash news", "getFlashNews: " + sb.toString());
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the checked state of every item in the main drawer menu, so the item tapped
        // before leaving is not highlighted on return. The footer menu is left as is.
        int size = navView.getMenu().size();
        for (int i = 0; i < size; i++) {
            navView.getMenu().getItem(i).setChecked(false);
        }
    }

    /**
     * Fills the drawer header from shared preferences (name, phone, prayer group, picture) and
     * hooks the toolbar to the drawer. It runs from onCreate after the views are bound.
     */
    private void init() {
        navView.setNavigationItemSelectedListener(this);
        navViewFooter.setNavigationItemSelectedListener(this);

        View headerView = navView.getHeaderView(0);

        username = headerView.findViewById(R.id.username);
        username.setText(SharedPrefsUtils.getUsername(context));

        usermobile = headerView.findViewById(R.id.usermobile);
        usermobile.setText(SharedPrefsUtils.getUserphone(context));

        pgname = headerView.findViewById(R.id.pg_name);
        pgname.setText(SharedPrefsUtils.getPrayerGroup(context));

        profile_pic = headerView.findViewById(R.id.profile_image);
        // Tapping the header picture starts the picture flow in selectImage.
        profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // An empty stored URL means no picture has been uploaded; the header then keeps the image
        // from its layout. Otherwise Picasso loads it with the person placeholder, rounded,
        // resized to the list image size and centre-cropped.
        if (!SharedPrefsUtils.getProfilePic(context).equals("")) {
            Picasso.get()
                    .load(SharedPrefsUtils.getProfilePic(context))
                    .placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10, 4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop()
                    .into(profile_pic);
        }

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle must receive drawer events to animate its icon; syncState then matches the
        // icon to the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press: it closes and the double-press check waits.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        // Example: a press at 0 s sets the flag and shows the toast; a press at 1.5 s exits; a
        // press at 2.5 s instead finds the flag reset and shows the toast again.
        this.doubleBackToExitPressedOnce = true;

        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Handles items from both the main and footer drawers. The drawer is closed after any item,
     * and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.logout) {
            AlertDialog.Builder alert = new AlertDialog.Builder(Dashboard.this);
            alert.setMessage("Are you sure want to Logout?");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears all stored preferences, then opens Login in a new task with CLEAR_TOP
                    // and finishes this screen, so back does not return here.
                    SharedPrefsUtils.removePreference(context);
                    Intent intent = new Intent(Dashboard.this, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = alert.create();
            dialog.show();
        } else if (id == R.id.member_info) {
            Intent intent = new Intent(Dashboard.this, FamilyDetails.class);
            // A relationship of "1" passes the user's own id as hof_id. Otherwise the head member
            // is looked up by head_id. When no row matches, FamilyDetails starts without a hof_id
            // extra.
            if (SharedPrefsUtils.getRelationship(context).equals("1")) {
                intent.putExtra("hof_id", SharedPrefsUtils.getUser_id(context));
            } else {
                Database database = new Database(Dashboard.this);
                database.openToRead();
                Cursor c = database.getHeadMember(SharedPrefsUtils.getHead_id(context));
                if (c.moveToFirst()) {
                    intent.putExtra("hof_id", c.getString(c.getColumnIndex("id")));
                }
                c.close();
                database.close();
            }
            startActivity(intent);
        } else if (id == R.id.change_pass) {
            startActivity(new Intent(Dashboard.this, ChangePassword.class));
        } else if (id == R.id.about) {
            startActivity(new Intent(Dashboard.this, AboutDeveloper.class));
        } else if (id == R.id.disclaimer) {
            startActivity(new Intent(Dashboard.this, Disclaimer.class));
        } else if (id == R.id.my_location) {
            checkPermission();
        } else if (id == R.id.send_message) {
            startActivity(new Intent(Dashboard.this, ContactAdmin.class));
        } else if (id == R.id.worship) {
            startActivity(new Intent(Dashboard.this, WorshipSelection.class));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Maps the spring value 0..1 linearly onto a tile scale of 1..0.8. For example, a value of 0.5
     * gives a scale of 0.9. Pressing drives the spring to 1, so the tile settles at 80% size;
     * releasing or cancelling drives it back to 0, restoring full size.
     */
    private void setupSpring(final Spring spring, final SquareLayout tile, final Class activityClass) {
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                double currentValue = spring.getCurrentValue();
                float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(
                        currentValue, 0, 1, 1, 0.8);
                tile.setScaleX(mappedValue);
                tile.setScaleY(mappedValue);
            }
        });

        tile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getAction();
                // Returning true consumes the touch, so the OnClickListener set in onCreate never
                // fires for these tiles. A release starts the target screen; a cancelled touch
                // only springs back.
                if (action == MotionEvent.ACTION_DOWN) {
                    spring.setEndValue(1);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    spring.setEndValue(0);

                    if (action == MotionEvent.ACTION_UP) {
                        Intent intent = new Intent(Dashboard.this, activityClass);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Requests fine location through Dexter. When granted, the place picker opens with
     * PLACE_PICKER_REQUEST. When permanently denied, a dialog offers the app's settings page,
     * whose result comes back as LOCATION_PERMISSION_CODE and calls this method again. A plain
     * denial calls this method again right away, so the request repeats until it is granted or
     * permanently denied.
     */
    private void checkPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

                        try {
                            // Either Play Services exception is only printed, and no picker
                            // appears.
                            startActivityForResult(builder.build(Dashboard.this), PLACE_PICKER_REQUEST);
                        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {

                            new AlertDialog.Builder(Dashboard.this)
                                    .setTitle("Permission Required")
                                    .setMessage("Location permission is required to get user location. Click Yes to grant permission")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivityForResult(intent, LOCATION_PERMISSION_CODE);
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Toast.makeText(context, "Can't get location without granting permission", Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            checkPermission();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        // No rationale is shown; the system permission request simply continues.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Adds the extras read by the crop action. return-data asks for the cropped bitmap in the
     * "data" extra, which getBitmapFromData falls back to. An aspect of 0 by 0 is passed for both
     * axes.
     */
    private Intent getCropIntent(Intent intent) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("return-data", true);

        return intent;
    }

    /**
     * Without storage permission this only requests it, and the user has to tap the picture again
     * after granting. Camera and gallery both point file at the same profile.jpg, so each new
     * picture replaces the last.
     */
    private void selectImage() {
        if (!CommonUtil.isPermissionAllowed(context)) {

            CommonUtil.requestPermission(this);
        } else {

            CustomDialog1 dialog = new CustomDialog1(context, true, "Choose", new Interfaces.CustomDialogListener() {
                @Override
                public void onCameraClick() {
                    file = new File(folder.getPath(), "profile.jpg");

                    camera_capture();
                }

                @Override
                public void onGalleryClick() {
                    file = new File(folder.getPath(), "profile.jpg");

                    pickPhoto();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }
    }

    public void camera_capture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image into file. The SELECT_CAMERA result
        // then crops that file rather than reading any returned data.
        uriSavedImage = Uri.fromFile(file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
        startActivityForResult(cameraIntent, SELECT_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_PICTURE);
    }

    /**
     * Routes results by request code. Camera leads to SELECT_CAMERA and gallery to SELECT_PICTURE;
     * both lead to a crop with CROP_PIC, whose result is written to file and uploaded. Place picks
     * send coordinates to the server, and a return from the settings page rechecks location
     * permission whatever its result code. Each branch catches and prints its own exceptions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PLACE_PICKER_REQUEST:
                try {
                    if (resultCode == RESULT_OK) {
                        Place place = PlacePicker.getPlace(data, this);

                        // Latitude and longitude are sent as decimal strings, as String.valueOf
                        // gives them.
                        String latitude = String.valueOf(place.getLatLng().latitude);
                        String longitude = String.valueOf(place.getLatLng().longitude);

                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                        // The location is only sent when phone state access is granted
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        ShowDialog(true);
                        // Sends the user id with the coordinates. The server's "response" text is
                        // shown as a toast whatever the status value; a network failure shows the
                        // Throwable's text.
                        LocationData requestData = new LocationData("android", CommonUtil.generateKey(this), latitude, longitude, SharedPrefsUtils.getUser_id(context));
                        Call<JsonObject> call = RestManager.UpdateLocation(context, requestData);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                ShowDialog(false);
                                if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(context, response.body().get("response").getAsString(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, response.body().get("response").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                ShowDialog(false);
                                Toast.makeText(context, t + "", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_PICTURE:
                try {
                    if (resultCode == RESULT_OK) {
                        // The gallery's content Uri goes straight to the crop action; nothing is
                        // copied into file at this step.
                        uriSavedImage = data.getData();

                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(uriSavedImage, "image/*");
                        startActivityForResult(getCropIntent(intent), CROP_PIC);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LOCATION_PERMISSION_CODE:
                try {
                    // Runs again after the settings page closes, so a permission granted there
                    // opens the picker without another tap.
                    checkPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_CAMERA:
                try {
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(Uri.fromFile(file), "image/*");
                        startActivityForResult(getCropIntent(intent), CROP_PIC);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CROP_PIC:
                try {
                    // A crop that returns no Intent skips both the file write and the upload.
                    if (data != null) {
                        getBitmapFromData(data);
                        uploadImage(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A path decode is tried first; when the result holds no file path, the "data" extra bitmap is
     * taken. The bitmap is written to the file as JPEG quality 90.
     */
    public void getBitmapFromData(Intent data) {
        Uri selectedImage = data.getData();
        Bitmap bitmap = null;
        if (selectedImage != null) {
            bitmap = BitmapFactory.decodeFile(selectedImage.getPath());
        }

        if (bitmap == null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                bitmap = (Bitmap) extras.get("data");
            }
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads file as the multipart part "profile", alongside a JSON "param" from CommonUtil, to
     * RestManager.url + "imageupload.php". The progress bar's maximum is the file length in bytes
     * and each callback sets the bytes sent so far. For example, a 200,000-byte file halfway
     * through shows 100,000 of 200,000.
     */
    private void uploadImage(File upload) {
        String param = CommonUtil.CreateJsonParameter(this, "upload", "os", "android", "image_type", "profile");
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Uploading File...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        progressBar.setMax((int) upload.length());
        Drawable drawable = getResources().getDrawable(R.drawable.custom_progressbar);
        progressBar.setProgressDrawable(drawable);
        // Reset for each upload; the callbacks below do not update it.
        progressBarStatus = 0;

        Ion.with(this)
                .load(RestManager.url + "imageupload.php")
                .uploadProgress(new ProgressCallback() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                        Log.e("Uploaded  :  " + uploaded, "total   : " + total);
                        progressBar.setProgress((int) uploaded);
                    }
                })
                .setMultipartParameter("param", param)
                .setMultipartFile("profile", "image/*", upload)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, final JsonObject result) {
                        progressBar.dismiss();
                        try {
                            if (result.get("status").getAsInt() == 1) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Dashboard.this);
                                alertDialog.setTitle("Profile Image Upload");
                                alertDialog.setMessage(result.get("message").getAsString());
                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The stored URL is replaced only when OK is pressed, and
                                        // the header picture is reloaded from the new value.
                                        SharedPrefsUtils.setProfile_pic(context, result.get("profile_pic").getAsString());

                                        Picasso.get()
                                                .load(SharedPrefsUtils.getProfilePic(context))
                                                .placeholder(R.drawable.person)
                                                .transform(new RoundedTransformation(10, 4))
                                                .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                                                .centerCrop()
                                                .into(profile_pic);
                                    }
                                });

                                AlertDialog dialog = alertDialog.create();
                                dialog.show();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(context, "Profile image upload failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Shown after the upload is queued; it is cancelable, and the completion callback
        // dismisses it whether or not it is still visible.
        progressBar.show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Appending "" turns a null error message into the text "null" rather than passing null to
        // the Snackbar.
        Snackbar.make(navView, connectionResult.getErrorMessage() + "", Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the disconnect in onStop, so the client is connected only while the screen is
        // visible.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        // The layout resource for this screen, returned to BaseActivity.
        return R.layout.dashboard_main;
    }
}
