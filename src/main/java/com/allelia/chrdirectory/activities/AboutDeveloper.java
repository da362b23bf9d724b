/*
 * Each button press runs onViewClicked, which picks an implicit intent by the view's id and hands
 * it to the system.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.BaseActivity;

/**
 * The developer's contacts: call opens the dialer, email a mail app, and both store views open
 * this app's store page.
 */
public class AboutDeveloper extends BaseActivity {

    private static final String PHONE = "+15555550100";
    private static final String EMAIL = "developer@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("About Developer");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_developer;
    }

    /**
     * Takes the clicked view; ids other than the four below do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // ACTION_DIAL only puts the number into the dialer without placing the call, so no
                // call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE)));
                break;
            case R.id.email:
                // ACTION_SENDTO with a mailto: address offers only apps that handle email.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL)));
                break;
            case R.id.playstore_bt:
            case R.id.appstore_id:
                // Both store buttons share this branch; the package name comes from the running
                // app, so the page follows the app's id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
        }
    }
}
