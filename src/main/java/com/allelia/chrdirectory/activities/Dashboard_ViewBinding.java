/*
 * Looks up the Dashboard activity's fifteen bound views under a root view and stores them in its
 * fields, and unbind sets them all back to null. No click listeners are attached here, so nothing
 * needs detaching on unbind. The constructor must run after the layout is set, and unbind may run
 * only once.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.custom.SquareLayout;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public Dashboard_ViewBinding(Dashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field if its id is absent or of another
    // type, so the layout must contain all fifteen ids; the tiles are SquareLayout, the rest are a
    // layout, toolbar, navigation views, drawer and text.
    target.achansMessage = Utils.findRequiredViewAsType(source, R.id.achans_message, "field 'achansMessage'", SquareLayout.class);
    target.parishDirectory = Utils.findRequiredViewAsType(source, R.id.parish_directory, "field 'parishDirectory'", SquareLayout.class);
    target.prayerMeeting = Utils.findRequiredViewAsType(source, R.id.prayer_meeting, "field 'prayerMeeting'", SquareLayout.class);
    target.contact_admin = Utils.findRequiredViewAsType(source, R.id.contact_admin, "field 'contact_admin'", SquareLayout.class);
    target.newsEvents = Utils.findRequiredViewAsType(source, R.id.news_events, "field 'newsEvents'", SquareLayout.class);
    target.lectionary = Utils.findRequiredViewAsType(source, R.id.lectionary, "field 'lectionary'", SquareLayout.class);
    target.doctrine = Utils.findRequiredViewAsType(source, R.id.doctrine, "field 'doctrine'", SquareLayout.class);
    target.dashboard = Utils.findRequiredViewAsType(source, R.id.dashboard, "field 'dashboard'", LinearLayout.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", SquareLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Two separate NavigationViews are bound, one for the main menu and one for the footer.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.navViewFooter = Utils.findRequiredViewAsType(source, R.id.nav_view_footer, "field 'navViewFooter'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flashNews = Utils.findRequiredViewAsType(source, R.id.flash_news, "field 'flashNews'", TextView.class);
    target.committee_members = Utils.findRequiredViewAsType(source, R.id.committee_members, "field 'committee_members'", SquareLayout.class);
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to these views once unbound.
    target.achansMessage = null;
    target.parishDirectory = null;
    target.prayerMeeting = null;
    target.contact_admin = null;
    target.newsEvents = null;
    target.lectionary = null;
    target.doctrine = null;
    target.dashboard = null;
    target.contactUs = null;
    target.toolbar = null;
    target.navView = null;
    target.navViewFooter = null;
    target.drawerLayout = null;
    target.flashNews = null;
    target.committee_members = null;
  }
}
