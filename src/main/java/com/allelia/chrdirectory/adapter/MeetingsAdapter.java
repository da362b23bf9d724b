/*
 * Shows a list of meetings, each row giving the prayer group, the hof name and photo, and the
 * meeting date, and starts driving navigation to the meeting's coordinates when a row is tapped.
 * Rows are inflated once per holder and filled by position from the list given to the constructor.
 * The static holder class reaches that list and the context through static fields, so the adapter
 * constructed last supplies both.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.MeetingAdapterData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.ViewHolder> {
    /**
     * Static so the static ViewHolder's onClick can read it. Each new adapter replaces it for
     * every instance, along with the context below.
     */
    private static ArrayList<MeetingAdapterData> mDataset ;
    private static Context context;
    public MeetingsAdapter(Context c, ArrayList<MeetingAdapterData> dataset) {

        context  = c;
        mDataset = dataset;

    }

    @Override
    public MeetingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prayer_meeting_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MeetingsAdapter.ViewHolder holder, final int position) {

        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
        holder.hof_name.setText(mDataset.get(position).getHof_name());

        // Picasso rejects an empty path, so an empty image value loads the bundled no_person
        // drawable directly. Otherwise that drawable shows only while the URL loads.
        if(! mDataset.get(position).getHof_image().equals("")) {


            Picasso.get().load(mDataset.get(position).getHof_image()).
                    placeholder(R.drawable.no_person)
                    .into(holder.hof_photo);
        }
        else{
            Picasso.get().load(R.drawable.no_person).into(holder.hof_photo);

        }

        holder.pm_time.setText(mDataset.get(position).getPm_date());

    }


    @Override
    public int getItemCount() {


        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private TextView prayer_group,hof_name,pm_time;
        private ImageView hof_photo;
        private LinearLayout meeting_layout;
        public ViewHolder(View v) {
            super(v);

            prayer_group = v.findViewById(R.id.pm_group);
            hof_name     = v.findViewById(R.id.pm_hof_name);
            pm_time      = v.findViewById(R.id.pm_datetime);
            hof_photo    = v.findViewById(R.id.pm_hof_photo);
            meeting_layout = v.findViewById(R.id.meeting_view);
            meeting_layout.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {

            if(view.getId() == R.id.meeting_view) {

                // The URI takes the form google.navigation:q=lat,lon&mode=d, where mode d asks for
                // driving; lat 12.9 and lon 77.6 give google.navigation:q=12.9,77.6&mode=d.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q="+mDataset.get(getAdapterPosition()).getLat()+","+mDataset.get(getAdapterPosition()).getLon()+"&mode=d"));
                // Setting the package sends the intent only to Google Maps, rather than to any app
                // that handles ACTION_VIEW.
                mapIntent.setPackage("com.google.android.apps.maps");

                context.startActivity(mapIntent);

            }
        }
    }


}
