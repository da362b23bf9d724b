/*
 * Lists daily devotions by title and, on a tap, opens AchenMsgDetail with the devotion's full
 * text. The list and Context sit in static fields that the static ViewHolder reads at click time,
 * so the list from the latest constructor call is the one indexed.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.AchenMsgDetail;
import com.allelia.chrdirectory.model.dailydevotion.Devotion;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DevotionAdapter extends RecyclerView.Adapter<DevotionAdapter.ViewHolder> {

    private Picasso picasso;
    private static Context context;
    private static ArrayList<Devotion> mDataset;

    public DevotionAdapter(Context c, ArrayList<Devotion> mdata) {
        context = c;
        mDataset = mdata;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView devotion_title;
        private LinearLayout devotion_view;
        /**
         * Only the devotion_view container gets the click listener, so taps elsewhere in the row
         * do nothing.
         */
        public ViewHolder(View v) {
            super(v);
            devotion_title = v.findViewById(R.id.devotion_title);
            devotion_view = v.findViewById(R.id.devotion_view);
            devotion_view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.devotion_view)
            {
                Intent intent = new Intent(context, AchenMsgDetail.class);
                // Builds one HTML-style string. Content A, prayer B and scriptures C give
                // "A<br><br>Prayer for Today<br>B<br>Scriptures for Today<br>C", so the detail
                // screen receives a single text extra plus the title.
                intent.putExtra("msg_content",mDataset.get(getAdapterPosition()).getContent()+"<br><br>Prayer for Today<br>"+mDataset.get(getAdapterPosition()).getPrayer()+"<br>Scriptures for Today<br>"+mDataset.get(getAdapterPosition()).getScriptures());
                intent.putExtra("title",mDataset.get(getAdapterPosition()).getTitle());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public DevotionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.devotion_adapter, parent, false);
        return new DevotionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevotionAdapter.ViewHolder holder, int position) {
        // Only the title is bound here. The body, prayer and scriptures are read from the list
        // when the row is tapped.
        holder.devotion_title.setText(mDataset.get(position).getTitle());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
