/*
 * Lists committee members grouped by category in an expandable list and handles taps on members,
 * which arrive as CommitteeClicked events on the default EventBus. onCreate registers for events,
 * builds the category list from the database and gives it to CommitteeCategoryAdapter. clicked
 * uses each event's parent and child numbers as indexes into that same list, so the adapter and
 * the handler both depend on the list staying as built. A flag of 0 opens the member's family; 1
 * and any other value open one of two dialogs built from the member's phone numbers.
 */
package com.allelia.chrdirectory.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.custom.DynamicProgressDialog;
import com.allelia.chrdirectory.custom.DynamicProgressDialog1;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.expandrecyclerview.CommitteeCategory;
import com.allelia.chrdirectory.expandrecyclerview.CommitteeCategoryAdapter;
import com.allelia.chrdirectory.expandrecyclerview.CommitteeMemberData;
import com.allelia.chrdirectory.model.CommitteeClicked;
import com.allelia.chrdirectory.util.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommitteeMembers extends BaseActivity {

    @BindView(R.id.rview_committee)
    RecyclerView rviewCommittee;
    private RecyclerView.Adapter adapter;
    private CommitteeCategoryAdapter mAdapter;
    /**
     * This list is shared with the adapter; CommitteeClicked parent and child values index into
     * it.
     */
    private ArrayList<CommitteeCategory> categories;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
        categories = getCommitteeCategories();
        mAdapter = new CommitteeCategoryAdapter(this, categories);
        mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                CommitteeCategory category = categories.get(parentPosition);

            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                CommitteeCategory category = categories.get(parentPosition);
            }
        });
        rviewCommittee.setAdapter(mAdapter);
        rviewCommittee.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    public void clicked(CommitteeClicked data) {
        if(data.getFlag()==0) {
            intent=new Intent(CommitteeMembers.this,FamilyDetails.class);
            // For member type "0", the member id goes straight into the hof_id extra for
            // FamilyDetails.
            if(categories.get(data.getParent()).getChildList().get(data.getChild()).getCommittee_mem_type().equals("0")) {
                intent.putExtra("hof_id", categories.get(data.getParent()).getChildList().get(data.getChild()).getId());
            } else if(categories.get(data.getParent()).getChildList().get(data.getChild()).getCommittee_mem_type().equals("1")) {
                // For type "1" the id belongs to a family member: that member's internal_id finds
                // the head row, whose id becomes hof_id. If either lookup finds no row,
                // FamilyDetails still starts, but without hof_id.
                Database database=new Database(this);
                database.openToRead();
                Cursor member=database.getFamilyMember(categories.get(data.getParent()).getChildList().get(data.getChild()).getId());
                if(member.moveToFirst()) {
                    final Cursor hof=database.getHeadMember(member.getString(member.getColumnIndex("internal_id")));
                    if(hof.moveToFirst()) {
                        intent.putExtra("hof_id", hof.getString(hof.getColumnIndex("id")));
                    }
                    hof.close();
                }
                member.close();
                database.close();
            } else {
                // Any other type only shows a toast, and the check below then returns before the
                // activity starts.
                Toast.makeText(context, "No member data found", Toast.LENGTH_SHORT).show();
            }
            if(!categories.get(data.getParent()).getChildList().get(data.getChild()).getCommittee_mem_type().equals("0") && !categories.get(data.getParent()).getChildList().get(data.getChild()).getCommittee_mem_type().equals("1")) {
                               return;
            }
            startActivity(intent);
        }
        else if(data.getFlag() == 1) {
            // Flag 1 and every other non-zero flag both pass the member's non-empty phone numbers
            // to a dialog; the only difference is the dialog class.
            new DynamicProgressDialog(CommitteeMembers.this, true, getPhoneList(data.getParent(), data.getChild()),null).show();
        } else {
            new DynamicProgressDialog1(CommitteeMembers.this, true, getPhoneList(data.getParent(), data.getChild()),null).show();
        }
    }

    /**
     * Builds categories from the query rows and expects rows with the same committee_cat_name to
     * come one after another. Example: rows A, A, B. At the B row, category A is closed with two
     * members and true; after the loop, B is added with one member and false. Only the first
     * category gets true as the third constructor argument, a name that comes back later starts a
     * second category with that name, and an empty cursor returns an empty list.
     */
    private ArrayList<CommitteeCategory> getCommitteeCategories() {
        ArrayList<CommitteeMemberData> membersList=new ArrayList<>();
        ArrayList<CommitteeCategory> commCategories=new ArrayList<>();
        Database database=new Database(this);
        database.openToRead();
        final Cursor committeeMembers=database.getCommitteeMembers();
        if(committeeMembers.moveToFirst()) {
            // rows are grouped by category; a new category name closes the previous group
            String categoryName=committeeMembers.getString(committeeMembers.getColumnIndex("committee_cat_name"));
            do {
                if(!categoryName.equals(committeeMembers.getString(committeeMembers.getColumnIndex("committee_cat_name")))) {
                    if(commCategories.size()==0)
                        commCategories.add(new CommitteeCategory(categoryName,membersList,true));
                    else
                        commCategories.add(new CommitteeCategory(categoryName,membersList,false));

                    // A fresh list is needed because the closed category keeps a reference to the
                    // old one.
                    membersList=new ArrayList<>();
                    categoryName=committeeMembers.getString(committeeMembers.getColumnIndex("committee_cat_name"));
                }
                membersList.add(new CommitteeMemberData(committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_name")), committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_phone")),committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_phone1")), committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_email1")),committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_email2")),committeeMembers.getString(committeeMembers.getColumnIndex("committee_cat_pos_name")),committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_id")),committeeMembers.getString(committeeMembers.getColumnIndex("committee_mem_type"))));
            } while(committeeMembers.moveToNext());
            // The last group is never closed inside the loop, so it is added here.
            if(commCategories.size()==0)
                commCategories.add(new CommitteeCategory(categoryName,membersList,true));
            else
                commCategories.add(new CommitteeCategory(categoryName,membersList,false));
        }
        committeeMembers.close();
        database.close();
        return commCategories;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                // Returns true for home so that super is skipped; other items fall through to
                // super.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects phone1 and then phone2, skipping empty strings; a member with neither number gives
     * the dialog an empty list.
     */
    private ArrayList<String> getPhoneList(int parent, int child) {
        ArrayList<String> phoneNos=new ArrayList<>();
        if(!categories.get(parent).getChildList().get(child).getCommittee_mem_phone1().equals("")) {
            phoneNos.add(categories.get(parent).getChildList().get(child).getCommittee_mem_phone1());
        }
        if(!categories.get(parent).getChildList().get(child).getCommittee_mem_phone2().equals("")) {
            phoneNos.add(categories.get(parent).getChildList().get(child).getCommittee_mem_phone2());
        }
        return phoneNos;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.committee_members;
    }
}
