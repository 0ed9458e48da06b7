/*
 * Binds the fire detail screen's views to fields of NetFireDetailActivity and sends taps on four
 * views to its onClick. bind hands all the work to InnerUnbinder, whose constructor does every
 * lookup with the required finders, so a missing id or a view of the wrong class fails at bind
 * time instead of leaving a null field. The four click targets are kept in private fields so that
 * unbind can detach their listeners after it clears the target's fields. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetFireDetailActivity$$ViewBinder<T extends NetFireDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call does all lookups again and returns a new Unbinder that owns these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetFireDetailActivity> implements Unbinder {
    /**
     * Stays set until unbind; null is the marker that the bindings were already cleared.
     */
    protected T target;

    /**
     * The four View fields exist only so unbind can remove the click listeners it set.
     */
    private View revokeView;

    private View backView;

    private View fireSubmitView;

    private View errorSubmitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // On failure, the description string is what the exception uses to name the binding.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      // One lookup serves both the field and the click binding, so the description names both
      // uses.
      view = finder.findRequiredView(source, R.id.toolbar_revoke, "field 'mRevoke' and method 'onClick'");
      target.mRevoke = (TextView) finder.castView(view, R.id.toolbar_revoke, "field 'mRevoke'");
      revokeView = view;
      // The debouncing listener drops extra clicks that come in quick succession, so a double tap
      // reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_fire_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_fire_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mHandleTime = finder.findRequiredViewAsType(source, R.id.net_fire_detail_handle_time, "field 'mHandleTime'", TextView.class);
      target.mHandle = finder.findRequiredViewAsType(source, R.id.net_fire_detail_handle, "field 'mHandle'", LinearLayout.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_fire_detail_type, "field 'mType'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_fire_detail_code, "field 'mCode'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_fire_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_fire_detail_status, "field 'mStatus'", TextView.class);
      target.mChange = finder.findRequiredViewAsType(source, R.id.net_fire_detail_change, "field 'mChange'", LinearLayout.class);
      target.mFireControlType = finder.findRequiredViewAsType(source, R.id.net_fire_detail_fire_control_type, "field 'mFireControlType'", TextView.class);
      target.mHostType = finder.findRequiredViewAsType(source, R.id.net_fire_detail_host_type, "field 'mHostType'", LinearLayout.class);
      // The back view is bound for clicks only; the activity has no field for it.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Both submit views, like back, are click targets with no matching field.
      view = finder.findRequiredView(source, R.id.net_fire_detail_fire_submit, "method 'onClick'");
      fireSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_fire_detail_error_submit, "method 'onClick'");
      errorSubmitView = view;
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
      // Guards against a second unbind, since target is nulled at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mRevoke = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mHandleTime = null;
      target.mHandle = null;
      target.mType = null;
      target.mCode = null;
      target.mLocation = null;
      target.mStatus = null;
      target.mChange = null;
      target.mFireControlType = null;
      target.mHostType = null;

      // Removing the listeners drops the views' reference to the target held by the anonymous
      // listeners.
      revokeView.setOnClickListener(null);
      revokeView = null;
      backView.setOnClickListener(null);
      backView = null;
      fireSubmitView.setOnClickListener(null);
      fireSubmitView = null;
      errorSubmitView.setOnClickListener(null);
      errorSubmitView = null;

      // Cleared last, so any later unbind call fails the check above.
      this.target = null;
    }
  }
}
