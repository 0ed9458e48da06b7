/*
 * Binds the activity's six text views and its back button to the activity's fields and click
 * handler, and clears them again on unbind. bind only creates an InnerUnbinder, whose constructor
 * does every lookup at once, so binding must happen after the layout is set. The returned Unbinder
 * may be unbound only once: a second call finds the target already null and throws.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetLeachDetailActivity$$ViewBinder<T extends NetLeachDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetLeachDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back-button view so unbind can detach its click listener later.
     */
    private View view2131558700;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted field name is the description passed to the finder for when this required view
      // is missing or has the wrong type.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_door_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_door_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_door_detail_type, "field 'mType'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_door_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_door_detail_status, "field 'mStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      view2131558700 = view;
      // Clicks are sent to the activity's onClick, whose switch on the view id chooses the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeated unbind fails instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mLocation = null;
      target.mStatus = null;

      // Detaching the listener drops the anonymous listener's reference to the target activity.
      view2131558700.setOnClickListener(null);
      view2131558700 = null;

      this.target = null;
    }
  }
}
