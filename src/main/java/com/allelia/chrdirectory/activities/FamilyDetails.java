/*
 * Shows one family of the directory: the head's details and photo come from the local database row
 * for the hof_id passed in the launching intent, and the other members fill a list below. Phone
 * numbers are offered in a bottom sheet: a phone button or an ArrayList event on the default
 * EventBus opens the sheet, and a String event while it is open dismisses it and opens the dialer
 * with that number. The menu adds the head to the device contacts or shares name and number
 * through a fixed set of share targets. EventBus events reach the activity only between onResume
 * and onStop.
 */
package com.allelia.chrdirectory.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.FamilyMemberAdapter;
import com.allelia.chrdirectory.adapter.PhoneAdapter;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.directory.MemberData;
import com.allelia.chrdirectory.util.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FamilyDetails extends BaseActivity {
    @BindView(R.id.famity_photo)
    ImageView famityPhoto;
    @BindView(R.id.rview_family)
    RecyclerView rviewFamily;
    @BindView(R.id.head_name)
    TextView headName;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.family_email)
    TextView familyEmail;
    @BindView(R.id.recycler_family)
    RecyclerView recyclerFamily;
    @BindView(R.id.family_scroll)
    NestedScrollView familyScroll;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.telephone_tv)
    TextView telephoneTv;
    @BindView(R.id.secondary_tv)
    TextView secondaryTv;
    @BindView(R.id.prayer_group)
    TextView prayerGroup;
    /**
     * Family members read from the family query, in the order its rows come back; filled once in
     * onCreate and handed to the list adapter.
     */
    private ArrayList<MemberData> mDataset;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private android.content.Intent intent;
    private String hof_id;
    /**
     * Non-null only while a number sheet is open, because the dismiss listener resets it;
     * onReceived relies on that to ignore numbers when no sheet is showing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Reused by both phone buttons: each click empties it and adds at most one number, and this
     * same list object is handed to the sheet's adapter.
     */
    private ArrayList<String> phoneno;
    private String lat ="";
    private String lon="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the database load below, because it fills the @BindView fields that the
        // loaded values are written into.
        ButterKnife.bind(this);

        setToolBar("");
        intent = getIntent();
        // Key of the head of family; the head row is looked up with it, while the members are
        // looked up with that row's internal_id column instead.
        hof_id = intent.getStringExtra("hof_id");
        mDataset = new ArrayList<>();
        phoneno = new ArrayList<>();

        try {
            Database mDb = new Database(context);
            mDb.openToRead();
            Cursor mCursor = mDb.getMember(hof_id);
            // Only the first matching row is used; with no row the texts stay empty and the member
            // list stays empty.
            if (mCursor.moveToFirst()) {
                headName.setText(mCursor.getString(mCursor.getColumnIndex("name")));
                address1.setText(mCursor.getString(mCursor.getColumnIndex("address")));
                telephoneTv.setText(mCursor.getString(mCursor.getColumnIndex("telephone")));
                homeAddress.setText(mCursor.getString(mCursor.getColumnIndex("home_address")));
                secondaryTv.setText(mCursor.getString(mCursor.getColumnIndex("secondary")));
                prayerGroup.setText(mCursor.getString(mCursor.getColumnIndex("prayer_group")));
                familyEmail.setText(mCursor.getString(mCursor.getColumnIndex("email")));
                // A NULL or empty family_photo means no photo, so the placeholder image is not
                // loaded either.
                if (mCursor.getString(mCursor.getColumnIndex("family_photo")) != null
                        && !mCursor.getString(mCursor.getColumnIndex("family_photo")).equals("")) {
                    Picasso.get()
                            .load(mCursor.getString(mCursor.getColumnIndex("family_photo")))
                            .placeholder(R.drawable.family)
                            .into(famityPhoto);
                }
                lat =mCursor.getString(mCursor.getColumnIndex("lat"));
                lon =mCursor.getString(mCursor.getColumnIndex("lon"));
                // Members are keyed by the head row's internal_id; for example, a family query
                // returning three rows yields three MemberData entries, each with name, email,
                // telephone and relationship.
                Cursor
                        famCursor = mDb.getFamily(mCursor.getString(mCursor.getColumnIndex("internal_id")));
                if (famCursor.moveToFirst()) {
                    do {
                        mDataset.add(new MemberData(famCursor.getString(famCursor.getColumnIndex("name")),
                                famCursor.getString(famCursor.getColumnIndex("email")),
                                famCursor.getString(famCursor.getColumnIndex("telephone")),
                                famCursor.getString(famCursor.getColumnIndex("relationship"))));
                    } while (famCursor.moveToNext());
                }
                famCursor.close();
            }
            mCursor.close();
            mDb.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while reading lands here; members read before it stay in mDataset and
            // are still shown by the adapter set up below.
            Toast.makeText(context, "Unable to load the family details", Toast.LENGTH_SHORT).show();
        }
// Set up the RecyclerView with a LinearLayoutManager
        recyclerFamily.setHasFixedSize(true);
        // The list is set up after the try block so it is attached even when loading failed,
        // showing whatever was read.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerFamily.setLayoutManager(mLayoutManager);

        // Now create an adapter
        mAdapter = new FamilyMemberAdapter(mDataset);
        recyclerFamily.setAdapter(mAdapter);


    }






    @OnClick({R.id.telephone_bt, R.id.secondary_bt})
    public void onViewClicked(View view) {
        // Both buttons rebuild the shared list from their own text view; an empty text leaves the
        // list empty, and showBottomSheetDialog then shows the no-number toast instead of a sheet.
        switch (view.getId()) {
            case R.id.telephone_bt:

                if (phoneno.size() > 0)
                    phoneno.clear();
                if (!telephoneTv.getText().toString().equals(""))
                    phoneno.add(telephoneTv.getText().toString());
                showBottomSheetDialog(phoneno);


                break;
            case R.id.secondary_bt:
                if (phoneno.size() > 0)
                    phoneno.clear();
                if (!secondaryTv.getText().toString().equals(""))
                    phoneno.add(secondaryTv.getText().toString());
                showBottomSheetDialog(phoneno);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is attempted on every resume; the check stops a pause and resume without a
        // stop from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onReceived(String phone) {
        // Strings are acted on only while a sheet is open; the number becomes the scheme-specific
        // part of a tel: URI, and ACTION_DIAL opens the dialer with it filled in without placing
        // the call.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            startActivity(
                    new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phone, null)));
        }
    }

    /**
     * EventBus picks subscribers by event type, so any ArrayList posted while the activity is
     * registered opens a sheet with those numbers.
     */
    @Subscribe
    public void onReceivedPhone(ArrayList<String> phone) {
        showBottomSheetDialog(phone);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.family_details;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so events posted while the activity is stopped
        // are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showBottomSheetDialog(ArrayList<String> phoneNumbers) {
        // A new dialog is built on every call and replaces the field; an empty list shows a toast
        // and leaves the field as it was.
        if (phoneNumbers.size() > 0) {
            mBottomSheetDialog =
                    new BottomSheetDialog(this);
            View sheetView = getLayoutInflater().
                    inflate(R.layout.phone_layout, null);
            RecyclerView recyclerView = sheetView.findViewById(R.id.recycler_phone);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(FamilyDetails.this);
            recyclerView.setLayoutManager(layoutManager);
            PhoneAdapter adapter
                    = new PhoneAdapter(context, phoneNumbers);
            recyclerView.setAdapter(adapter);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
            // Resetting the field on dismissal, whether a number was picked or the user closed the
            // sheet, is what lets onReceived tell that no sheet is open.
            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBottomSheetDialog = null;
                }
            });

        } else {
            Toast.makeText(context, "No Phone number found", Toast.LENGTH_SHORT).show();
        }
    }

    private void scrollToTop() {
        // This will scroll the ScrollView to top immediately
        familyScroll.scrollTo(0, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Items are read by position, so the menu resource must keep the add-contact item first
        // and share second, both with icons.
        Drawable addContactIcon = menu.getItem(0).getIcon();
        // mutate gives this menu its own drawable state so the tint does not spread to other uses
        // of the same icon resource; SRC_IN keeps each icon's shape and replaces its colour with
        // the accent.
        addContactIcon.mutate();
        addContactIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        Drawable shareIcon = menu.getItem(1).getIcon();
        shareIcon.mutate();
        shareIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return true;
    }

    public void Add_Contact() {
        // The head's telephone is required, while the email is added only when present; the
        // device's contact editor then opens prefilled for the user to confirm.
        if (telephoneTv.getText().toString().equals("")) {
            Toast.makeText(context, "No phone number", Toast.LENGTH_SHORT).show();
        } else {

            /**
             * Inserting new contact to the contact list
             */
            Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
            contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            /**
             * Inserting the Contact Name
             */
            contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, headName.getText().toString());

            /**
             * Inserting the Phone Number
             */
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, telephoneTv.getText().toString());

            /**
             * Inserting the Email address
             */
            if (!familyEmail.getText().toString().equals(""))
                contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, familyEmail.getText().toString());

            startActivity(contactIntent);


        }
    }

    /**
     * Builds text such as "Name:A\nMobile:123" from the head's name and telephone and offers it
     * only to share targets whose package name contains one of five fixed package ids; with no
     * match nothing opens.
     */
    public void onShareClick(String hof_name, String phone) {

        String message = "Name:" + hof_name + "\nMobile:" + phone;
        List targetedShareIntents = new ArrayList();

        Intent shareIntent = new Intent();
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Lists every activity that accepts plain-text ACTION_SEND, so one app can appear several
        // times when it has several share targets.
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {

            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.viber.voip")) {
                    Intent intent = new Intent();
                    // Each match gets an explicit intent naming its activity, so that chooser
                    // entry goes straight to that share target.
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Grace Chapel,Riverside,Springfield");
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }

            }
            if (!targetedShareIntents.isEmpty()) {
                System.out.println("Have Intent");
                // The chooser needs one main intent, so the first match is removed and used as it
                // and the rest become initial intents listed beside it; with three matches, one is
                // the main target and two go into the extra.
                Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, ((Parcelable[]) targetedShareIntents.toArray(new Parcelable[0])));
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Grace Chapel,Riverside,Springfield");
                startActivity(chooserIntent);
            } else {
                System.out.println("Do not Have Intent");
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The item with id action_settings adds the head to contacts; action_share shares the
        // head's name and telephone.
        if (id == R.id.action_settings) {
            Add_Contact();
            return true;
        }
        if (id == R.id.action_share) {
            onShareClick(headName.getText().toString(), telephoneTv.getText().toString());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
