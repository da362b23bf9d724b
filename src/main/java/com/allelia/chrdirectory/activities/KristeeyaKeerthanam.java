/*
 * Shows song texts with titles: on opening it requests the song list from the server, stores any
 * received list in the local Db in place of the old one, and then shows the first stored song
 * whether or not the request worked. A bottom sheet from the menu lists all stored songs, and a
 * tap puts that song in the text view. Two buttons step the text size up or down within fixed
 * bounds. The circulars list read from Db is the shared state behind both the first display and
 * the sheet.
 */
package com.allelia.chrdirectory.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.SongAdapter;
import com.allelia.chrdirectory.database.Db;
import com.allelia.chrdirectory.model.song.Circular;
import com.allelia.chrdirectory.model.song.SongModel;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.RestManager;
import com.allelia.chrdirectory.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KristeeyaKeerthanam extends BaseActivity implements View.OnClickListener {

    /**
     * Hides the context inherited from BaseActivity; it is set to this in onCreate before the
     * request uses it.
     */
    private Context context;
    private TextView content;
    private AppCompatImageButton fontup;
    private AppCompatImageButton fontdown;
    private ProgressDialog progressDialog;
    private BottomSheetDialog sheetDialog;
    private LinearLayoutManager layoutmanager;
    @SuppressWarnings("unused")
    private boolean isLastPage = false;
    private ArrayList<Circular> circulars;
    private SongAdapter mAdapter;
    private TextView title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Kristeeya Keerthanam");

        context = this;
        content = findViewById(R.id.content);
        title_tv = findViewById(R.id.title);
        fontup = findViewById(R.id.font_up);
        fontdown = findViewById(R.id.font_down);
        fontup.setOnClickListener(this);
        fontdown.setOnClickListener(this);

        // The request starts last, once the text views it writes into have been found.
        songdata();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.kristeeya_keerthanam;
    }

    private void fetchData() {
        // Reads the stored list rather than the network reply, so success, error answers and
        // failures all take the same path; a null or empty list leaves the texts unchanged.
        circulars = Db.getInstance().getSongs(context);
        if (circulars != null && circulars.size() > 0) {
            // The song HTML is shown as plain text by stripping anything between angle brackets.
            // Entities such as &amp; stay as written.
            String data = circulars.get(0).getSong().replaceAll("<[^>]*>", "");
            content.setText(data);
            title_tv.setText(circulars.get(0).getTitle());

        }
    }

    private void songdata() {

        // enqueue runs the request off the main thread and returns at once; the result arrives in
        // one of the two callbacks below.
        Call<SongModel> call = RestManager.SongRequest(context);
        call.enqueue(new Callback<SongModel>() {
            @Override
            public void onResponse(Call<SongModel> call, Response<SongModel> response) {
                ShowDialog(false);
                // Stored songs are replaced only once a response with a body arrives, so an old
                // copy stays until a new one can be written; an error answer shows the old copy.
                if (response.body() != null) {
                    // The old copy under the "songs" key is removed only when present, and the new
                    // list is written after it.
                    if (Db.getInstance().isSongsAvailable(context)) {
                        Db.getInstance().deleteKey(context, "songs");
                    }
                    Db.getInstance().InsertSongs(context, response.body().getCirculars());
                }
                fetchData();

            }

            @Override
            public void onFailure(Call<SongModel> call, Throwable t) {
                // Without the server the stored songs are shown; the next opening asks again.
                ShowDialog(false);
                fetchData();
            }
        });
        // Showing the dialog after enqueue still works, because Retrofit delivers callbacks on the
        // main thread, which cannot run them before this method returns.
        ShowDialog(true);


    }

    @Override
    protected void ShowDialog(boolean show) {
        if (show) {
            progressDialog = Util.createProgressDialog(this);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nmaskaram, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Every menu item is reported as handled, but only the page filter acts; it lists the
        // songs loaded by fetchData, and a tap shows the chosen song and closes the sheet.
        if (id == R.id.action_page_filter) {

            View sheetView = getLayoutInflater().inflate(R.layout.namaskaram_pages, null);
            RecyclerView recyclerView = sheetView.findViewById(R.id.mRecyclerView);
            recyclerView.setHasFixedSize(true);
            layoutmanager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutmanager);
            mAdapter = new SongAdapter(circulars, new SongAdapter.ItemAdapterListener() {
                @Override
                public void onClick(int pos) {
                    String data = circulars.get(pos).getSong().replaceAll("<[^>]*>", "");

                    content.setText(data);
                    title_tv.setText(circulars.get(pos).getTitle());
                    sheetDialog.dismiss();

                }
            });
            recyclerView.setAdapter(mAdapter);
            // The dialog is created after the adapter, but the tap listener reads sheetDialog only
            // when a row is tapped, by which time it is set.
            sheetDialog = new BottomSheetDialog(this);
            sheetDialog.setContentView(sheetView);
            sheetDialog.show();

        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.font_up:
                // Sizes are in pixels and change by 2 per tap: growth stops once the size reaches
                // 48 (44, 46, 48) and shrinking stops at 28 (32, 30, 28). A size between steps can
                // pass a bound by less than 2, as 47 becomes 49.
                if (content.getTextSize() < 48) {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getTextSize() + 2);
                }
                break;
            case R.id.font_down:
                if (content.getTextSize() > 28) {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getTextSize() - 2);
                }
                break;
        }
    }
}
