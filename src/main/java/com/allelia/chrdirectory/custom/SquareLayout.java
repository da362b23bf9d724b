/*
 * Makes the layout square by taking the width the parent allows and then measuring again with that
 * width as both sides.
 */
package com.allelia.chrdirectory.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Dashboard tile: a LinearLayout whose height always equals its measured width.
 */
public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured width of 300 px yields an exact 300 by 300 spec, so children lay
        // out against the square.
        int side = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(side, side);
    }
}
