/*
 * Binds the water-pressure detail screen's views into the activity's fields and routes five
 * clickable views to its single onClick handler. bind creates an InnerUnbinder, and its
 * constructor does all the lookups against the given source. Each clickable view is kept in its
 * own field so unbind can later detach the listener. unbind may run only once per binding: it
 * clears every bound field and listener and then drops the target, so a second call throws.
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

public class NetWaterDetailActivity$$ViewBinder<T extends com.bririlia.activity.fire.net.NetWaterDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for undoing this binding, so the caller must keep
    // it to call unbind when the views go away.
    return new com.bririlia.activity.fire.net.NetWaterDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between construction and unbind.
   */
  protected static class InnerUnbinder<T extends com.bririlia.activity.fire.net.NetWaterDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners, because the target
     * has no field for most of them.
     */
    private View view2131493166;

    private View view2131493164;

    private View view2131493515;

    private View view2131493516;

    private View view2131493518;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the field, when the view is absent from the layout or
      // has the wrong type, so the layout ids and the activity's fields must stay in step.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field \'mTitle\'", TextView.class);
      // The revoke view is both a field and a click target, so it is looked up once, cast for the
      // field, and reused for the listener.
      View view = finder.findRequiredView(source, R.id.toolbar_revoke, "field \'mRevoke\' and method \'onClick\'");
      target.mRevoke = (TextView) finder.castView(view, R.id.toolbar_revoke, "field \'mRevoke\'");
      view2131493166 = view;
      // The debouncing listener lets one click through and drops any click that arrives before the
      // main thread has run again, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_water_detail_info, "field \'mInfo\'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_water_detail_host_time, "field \'mHostTime\'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_water_detail_type, "field \'mType\'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_water_detail_location, "field \'mLocation\'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_water_detail_status, "field \'mStatus\'", TextView.class);
      target.mChange = finder.findRequiredViewAsType(source, R.id.net_water_detail_change, "field \'mChange\'", LinearLayout.class);
      target.mRepairTime = finder.findRequiredViewAsType(source, R.id.net_water_detail_repair_time, "field \'mRepairTime\'", TextView.class);
      target.mUrgent = finder.findRequiredViewAsType(source, R.id.net_water_detail_urgent, "field \'mUrgent\'", LinearLayout.class);
      target.mRepair = finder.findRequiredViewAsType(source, R.id.net_water_detail_repair, "field \'mRepair\'", LinearLayout.class);
      target.mAnalogValue = finder.findRequiredViewAsType(source, R.id.net_water_detail_analog_value, "field \'mAnalogValue\'", TextView.class);
      target.mAnalog = finder.findRequiredViewAsType(source, R.id.net_water_detail_analog, "field \'mAnalog\'", LinearLayout.class);
      // The back view and the three submit views are click targets only, so the activity gets no
      // field for them, and onClick tells them apart by view id.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method \'onClick\'");
      view2131493164 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_water_detail_water_submit, "method \'onClick\'");
      view2131493515 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_water_detail_error_submit, "method \'onClick\'");
      view2131493516 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_water_detail_urgent_submit, "method \'onClick\'");
      view2131493518 = view;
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
      // target is null only after an earlier unbind, which makes a repeated call fail loudly
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity drop its view references once the layout is gone.
      target.mTitle = null;
      target.mRevoke = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mLocation = null;
      target.mStatus = null;
      target.mChange = null;
      target.mRepairTime = null;
      target.mUrgent = null;
      target.mRepair = null;
      target.mAnalogValue = null;
      target.mAnalog = null;

      // Each listener captures the target, so it is removed from its view before the view
      // reference is dropped.
      view2131493166.setOnClickListener(null);
      view2131493166 = null;
      view2131493164.setOnClickListener(null);
      view2131493164 = null;
      view2131493515.setOnClickListener(null);
      view2131493515 = null;
      view2131493516.setOnClickListener(null);
      view2131493516 = null;
      view2131493518.setOnClickListener(null);
      view2131493518 = null;

      // Clearing target last marks this binding as spent for the guard above.
      this.target = null;
    }
  }
}
