/*
 * Shows the parish member directory, with live search and prayer-group filtering. onCreate binds
 * the views, inflates the filter drawer and shows a progress dialog. It then schedules FetchData
 * two seconds later. FetchData loads prayer groups, members with their family names, and the
 * fast-scroll index from the Database, then builds both adapters. After that, the text watcher
 * filters mParishMember by name, ID or place according to searchtype. EventBus events carrying
 * prayer-group IDs from the drawer narrow the list further. Every search and filter builds a new
 * list from mParishMember and hands it to MyAdapter.setFilter, so the full list stays intact.
 */
package com.allelia.chrdirectory.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.chrdirectory.FastScrollRecycler.FastScrollRecyclerViewItemDecoration;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.FilterAdapter;
import com.allelia.chrdirectory.adapter.MyAdapter;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.model.ParishMemberData;
import com.allelia.chrdirectory.model.PrayerGroupData;
import com.allelia.chrdirectory.util.BaseActivity;
import com.allelia.chrdirectory.util.Singleton;
import com.allelia.chrdirectory.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParishDirectory extends BaseActivity implements View.OnClickListener{
    /**
     * Filled from the first two columns of get_DirectoryMapIndex (a string key and an int) and
     * passed to MyAdapter together with the fast-scroll decoration.
     */
    HashMap<String, Integer> mapIndext = new HashMap<>();

    @BindView(R.id.search_name)
    EditText searchName;
    /**
     * One list shared by MyAdapter and FilterAdapter, refilled in place by FetchData.
     */
    ArrayList<PrayerGroupData> prayer_group = new ArrayList<>();
    private TextView activity_name;
    private ImageView back_button;
    private RecyclerView mRecyclerView;
    private RecyclerView rfilter_group;
    /**
     * Full, unfiltered member list; searches and filters only read it, and an empty query or an
     * empty ID list puts it back in the adapter.
     */
    private ArrayList<ParishMemberData> mParishMember;
    private View menuLayout;
    private DrawerLayout drawerLayout;
    private ImageView filter_back,search;
    private FilterAdapter adapter;
    private FrameLayout layout;
    private MyAdapter mAdapter;
    private ImageButton filter_bt;
    private ImageView close;
/**
 * 0 searches by name, 1 by internal ID, 2 by address; onClick sets it from the three search
 * buttons and the text watcher reads it on each keystroke.
 */
private int searchtype = 0;
private ImageButton person_search, id_search, place_search;
    @Override
    protected int getLayoutResource() {
        return R.layout.parish_directory;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // init must run first because the inflation below attaches into the `layout` container it
        // looks up.
        init();
        ShowDialog(true);
        // Resets the shared filter state held in Singleton each time this screen is created.
        Singleton.getInstance().filterData = new ArrayList<>();
        mParishMember = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns `layout` itself, so the lookups below search the
        // filter drawer container rather than a detached view.
        menuLayout = inflater.inflate(R.layout.filter_layout, layout, true);
        rfilter_group = menuLayout.findViewById(R.id.rview_group);
        filter_back = menuLayout.findViewById(R.id.filter_back);
        filter_back.setOnClickListener(this);
        search = menuLayout.findViewById(R.id.search_group_bt);
        search.setOnClickListener(this);
        close = menuLayout.findViewById(R.id.close_search);
        close.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rview_members);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Listners();
        // The load runs on the main thread after a two-second delay; the dialog shown above stays
        // up until FetchData calls ShowDialog(false) at its end.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                FetchData();
            }
        }, 2000);

    }

    private void Listners() {
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change re-runs the chosen search over the full list, so deleting
                // characters widens the results without extra state.
                if (s.length() > 0) {
                    if (searchtype == 0) {
                        mAdapter.setFilter(Searchfilter(s.toString()));
                    }else if(searchtype==1){
                        mAdapter.setFilter(SearchId(s.toString()));
                    }else{
                        mAdapter.setFilter(SearchPlace(s.toString()));
                    }

                } else if (before > 0) {
                    mAdapter.setFilter(mParishMember);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter comes in through the KeyEvent and Done through the actionId. Returning
                // false lets the default editor handling run as well.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Util.hideSoftKeyboard(ParishDirectory.this);
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onResume can run many times without an onStop in between, so registering only when
            // not yet registered avoids a duplicate-registration exception; onStop unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both lists and reloads them from scratch, so calling it again does not duplicate
     * entries.
     */
    private void FetchData() {

        mParishMember.clear();
        prayer_group.clear();

        // Two Database objects are used. mdatabase serves the prayer groups and the per-member
        // getFamily lookups, so it stays open through the member loop and is closed only after it.
        // database serves the member list and the index map.
        Database mdatabase = new Database(this);
        mdatabase.openToRead();
        Cursor prayer_groups = mdatabase.getDistinctPrayerGroup();
        if (prayer_groups.moveToFirst()) {

            do {
                prayer_group.add(new PrayerGroupData(prayer_groups.getString(0),prayer_groups.getString(1)));
            } while (prayer_groups.moveToNext());
        }
        prayer_groups.close();


        Database database = new Database(this);
        database.openToRead();
        Cursor parishMember = database.getallMembers();
        if (parishMember.moveToFirst()) {

            do {
                // The member's own name comes first, followed by each family member's name;
                // Searchfilter matches against all of them.
                final ArrayList<String> names = new ArrayList<>();
                names.add(parishMember.getString(parishMember.getColumnIndex("name")));
                Cursor family_member = mdatabase.getFamily(parishMember.getString(parishMember.getColumnIndex("internal_id")));
                String image = "";
                // A null or empty image column is stored as "" so ParishMemberData never gets null
                // here.
                if (parishMember.getString(parishMember.getColumnIndex("image")) != null &&
                        !parishMember.getString(parishMember.getColumnIndex("image")).equals("")) {
                    image = parishMember.getString(parishMember.getColumnIndex("image"));
                }
                if (family_member.moveToFirst()) {
                    do {
                        names.add(family_member.getString(family_member.getColumnIndex("name")));
                    } while (family_member.moveToNext());
                }
                family_member.close();
                mParishMember.add(new ParishMemberData(parishMember.getString(parishMember.getColumnIndex("id")),
                        parishMember.getString(parishMember.getColumnIndex("name")),
                        image,
                        parishMember.getString(parishMember.getColumnIndex("prayer_group")),
                        parishMember.getString(parishMember.getColumnIndex("prayer_group_id")),
                        names,
                        parishMember.getString(parishMember.getColumnIndex("address")),parishMember.getString(parishMember.getColumnIndex("internal_id"))));

            } while (parishMember.moveToNext());
        }
        mdatabase.close();
        parishMember.close();

        Cursor Characters = database.get_DirectoryMapIndex();
        if (Characters.moveToFirst()) {
            // The map is cleared only when the cursor has rows; with no rows, earlier entries stay
            // in place.
            mapIndext.clear();
            do {
                mapIndext.put(Characters.getString(0), Characters.getInt(1));
            } while (Characters.moveToNext());
        }
        Characters.close();
        database.close();



        // The decoration is added on every call; FetchData is only scheduled once, from onCreate.
        FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(this);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyAdapter(this, mParishMember, mapIndext,prayer_group);
        mRecyclerView.setAdapter(mAdapter);
        rfilter_group.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rfilter_group.setLayoutManager(mLayoutManager);
        adapter = new FilterAdapter(context, prayer_group);
        rfilter_group.setAdapter(adapter);
        ShowDialog(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSmsReceived(ArrayList<String> prayer_group_ids) {
        if (prayer_group_ids.size() == 0) {
            mAdapter.refresh(mParishMember);
        } else {
            mAdapter.setFilter(filter(prayer_group_ids));
        }
    }

    private void init() {
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Members List");
        back_button = findViewById(R.id.search_back);
        back_button.setOnClickListener(this);
        filter_bt = findViewById(R.id.filter_button);
        filter_bt.setOnClickListener(this);
        layout = findViewById(R.id.filter_layout);
        drawerLayout = findViewById(R.id.drawer_layout1);
        place_search = findViewById(R.id.place_search);
        place_search.setOnClickListener(this);
        id_search = findViewById(R.id.id_search);
        id_search.setOnClickListener(this);
        person_search = findViewById(R.id.person_search);
        person_search.setOnClickListener(this);

    }

    /**
     * Case-insensitive substring match on every name of a member. The break adds a member once
     * even when several family names match, so a query matching a head and a spouse still yields
     * one row.
     */
    private ArrayList<ParishMemberData> Searchfilter(String query) {

        final ArrayList<ParishMemberData> filteredModelList = new ArrayList<>();
        for (int i = 0; i < mParishMember.size(); i++) {
            for (int z = 0; z < mParishMember.get(i).getNames().size(); z++) {
                if (mParishMember.get(i).getNames().get(z).toLowerCase().contains(query.toLowerCase())) {
                    filteredModelList.add(mParishMember.get(i));
                    break;
                }
            }
        }
        return filteredModelList;
    }

    /**
     * Case-insensitive substring match on the address field only.
     */
    private ArrayList<ParishMemberData> SearchPlace(String query) {

        final ArrayList<ParishMemberData> filteredModelList = new ArrayList<>();
        for (int i = 0; i < mParishMember.size(); i++) {

                if (mParishMember.get(i).getAddress().toLowerCase().contains(query.toLowerCase())) {
                    filteredModelList.add(mParishMember.get(i));
                }

        }
        return filteredModelList;
    }

    /**
     * Needs an exact, case-insensitive match on the internal ID, not a substring, and stops at the
     * first hit, so the result holds zero or one member.
     */
    private ArrayList<ParishMemberData> SearchId(String query) {
        final ArrayList<ParishMemberData> filteredModelList = new ArrayList<>();

        for (int i = 0; i < mParishMember.size(); i++) {

            if (mParishMember.get(i).getInternalId().toLowerCase().equals(query.toLowerCase())) {
                filteredModelList.add(mParishMember.get(i));
                break;
            }
        }


        return filteredModelList;
    }

    /**
     * Results are grouped in the order of the given IDs, with members kept in list order inside
     * each group. If the same ID is passed twice, its members appear twice.
     */
    private ArrayList<ParishMemberData> filter(ArrayList<String> prayer_group_ids) {

        final ArrayList<ParishMemberData> filteredModelList = new ArrayList<>();
        for (int i = 0; i < prayer_group_ids.size(); i++) {

            for (ParishMemberData model : mParishMember) {
                if (model.getPrayer_group_id().equals(prayer_group_ids.get(i))) {
                    filteredModelList.add(model);
                }
            }
        }

        return filteredModelList;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_button:
                // The filter button and the drawer's own back button both toggle the right-hand
                // drawer.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {

                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.search_back:
                onBackPressed();
                break;

            case R.id.filter_back:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {

                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.place_search:
                // Clearing the text first fires the watcher with before > 0 if text was present,
                // restoring the full list before the search mode changes.
                searchName.setText("");
                searchName.setHint("Search by Place/Street");
                searchtype = 2;
                break;
            case R.id.id_search:
                searchName.setText("");
                searchName.setHint("Search by ID");
                searchtype = 1;
                break;
            case R.id.person_search:
                searchName.setText("");
                searchName.setHint("Search by Name");
                searchtype = 0;
                break;

        }
    }
}
