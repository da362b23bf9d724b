/*
 * Shows a parish's contact card and turns its entries into dial, mail, map and web actions. When
 * the view is created, the parish row is read from Database and its vicar and assistant-vicar ids
 * are kept in fields. Each member row then fills the names, phones, emails and photos, with two
 * numbers joined by a comma. Each tap in onViewClicked opens its own Database, then either
 * re-queries the parish or a member by a stored id or reads text already on screen. It then starts
 * an intent directly or through a pick-one dialog.
 */
package com.allelia.chrdirectory.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.database.Database;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose views are bound by ButterKnife in onCreateView; both onViewCreated and the click
 * handler depend on that binding having happened first.
 */
public class FragmentContact extends Fragment {

    /**
     * Key under which newInstance stores the page number in the fragment's arguments bundle.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Each annotated field is filled by ButterKnife.bind in onCreateView with the view of the
     * given id from the contact_us layout, and stays null until then.
     */
    @BindView(R.id.church_address)
    TextView churchAddress;
    @BindView(R.id.parish_phone_no)
    TextView parishPhoneNo;
    @BindView(R.id.parish_land_no)
    TextView parishLandNo;
    @BindView(R.id.website_parish)
    TextView websiteParish;
    @BindView(R.id.parish_email)
    TextView parishEmail;
    @BindView(R.id.vicar_name)
    TextView vicarName;
    @BindView(R.id.vicar_phone)
    TextView vicarPhone;
    @BindView(R.id.vicar_email)
    TextView vicarEmail;
    /**
     * The bishop fields are read only by the bishop click cases, which split the phone text on
     * commas or use the email text as a mail address.
     */
    @BindView(R.id.bishop1_phone)
    TextView bishop1Phone;
    @BindView(R.id.bishop1_email)
    TextView bishop1Email;
    @BindView(R.id.bishop2_phone)
    TextView bishop2Phone;
    @BindView(R.id.bishop2_email)
    TextView bishop2Email;
    @BindView(R.id.asst_vicar_name)
    TextView asstVicarName;
    @BindView(R.id.asst_vicar_phone)
    TextView asstVicarPhone;
    @BindView(R.id.asst_vicar_email)
    TextView asstVicarEmail;
    @BindView(R.id.asst_vicar_photo)
    AppCompatImageView asstVicarPhoto;
    @BindView(R.id.vicar_photo)
    AppCompatImageView vicarPhoto;


    /**
     * Member ids of the vicar and assistant vicar, copied from the parish row in onViewCreated and
     * used again in onViewClicked; they are assigned only when a parish row was found.
     */
    private String vicar_id,asst_vicar_id;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {



        // attachToRoot is false because the fragment host adds the returned view to container
        // itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.contact_us, container, false);
        // Binding before returning makes the fields usable in onViewCreated, which runs right
        // after this method.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        butterknife.ButterKnife.bind(getActivity());

        // A separate Database instance is opened for reading for this method and closed at its
        // end, after its cursor.
        Database database=new Database(getContext());
        database.openToRead();
        Cursor cursor=database.get_Parish();
        // Only the first parish row is used; if there is none, every view keeps its layout text
        // and the id fields are not set.
        if (cursor.moveToFirst())
        {
            churchAddress.setText(cursor.getString(cursor.getColumnIndex("parish_address")));
            // Empty columns are skipped. When both numbers are set, the second is appended after a
            // comma to the view's current text, so 111 and 222 show as 111,222.
            if(!cursor.getString(cursor.getColumnIndex("parish_phone")).equals("")) {
                parishPhoneNo.setText(cursor.getString(cursor.getColumnIndex("parish_phone")));
            }
            if(!cursor.getString(cursor.getColumnIndex("parish_phone1")).equals("")) {
                parishPhoneNo.setText(parishPhoneNo.getText()+","+cursor.getString(cursor.getColumnIndex("parish_phone1")));
            }

            // Landlines follow the same rule: the second is appended after a comma to whatever the
            // view already shows.
            if(!cursor.getString(cursor.getColumnIndex("parish_landline1")).equals("")) {
                parishLandNo.setText(cursor.getString(cursor.getColumnIndex("parish_landline1")));
            }
            if(!cursor.getString(cursor.getColumnIndex("parish_landline2")).equals("")) {
                parishLandNo.setText(parishLandNo.getText()+","+cursor.getString(cursor.getColumnIndex("parish_landline2")));
            }

            websiteParish.setText(cursor.getString(cursor.getColumnIndex("parish_website")));
            parishEmail.setText(cursor.getString(cursor.getColumnIndex("parish_email")));

            // Kept so onViewClicked can look the same members up again without re-reading the
            // parish row.
            vicar_id=cursor.getString(cursor.getColumnIndex("parish_vicar_id"));
            asst_vicar_id=cursor.getString(cursor.getColumnIndex("parish_assist_id"));

            // Member rows are read through a second Database instance while the parish cursor
            // stays open, because the parish cursor is still needed for the assistant id below.
            Database memberDatabase=new Database(getContext());
            memberDatabase.openToRead();
            // The vicar is found by parish_vicar_id, the same value just stored in vicar_id.
            Cursor vicar=memberDatabase.getMember(cursor.getString(cursor.getColumnIndex("parish_vicar_id")));
            if (vicar.moveToFirst())
            {

                // Picasso loads the image URL asynchronously into vicarPhoto, showing the priest
                // vector drawable until it arrives; an empty image value leaves the view as laid
                // out.
                if(!vicar.getString(vicar.getColumnIndex("image")).equals("")) {
                    Picasso.get()
                            .load(vicar.getString(vicar.getColumnIndex("image")))
                            .placeholder(VectorDrawableCompat.create(getResources(), R.drawable.ic_priest, null))
                            .into(vicarPhoto);
                }

                vicarName.setText(vicar.getString(vicar.getColumnIndex("name")));
                // Phones follow the parish rule: the secondary number is appended after a comma,
                // so 111 and 222 become 111,222.
                if(!vicar.getString(vicar.getColumnIndex("telephone")).equals("")) {
                    vicarPhone.setText(vicar.getString(vicar.getColumnIndex("telephone")));
                }
                if(!vicar.getString(vicar.getColumnIndex("secondary")).equals("")) {
                    vicarPhone.setText(vicarPhone.getText()+","+vicar.getString(vicar.getColumnIndex("secondary")));
                }

                if(!vicar.getString(vicar.getColumnIndex("email")).equals("")) {
                    vicarEmail.setText(vicar.getString(vicar.getColumnIndex("email")));
                }
            }
            // Closed before the next getMember call on the same instance.
            vicar.close();

            // This second lookup reuses memberDatabase, so memberDatabase must stay open until
            // both member cursors are closed.
            Cursor assist_vicar=memberDatabase.getMember(cursor.getString(cursor.getColumnIndex("parish_assist_id")));
            // Same filling as for the vicar, written into the assistant-vicar views.
            if (assist_vicar.moveToFirst())
            {
                // Unlike the vicar block, a failure while starting the image load is caught and
                // printed, so the name, phones and email below are still filled.
                try {
                    if(!assist_vicar.getString(assist_vicar.getColumnIndex("image")).equals("")) {
                        Picasso.get()
                                .load(assist_vicar.getString(assist_vicar.getColumnIndex("image")))
                                .placeholder(VectorDrawableCompat.create(getResources(), R.drawable.ic_priest, null))
                                .into(asstVicarPhoto);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                asstVicarName.setText(assist_vicar.getString(assist_vicar.getColumnIndex("name")));
                if(!assist_vicar.getString(assist_vicar.getColumnIndex("telephone")).equals("")) {
                    asstVicarPhone.setText(assist_vicar.getString(assist_vicar.getColumnIndex("telephone")));
                }
                if(!assist_vicar.getString(assist_vicar.getColumnIndex("secondary")).equals("")) {
                    asstVicarPhone.setText(asstVicarPhone.getText()+","+assist_vicar.getString(assist_vicar.getColumnIndex("secondary")));
                }
                if(!assist_vicar.getString(assist_vicar.getColumnIndex("email")).equals("")) {
                    asstVicarEmail.setText(assist_vicar.getString(assist_vicar.getColumnIndex("email")));
                }
            }
            assist_vicar.close();
            // The member database is closed inside the row check, so it is closed only when a
            // parish row was found, which is also the only time it was opened.
            memberDatabase.close();
        }
        // The parish cursor is closed whether or not it had a row, then its database.
        cursor.close();
        database.close();
    }

    /**
     * Factory in place of a constructor with arguments: the page number goes into the arguments
     * Bundle under ARG_PAGE, which the framework keeps when it recreates the fragment.
     */
    public static FragmentContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentContact fragment = new FragmentContact();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ButterKnife routes clicks on every listed id to this method, so each id must exist in the
     * bound layout; the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.parish_map, R.id.parish_website, R.id.parish_phone,
            R.id.parish_land_bt, R.id.parish_email_bt, R.id.vicar_phone_bt,
            R.id.vicar_email_bt, R.id.bishop1_phone_bt, R.id.bishop1_email_bt,
            R.id.bishop2_phone_bt, R.id.bishop2_email_bt, R.id.asst_vicar_phone_bt,
            R.id.asst_vicar_email_bt})
    public void onViewClicked(View view) {
        // Opened on every click, even for cases that only read on-screen text; the cases below
        // close it before their break.
        Database database=new Database(getContext());
        database.openToRead();
        // Shared by the dialog cases; only one case runs per click, so the list starts empty and
        // holds that case's items alone.
        final List<CharSequence> dialogItems=new ArrayList<>();
        switch (view.getId()) {
            case R.id.parish_map:
                Cursor cursor=database.get_Parish();
                if (cursor.moveToFirst())
                {
                    String uri =  "http://maps.google.com/maps?q=loc:" + cursor.getString(cursor.getColumnIndex("parish_latitude")) + "," + cursor.getString(cursor.getColumnIndex("parish_longitude")) + " (" +cursor.getString(cursor.getColumnIndex("parish_name"))+")";
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri)));
                }
                cursor.close();
                // Each case closes database itself.
                database.close();
                break;
            case R.id.parish_website:
                String url="";

                // Prefix a scheme only when the stored address has none
                String lowerUrl=websiteParish.getText().toString().toLowerCase();
                if (!lowerUrl.contains("http://") && !lowerUrl.contains("https://")) {
                    url="http://"+websiteParish.getText().toString();
                }
                else
                {
                    url=websiteParish.getText().toString();
                }

                // Nothing is opened when the website view is empty, since the url built above
                // would then be only the scheme.
                if (!lowerUrl.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                database.close();
                break;
            case R.id.parish_phone: {
                Cursor parish=database.get_Parish();
                if (parish.moveToFirst())
                {
                    // Numbers are re-read from the parish row rather than from parishPhoneNo, so
                    // the list has one entry per non-empty column, in column order.
                    if (!parish.getString(parish.getColumnIndex("parish_phone")).equals("")) {
                        dialogItems.add(parish.getString(parish.getColumnIndex("parish_phone")));
                    }
                    if (!parish.getString(parish.getColumnIndex("parish_phone1")).equals("")) {
                        dialogItems.add(parish.getString(parish.getColumnIndex("parish_phone1")));
                    }

                    // The listener indexes this array: the tapped row at position i is dialled as
                    // phones[i].
                    CharSequence[] phones=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Phone number");
                    builder.setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String tel=String.valueOf(phones[i]);

                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user, so no call permission is needed.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                            startActivity(callIntent);
                        }
                    });
                    builder.show();
                }
                parish.close();
                database.close();
                break;
            }
            case R.id.parish_land_bt: {
                Cursor parish=database.get_Parish();
                if (parish.moveToFirst())
                {
                    // Same dialog as for the parish phones, built from the two landline columns.
                    if (!parish.getString(parish.getColumnIndex("parish_landline1")).equals("")) {
                        dialogItems.add(parish.getString(parish.getColumnIndex("parish_landline1")));
                    }
                    if (!parish.getString(parish.getColumnIndex("parish_landline2")).equals("")) {
                        dialogItems.add(parish.getString(parish.getColumnIndex("parish_landline2")));
                    }

                    CharSequence[] phones=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Phone number");
                    builder.setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String tel=String.valueOf(phones[i]);

                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                            startActivity(callIntent);
                        }
                    });
                    builder.show();
                }
                parish.close();
                database.close();
                break;
            }
            case R.id.parish_email_bt:
                // Read from the view filled in onViewCreated; an empty address launches nothing.
                final String email=parishEmail.getText().toString();
                if (!email.equals("")) {

                    // The chooser lets the user pick a mail app; passing null gives the chooser no
                    // title.
                    startActivity(Intent.createChooser(new Intent(
                            Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)), null));
                }
                database.close();
                break;
            case R.id.vicar_phone_bt: {
                // Looked up by the id stored in onViewCreated, so the dialog reflects the current
                // member row rather than the view text.
                Cursor vicar=database.getMember(vicar_id);
                if (vicar.moveToFirst())
                {
                    if (!vicar.getString(vicar.getColumnIndex("telephone")).equals("")) {
                        dialogItems.add(vicar.getString(vicar.getColumnIndex("telephone")));
                    }
                    if (!vicar.getString(vicar.getColumnIndex("secondary")).equals("")) {
                        dialogItems.add(vicar.getString(vicar.getColumnIndex("secondary")));
                    }

                    CharSequence[] phones=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Phone number");
                    builder.setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String tel=String.valueOf(phones[i]);

                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                            startActivity(callIntent);
                        }
                    });
                    builder.show();
                }
                vicar.close();
                database.close();
                break;
            }
            case R.id.vicar_email_bt: {
                Cursor vicar=database.getMember(vicar_id);
                if (vicar.moveToFirst())
                {
                    // The dialog holds at most one item, the email when it is non-empty.
                    if (!vicar.getString(vicar.getColumnIndex("email")).equals("")) {
                        dialogItems.add(vicar.getString(vicar.getColumnIndex("email")));
                    }

                    CharSequence[] emails=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Email");
                    builder.setItems(emails, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String email=String.valueOf(emails[i]);

                            // Unlike the parish email, this sends ACTION_SENDTO directly without a
                            // chooser.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" +email));
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
                vicar.close();
                database.close();
                break;
            }
            case R.id.bishop1_phone_bt:
                // The dialog lists the view text split on commas, so 111,222 gives two rows; the
                // chosen entry is dialled exactly as split, including any spaces.
                final String[] bishop1phones=bishop1Phone.getText().toString().split(",");

                AlertDialog.Builder bishop1Builder=new AlertDialog.Builder(getContext());
                bishop1Builder.setTitle("Select Phone number");
                bishop1Builder.setItems(bishop1phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String tel=bishop1phones[i];

                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                        startActivity(callIntent);
                    }
                });
                bishop1Builder.show();
                database.close();
                break;
            case R.id.bishop1_email_bt:
                // The address is taken straight from bishop1Email's text.
                Intent bishop1Intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + bishop1Email.getText().toString()));
                startActivity(bishop1Intent);
                database.close();
                break;
            case R.id.bishop2_phone_bt:
                // Same as the first bishop: the numbers come from splitting the view text on
                // commas.
                final String[] bishop2phones=bishop2Phone.getText().toString().split(",");

                AlertDialog.Builder bishop2Builder=new AlertDialog.Builder(getContext());
                bishop2Builder.setTitle("Select Phone number");
                bishop2Builder.setItems(bishop2phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String tel=bishop2phones[i];

                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                        startActivity(callIntent);
                    }
                });
                bishop2Builder.show();
                database.close();
                break;
            case R.id.bishop2_email_bt:
                Intent bishop2Intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + bishop2Email.getText().toString()));
                startActivity(bishop2Intent);
                database.close();
                break;
            case R.id.asst_vicar_phone_bt: {
                // Uses asst_vicar_id from onViewCreated; the same two columns as in the vicar case
                // fill the dialog.
                Cursor assist_vicar=database.getMember(asst_vicar_id);
                if (assist_vicar.moveToFirst())
                {
                    if (!assist_vicar.getString(assist_vicar.getColumnIndex("telephone")).equals("")) {
                        dialogItems.add(assist_vicar.getString(assist_vicar.getColumnIndex("telephone")));
                    }
                    if (!assist_vicar.getString(assist_vicar.getColumnIndex("secondary")).equals("")) {
                        dialogItems.add(assist_vicar.getString(assist_vicar.getColumnIndex("secondary")));
                    }

                    CharSequence[] phones=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Phone number");
                    builder.setItems(phones, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String tel=String.valueOf(phones[i]);

                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
                            startActivity(callIntent);
                        }
                    });
                    builder.show();
                }
                assist_vicar.close();
                database.close();
                break;
            }
            case R.id.asst_vicar_email_bt: {
                // Single-email dialog, as for the vicar, built from the assistant's row.
                Cursor assist_vicar=database.getMember(asst_vicar_id);
                if (assist_vicar.moveToFirst())
                {
                    if (!assist_vicar.getString(assist_vicar.getColumnIndex("email")).equals("")) {
                        dialogItems.add(assist_vicar.getString(assist_vicar.getColumnIndex("email")));
                    }

                    CharSequence[] emails=dialogItems.toArray(new CharSequence[dialogItems.size()]);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Email");
                    builder.setItems(emails, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            String email=String.valueOf(emails[i]);

                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" +email));
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
                assist_vicar.close();
                database.close();
                break;
            }
            default:
                break;
        }
    }
}
