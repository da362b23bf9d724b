/*
 * Builds one TextView tab per adapter page inside a scrolling row and keeps the highlighted tab in
 * step with the pager. Page changes and tab taps both end in selectTab, which restyles every tab
 * and centres the chosen one. Tabs are built only in setViewPager, so a change in the adapter's
 * page count needs another call.
 */
package com.allelia.chrdirectory.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allelia.chrdirectory.activities.LectionaryDetails;

/**
 * Row of tabs, one per page of a ViewPager, titled from the adapter's page titles (with the
 * weekday above it for the lectionary's weeks). The tab of the current page is highlighted and
 * scrolled into view; tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaching first keeps an old pager from still restyling these tabs.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        // The pager must already have its adapter, because the loop reads getCount from it.
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // Lectionary tabs get a second line, with getPageSun(i) above the adapter's title.
            if (adapter instanceof LectionaryDetails.MyPagerAdapter) {
                title = LectionaryDetails.MyPagerAdapter.getPageSun(i) + "\n" + title;
            }
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the container's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Unselected text is white with alpha 0xB3, and the selected tab gets a translucent
            // black background with alpha 0x33.
            tab.setTextColor(selected ? Color.WHITE : 0xB3FFFFFF);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setBackgroundColor(selected ? 0x33000000 : Color.TRANSPARENT);
        }
        // getChildAt gives null for a position outside the tabs, for example when there are no
        // pages, and then nothing scrolls.
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the tab's left and width are read after layout, which matters on the first
            // call from setViewPager.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a tab with left 400 and width 200 in a 600-wide strip
                    // scrolls to 200, and a negative result for the first tabs is clamped to 0 by
                    // HorizontalScrollView.
                    scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
