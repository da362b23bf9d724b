/*
 * Connects FamilyDetails to its layout: the constructor finds each view the activity marks with
 * @BindView, stores it in the activity's field, and wires both phone buttons to onViewClicked.
 * unbind undoes all of this, after which the activity's view fields are null.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class FamilyDetails_ViewBinding implements Unbinder {
  private FamilyDetails target;

  private View telephoneBt;
  private View secondaryBt;

  public FamilyDetails_ViewBinding(FamilyDetails target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDetails_ViewBinding(final FamilyDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field, when the id is missing from the layout
    // or the view has another type, rather than leaving a null field.
    target.famityPhoto = Utils.findRequiredViewAsType(source, R.id.famity_photo, "field 'famityPhoto'", ImageView.class);
    target.rviewFamily = Utils.findRequiredViewAsType(source, R.id.rview_family, "field 'rviewFamily'", RecyclerView.class);
    target.headName = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'headName'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.familyEmail = Utils.findRequiredViewAsType(source, R.id.family_email, "field 'familyEmail'", TextView.class);
    target.recyclerFamily = Utils.findRequiredViewAsType(source, R.id.recycler_family, "field 'recyclerFamily'", RecyclerView.class);
    target.familyScroll = Utils.findRequiredViewAsType(source, R.id.family_scroll, "field 'familyScroll'", NestedScrollView.class);
    target.homeAddress = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddress'", TextView.class);
    target.telephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone_tv, "field 'telephoneTv'", TextView.class);
    target.secondaryTv = Utils.findRequiredViewAsType(source, R.id.secondary_tv, "field 'secondaryTv'", TextView.class);
    target.prayerGroup = Utils.findRequiredViewAsType(source, R.id.prayer_group, "field 'prayerGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.telephone_bt, "method 'onViewClicked'");
    // The button views are kept in fields only so unbind can remove their listeners.
    telephoneBt = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so taps landing together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondary_bt, "method 'onViewClicked'");
    secondaryBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyDetails target = this.target;
    // A second unbind throws instead of passing silently, and clearing target first marks this
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.famityPhoto = null;
    target.rviewFamily = null;
    target.headName = null;
    target.address1 = null;
    target.familyEmail = null;
    target.recyclerFamily = null;
    target.familyScroll = null;
    target.homeAddress = null;
    target.telephoneTv = null;
    target.secondaryTv = null;
    target.prayerGroup = null;

    // Listeners are removed so the buttons no longer hold the activity through these anonymous
    // classes.
    telephoneBt.setOnClickListener(null);
    telephoneBt = null;
    secondaryBt.setOnClickListener(null);
    secondaryBt = null;
  }
}
