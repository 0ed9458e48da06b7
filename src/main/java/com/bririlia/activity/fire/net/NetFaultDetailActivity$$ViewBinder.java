/*
 * Wires NetFaultDetailActivity to its fault-detail layout. bind creates an InnerUnbinder, whose
 * constructor fills sixteen fields: twelve TextViews and four LinearLayouts. It also attaches
 * click listeners to five views: the toolbar back and revoke views and three submit views. Each
 * listener forwards to the activity's single onClick, where the view id selects the action. unbind
 * nulls every field and detaches the five listeners, then drops the target, so each unbinder
 * serves one bind/unbind cycle.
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

public class NetFaultDetailActivity$$ViewBinder<T extends NetFaultDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor, so binding is
    // complete when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NetFaultDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five view fields holds a clicked view only so unbind can detach its listener;
     * only the revoke view is also stored in an activity field.
     */
    private View view2131493164;

    private View view2131493166;

    private View view2131493442;

    private View view2131493443;

    private View view2131493445;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      // The revoke view is both a field and a click source, so it is looked up once and then cast
      // to TextView for mRevoke.
      view = finder.findRequiredView(source, R.id.toolbar_revoke, "field 'mRevoke' and method 'onClick'");
      // castView throws if the view is not a TextView, so a layout change of this element's type
      // fails here at bind time.
      target.mRevoke = (TextView) finder.castView(view, R.id.toolbar_revoke, "field 'mRevoke'");
      view2131493166 = view;
      // Every listener funnels into the same onClick, so the activity must switch on the view id
      // to tell the five sources apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_fault_detail_info, "field 'mInfo'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_fault_detail_host_time, "field 'mHostTime'", TextView.class);
      target.mHandleTime = finder.findRequiredViewAsType(source, R.id.net_fault_detail_handle_time, "field 'mHandleTime'", TextView.class);
      // These four are container layouts, looked up as LinearLayout, because the activity only
      // toggles their visibility.
      target.mHandle = finder.findRequiredViewAsType(source, R.id.net_fault_detail_handle, "field 'mHandle'", LinearLayout.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_fault_detail_type, "field 'mType'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_fault_detail_code, "field 'mCode'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_fault_detail_location, "field 'mLocation'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_fault_detail_status, "field 'mStatus'", TextView.class);
      target.mChange = finder.findRequiredViewAsType(source, R.id.net_fault_detail_change, "field 'mChange'", LinearLayout.class);
      target.mRepairTime = finder.findRequiredViewAsType(source, R.id.net_fault_detail_repair_time, "field 'mRepairTime'", TextView.class);
      target.mUrgent = finder.findRequiredViewAsType(source, R.id.net_fault_detail_urgent, "field 'mUrgent'", LinearLayout.class);
      target.mRepair = finder.findRequiredViewAsType(source, R.id.net_fault_detail_repair, "field 'mRepair'", LinearLayout.class);
      target.mFireControlType = finder.findRequiredViewAsType(source, R.id.net_fault_fire_control_type, "field 'mFireControlType'", TextView.class);
      target.mHostType = finder.findRequiredViewAsType(source, R.id.net_fault_detail_host_type, "field 'mHostType'", LinearLayout.class);
      // The back view is click-only, so it is kept solely in the unbinder and never set on the
      // activity.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      view2131493164 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The three submit views are likewise click-only; a missing id in the layout makes
      // findRequiredView throw.
      view = finder.findRequiredView(source, R.id.net_fault_detail_fault_submit, "method 'onClick'");
      view2131493442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This submit view marks the record as a misreport when the activity's onClick handles it.
      view = finder.findRequiredView(source, R.id.net_fault_detail_error_submit, "method 'onClick'");
      view2131493443 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This submit view leads to the urgent-repair action, which sends status 3 when confirmed.
      view = finder.findRequiredView(source, R.id.net_fault_detail_urgent_submit, "method 'onClick'");
      view2131493445 = view;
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
      // A null target means unbind already ran; throwing here keeps the view fields below from
      // being dereferenced after they were cleared.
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
      target.mRepairTime = null;
      target.mUrgent = null;
      target.mRepair = null;
      target.mFireControlType = null;
      target.mHostType = null;

      // Each listener is removed before its reference is dropped, which releases the captured
      // activity from all five views.
      view2131493166.setOnClickListener(null);
      view2131493166 = null;
      view2131493164.setOnClickListener(null);
      view2131493164 = null;
      view2131493442.setOnClickListener(null);
      view2131493442 = null;
      view2131493443.setOnClickListener(null);
      view2131493443 = null;
      view2131493445.setOnClickListener(null);
      view2131493445 = null;

      this.target = null;
    }
  }
}
