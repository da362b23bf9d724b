/*
 * Connects committee categories to the expandable recycler library. The base adapter turns the
 * category list into parent and child rows, asks for holders by view type, then binds each row.
 * Categories get a header holder and members get a child holder that also receives the context.
 * Each bind call just hands the model to its holder.
 */
package com.allelia.chrdirectory.expandrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.allelia.chrdirectory.R;

import java.util.List;

public class CommitteeCategoryAdapter extends ExpandableRecyclerAdapter<CommitteeCategory, CommitteeMemberData, CommitteeCategoryViewHolder, CommitteeViewHolder> {

    private LayoutInflater mInflater;

    private List<CommitteeCategory> committeeCategories;

    private Context context;

    public CommitteeCategoryAdapter(Context context, List<CommitteeCategory> committeeCategories) {
        // The base adapter builds its parent and child rows from these categories and each one's
        // child list.
        super(committeeCategories);

        this.committeeCategories=committeeCategories;
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public CommitteeCategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View categoryView = mInflater.inflate(R.layout.committee_viewholder2, parentViewGroup, false);

        return new CommitteeCategoryViewHolder(categoryView);
    }

    @Override
    public CommitteeViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View memberView = mInflater.inflate(R.layout.committee_viewholder1, childViewGroup, false);
        return new CommitteeViewHolder(memberView,context);
    }

    @Override
    public void onBindParentViewHolder(CommitteeCategoryViewHolder committeeCategoryViewHolder, int parentPosition, CommitteeCategory category) {
        committeeCategoryViewHolder.bind(category);
    }

    @Override
    public void onBindChildViewHolder(CommitteeViewHolder committeeViewHolder, final int parentPosition,final int childPosition, CommitteeMemberData member) {
        committeeViewHolder.bind(member);
    }


    /**
     * There is only one child type and one parent type. isParentViewType must return true for
     * exactly the value getParentViewType returns, or parent rows would be built as child holders.
     */
    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }
}
