/*
 * Fills ContactAdmin's spinner and message fields from a root view and routes submit-button clicks
 * to the activity's onViewClicked. The button is kept in a field so unbind can detach its listener
 * after clearing the target's fields.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

/**
 * Binds the recipient spinner and message field of ContactAdmin and routes the submit button to
 * onViewClicked.
 */
public class ContactAdmin_ViewBinding implements Unbinder {
  private ContactAdmin target;

  private View submitBt;

  public ContactAdmin_ViewBinding(ContactAdmin target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ContactAdmin_ViewBinding(final ContactAdmin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.selectUser = Utils.findRequiredViewAsType(source, R.id.select_user, "field 'selectUser'", AppCompatSpinner.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onViewClicked'");
    submitBt = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one press
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactAdmin target = this.target;
    // Clearing twice throws, since the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectUser = null;
    target.message = null;

    // Removing the listener stops the button from holding a reference to the activity.
    submitBt.setOnClickListener(null);
    submitBt = null;
  }
}
