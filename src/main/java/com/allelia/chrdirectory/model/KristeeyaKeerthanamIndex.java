/*
 * Gson maps one index entry onto these fields; if nothing is parsed, the ints stay 0 and title
 * stays null.
 */
package com.allelia.chrdirectory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KristeeyaKeerthanamIndex {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The JSON key song_no fills songNo; page_no likewise fills pageNo below.
     */
    @Expose
    @SerializedName("song_no")
    private int songNo;

    @Expose
    @SerializedName("page_no")
    private int pageNo;

    public String getTitle() {
        return title;
    }

    public int getSongNo() {
        return songNo;
    }

    public int getPageNo() {
        return pageNo;
    }
}
