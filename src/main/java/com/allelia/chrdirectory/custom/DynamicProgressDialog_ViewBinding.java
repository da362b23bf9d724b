/*
 * Wires DynamicProgressDialog's row container and title from a view tree in the constructor and
 * clears them in unbind. Utils.findRequiredViewAsType throws if an id is absent or names a view of
 * another type, so the dialog's layout must hold both views before binding.
 */
package com.allelia.chrdirectory.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

/**
 * Binds the row container and title of DynamicProgressDialog; ButterKnife.bind(Dialog) passes
 * the window's decor view as source.
 */
public class DynamicProgressDialog_ViewBinding implements Unbinder {
  private DynamicProgressDialog target;

  public DynamicProgressDialog_ViewBinding(DynamicProgressDialog target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.progressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicProgressDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.progressTitle = null;
  }
}
