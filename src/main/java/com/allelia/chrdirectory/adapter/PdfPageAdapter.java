/*
 * Binds each PdfPage's title into a row and passes tap positions to the listener, which decides
 * what to open.
 */
package com.allelia.chrdirectory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.PdfPage;

import java.util.List;

/**
 * Page index of a PDF book: one title per row; a tap reports the row's position to the listener.
 */
public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.ViewHolder> {
    /**
     * The list passed in is kept as is, not copied; callers must notify the adapter after changing
     * it.
     */
    private List<PdfPage> mDataset;
    private ItemAdapterListener listener;

    public interface ItemAdapterListener {
        void onClick(int pos);
    }

    public PdfPageAdapter(List<PdfPage> mdata, ItemAdapterListener listener) {
        mDataset = mdata;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView page_title;

        public ViewHolder(View v) {
            super(v);
            page_title = v.findViewById(R.id.page_title);
            // Only the title view listens, so taps elsewhere in the row do nothing.
            page_title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound.
            listener.onClick(getAdapterPosition());
        }
    }

    @Override
    public PdfPageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_page_item, parent, false);
        return new PdfPageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PdfPageAdapter.ViewHolder holder, int position) {
        // Only positions below getItemCount are bound, so the index is always inside the list.
        holder.page_title.setText(mDataset.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
