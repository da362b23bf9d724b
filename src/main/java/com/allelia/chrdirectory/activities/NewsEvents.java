/*
 * Reads every row that Database.get_news returns and copies each into a NewsDataAdapter. The
 * cursor and database are closed before the list reaches the RecyclerView, so the adapter holds
 * only copied strings.
 */
package com.allelia.chrdirectory.activities;

import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.adapter.NewsAdapter;
import com.allelia.chrdirectory.adapter.NewsDataAdapter;
import com.allelia.chrdirectory.database.Database;
import com.allelia.chrdirectory.util.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the stored news and events, newest year first; a row opens its document in NewsDetail.
 */
public class NewsEvents extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("News & Events");
        ArrayList<NewsDataAdapter> news = new ArrayList<>();
        Database db = new Database(this);
        // Opened for reading before the query runs.
        db.openToRead();
        Cursor cursor = db.get_news();
        // moveToFirst is false for an empty result, leaving the list empty and the screen with no
        // rows.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name; the constructor takes id, title, date, year,
                // content in that order.
                news.add(new NewsDataAdapter(cursor.getString(cursor.getColumnIndex("news_id")),
                        cursor.getString(cursor.getColumnIndex("news_title")),
                        cursor.getString(cursor.getColumnIndex("news_date")),
                        cursor.getString(cursor.getColumnIndex("news_year")),
                        cursor.getString(cursor.getColumnIndex("news_content"))));
            } while (cursor.moveToNext());
        }
        // Both are closed once copying is done, since nothing reads the cursor afterwards.
        cursor.close();
        db.close();
        RecyclerView rviewNews = findViewById(R.id.rview_news);
        rviewNews.setLayoutManager(new LinearLayoutManager(this));
        rviewNews.setAdapter(new NewsAdapter(this, news));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_events;
    }
}
