/*
 * Connects a DicMoreFaultAlarmDetailActivity to its layout: binding looks up twelve views by
 * resource id, stores them in the activity's package-visible fields, and routes clicks on the
 * toolbar back view and the call view to the activity's onClick. The returned unbinder holds the
 * target and the two clicked views. Its unbind nulls every field that binding set and removes both
 * listeners, so bind must come before unbind, and unbind may run only once per bind.
 */
package com.bririlia.activity.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class DicMoreFaultAlarmDetailActivity$$ViewBinder<T extends com.bririlia.activity.more.DicMoreFaultAlarmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the unbinder's constructor, so a missing view fails here, before the
    // activity's own setup code reads any field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.more.DicMoreFaultAlarmDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener, since the activity has no field for the back
     * view.
     */
    private View viewToolbarBack;

    private View viewCall;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent from source or the view is not of the given class,
      // and the quoted text names the field in that error.
      target.mDescription = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_desc, "field 'mDescription'", TextView.class);
      target.mComponentType = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_component_type, "field 'mComponentType'", TextView.class);
      target.mComponentNumber = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_component_number, "field 'mComponentNumber'", TextView.class);
      target.mReceiveTime = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_receive_time, "field 'mReceiveTime'", TextView.class);
      target.mRecoverTime = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_recover_time, "field 'mRecoverTime'", TextView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_no_data, "field 'mNoData'", LinearLayout.class);
      target.mTenInfo = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_ten_info, "field 'mTenInfo'", LinearLayout.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_company_name, "field 'mCompanyName'", TextView.class);
      target.mCompanyAddress = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_company_address, "field 'mCompanyAddress'", TextView.class);
      target.mManagerName = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_manager_name, "field 'mManagerName'", TextView.class);
      target.mPhone = finder.findRequiredViewAsType(source, R.id.dic_more_fault_alarm_phone, "field 'mPhone'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      viewToolbarBack = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      // The debouncing listener ignores a repeat click that arrives before the previous one is
      // handled, so a double tap does not run onClick twice. Both views share one handler, which
      // switches on the view id.
      viewToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      viewCall = finder.findRequiredView(source, R.id.dic_connected_unit_detail_call, "method 'onClick'");
      viewCall.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDescription = null;
      target.mComponentType = null;
      target.mComponentNumber = null;
      target.mReceiveTime = null;
      target.mRecoverTime = null;
      target.mNoData = null;
      target.mTenInfo = null;
      target.mCompanyName = null;
      target.mCompanyAddress = null;
      target.mManagerName = null;
      target.mPhone = null;
      target.mTitle = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // listeners that capture the activity.
      viewToolbarBack.setOnClickListener(null);
      viewToolbarBack = null;
      viewCall.setOnClickListener(null);
      viewCall = null;

      // Clearing target last is what marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
