/*
 * Wires the three WorshipSelection menu views to onViewClicked and unwires them on unbind. Each
 * view is looked up as required, so a missing id throws during construction, and each view gets a
 * DebouncingOnClickListener that forwards to the target. The views are kept in fields so unbind
 * can remove their listeners. unbind throws if the bindings were already cleared.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class WorshipSelection_ViewBinding implements Unbinder {
  private WorshipSelection target;

  /**
   * Held only so unbind can detach this view's listener; the two fields below serve the same
   * purpose.
   */
  private View namaskaramView;

  private View susrooshakramamView;

  private View kristeeyaKeerthanamView;

  @UiThread
  public WorshipSelection_ViewBinding(WorshipSelection target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorshipSelection_ViewBinding(final WorshipSelection target, View source) {
    this.target = target;

    // One local variable is reused for each lookup before the view is stored in its field.
    View view;
    view = Utils.findRequiredView(source, R.id.namaskaram, "method 'onViewClicked'");
    namaskaramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.susrooshakramam, "method 'onViewClicked'");
    susrooshakramamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kristeeya_keerthanam, "method 'onViewClicked'");
    kristeeyaKeerthanamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorshipSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    namaskaramView.setOnClickListener(null);
    namaskaramView = null;
    susrooshakramamView.setOnClickListener(null);
    susrooshakramamView = null;
    kristeeyaKeerthanamView.setOnClickListener(null);
    kristeeyaKeerthanamView = null;
  }
}
