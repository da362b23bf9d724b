/*
 * Sets the "Disclaimer" toolbar title; the text itself lives in the layout.
 */
package com.allelia.chrdirectory.activities;

import android.os.Bundle;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.BaseActivity;

/**
 * Shows the disclaimer text of the layout.
 */
public class Disclaimer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Disclaimer");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_disclaimer;
    }
}
