/*
 * Holds one news item, set once through the constructor and read by NewsAdapter. news_date must
 * carry the day at characters 0-1 and the month at 3-4, and an empty news_url marks an item that
 * has no PDF.
 */
package com.allelia.chrdirectory.adapter;

public class NewsDataAdapter {

    private String news_id;
    private String news_title;
    private String news_date;
    private String news_year;
    private String news_url;



    public NewsDataAdapter(String news_id, String news_title, String news_date, String news_year, String news_url) {

        this.news_id = news_id;
        this.news_title = news_title;
        this.news_date = news_date;
        this.news_year = news_year;
        this.news_url = news_url;
    }


    public String getNews_year() {
        return news_year;
    }
    public String getNews_id() {
        return news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_date() {
        return news_date;
    }

    public String getNews_url() {
        return news_url;
    }
}
