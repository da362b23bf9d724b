/*
 * Shows the worship menu and opens the screen for whichever entry is clicked.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.util.BaseActivity;

public class WorshipSelection extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Worship");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.worship_selection;
    }

    /**
     * Both prayer entries open Namaskaram and differ only in the "pdf" extra, which names the
     * document to show; the hymn entry opens KristeeyaKeerthanam with no extra. An id not listed
     * here does nothing.
     */
    @OnClick({R.id.namaskaram, R.id.susrooshakramam, R.id.kristeeya_keerthanam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.namaskaram:
                startActivity(new Intent(this,Namaskaram.class).putExtra("pdf","namaskaram.pdf"));
                break;
            case R.id.susrooshakramam:
                startActivity(new Intent(this,Namaskaram.class).putExtra("pdf","susrooshakramam.pdf"));
                break;
            case R.id.kristeeya_keerthanam:
                startActivity(new Intent(this,KristeeyaKeerthanam.class));
                break;
        }
    }
}
