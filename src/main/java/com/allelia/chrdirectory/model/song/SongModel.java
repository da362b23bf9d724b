/*
 * Gson wrapper holding only the song list; the status key in the payload has no field here and is
 * skipped.
 */
package com.allelia.chrdirectory.model.song;

import java.util.ArrayList;

/**
 * Song list response: {"status":1,"circulars":[{"title":..,"song":..}]}.
 */
public class SongModel {

    private ArrayList<Circular> circulars;

    public ArrayList<Circular> getCirculars() {
        return circulars;
    }
}
