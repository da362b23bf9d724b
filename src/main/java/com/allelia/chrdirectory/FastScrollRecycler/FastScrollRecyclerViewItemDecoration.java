/*
 * Lays out the adapter's index letters beside the rows and turns touches in that strip into jumps.
 * Both getItemOffsets and onDrawOver call attach, so the touch listener is added to the list the
 * first time the decoration lays out or draws it. The letter list is rebuilt from the adapter's
 * map on every draw and every handled touch, so a changed map shows up on the next pass. The
 * adapter must implement FastScrollRecyclerViewInterface and the layout manager must be a
 * LinearLayoutManager, or the casts throw ClassCastException.
 */
package com.allelia.chrdirectory.FastScrollRecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Draws the adapter's index letters, sorted, in equal slots down a column at the list's right
 * edge, and keeps rows clear of that column. A touch in the column scrolls the list so the
 * touched letter's first row is at the top.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width in pixels of the letter strip, 24 dp: at density 2.0 it is 48 px.
     */
    private final int columnWidth;
    /**
     * The list the touch listener was last added to, compared by identity so the repeated attach
     * calls from each layout and draw pass do not add it twice.
     */
    private RecyclerView attached;

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only a down press that scrollToLetter accepts is intercepted; once it is,
            // RecyclerView sends the rest of that gesture to onTouchEvent, so dragging down the
            // strip keeps jumping.
            return e.getAction() == MotionEvent.ACTION_DOWN && scrollToLetter(rv, e);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            scrollToLetter(rv, e);
        }
    };

    public FastScrollRecyclerViewItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        columnWidth = (int) (24 * density);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void attach(RecyclerView parent) {
        if (attached != parent) {
            parent.addOnItemTouchListener(touchListener);
            attached = parent;
        }
    }

    /**
     * A TreeSet sorts the keys in natural String order, so keys "C", "A", "B" give A, B, C;
     * uppercase sorts before lowercase.
     */
    private static List<String> letters(RecyclerView parent) {
        return new ArrayList<>(new TreeSet<>(((FastScrollRecyclerViewInterface) parent.getAdapter()).getMapIndex().keySet()));
    }

    private boolean scrollToLetter(RecyclerView rv, MotionEvent e) {
        List<String> letters = letters(rv);
        // Touches left of the strip, or any touch when there are no letters, are left alone so
        // normal scrolling and row clicks still work.
        if (letters.isEmpty() || e.getX() < rv.getWidth() - columnWidth) {
            return false;
        }
        // The touch's share of the height picks the letter: 26 letters, height 1300, y 260 gives
        // 260*26/1300 = 5, the sixth letter; the clamp keeps a drag above or below the view on the
        // first or last letter.
        int i = Math.max(0, Math.min(letters.size() - 1, (int) (e.getY() * letters.size() / rv.getHeight())));
        int position = ((FastScrollRecyclerViewInterface) rv.getAdapter()).getMapIndex().get(letters.get(i));
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        // Every row gives up columnWidth on its right so its content never sits under the letters.
        outRect.set(0, 0, columnWidth, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        List<String> letters = letters(parent);
        // Each letter gets an equal slot: height 1300 with 26 letters gives 50 px, letter i
        // centred at 50*(i+0.5); with no letters the loop draws nothing.
        float slot = parent.getHeight() / (float) letters.size();
        float x = parent.getWidth() - columnWidth / 2f;
        // Ascent is negative and descent positive, so half their negated sum moves the baseline
        // down until the glyphs are centred on the slot's middle.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < letters.size(); i++) {
            c.drawText(letters.get(i), x, slot * (i + 0.5f) + textOffset, paint);
        }
    }
}
