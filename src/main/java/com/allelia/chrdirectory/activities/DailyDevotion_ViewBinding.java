/*
 * Connects DailyDevotion's bound fields to views found under a root view and routes clicks on the
 * two month buttons to its onClick; unbind undoes all of it. The fields are filled in the
 * constructor, so it must run once the layout is in place, and unbind may be called only once.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.calendar.CompactCalendarView;

public class DailyDevotion_ViewBinding implements Unbinder {
  private DailyDevotion target;

  private View prevButton2View;
  private View nextButton2View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public DailyDevotion_ViewBinding(DailyDevotion target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyDevotion_ViewBinding(final DailyDevotion target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    target.compactcalendarView1 = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view1, "field 'compactcalendarView1'", CompactCalendarView.class);
    target.view = Utils.findRequiredView(source, R.id.view2, "field 'view'");
    target.rviewDevotion = Utils.findRequiredViewAsType(source, R.id.rview_devotion, "field 'rviewDevotion'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // The button views are kept in fields so unbind can clear their listeners later.
    view = Utils.findRequiredView(source, R.id.prev_button2, "field 'prevButton2' and method 'onClick'");
    target.prevButton2 = Utils.castView(view, R.id.prev_button2, "field 'prevButton2'", ImageButton.class);
    prevButton2View = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button2, "field 'nextButton2' and method 'onClick'");
    target.nextButton2 = Utils.castView(view, R.id.next_button2, "field 'nextButton2'", ImageButton.class);
    nextButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailyDevotion target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding no longer holds the activity.
    this.target = null;

    target.monthText = null;
    target.root1 = null;
    target.compactcalendarView1 = null;
    target.view = null;
    target.rviewDevotion = null;
    target.mainContent = null;
    target.prevButton2 = null;
    target.nextButton2 = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    prevButton2View.setOnClickListener(null);
    prevButton2View = null;
    nextButton2View.setOnClickListener(null);
    nextButton2View = null;
  }
}
