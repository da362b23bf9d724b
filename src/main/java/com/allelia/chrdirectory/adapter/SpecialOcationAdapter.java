/*
 * Lists special occasion names rendered from HTML and opens the SpecialOccation screen for the
 * tapped one, passing its name. Binding and the click handler index the same list. The holder is
 * an inner class, so it reaches this adapter's context and list directly.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.SpecialOccation;

import java.util.ArrayList;

public class SpecialOcationAdapter extends RecyclerView.Adapter<SpecialOcationAdapter.ViewHolder> {

    Context context;
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    ArrayList<String> SpecialOcationName=new ArrayList<>();
    /**
     * Holds the most recently created holder and is replaced on each onCreateViewHolder call.
     */
    SpecialOcationAdapter.ViewHolder vh;
    public SpecialOcationAdapter(Context c,ArrayList<String> SpecialOcationName) {
        context = c;
        this.SpecialOcationName=SpecialOcationName;

    }

    @Override
    public SpecialOcationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialocationadapter, parent, false);
        vh = new SpecialOcationAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SpecialOcationAdapter.ViewHolder holder, final int position) {

        // Html.fromHtml renders markup in each name, so tags style the text rather than appearing
        // literally.
        holder.Name_tv.setText(Html.fromHtml(SpecialOcationName.get(holder.getAdapterPosition())));

    }



    @Override
    public int getItemCount() {
        return SpecialOcationName.size();
    }

    /**
     * Non-static so onClick can reach this adapter's context and list.
     */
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
            // Uses the context given to the constructor to start the screen.
            Intent intent=new Intent(context, SpecialOccation.class);
            // The "Title" extra carries the raw list entry with any markup, so SpecialOccation
            // receives exactly the string stored in the list.
            intent.putExtra("Title", SpecialOcationName.get(getAdapterPosition()));
            context.startActivity(intent);
        }
    }

}
