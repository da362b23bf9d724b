/*
 * Shows the vicar and assistant vicar with name and photo, and opens AchenMsgDetail with either
 * one's message text. onCreate reads the first parish row and uses two of its columns as member
 * ids for the two lookups. It then reads the first message row into two fields, which onClick
 * later hands to the detail screen. If the parish query returns no rows, nothing is filled in and
 * both buttons send empty strings.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.util.BaseActivity;
import com.squareup.picasso.Picasso;

public class AchanMessage extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.achans_photo)
    AppCompatImageView achansPhoto;
    @BindView(R.id.achans_name)
    TextView achans_name;
    @BindView(R.id.achans_parish)
    TextView achans_parish;
    @BindView(R.id.view_message_bt)
    Button viewMessageBt;
    @BindView(R.id.asst_achans_photo)
    AppCompatImageView asstAchansPhoto;
    @BindView(R.id.asst_achans_name)
    TextView asstAchansName;
    @BindView(R.id.asst_achans_parish)
    TextView asstAchansParish;
    @BindView(R.id.asst_view_message_bt)
    Button asstViewMessageBt;

    static {
        // Enables vector drawables from resources for the whole process; the static block sets
        // this once, when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * These start empty so that a tap with no message row still sends a non-null extra.
     */
    private String vicar_msg="",asst_vicar_msg="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The back arrow is tinted with colorAccent; SRC_ATOP keeps the arrow's shape and replaces
        // its color.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Both buttons share this activity's onClick, which tells them apart by view id.
        viewMessageBt.setOnClickListener(this);
        asstViewMessageBt.setOnClickListener(this);

        Database database=new Database(this);
        database.openToRead();
        final Cursor parish=database.get_Parish();
        // Only the first parish row is used.
        if(parish.moveToFirst())
        {
            // A second Database instance serves the member and message queries while the first
            // still holds the open parish cursor; both are closed before onCreate returns.
            Database memberDatabase=new Database(this);
            memberDatabase.openToRead();
            // Column 2 of the parish row is the vicar's member id, and column 3, used below, is
            // the assistant's; in each member row, column 2 is shown as the name.
            Cursor achan=memberDatabase.getMember(parish.getString(2));
            if(achan.moveToFirst())
            {
                achans_name.setText(achan.getString(2));
                // Column 12 is the photo URL; an empty value skips loading and leaves the layout
                // image in place.
                if(!achan.getString(12).equals(""))
                {
                    Picasso.get().load(achan.getString(12)).placeholder(VectorDrawableCompat.create(getResources(), R.drawable.ic_priest, null)).into(achansPhoto);
                }
            }
            achan.close();
            Cursor asst_achan=memberDatabase.getMember(parish.getString(3));
            if(asst_achan.moveToFirst())
            {
                asstAchansName.setText(asst_achan.getString(2));
                if(!asst_achan.getString(12).equals(""))
                {
                    Picasso.get().load(asst_achan.getString(12)).placeholder(VectorDrawableCompat.create(getResources(), R.drawable.ic_priest, null)).into(asstAchansPhoto);
                }
            }
            asst_achan.close();
            // Only the first message row is read: column 1 is the vicar's text and column 2 the
            // assistant's.
            Cursor msgs=memberDatabase.getachenMessage();
            if(msgs.moveToFirst())
            {
                vicar_msg=msgs.getString(1);
                asst_vicar_msg=msgs.getString(2);
            }
            msgs.close();
            memberDatabase.close();
        }
        parish.close();
        database.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This does not return true, so super.onOptionsItemSelected still runs for the home
            // item as well.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.achan_message;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // One intent is built for every click but is started only for the two message buttons,
        // each passing its own text and title as extras.
        Intent intent=new Intent(AchanMessage.this,AchenMsgDetail.class);
        switch (id)
        {
            case R.id.view_message_bt:
                intent.putExtra("msg_content",vicar_msg);
                intent.putExtra("title","Vicar Message");
                startActivity(intent);
                break;
            case R.id.asst_view_message_bt:
                intent.putExtra("msg_content",asst_vicar_msg);
                intent.putExtra("title","Asst. Vicar Message");
                startActivity(intent);
                break;
        }
    }
}
