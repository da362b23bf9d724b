package com.allelia.chrdirectory.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

/**
 * Binds four clickable views of AboutDeveloper to its onViewClicked handler; each view is kept so
 * unbind can detach its listener.
 */
public class AboutDeveloper_ViewBinding implements Unbinder {
  private AboutDeveloper target;

  private View view7f0901ff;

  private View view7f090072;

  private View view7f0903df;

  private View view7f0900c5;

  public AboutDeveloper_ViewBinding(AboutDeveloper target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutDeveloper_ViewBinding(final AboutDeveloper target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every one of these views
    // must exist in the source hierarchy.
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    view7f0901ff = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one action, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playstore_bt, "method 'onViewClicked'");
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appstore_id, "method 'onViewClicked'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutDeveloper target = this.target;
    // A second unbind call throws instead of silently doing nothing, so each binding must be
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity, so
    // views that outlive it do not hold it.
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
