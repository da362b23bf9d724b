/*
 * Lists readings as HTML-rendered text and passes a tapped reading to the GetVerse callback given
 * at construction, which decides what happens next. Binding and clicks index the same readings
 * list, so a tap reports the string shown in that row.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;

import java.util.ArrayList;

public class SpecialOcasionDetailsAdapter extends RecyclerView.Adapter<SpecialOcasionDetailsAdapter.ViewHolder> {

    Context context;
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    ArrayList<String> readings=new ArrayList<>();
    /**
     * Holds the most recently created holder and is replaced on each onCreateViewHolder call.
     */
    SpecialOcasionDetailsAdapter.ViewHolder vh;
    GetVerse getVerse;
    public SpecialOcasionDetailsAdapter(Context c,ArrayList<String> readings,GetVerse getVerse) {
        context = c;
        this.readings=readings;
        this.getVerse=getVerse;

    }

    @Override
    public SpecialOcasionDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialocationdetailsadapter, parent, false);
        vh = new SpecialOcasionDetailsAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SpecialOcasionDetailsAdapter.ViewHolder holder, final int position) {

        // Html.fromHtml renders markup in the reading, so tags such as <b> style the text instead
        // of showing literally.
        holder.Name_tv.setText(Html.fromHtml(readings.get(holder.getAdapterPosition())));

    }

    @Override
    public int getItemCount() {
        return readings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView Name_tv;
        public ViewHolder(View v) {
            super(v);
            Ini(v);
            v.setOnClickListener(this);
        }

        private void Ini(View v) {
            Name_tv=v.findViewById(R.id.specialocationadapter_name_tv);
        }

        @Override
        public void onClick(View v) {
            // The callback receives the raw list entry with its markup, not the rendered text.
            getVerse.GetVerse(readings.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by the host to receive a tapped reading, once per click.
     */
    public interface GetVerse{
        void GetVerse(String verse);
    }

}
