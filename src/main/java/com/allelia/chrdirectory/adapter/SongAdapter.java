/*
 * Binds each Circular's title into a row and passes tap positions to the listener. A null list
 * counts as empty.
 */
package com.allelia.chrdirectory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.song.Circular;

import java.util.ArrayList;

/**
 * Song titles, one per row; a tap reports the row's position to the listener. A list not yet
 * downloaded (null) shows no rows.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never reached.
     */
    private ArrayList<Circular> mDataset;
    private ItemAdapterListener listener;

    public interface ItemAdapterListener {
        void onClick(int pos);
    }

    public SongAdapter(ArrayList<Circular> mdata, ItemAdapterListener listener) {
        mDataset = mdata;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView song_title;

        public ViewHolder(View v) {
            super(v);
            song_title = v.findViewById(R.id.song_title);
            // Only the title view listens for taps.
            song_title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is changing.
            listener.onClick(getAdapterPosition());
        }
    }

    @Override
    public SongAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false);
        return new SongAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongAdapter.ViewHolder holder, int position) {
        // Reached only for positions below getItemCount, so a null list never gets here.
        holder.song_title.setText(mDataset.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Null counts as an empty list.
        return mDataset == null ? 0 : mDataset.size();
    }
}
