package com.allelia.chrdirectory.model.song;

/**
 * One song of the song list: its title and its text (HTML); stored through SnappyDB as is.
 */
public class Circular {

    private String title;
    private String song;

    public String getTitle() {
        return title;
    }

    public String getSong() {
        return song;
    }
}
