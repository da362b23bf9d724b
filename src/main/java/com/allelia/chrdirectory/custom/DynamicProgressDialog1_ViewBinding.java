/*
 * Fills DynamicProgressDialog1's progressLayout and progressTitle fields from the given root and
 * nulls them again in unbind.
 */
package com.allelia.chrdirectory.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

/**
 * Binds the row container and title of DynamicProgressDialog1; ButterKnife.bind(Dialog) passes
 * the window's decor view as source.
 */
public class DynamicProgressDialog1_ViewBinding implements Unbinder {
  private DynamicProgressDialog1 target;

  public DynamicProgressDialog1_ViewBinding(DynamicProgressDialog1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.progressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicProgressDialog1 target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.progressTitle = null;
  }
}
