/*
 * Shows one number per row and, instead of a callback, publishes the tapped number on the default
 * EventBus.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per phone number; tapping a row posts that number as a String on the default EventBus.
 */
public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {
    /**
     * Used to inflate rows.
     */
    private Context context;
    /**
     * Kept by reference; callers must notify the adapter after changing it.
     */
    private ArrayList<String> mDataset;

    public PhoneAdapter(Context c, ArrayList<String> mdata) {
        context = c;
        mDataset = mdata;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView phone_number;

        public ViewHolder(View v) {
            super(v);
            phone_number = v.findViewById(R.id.phone_number);
            phone_number.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The String itself is posted, so every subscriber registered for String events on the
            // default bus receives it.
            EventBus.getDefault().post(mDataset.get(getAdapterPosition()));
        }
    }

    @Override
    public PhoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_item, parent, false);
        return new PhoneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneAdapter.ViewHolder holder, int position) {
        // Only positions below getItemCount are bound, so the index is in range.
        holder.phone_number.setText(mDataset.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
