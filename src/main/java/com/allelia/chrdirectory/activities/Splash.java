/*
 * Waits SPLASH_DELAY milliseconds, then picks the next screen from whether a user id is stored.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

/**
 * Launcher: after a short pause opens Dashboard when a user is signed in, otherwise Login.
 */
public class Splash extends BaseActivity {

    /**
     * Delay in milliseconds.
     */
    private static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler uses this thread's looper, so the runnable runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored user id means nobody has signed in; Login saves one on success.
                Class<?> next = SharedPrefsUtils.getUser_id(context).equals("") ? Login.class : Dashboard.class;
                startActivity(new Intent(Splash.this, next));
                // Finishing keeps Back from the next screen from returning to the splash.
                finish();
            }
        }, SPLASH_DELAY);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }
}
