/*
 * Lists the worship doctrines stored in the local Database, or shows a placeholder when there are
 * none. onCreate binds the views, sets a tinted back arrow, then fills the list from getDoctrines;
 * the home button goes back.
 */
package com.allelia.chrdirectory.activities;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.DoctrineAdapter;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.worship_doctrine.Doctrine;
import com.allelia.chrdirectory.util.BaseActivity;

import java.util.ArrayList;

public class WorshipDoctrines extends BaseActivity {

    @BindView(R.id.rview_worship_doctrine)
    RecyclerView rviewWorshipDoctrine;
    @BindView(R.id.no_doctrines)
    FrameLayout noDoctrines;
    private ArrayList<Doctrine> mdataset;
    private DoctrineAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the activity window, so the layout named by
        // getLayoutResource must already be in place when this runs.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        rviewWorshipDoctrine.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rviewWorshipDoctrine.setLayoutManager(layoutManager);

        mdataset = getDoctrines();
        // An empty result leaves the adapter unset and swaps the list for the no_doctrines view.
        if (mdataset.size() > 0) {
            adapter = new DoctrineAdapter(this, mdataset);
            rviewWorshipDoctrine.setAdapter(adapter);
        } else {
            rviewWorshipDoctrine.setVisibility(View.GONE);
            noDoctrines.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Home is handled here, but the call still falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every doctrine row in cursor order. Each column is found by name and passed to
     * Doctrine as id, title, last-updated and content. No rows give an empty list, and the
     * database is closed before the list is returned.
     */
    private ArrayList<Doctrine> getDoctrines() {

        Database db = new Database(this);
        db.openToRead();
        ArrayList<Doctrine> results =  new ArrayList<>();

        Cursor cursor = db.get_doctrine();
        if (cursor.moveToFirst()) {
            do {
                Doctrine doctrine = new Doctrine(cursor.getString(cursor.getColumnIndex("doc_id")),
                        cursor.getString(cursor.getColumnIndex("doc_title")),
                        cursor.getString(cursor.getColumnIndex("doc_last_updated")),
                        cursor.getString(cursor.getColumnIndex("doc_content")));

                results.add(doctrine);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return results;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.worship_doctrine;
    }
}
