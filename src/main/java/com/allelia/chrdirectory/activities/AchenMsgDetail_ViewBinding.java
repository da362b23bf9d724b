/*
 * Binds AchenMsgDetail's message text view and its root RelativeLayout, and sets both to null on
 * unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class AchenMsgDetail_ViewBinding implements Unbinder {
  private AchenMsgDetail target;

  public AchenMsgDetail_ViewBinding(AchenMsgDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchenMsgDetail_ViewBinding(AchenMsgDetail target, View source) {
    this.target = target;

    target.achansMessageContent = Utils.findRequiredViewAsType(source, R.id.achans_message_content, "field 'achansMessageContent'", TextView.class);
    target.achenMsgDetail = Utils.findRequiredViewAsType(source, R.id.achen_msg_detail, "field 'achenMsgDetail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AchenMsgDetail target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achansMessageContent = null;
    target.achenMsgDetail = null;
  }
}
