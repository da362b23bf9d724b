/*
 * Connects WorshipDoctrines to its list and placeholder views and releases them again. The
 * one-argument constructor searches the activity's decor view, and a missing view or one of the
 * wrong type makes the required lookup throw. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class WorshipDoctrines_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null marks the bindings as already released.
   */
  private WorshipDoctrines target;

  @UiThread
  public WorshipDoctrines_ViewBinding(WorshipDoctrines target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorshipDoctrines_ViewBinding(WorshipDoctrines target, View source) {
    this.target = target;

    target.rviewWorshipDoctrine = Utils.findRequiredViewAsType(source, R.id.rview_worship_doctrine, "field 'rviewWorshipDoctrine'", RecyclerView.class);
    target.noDoctrines = Utils.findRequiredViewAsType(source, R.id.no_doctrines, "field 'noDoctrines'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorshipDoctrines target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewWorshipDoctrine = null;
    target.noDoctrines = null;
  }
}
