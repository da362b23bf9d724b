/*
 * Fills the eight view fields of AchanMessage from its layout and sets them back to null on
 * unbind. Each lookup requires the id and checks the view's type, so a missing or wrongly typed
 * view stops binding with an exception that names the field. A second unbind throws.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class AchanMessage_ViewBinding implements Unbinder {
  private AchanMessage target;

  public AchanMessage_ViewBinding(AchanMessage target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AchanMessage_ViewBinding(AchanMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class; the quoted string only labels the error
    // message.
    target.achansPhoto = Utils.findRequiredViewAsType(source, R.id.achans_photo, "field 'achansPhoto'", AppCompatImageView.class);
    target.achans_name = Utils.findRequiredViewAsType(source, R.id.achans_name, "field 'achans_name'", TextView.class);
    target.achans_parish = Utils.findRequiredViewAsType(source, R.id.achans_parish, "field 'achans_parish'", TextView.class);
    target.viewMessageBt = Utils.findRequiredViewAsType(source, R.id.view_message_bt, "field 'viewMessageBt'", Button.class);
    target.asstAchansPhoto = Utils.findRequiredViewAsType(source, R.id.asst_achans_photo, "field 'asstAchansPhoto'", AppCompatImageView.class);
    target.asstAchansName = Utils.findRequiredViewAsType(source, R.id.asst_achans_name, "field 'asstAchansName'", TextView.class);
    target.asstAchansParish = Utils.findRequiredViewAsType(source, R.id.asst_achans_parish, "field 'asstAchansParish'", TextView.class);
    target.asstViewMessageBt = Utils.findRequiredViewAsType(source, R.id.asst_view_message_bt, "field 'asstViewMessageBt'", Button.class);
  }

  @Override
  public void unbind() {
    AchanMessage target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achansPhoto = null;
    target.achans_name = null;
    target.achans_parish = null;
    target.viewMessageBt = null;
    target.asstAchansPhoto = null;
    target.asstAchansName = null;
    target.asstAchansParish = null;
    target.asstViewMessageBt = null;
  }
}
