/*
 * Connects ParishDirectory's searchName field to the search_name view of the window and
 * disconnects it again on unbind.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class ParishDirectory_ViewBinding implements Unbinder {
  private ParishDirectory target;

  public ParishDirectory_ViewBinding(ParishDirectory target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParishDirectory_ViewBinding(ParishDirectory target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no search_name view of type EditText.
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", EditText.class);
  }

  @Override
  public void unbind() {
    ParishDirectory target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
  }
}
