/*
 * Binds NetOtherDetailActivity's seven display fields and its toolbar back click, and clears them
 * in unbind. All lookups use required finders, so a missing id or a view of the wrong class fails
 * at bind time. The back view is the only click target, kept in a field so its listener can be
 * removed. unbind may run only once; a later call throws IllegalStateException.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetOtherDetailActivity$$ViewBinder<T extends NetOtherDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetOtherDetailActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Stored only so unbind can detach the listener.
     */
    private View backView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_other_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_other_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_other_detail_type, "field 'mType'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_other_detail_code, "field 'mCode'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_other_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_other_detail_status, "field 'mStatus'", TextView.class);
      // Bound for clicks only; the activity has no field for the back view.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backView = view;
      // Debounced, so rapid repeated taps reach onClick once.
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
      // Throws on a second call, because target is cleared at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mCode = null;
      target.mLocation = null;
      target.mStatus = null;

      // Removes the listener so the view no longer references the target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
