/*
 * Checks that both password entries match, then sends the change request built from device and
 * stored user values. A progress dialog covers the screen from the send until either callback
 * runs. The server's reply text is always shown, and only status 1 closes the screen.
 */
package com.allelia.chrdirectory.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.ChangePassRequest;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.CommonUtil;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password: both entries must be equal; the server's answer is shown and
 * the screen closes on status 1.
 */
public class ChangePassword extends BaseActivity {

    EditText newpass;
    EditText confirmpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Change Password");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    public void onViewClicked(View view) {
        String password = newpass.getText().toString();
        // A mismatch is reported on the confirmation field and stops before any request; two empty
        // entries count as equal.
        if (!password.equals(confirmpass.getText().toString())) {
            confirmpass.setError("Passwords do not match");
            return;
        }
        // Shown before the request is enqueued and hidden first thing in both callbacks.
        ShowDialog(true);
        // Arguments in order: platform "android", the device's ANDROID_ID, the key from
        // CommonUtil, the new password, and the user id and relationship saved at login.
        ChangePassRequest request = new ChangePassRequest("android", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(context), password, SharedPrefsUtils.getUser_id(context), SharedPrefsUtils.getRelationship(context));
        RestManager.ChangePassword(context, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ShowDialog(false);
                // The reply's "response" text is shown for any status, so failures reported by the
                // server reach the user too.
                Toast.makeText(context, response.body().get("response").getAsString(), Toast.LENGTH_SHORT).show();
                // Any other status leaves the screen open so the user can correct the entries and
                // retry.
                if (response.body().get("status").getAsInt() == 1) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ShowDialog(false);
                // A transport failure shows the Throwable's toString, its class name and message.
                Toast.makeText(context, t + "", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
