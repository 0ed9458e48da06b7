/*
 * Connects a NetDisplacementDetailActivity to its layout and undoes that link later. bind builds
 * an InnerUnbinder, whose constructor finds seven TextViews by resource id and stores them in the
 * activity's fields. It then wraps the toolbar back view in a click listener that forwards to the
 * activity's onClick. unbind reverses each step: it nulls the fields, detaches the listener and
 * drops its own target, so the object works for one bind/unbind cycle only.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetDisplacementDetailActivity$$ViewBinder<T extends NetDisplacementDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only holder of the back-view reference, so the caller must keep
    // it to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetDisplacementDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the same view it was attached to.
     */
    private View view2131493164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_type, "field 'mType'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_code, "field 'mCode'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_status, "field 'mStatus'", TextView.class);
      // findRequiredView fails with an exception when the layout has no back view, so a missing id
      // stops binding instead of leaving the button inert.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      view2131493164 = view;
      // The debouncing listener ignores further clicks until the main thread re-enables it, so a
      // fast double tap reaches onClick once.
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
      // A null target means unbind already ran; throwing here stops a second call from touching
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTitle = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mCode = null;
      target.mLocation = null;
      target.mStatus = null;

      // Detaching the listener drops the anonymous class's captured reference to the activity
      // along with the view.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
