/*
 * Binds birthday entries into RecyclerView rows that show a name, a rounded photo and a relation
 * line, and handles taps on the row, the phone icon and the message icon. The list and Context are
 * static fields that the static ViewHolder reads at click time, so the latest constructor call
 * decides which list is indexed. A row tap opens FamilyDetails with a head-of-family id. The phone
 * icon opens DynamicProgressDialog and the message icon opens DynamicProgressDialog1, each given
 * the entry's non-empty numbers.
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
import com.allelia.chrdirectory.model.BirthdayViewData;
import com.allelia.chrdirectory.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Dob_Adapter extends RecyclerView.Adapter<Dob_Adapter.ViewHolder> {
    private static ArrayList<BirthdayViewData> mDataset;
    static Context context;
    static Dob_Adapter.ViewHolder vh;
    /**
     * Overwrites the shared static fields, so every existing holder now reads this list and
     * context.
     */
    public Dob_Adapter(Context c,ArrayList<BirthdayViewData> mdata) {
         context=c;
         mDataset = mdata;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView Name_tv;
     public LinearLayout Root_Ll;
     public TextView relation;
     ImageView Profile_iv;
    ImageView phone_bt,message_bt;
    private ArrayList<String> phone;
        public ViewHolder(View v) {
            super(v);
            Ini(v);
            v.setOnClickListener(this);
        }
        private void Ini(View v) {
            Name_tv=v.findViewById(R.id.bishop_adapter_txt);
            Root_Ll=v.findViewById(R.id.bishop_root);
            relation=v.findViewById(R.id.bday_relation);
            Profile_iv=v.findViewById(R.id.bishop_profile_image);
            message_bt=v.findViewById(R.id.birthday_msg);
            message_bt.setOnClickListener(this);
            phone_bt=v.findViewById(R.id.dob_phone);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int id=view.getId();
            String Phone=mDataset.get(getAdapterPosition()).getPhone1();
            String Phone2 = mDataset.get(getAdapterPosition()).getPhone2();
            switch (id)
            {
                // As in the anniversary list, an hof_id of "0" marks the head, who sends its own
                // id. Any other entry sends its hof_id.
                case R.id.bishop_root:
                    Intent intent = new Intent(context, FamilyDetails.class);
                    if(mDataset.get(getAdapterPosition()).getHof_id().equals("0"))
                    {
                        intent.putExtra("hof_id",mDataset.get(getAdapterPosition()).getId());
                    }
                    else  intent.putExtra("hof_id",mDataset.get(getAdapterPosition()).getHof_id());
                    context.startActivity(intent);
                    break;
                case R.id.dob_phone:
                    // One set number gives a one-entry list. Two empty numbers give an empty list
                    // and the toast below.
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
                // The message icon is never hidden in onBindViewHolder, so rows without numbers
                // reach this branch and show the toast.
                case R.id.birthday_msg:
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
         * Adds phone1 and then phone2, each only when not empty, so the list holds zero to two
         * numbers in that order. A null number would throw on equals.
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
     * The row is inflated unattached, because RecyclerView adds it to the parent itself.
     */
    public Dob_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dob_layout, parent, false);
        vh= new Dob_Adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Dob_Adapter.ViewHolder holder, final int position) {
        holder.Name_tv.setText(mDataset.get(position).getName());
        String image=mDataset.get(position).getImage();
        // An empty image loads the no_person drawable directly. A URL loads with no_person as a
        // placeholder. Both are resized to list_detail_image_size, centre-cropped and rounded.
        if(image.equals(""))
        {
            Picasso.get().load(R.drawable.no_person).transform(new RoundedTransformation(10,4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(holder.Profile_iv);
        }
        else  Picasso.get().load(image).placeholder(R.drawable.no_person).transform(new RoundedTransformation(10,4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(holder.Profile_iv);
      // An empty relation shows "Head Of Family". Otherwise relation "Son" with head name "A"
      // shows "Son of A".
      if(mDataset.get(position).getRelation().equals("")) holder.relation.setText("Head Of Family");
      else  holder.relation.setText(mDataset.get(position).getRelation()+" of "+mDataset.get(position).getHof_name());
        // The icon shows only when at least one number is set.
        if(!mDataset.get(position).getPhone1().equals(""))
        {
            // The visibility is set in all three branches, so a recycled row drops the icon state
            // of its previous entry.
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
