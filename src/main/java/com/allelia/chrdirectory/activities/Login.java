/*
 * Checks that both fields are filled, then sends the login request with device and push-token
 * values. On status "1" it saves the user's profile to shared preferences and moves to Dashboard.
 * Any other status shows the server's message, and a failed call shows a fixed connection error.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.login.Data;
import com.allelia.chrdirectory.model.login.LoginData;
import com.allelia.chrdirectory.model.login.LoginRequestData;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.CommonUtil;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with mobile number and password; on success stores the user's profile and opens
 * Dashboard.
 */
public class Login extends BaseActivity {

    private EditText mobile;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups need the layout from getLayoutResource to be in place once super.onCreate
        // returns.
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        findViewById(R.id.login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    private void login() {
        // The mobile number is trimmed but the password is not, so spaces in a password are sent
        // as typed.
        String mobileNo = mobile.getText().toString().trim();
        String pwd = password.getText().toString();
        // Mobile is checked before password, so only the first empty field is reported and no
        // request is made.
        if (mobileNo.equals("")) {
            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.equals("")) {
            Toast.makeText(context, "Enter Password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden at the start of both callbacks.
        ShowDialog(true);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Arguments in order: platform "android", device id, CommonUtil key, mobile number, stored
        // FCM token, password.
        RestManager.Login(context, new LoginRequestData("android", androidId, CommonUtil.generateKey(context), mobileNo, SharedPrefsUtils.getFcm(context), pwd)).enqueue(new Callback<LoginData>() {
            @Override
            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                ShowDialog(false);
                LoginData body = response.body();
                // Status arrives as a string; calling equals on the literal also gives false for a
                // null status.
                if ("1".equals(body.getStatus())) {
                    Data data = body.getData();
                    // Splash later treats a non-empty user id as signed in, so it must be stored
                    // before Dashboard opens.
                    SharedPrefsUtils.setUser_id(context, data.getId());
                    SharedPrefsUtils.setUsername(context, data.getName());
                    SharedPrefsUtils.setUserphone(context, data.getPhone());
                    SharedPrefsUtils.setPrayerGroup(context, data.getPrayer_group_name());
                    SharedPrefsUtils.setRelationship(context, data.getRelationship());
                    SharedPrefsUtils.setHead_id(context, data.getHeadid());
                    SharedPrefsUtils.setProfile_pic(context, data.getProfile_pic());
                    SharedPrefsUtils.setLoginFirst(context, true);
                    startActivity(new Intent(Login.this, Dashboard.class));
                    // Finishing removes Login from the back stack, so Back from Dashboard does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(context, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginData> call, Throwable t) {
                ShowDialog(false);
                Toast.makeText(context, "Unable to connect to the server", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
