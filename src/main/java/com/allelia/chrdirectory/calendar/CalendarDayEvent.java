package com.allelia.chrdirectory.calendar;

/**
 * One mark on the calendar: the day it falls on, as a time in milliseconds, and its colour.
 */
public class CalendarDayEvent {
    private final long timeInMillis;
    private final int color;

    public CalendarDayEvent(long timeInMillis, int color) {
        this.timeInMillis = timeInMillis;
        this.color = color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public int getColor() {
        return color;
    }
}
