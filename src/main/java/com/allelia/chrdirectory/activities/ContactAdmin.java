/*
 * Sends a message from the user to a recipient chosen from a fixed string-array list through
 * RestManager.Contact. onCreate fills the spinner. onViewClicked checks the inputs, shows the
 * progress dialog and queues the request, whose callback always hides the dialog and closes the
 * screen only on success. The request carries the stored username, the selected recipient's text,
 * the message and a key from CommonUtil.generateKey.
 */
package com.allelia.chrdirectory.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.ContactRequest;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.CommonUtil;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactAdmin extends BaseActivity {

    @BindView(R.id.select_user)
    AppCompatSpinner selectUser;
    @BindView(R.id.message)
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Spinner items come from R.array.contact_user in the contact_spinner row layout; the
        // selected item's text is what gets sent as the recipient.
        ArrayAdapter arrayAdapter=new ArrayAdapter<>(context,R.layout.contact_spinner,getResources().getStringArray(R.array.contact_user));
        selectUser.setAdapter(arrayAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.contact;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                // This breaks rather than returning, so super.onOptionsItemSelected also runs for
                // home.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit_bt)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.submit_bt) {
            // A position below zero means nothing is selected; a spinner with items normally
            // selects the first one, so this case mostly arises when the list is empty.
            if(selectUser.getSelectedItemPosition() < 0) {
                Toast.makeText(context,"Select the Recipient",Toast.LENGTH_SHORT).show();
            } else if(message.getText().toString().equals("")) {
                Toast.makeText(context, "Enter Message", Toast.LENGTH_SHORT).show();
            } else {
                ShowDialog(true);
                // enqueue runs the call in the background, and Retrofit on Android delivers the
                // callbacks on the main thread, so the toasts and finish can run there.
                RestManager.Contact(context,new ContactRequest(SharedPrefsUtils.getUsername(context),selectUser.getSelectedItem().toString(),message.getText().toString(),CommonUtil.generateKey(context))).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ShowDialog(false);
                        // Only status "1" counts as success and closes the screen; any other
                        // status, or an error answer with no body, hides the dialog and stays.
                        if(response.body() != null && response.body().get("status").getAsString().equals("1")) {
                            Toast.makeText(context,"Message Sent Successfully",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or parsing failures show the throwable's text as a toast and
                        // leave the form filled so the user can retry.
                        ShowDialog(false);
                        t.printStackTrace();
                        Toast.makeText(context, t + "", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
