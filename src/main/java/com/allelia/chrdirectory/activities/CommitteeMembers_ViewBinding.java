/*
 * Binds the committee RecyclerView into CommitteeMembers.rviewCommittee and throws if the id is
 * missing or the view is not a RecyclerView. unbind sets the field back to null and may run only
 * once.
 */
package com.allelia.chrdirectory.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.chrdirectory.R;

public class CommitteeMembers_ViewBinding implements Unbinder {
  private CommitteeMembers target;

  public CommitteeMembers_ViewBinding(CommitteeMembers target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommitteeMembers_ViewBinding(CommitteeMembers target, View source) {
    this.target = target;

    target.rviewCommittee = Utils.findRequiredViewAsType(source, R.id.rview_committee, "field 'rviewCommittee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommitteeMembers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewCommittee = null;
  }
}
