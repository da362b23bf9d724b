/*
 * Lists prayer groups, each with a checkbox, and keeps the selected group ids in the shared list
 * Singleton.getInstance().filterData. Checking a box adds the group's id and unchecking removes
 * its first match. After either change the same list object is posted on the default EventBus for
 * subscribers. Binding reads that list back, so recycled rows show the shared selection.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.model.PrayerGroupData;
import com.allelia.chrdirectory.util.Singleton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private static ArrayList<PrayerGroupData> mDataset;
    String[] allColors;
    private Context context;

    public FilterAdapter(Context context, ArrayList<PrayerGroupData> myDataset) {
        mDataset = myDataset;
        this.context = context;
        // Colors are picked by row position, so the textcolor array needs at least as many entries
        // as there are prayer groups, each in a format Color.parseColor accepts.
        allColors = context.getResources().getStringArray(R.array.textcolor);
        }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView prayer_group;
        private CheckBox checkbox;

        public ViewHolder(View v) {
            super(v);
            prayer_group = v.findViewById(R.id.prayer_group_name);
            checkbox = v.findViewById(R.id.prayer_group_check);
            checkbox.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.prayer_group_check) {
                // A CheckBox flips its checked state before the click listener runs, so
                // isChecked() here is the new state. False means the user just cleared the box.
                if (!checkbox.isChecked()) {
                    for (int i = 0; i < Singleton.getInstance().filterData.size(); i++) {
                        if (Singleton.getInstance().filterData.get(i).equals(mDataset.get(getAdapterPosition()).getPrayer_group_id()))
                        {
                            Singleton.getInstance().filterData.remove(i);
                            break;
                        }
                    }
                } else {
                    Singleton.getInstance().filterData.add(mDataset.get(getAdapterPosition()).getPrayer_group_id());
                }
                EventBus.getDefault().post(Singleton.getInstance().filterData);
            }
        }
    }

        public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // create a new view
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_prayer_view, parent, false);

                FilterAdapter.ViewHolder vh = new FilterAdapter.ViewHolder(v);
                return vh;
        }

        @Override
        public void onBindViewHolder(FilterAdapter.ViewHolder holder, int position) {
                String color = allColors[position];
                holder.prayer_group.setTextColor(Color.parseColor(color));
                holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
                // Setting the checked state from filterData on each bind keeps a recycled row from
                // showing the previous group's tick.
                holder.checkbox.setChecked(Singleton.getInstance().filterData.contains(mDataset.get(position).getPrayer_group_id()));
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
                return mDataset.size();
        }

}
