/*
 * Binds the unit detail screen's fourteen TextView fields to the views with matching ids in the
 * given source and routes clicks on the toolbar back view to the activity's onClick. bind only
 * creates an InnerUnbinder: its constructor performs every lookup and attaches a debouncing click
 * listener, and its unbind nulls the same fields, removes that listener and forgets the target.
 * Each lookup requires the view to exist with the TextView type. unbind works once, since a
 * cleared target makes a later call throw.
 */
package com.bririlia.activity.unit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class DicConnectedUnitDetailInfoActivity$$ViewBinder<T extends com.bririlia.activity.unit.DicConnectedUnitDetailInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.unit.DicConnectedUnitDetailInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the toolbar_back view so unbind can remove the listener from it later.
     */
    private View view2131493164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or has
      // another type.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_company_name, "field 'mCompanyName'", TextView.class);
      target.mCompanyCenter = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_center, "field 'mCompanyCenter'", TextView.class);
      target.mCompanyAddress = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_address, "field 'mCompanyAddress'", TextView.class);
      target.mManagerName = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_manager_name, "field 'mManagerName'", TextView.class);
      target.mManagerPhone = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_manager_phone, "field 'mManagerPhone'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_type, "field 'mType'", TextView.class);
      target.mLevel = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_level, "field 'mLevel'", TextView.class);
      target.mQueue = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_queue, "field 'mQueue'", TextView.class);
      target.mControlPhone = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_control_phone, "field 'mControlPhone'", TextView.class);
      target.mNetTime = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_net_time, "field 'mNetTime'", TextView.class);
      target.mMaintenanceName = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_maintenance_name, "field 'mMaintenanceName'", TextView.class);
      target.mMaintenanceManager = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_maintenance_manager, "field 'mMaintenanceManager'", TextView.class);
      target.mMaintenanceTime = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_maintenance_time, "field 'mMaintenanceTime'", TextView.class);
      view2131493164 = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      // Clicks pass through the debouncing listener to target.onClick, which closes the activity.
      view2131493164.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; fields and target are already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mCompanyName = null;
      target.mCompanyCenter = null;
      target.mCompanyAddress = null;
      target.mManagerName = null;
      target.mManagerPhone = null;
      target.mType = null;
      target.mLevel = null;
      target.mQueue = null;
      target.mControlPhone = null;
      target.mNetTime = null;
      target.mMaintenanceName = null;
      target.mMaintenanceManager = null;
      target.mMaintenanceTime = null;

      // The listener is removed before the reference is dropped, so the view no longer calls back
      // into the activity.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
