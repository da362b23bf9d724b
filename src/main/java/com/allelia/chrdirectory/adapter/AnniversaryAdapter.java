/*
 * Binds anniversary entries into RecyclerView rows that show a name, a prayer group and a rounded
 * profile photo, and handles taps on each row. The list and Context sit in static fields that
 * every ViewHolder reads directly, so holders index whichever list the most recent constructor
 * stored, using getAdapterPosition(). Tapping a row opens FamilyDetails. The phone icon opens
 * DynamicProgressDialog and the message icon opens DynamicProgressDialog1, and both dialogs get
 * the non-empty numbers from getPhoneList.
 */
package com.allelia.chrdirectory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.FamilyDetails;
import com.allelia.chrdirectory.custom.DynamicProgressDialog;
import com.allelia.chrdirectory.custom.DynamicProgressDialog1;
import com.allelia.chrdirectory.model.AnniversaryViewData;
import com.allelia.chrdirectory.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AnniversaryAdapter extends RecyclerView.Adapter<AnniversaryAdapter.ViewHolder> {
    private static ArrayList<AnniversaryViewData> mDataset;
    static Context context;
    static ViewHolder vh;
    /**
     * Overwrites the static context and list, so creating another adapter also changes what
     * holders of an earlier one read.
     */
    public AnniversaryAdapter(Context c, ArrayList<AnniversaryViewData> mdata) {
        context = c;
        mDataset = mdata;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView Name_tv;
        public LinearLayout Root_Ll;
        public TextView prayer_group;
        ImageView Profile_iv;
        ImageView phone_bt,message_bt;
        private ArrayList<String> phone;
        public ViewHolder(View v) {
            super(v);
            Ini(v);
            v.setOnClickListener(this);
        }
        private void Ini(View v) {
            Name_tv=v.findViewById(R.id.member_adapter_txt);
            Root_Ll=v.findViewById(R.id.anniversary_layout);
            prayer_group=v.findViewById(R.id.ann_day_prayer_group);
            Profile_iv=v.findViewById(R.id.member_profile_image);
            phone_bt=v.findViewById(R.id.anniversary_phone);
            message_bt=v.findViewById(R.id.anniversary_msg);
            message_bt.setOnClickListener(this);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {
            // Dispatch goes by the id of the clicked view. Each branch reads the entry at
            // getAdapterPosition() at click time, so it follows the row's current place in the
            // list rather than the position it was bound at.
            int id=view.getId();
            String Phone=mDataset.get(getAdapterPosition()).getPhone1();
            String Phone2 = mDataset.get(getAdapterPosition()).getPhone2();
            switch (id)
            {
                case R.id.anniversary_layout:
                {
                    Intent intent = new Intent(context, FamilyDetails.class);
                    // a head of family has hof_id "0", so its own id is passed instead
                    if(mDataset.get(getAdapterPosition()).getHof_id().equals("0"))
                    {
                        intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getId());
                    }
                    else
                    {
                        intent.putExtra("hof_id",mDataset.get(getAdapterPosition()).getHof_id());
                    }
                    context.startActivity(intent);
                    break;
                }
                case R.id.anniversary_phone:

                    // With phone1 set and phone2 empty the list holds one number. With both empty
                    // the list is empty, and the toast below shows instead of a dialog.
                    phone =getPhoneList(getAdapterPosition());
                    if(phone.size()!=0) {
                        DynamicProgressDialog dynamicProgressDialog = new DynamicProgressDialog(context, true, phone, null);
                        dynamicProgressDialog.show();
                    }
                    else
                    {
                        Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // onBindViewHolder never hides the message icon, so rows with no numbers reach
                // this branch and end at the toast.
                case R.id.anniversary_msg:
                    phone =getPhoneList(getAdapterPosition());
                    if(phone.size()!=0) {
                        DynamicProgressDialog1 dynamicProgressDialog = new DynamicProgressDialog1(context, true, phone, null);
                        dynamicProgressDialog.show();
                    }
                    else
                    {
                        Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
        /**
         * Collects phone1 and then phone2, skipping each one that is empty, so the result has
         * zero, one or two entries in that order. A null number would throw on equals.
         */
        private ArrayList<String> getPhoneList(int pos)
        {
            ArrayList<String> data = new ArrayList<>();
            if(!mDataset.get(pos).getPhone1().equals(""))
            {
                data.add(mDataset.get(pos).getPhone1());
            }
            if(!mDataset.get(pos).getPhone2().equals(""))
            {
                data.add(mDataset.get(pos).getPhone2());
            }
            return data;
        }
    }



    /**
     * Inflates the row without attaching it, since RecyclerView attaches the view itself.
     */
    public AnniversaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anniversary_adapter, parent, false);
        vh = new AnniversaryAdapter.ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final AnniversaryAdapter.ViewHolder holder, final int position) {
        holder.Name_tv.setText(mDataset.get(position).getName());
        String image=mDataset.get(position).getImage();
        // An empty image string loads the bundled no_person drawable. Otherwise the URL is loaded
        // with no_person shown until it arrives. Both paths resize to the list_detail_image_size
        // dimension, crop to fill and apply the same rounding.
        if(image.equals(""))
        {
            Picasso.get().load(R.drawable.no_person).transform(new RoundedTransformation(10,4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(holder.Profile_iv);
        }
        else  Picasso.get().load(image).placeholder(R.drawable.no_person).transform(new RoundedTransformation(10,4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(holder.Profile_iv);
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
        // The phone icon shows only when at least one number is set.
        if(!mDataset.get(position).getPhone1().equals(""))
        {
            // Every branch sets the visibility, so a recycled row never keeps the icon state of
            // the entry it showed before.
            holder.phone_bt.setVisibility(View.VISIBLE);
        }
        else if(!mDataset.get(position).getPhone2().equals("")) holder.phone_bt.setVisibility(View.VISIBLE);
        else holder.phone_bt.setVisibility(View.GONE);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
