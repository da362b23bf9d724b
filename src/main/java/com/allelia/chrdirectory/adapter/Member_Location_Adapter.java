/*
 * Lists members with their distance and opens FamilyDetails for the tapped member. setFilter swaps
 * the displayed list for a copy of a filtered one, while mOriginalMemberModel keeps the list
 * passed at construction so callers can filter again from the full set. Binding and clicks both
 * read the displayed list, so a tap always resolves against the rows currently shown.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.FamilyDetails;
import com.allelia.chrdirectory.model.MemberLocationModel;

import java.util.ArrayList;
import java.util.List;

public class Member_Location_Adapter extends RecyclerView.Adapter<Member_Location_Adapter.ViewHolder> {
    static Context context;
    private List<MemberLocationModel> mMemberModel;
    /**
     * Never reassigned in this class, so it still references the constructor's list after any
     * number of setFilter calls.
     */
    public List<MemberLocationModel> mOriginalMemberModel;
    public Member_Location_Adapter(Context c, List<MemberLocationModel> memberModels) {
        context = c;
        mMemberModel = memberModels;
        mOriginalMemberModel = memberModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_location_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.bind(mMemberModel.get(position));
    }

    @Override
    public int getItemCount() {
        return mMemberModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
                            implements View.OnClickListener
    {

        public TextView Name_tv;
        public TextView Distance_tv;
        public ViewHolder(View v) {
            super(v);
            Name_tv = v.findViewById(R.id.parish_adapter_txt);
            Distance_tv = v.findViewById(R.id.parish_address_adapter_txt);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) while the list is changing: the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // The member id travels under the "hof_id" extra key, the same key MyAdapter uses when
            // it opens FamilyDetails.
            String member_id = mMemberModel.get(position).getMember_id();

            Intent intent = new Intent(context, FamilyDetails.class);
            intent.putExtra("hof_id", member_id);
            context.startActivity(intent);
        }
        public void bind(MemberLocationModel member){

            Name_tv.setText(member.getMember_name());
            // The distance is shown as given, with " KM" appended, so 3.5 becomes "3.5 KM".
            Distance_tv.setText(member.getMember_distance()+" KM");
        }
    }

    public void setFilter(List<MemberLocationModel> memberModel) {
        // Copying into a fresh list leaves both the caller's list and the original untouched.
        // Later edits to the argument do not reach the rows until setFilter runs again, and
        // notifyDataSetChanged then redraws every row.
        mMemberModel = new ArrayList<>();
        mMemberModel.addAll(memberModel);
        notifyDataSetChanged();
    }
}
