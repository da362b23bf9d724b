/*
 * Holds a title with a page number and, optionally, a song number.
 */
package com.allelia.chrdirectory.model;

public class PdfPage {

    private String title;
    private int page_no;
    private int song_no;

    /**
     * Leaves song_no at the int default, so getSong_no() then returns 0.
     */
    public PdfPage(String title, int page_no) {
        this.title = title;
        this.page_no = page_no;
    }

    public PdfPage(String title, int page_no , int song_no) {
        this.title = title;
        this.page_no = page_no;
        this.song_no = song_no;
    }

    public int getSong_no() {
        return song_no;
    }

    public String getTitle() {
        return title;
    }

    public int getPage_no() {
        return page_no;
    }
}
