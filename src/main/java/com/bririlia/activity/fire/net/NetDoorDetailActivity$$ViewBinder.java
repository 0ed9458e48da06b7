/*
 * Links a NetDoorDetailActivity to its views for the fire-door detail page. bind hands back an
 * InnerUnbinder, whose constructor resolves the shared toolbar title and six net_door_detail_*
 * TextViews into the activity's fields. It then attaches a click listener on the toolbar back view
 * that calls the activity's onClick. unbind clears those fields, removes the listener and nulls
 * the target, after which any further unbind throws.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetDoorDetailActivity$$ViewBinder<T extends NetDoorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The target and source are passed straight through; the unbinder does all lookups in its
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetDoorDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Stored so unbind can detach the listener from this exact back view.
     */
    private View view2131493164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is absent or the view is not a TextView, so the door layout
      // must provide all seven ids.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_door_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_door_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_door_detail_type, "field 'mType'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_door_detail_code, "field 'mCode'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_door_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_door_detail_status, "field 'mStatus'", TextView.class);
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      view2131493164 = view;
      // The listener ignores repeat clicks until the main thread re-enables it, so rapid taps on
      // back are delivered once.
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
      // Guards against a second unbind, which would otherwise dereference the already nulled back
      // view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTitle = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mCode = null;
      target.mLocation = null;
      target.mStatus = null;

      // Removing the listener releases the anonymous class's captured reference to the activity.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
