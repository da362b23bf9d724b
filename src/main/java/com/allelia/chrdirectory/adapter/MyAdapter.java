/*
 * Lists parish members with name, internal id, a rounded photo and a prayer group name coloured
 * per group, and opens FamilyDetails with the member's hof id on tap. The group colour comes from
 * the textcolor string array, indexed by the group's position in groupDatas, so the two lists line
 * up by index. The index map is handed to a fast-scroll recycler, and setFilter and refresh both
 * replace the shown list and redraw.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.FastScrollRecycler.FastScrollRecyclerViewInterface;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.FamilyDetails;
import com.allelia.chrdirectory.model.ParishMemberData;
import com.allelia.chrdirectory.model.PrayerGroupData;
import com.allelia.chrdirectory.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements
        FastScrollRecyclerViewInterface {

    /**
     * Static so the static ViewHolder's onClick can read them; the most recently built adapter
     * sets both for all instances.
     */
    private static ArrayList<ParishMemberData> mDataset ;private static Context context;
    private ArrayList<PrayerGroupData> groupDatas;
    /**
     * Returned unchanged through getMapIndex for the fast-scroll view; setFilter and refresh leave
     * it as it is.
     */
    private HashMap<String, Integer> mMapIndex;
    String allColors[];
    public MyAdapter(Context c, ArrayList<ParishMemberData> myDataset,HashMap<String, Integer> mapIndex, ArrayList<PrayerGroupData> groupData) {

        mDataset = myDataset;
        context  = c;
        groupDatas = groupData;
        mMapIndex    = mapIndex;

        // The colour strings are read once, and each must be a form Color.parseColor accepts, such
        // as "#RRGGBB".
        allColors = c.getResources().getStringArray(R.array.textcolor);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hof_view_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.member_name.setText(mDataset.get(position).getName());
        holder.reg_id.setText(mDataset.get(position).getInternalId());

        // The colour is chosen by group position. With groups A, B and C and a member in group B,
        // prayer_group_index gives 1, so the second colour string is used.
        String color = allColors[prayer_group_index(mDataset.get(position).getPrayer_group_id())];


        holder.prayer_group.setTextColor(Color.parseColor(color));
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());

        // An empty URL loads the local person drawable directly, since Picasso refuses an empty
        // path.
        if(! mDataset.get(position).getPhoto_url().equals("")) {


            // The image is resized to list_detail_image_size on both sides, centre-cropped, then
            // passed through RoundedTransformation(10, 4). The person drawable shows while it
            // loads.
            Picasso.get().load(mDataset.get(position).getPhoto_url()).
                    placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10, 4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop()
                    .into(holder.member_photo);
        }
        else{
            Picasso.get().load(R.drawable.person).into(holder.member_photo);

        }
    }

    /**
     * A linear search that returns the first index whose group id equals the argument. When no
     * group matches, the loop runs out and it returns groupDatas.size(), which is 3 for three
     * groups. The argument must be non-null, since equals is called on it.
     */
    private int prayer_group_index(String prayer_group_id) {

        int i;
        for (i = 0; i < groupDatas.size(); i++) {

            if (prayer_group_id.equals(groupDatas.get(i).getPrayer_group_id())) {

                break;
            }
        }
        return i;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private TextView member_name,prayer_group,reg_id;
        private ImageView member_photo;
        private LinearLayout view_layout;

        public ViewHolder(View v) {
            super(v);

            member_name = v.findViewById(R.id.hof_name);
            member_photo = v.findViewById(R.id.hof_photo3);
            prayer_group = v.findViewById(R.id.prayer_group_name);
            view_layout = v.findViewById(R.id.hof_view_layout);
            reg_id       = v.findViewById(R.id.member_reg_id);

            view_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if(view.getId() == R.id.hof_view_layout) {

                Intent intent = new Intent(context, FamilyDetails.class);
                // The extra carries the tapped member's hof id, not their own id or position.
                intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getHof_id());
                context.startActivity(intent);

            }

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }



    @Override
    public HashMap<String, Integer> getMapIndex() {
        return mMapIndex;
    }

    /**
     * Both setFilter and refresh adopt the given list itself rather than a copy, so later edits to
     * it appear once the adapter is next notified.
     */
    public void setFilter(ArrayList<ParishMemberData> parishModel) {
        mDataset = parishModel;
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<ParishMemberData> parishModel) {
        mDataset = parishModel;
        notifyDataSetChanged();
    }
}
