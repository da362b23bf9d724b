/*
 * Lists doctrine entries by title, reusing the devotion row layout and its view ids. A tap opens
 * NewsDetail with the entry's PDF address and title, and an entry with an empty pdf value shows a
 * toast instead. The list and Context are static fields read by the static ViewHolder at click
 * time, so the latest constructor call decides which list is indexed.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.NewsDetail;
import com.allelia.chrdirectory.model.worship_doctrine.Doctrine;

import java.util.ArrayList;

public class DoctrineAdapter extends RecyclerView.Adapter<DoctrineAdapter.ViewHolder> {
    private static ArrayList<Doctrine> mDataset;
    static Context context;
    static DoctrineAdapter.ViewHolder vh;
    private static final String googleDocsUrl = "http://docs.google.com/viewer?url=";
    public DoctrineAdapter(Context c, ArrayList<Doctrine> mdata) {
        context=c;
        mDataset = mdata;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView doc_title;
        private LinearLayout doc_layout;
        public ViewHolder(View v) {
            super(v);
            // These ids come from devotion_adapter, the layout inflated in onCreateViewHolder, so
            // they must stay in step with that layout.
            doc_title = v.findViewById(R.id.devotion_title);
            doc_layout = v.findViewById(R.id.devotion_view);
            doc_layout.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int id=view.getId();
            if (id == R.id.devotion_view)
            {
                if(mDataset.get(getAdapterPosition()).getPdf().equals(""))
                {
                    Toast.makeText(context, "No Pdf Available", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(context, NewsDetail.class);
                    // The receiving screen reads these extras by key, so renaming pdf_url or
                    // news_title here breaks the hand-off.
                    intent.putExtra("pdf_url",mDataset.get(getAdapterPosition()).getPdf());
                    intent.putExtra("news_title",mDataset.get(getAdapterPosition()).getTitle());
                    context.startActivity(intent);
                }
            }
        }
    }

    public DoctrineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.devotion_adapter, parent, false);
        vh= new DoctrineAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DoctrineAdapter.ViewHolder holder, final int position) {
        // Only the title is bound. The PDF address is checked and read when the row is tapped.
        holder.doc_title.setText(mDataset.get(position).getTitle());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
