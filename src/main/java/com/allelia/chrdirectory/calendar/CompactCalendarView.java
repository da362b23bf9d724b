/*
 * Draws one month on a grid of seven rows: a weekday header and six week rows, cut from the view's
 * width and height. currentMonth, always day 1 at midnight, drives both drawing and touch, and
 * firstDayOffset places day 1 in the first row for the chosen first weekday. Events from other
 * months are skipped when drawing. On touch, a horizontal swipe longer than one cell changes the
 * month, and anything else is a tap mapped back to a day. Month changes and day taps go to the
 * listener when one is set.
 */
package com.allelia.chrdirectory.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Month grid: a weekday header row and six week rows of seven equal cells, each sized from the
 * view's width and height. Days with events get a mark; a tap on a day reports that day at
 * midnight, and a month change reports the new month's first day.
 */
public class CompactCalendarView extends View {
    /**
     * One header row plus six week rows; both drawing and tap mapping divide the height by this.
     */
    private static final int ROWS = 7;

    /**
     * Kept at day 1, midnight; adding months keeps day 1, so every month starts from its first
     * day.
     */
    private final Calendar currentMonth = Calendar.getInstance();
    /**
     * Never deduplicated; several events on one day are drawn over each other, the last added on
     * top.
     */
    private final ArrayList<CalendarDayEvent> events = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CompactCalendarViewListener listener;
    private boolean smallIndicator = true;
    /**
     * False puts Sunday in the first column.
     */
    private boolean mondayFirst;
    private boolean scrollMonth = true;
    /**
     * X of the last down press, compared at the up event to tell a swipe from a tap.
     */
    private float downX;

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clearing the day and time makes getFirstDayOfCurrentMonth return midnight on day 1 and
        // lets a tapped day reuse the month by changing only its day.
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth.set(Calendar.HOUR_OF_DAY, 0);
        currentMonth.set(Calendar.MINUTE, 0);
        currentMonth.set(Calendar.SECOND, 0);
        currentMonth.set(Calendar.MILLISECOND, 0);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    /**
     * True draws a small dot under the day number, false a filled circle behind it.
     */
    public void drawSmallIndicatorForEvents(boolean small) {
        smallIndicator = small;
        invalidate();
    }

    public void setShouldShowMondayAsFirstDay(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    /**
     * Whether a horizontal swipe across the grid changes the month.
     */
    public void shouldScrollMonth(boolean scroll) {
        scrollMonth = scroll;
    }

    /**
     * Pass false while adding many events, then invalidate once at the end.
     */
    public void addEvent(CalendarDayEvent event, boolean shouldInvalidate) {
        events.add(event);
        if (shouldInvalidate) {
            invalidate();
        }
    }

    public Date getFirstDayOfCurrentMonth() {
        // Calendar.getTime returns a new Date, so callers cannot change the view's month through
        // it.
        return currentMonth.getTime();
    }

    public void showPreviousMonth() {
        changeMonth(-1);
    }

    public void showNextMonth() {
        changeMonth(1);
    }

    private void changeMonth(int by) {
        // Calendar.add carries into the year: December plus one gives January of the next year.
        currentMonth.add(Calendar.MONTH, by);
        invalidate();
        if (listener != null) {
            listener.onMonthScroll(currentMonth.getTime());
        }
    }

    /**
     * Empty cells before day 1 in the first week row.
     */
    private int firstDayOffset() {
        int dow = currentMonth.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs 1 (Sunday) to 7: a month starting on Wednesday (4) gives 3 blanks
        // Sunday-first and (4+5)%7 = 2 Monday-first; a Sunday start gives 6 Monday-first.
        return mondayFirst ? (dow + 5) % 7 : dow - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a fixed height the view asks for six sevenths of its width, so the seven rows
        // come out square: 700 wide gives 600 high and 100 by 100 cells; resolveSize still
        // respects an exact or maximum height from the parent.
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        // Text is 40% of the smaller side of a cell, so it fits whatever shape the cells take.
        textPaint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;

        // The array is indexed by Calendar.SUNDAY through SATURDAY (1 to 7); index 0 is unused.
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            // Monday-first maps column 0 to (0+1)%7+1 = 2 (Monday) and column 6 to 7%7+1 = 1
            // (Sunday).
            int day = mondayFirst ? (col + 1) % 7 + Calendar.SUNDAY : col + Calendar.SUNDAY;
            canvas.drawText(weekdays[day].substring(0, 1), cellWidth * (col + 0.5f),
                    cellHeight / 2 + textOffset, textPaint);
        }

        // Marks are drawn before the numbers so a filled circle sits behind its day's number.
        int offset = firstDayOffset();
        Calendar day = Calendar.getInstance();
        for (CalendarDayEvent event : events) {
            day.setTimeInMillis(event.getTimeInMillis());
            // Year and month are both compared so an event in the same month of another year is
            // not drawn.
            if (day.get(Calendar.YEAR) != currentMonth.get(Calendar.YEAR)
                    || day.get(Calendar.MONTH) != currentMonth.get(Calendar.MONTH)) {
                continue;
            }
            // Day 10 with 3 leading blanks is cell 12: column 12%7 = 5 and week row 12/7 = 1,
            // centred at y = cellHeight*2.5 since row 0 is the header.
            int cell = offset + day.get(Calendar.DAY_OF_MONTH) - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = cellHeight * (cell / 7 + 1.5f);
            markPaint.setColor(event.getColor());
            if (smallIndicator) {
                // Small dot just below the number, radius one fourteenth of the cell height.
                canvas.drawCircle(x, y + textPaint.getTextSize() * 0.8f, cellHeight / 14, markPaint);
            } else {
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, markPaint);
            }
        }

        // 28 to 31 depending on the month and leap year.
        int days = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        textPaint.setColor(Color.BLACK);
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            canvas.drawText(String.valueOf(d), cellWidth * (cell % 7 + 0.5f),
                    cellHeight * (cell / 7 + 1.5f) + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // Returning true on the down press is what makes the view receive the matching up
            // event.
            return true;
        }
        // Moves and cancels are consumed without acting; only the up event decides.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float cellWidth = getWidth() / 7f;
        float dx = event.getX() - downX;
        // A swipe wider than one cell changes the month: finger moving left (dx < 0) shows the
        // next month, moving right the previous.
        if (scrollMonth && Math.abs(dx) > cellWidth) {
            changeMonth(dx < 0 ? 1 : -1);
            return true;
        }
        // Lets accessibility services and click listeners see the tap.
        performClick();
        int col = (int) (event.getX() / cellWidth);
        // Subtracting 1 drops the header, so a tap there gives row -1.
        int row = (int) (event.getY() / (getHeight() / (float) ROWS)) - 1;
        // With 3 leading blanks, a tap in week row 0, column 5 gives 0*7 + 5 - 3 + 1 = day 3.
        int dayOfMonth = row * 7 + col - firstDayOffset() + 1;
        // Rejects the header, blank cells before day 1 or after the last day, a column of 7 from a
        // tap on the right edge, and calls with no listener.
        if (row >= 0 && col < 7 && dayOfMonth >= 1
                && dayOfMonth <= currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH) && listener != null) {
            // The clone carries the month and midnight time and leaves currentMonth unchanged.
            Calendar clicked = (Calendar) currentMonth.clone();
            clicked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            listener.onDayClick(clicked.getTime());
        }
        return true;
    }
}
