/*
 * Lists news items with title, day, short month name and year. A tap opens NewsDetail with the
 * item's PDF URL and title, or shows a toast when the item has no URL. The day and month are cut
 * from fixed positions of the date string, so it needs at least five characters, with the day at
 * 0-1 and the month at 3-4. The click handler reads the static list and context set by the latest
 * constructor.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Holds the holder most recently created in onCreateViewHolder and is overwritten on each
     * call.
     */
    static ViewHolder vh;
    private static ArrayList<NewsDataAdapter> mDataset ;
    public static final String googleDocsUrl ="http://docs.google.com/viewer?url=";
    static Context context;



    public NewsAdapter(Context c, ArrayList<NewsDataAdapter> mdata) {

        context  = c;
        mDataset = mdata;
    }
    /**
     * Turns a two-digit month number into its short name in the device locale by parsing with "MM"
     * and formatting with "MMM", so "03" becomes "Mar" in English. If parsing throws, the stack
     * trace is printed and "" is returned, leaving the month blank.
     */
    private String getFormattedMonth(String monthNumber) {
        String finalMonthText = "";
        try {
            DateFormat inputFormat = new SimpleDateFormat("MM");
            Date objDate = inputFormat.parse(monthNumber);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MMM");
            finalMonthText = targetFormat.format(objDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalMonthText;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final NewsAdapter.ViewHolder holder, final int position) {

        holder.news_title.setText(mDataset.get(position).getNews_title());
        // For a date beginning "05-03", this shows "05" as the day and passes characters 3-4,
        // "03", to getFormattedMonth.
        holder.news_day.setText(mDataset.get(position).getNews_date().substring(0, 2));
        holder.news_month.setText(getFormattedMonth(mDataset.get(position).getNews_date().substring(3, 5)));
        // The year comes from its own field, not from the date string.
        holder.news_year.setText(mDataset.get(position).getNews_year());

    }

    @Override
    public int getItemCount() {


        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{



        private TextView news_title,news_day,news_month,news_year;
        private LinearLayout news_layout;
        public ViewHolder(View v) {
            super(v);

            news_title = v.findViewById(R.id.news_title);
            news_day = v.findViewById(R.id.news_day);
            news_month = v.findViewById(R.id.news_month);
            news_year = v.findViewById(R.id.news_year);
            news_layout=v.findViewById(R.id.news_layout);

            news_layout.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.news_layout){


                // An empty URL means the item has no PDF, so a toast is shown and no screen is
                // opened.
                if (mDataset.get(getAdapterPosition()).getNews_url().equals("")){
                    Toast.makeText(context, "No Pdf Available", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent =new Intent(context, NewsDetail.class);
                    intent.putExtra("pdf_url",mDataset.get(getAdapterPosition()).getNews_url());
                    intent.putExtra("news_title",mDataset.get(getAdapterPosition()).getNews_title());
                    context.startActivity(intent);
                }

            }
        }
    }

}
