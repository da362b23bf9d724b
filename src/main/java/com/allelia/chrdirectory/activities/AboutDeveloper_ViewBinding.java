/*
 * Wires the four tappable views of the AboutDeveloper screen (call, email, playstore_bt,
 * appstore_id) to the activity's single onViewClicked(View), which must tell them apart by the
 * view passed in. The constructor finds each view in the source hierarchy, keeps it and attaches a
 * listener, and unbind detaches those listeners and drops the references; unbind may run only
 * once.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class AboutDeveloper_ViewBinding implements Unbinder {
  private AboutDeveloper target;

  /**
   * These views are held only so unbind can detach their listeners; the activity gets no field for
   * them.
   */
  private View callView;

  private View emailView;

  private View playstoreBtView;

  private View appstoreIdView;

  public AboutDeveloper_ViewBinding(AboutDeveloper target) {
    // The decor view is used as the root, so the whole window is searched and the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutDeveloper_ViewBinding(final AboutDeveloper target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    callView = view;
    // A debouncing listener drops taps that arrive before the previous one has been dispatched, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playstore_bt, "method 'onViewClicked'");
    playstoreBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appstore_id, "method 'onViewClicked'");
    appstoreIdView = view;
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
    // Clearing target marks the binding as used, so a second unbind fails here rather than on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    callView.setOnClickListener(null);
    callView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    playstoreBtView.setOnClickListener(null);
    playstoreBtView = null;
    appstoreIdView.setOnClickListener(null);
    appstoreIdView = null;
  }
}
