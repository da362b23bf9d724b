/*
 * Shows each family member's relationship and name in a RecyclerView. When a row is tapped, it
 * posts that member's mobile number on the default EventBus. The ViewHolder is an inner,
 * non-static class, so it reads this adapter's own list and writes its data field rather than any
 * static state. Subscribers to ArrayList events receive a list with one number, or an empty list
 * when the mobile is empty.
 */
package com.allelia.chrdirectory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.directory.MemberData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {
    private ArrayList<MemberData> mDataset;
    private ArrayList<String> data;

    public FamilyMemberAdapter(ArrayList<MemberData> mdata) {
        mDataset = mdata;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView relation,family_mem_name;
        private LinearLayout layout;
        public ViewHolder(View v) {
            super(v);
            relation = v.findViewById(R.id.family_relation);
            family_mem_name = v.findViewById(R.id.family_mem_name);
            layout = v.findViewById(R.id.member_layout);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.member_layout)
            {
                // A new list is made on every tap, so a later click does not change a list that
                // was posted earlier.
                data = new ArrayList<>();
                if(!mDataset.get(getAdapterPosition()).getMobile().equals("")) data.add(mDataset.get(getAdapterPosition()).getMobile());
                EventBus.getDefault().post(data);
            }
        }
    }


    /**
     * Inflated without attaching, since RecyclerView adds the view itself.
     */
    public FamilyMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.family_members_view, parent, false);
        return new FamilyMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FamilyMemberAdapter.ViewHolder holder, int position) {
        holder.relation.setText(mDataset.get(position).getRelationship());
        holder.family_mem_name.setText(mDataset.get(position).getName());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
