/*
 * Connects PrayerMeeting's annotated fields to their views in the window and routes clicks on the
 * previous and next month buttons to PrayerMeeting.onClick. unbind reverses both.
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

public class PrayerMeeting_ViewBinding implements Unbinder {
  private PrayerMeeting target;

  /**
   * Kept so unbind can detach the click listeners after the target's own fields are nulled.
   */
  private View prevButtonView;
  private View nextButtonView;

  public PrayerMeeting_ViewBinding(PrayerMeeting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails immediately if the layout lacks the view id or has a view of a different
   * type, naming the field in the error.
   */
  public PrayerMeeting_ViewBinding(final PrayerMeeting target, View source) {
    this.target = target;

    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    target.compactcalendarView1 = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view1, "field 'compactcalendarView1'", CompactCalendarView.class);
    target.view = Utils.findRequiredView(source, R.id.view2, "field 'view'");
    target.rviewMeeting = Utils.findRequiredViewAsType(source, R.id.rview_meeting, "field 'rviewMeeting'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    View view;
    // The same view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.prev_button2, "field 'prevButton2' and method 'onClick'");
    target.prevButton2 = Utils.castView(view, R.id.prev_button2, "field 'prevButton2'", ImageButton.class);
    prevButtonView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so a double tap pages by one month only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button2, "field 'nextButton2' and method 'onClick'");
    target.nextButton2 = Utils.castView(view, R.id.next_button2, "field 'nextButton2'", ImageButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrayerMeeting target = this.target;
    // Guards against a second unbind; target is nulled right after so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthText = null;
    target.root1 = null;
    target.compactcalendarView1 = null;
    target.view = null;
    target.rviewMeeting = null;
    target.mainContent = null;
    target.prevButton2 = null;
    target.nextButton2 = null;

    // Removing the listeners drops their references to the activity held through target.
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
