/*
 * Binds ChangePassword's two password fields and sends taps on the submit_pass view to
 * onViewClicked. The fields are set on the activity, while the submit view is kept only here so
 * that unbind can remove its listener. Unbind sets all three to null and throws if it is called
 * twice.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  private View submitPassView;

  /**
   * The window's decor view is the root, so the layout must be set before binding.
   */
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", EditText.class);
    target.confirmpass = Utils.findRequiredViewAsType(source, R.id.confirmpass, "field 'confirmpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_pass, "method 'onViewClicked'");
    submitPassView = view;
    // The listener is debounced, so a quick double tap on submit produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpass = null;
    target.confirmpass = null;

    submitPassView.setOnClickListener(null);
    submitPassView = null;
  }
}
