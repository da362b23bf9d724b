/*
 * Child row for one committee member. It shows the member's name and position and turns taps on
 * the row, its phone icon or its SMS icon into a CommitteeClicked event on the default EventBus.
 * The holder is the listener for all three views and tells them apart by view id.
 */
package com.allelia.chrdirectory.expandrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.CommitteeClicked;

import org.greenrobot.eventbus.EventBus;

public class CommitteeViewHolder extends ChildViewHolder implements View.OnClickListener {

    private TextView member_name_tv;
    private TextView designation;
    private ImageView phone_bt;
    private ImageView sms_bt;
    private LinearLayout committee_layout;
    private Context context;

    public CommitteeViewHolder(View itemView, Context context) {
        super(itemView);
        member_name_tv = itemView.findViewById(R.id.committee_mem_name);
        designation=itemView.findViewById(R.id.designation);

        phone_bt=itemView.findViewById(R.id.committee_phone);

        committee_layout=itemView.findViewById(R.id.committee_layout);
        sms_bt = itemView.findViewById(R.id.committee_sms);

        // All three views share this holder as their listener, so onClick must handle every id
        // registered here. Any new clickable view needs both a setOnClickListener call and a case.
        sms_bt.setOnClickListener(this);
        phone_bt.setOnClickListener(this);
        committee_layout.setOnClickListener(this);

    }

    public void bind(CommitteeMemberData memberData) {
        member_name_tv.setText(memberData.getCommittee_mem_name());
        designation.setText(memberData.getCom_cat_pos_name());
    }

    @Override
    public void onClick(View v) {

        // click type posted with the event: 0 = row, 1 = phone, 2 = sms
        switch (v.getId())
        {
            // The event carries the parent and child positions read at click time, not the member
            // itself. A subscriber must look the member up in its own category list.
            case R.id.committee_layout: EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(), getChildAdapterPosition(),0));
                break;

            case R.id.committee_phone: EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(), getChildAdapterPosition(),1));
                break;

            case R.id.committee_sms : EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(), getChildAdapterPosition(),2));
                break;

        }

    }
}
