/*
 * Connects FragmentContact to its inflated layout. The constructor stores seventeen views in the
 * fragment's fields and sets a debounced click listener on thirteen button views. Each listener
 * forwards to the single method onViewClicked, which must tell the buttons apart by the view it
 * receives. The button views are kept in this object's own fields because the fragment has no
 * fields for them, and unbind needs them to remove the listeners. unbind undoes both halves and
 * can run only once.
 */
package com.allelia.chrdirectory.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

/**
 * Binds the contact fields of FragmentContact in its inflated view and routes every map, web, phone
 * and mail button to onViewClicked.
 */
public class FragmentContact_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private FragmentContact target;

  /**
   * Button views held only so that unbind can remove their listeners.
   */
  private View parishMapView;
  private View parishWebsiteView;
  private View parishPhoneView;
  private View parishLandBtView;
  private View parishEmailBtView;
  private View vicarPhoneBtView;
  private View vicarEmailBtView;
  private View bishop1PhoneBtView;
  private View bishop1EmailBtView;
  private View bishop2PhoneBtView;
  private View bishop2EmailBtView;
  private View asstVicarPhoneBtView;
  private View asstVicarEmailBtView;

  /**
   * Any id missing from source, or a text or photo view of another type, makes the Utils lookups
   * throw IllegalStateException naming the field or method in the quoted string, so the layout and
   * the fields must change together.
   */
  public FragmentContact_ViewBinding(final FragmentContact target, View source) {
    this.target = target;

    // Reused for each button lookup; every button's view is copied to its own field before view
    // moves on.
    View view;
    // Views are looked up in declaration order, so the first missing id stops the constructor with
    // earlier fields already set and no listeners attached.
    target.churchAddress = Utils.findRequiredViewAsType(source, R.id.church_address, "field 'churchAddress'", TextView.class);
    target.parishPhoneNo = Utils.findRequiredViewAsType(source, R.id.parish_phone_no, "field 'parishPhoneNo'", TextView.class);
    target.parishLandNo = Utils.findRequiredViewAsType(source, R.id.parish_land_no, "field 'parishLandNo'", TextView.class);
    target.websiteParish = Utils.findRequiredViewAsType(source, R.id.website_parish, "field 'websiteParish'", TextView.class);
    target.parishEmail = Utils.findRequiredViewAsType(source, R.id.parish_email, "field 'parishEmail'", TextView.class);
    target.vicarName = Utils.findRequiredViewAsType(source, R.id.vicar_name, "field 'vicarName'", TextView.class);
    target.vicarPhone = Utils.findRequiredViewAsType(source, R.id.vicar_phone, "field 'vicarPhone'", TextView.class);
    target.vicarEmail = Utils.findRequiredViewAsType(source, R.id.vicar_email, "field 'vicarEmail'", TextView.class);
    target.bishop1Phone = Utils.findRequiredViewAsType(source, R.id.bishop1_phone, "field 'bishop1Phone'", TextView.class);
    target.bishop1Email = Utils.findRequiredViewAsType(source, R.id.bishop1_email, "field 'bishop1Email'", TextView.class);
    target.bishop2Phone = Utils.findRequiredViewAsType(source, R.id.bishop2_phone, "field 'bishop2Phone'", TextView.class);
    target.bishop2Email = Utils.findRequiredViewAsType(source, R.id.bishop2_email, "field 'bishop2Email'", TextView.class);
    target.asstVicarName = Utils.findRequiredViewAsType(source, R.id.asst_vicar_name, "field 'asstVicarName'", TextView.class);
    target.asstVicarPhone = Utils.findRequiredViewAsType(source, R.id.asst_vicar_phone, "field 'asstVicarPhone'", TextView.class);
    target.asstVicarEmail = Utils.findRequiredViewAsType(source, R.id.asst_vicar_email, "field 'asstVicarEmail'", TextView.class);
    target.asstVicarPhoto = Utils.findRequiredViewAsType(source, R.id.asst_vicar_photo, "field 'asstVicarPhoto'", AppCompatImageView.class);
    target.vicarPhoto = Utils.findRequiredViewAsType(source, R.id.vicar_photo, "field 'vicarPhoto'", AppCompatImageView.class);
    // Buttons use findRequiredView without a type, so any View works and only its presence is
    // checked.
    view = Utils.findRequiredView(source, R.id.parish_map, "method 'onViewClicked'");
    parishMapView = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click has run in
    // the same main-thread turn, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so clicks would still
        // reach the fragment after unbind nulls this.target; removing the listeners in unbind is
        // what stops them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parish_website, "method 'onViewClicked'");
    parishWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the map button; only the id and the field that remembers the view differ,
    // here and for each button below.
    view = Utils.findRequiredView(source, R.id.parish_phone, "method 'onViewClicked'");
    parishPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parish_land_bt, "method 'onViewClicked'");
    parishLandBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parish_email_bt, "method 'onViewClicked'");
    parishEmailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vicar_phone_bt, "method 'onViewClicked'");
    vicarPhoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vicar_email_bt, "method 'onViewClicked'");
    vicarEmailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bishop1_phone_bt, "method 'onViewClicked'");
    bishop1PhoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bishop1_email_bt, "method 'onViewClicked'");
    bishop1EmailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bishop2_phone_bt, "method 'onViewClicked'");
    bishop2PhoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bishop2_email_bt, "method 'onViewClicked'");
    bishop2EmailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asst_vicar_phone_bt, "method 'onViewClicked'");
    asstVicarPhoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asst_vicar_email_bt, "method 'onViewClicked'");
    asstVicarEmailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: nulls every bound field of the fragment, then detaches and forgets
   * each button view.
   */
  @Override
  public void unbind() {
    FragmentContact target = this.target;
    // A second unbind throws here, because the line after it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its views be collected while the fragment itself lives
    // on.
    target.churchAddress = null;
    target.parishPhoneNo = null;
    target.parishLandNo = null;
    target.websiteParish = null;
    target.parishEmail = null;
    target.vicarName = null;
    target.vicarPhone = null;
    target.vicarEmail = null;
    target.bishop1Phone = null;
    target.bishop1Email = null;
    target.bishop2Phone = null;
    target.bishop2Email = null;
    target.asstVicarName = null;
    target.asstVicarPhone = null;
    target.asstVicarEmail = null;
    target.asstVicarPhoto = null;
    target.vicarPhoto = null;

    // Listeners are removed from the kept views, since the anonymous listeners hold the fragment
    // through the captured target.
    parishMapView.setOnClickListener(null);
    parishMapView = null;
    parishWebsiteView.setOnClickListener(null);
    parishWebsiteView = null;
    parishPhoneView.setOnClickListener(null);
    parishPhoneView = null;
    parishLandBtView.setOnClickListener(null);
    parishLandBtView = null;
    parishEmailBtView.setOnClickListener(null);
    parishEmailBtView = null;
    vicarPhoneBtView.setOnClickListener(null);
    vicarPhoneBtView = null;
    vicarEmailBtView.setOnClickListener(null);
    vicarEmailBtView = null;
    bishop1PhoneBtView.setOnClickListener(null);
    bishop1PhoneBtView = null;
    bishop1EmailBtView.setOnClickListener(null);
    bishop1EmailBtView = null;
    bishop2PhoneBtView.setOnClickListener(null);
    bishop2PhoneBtView = null;
    bishop2EmailBtView.setOnClickListener(null);
    bishop2EmailBtView = null;
    asstVicarPhoneBtView.setOnClickListener(null);
    asstVicarPhoneBtView = null;
    asstVicarEmailBtView.setOnClickListener(null);
    asstVicarEmailBtView = null;
  }
}
