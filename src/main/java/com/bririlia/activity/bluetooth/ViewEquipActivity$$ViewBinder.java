/*
 * Connects the view fields of ViewEquipActivity to views found in a layout source, and later
 * clears them. bind creates an InnerUnbinder, and its constructor does every lookup at once: 17
 * views, 16 TextViews and one ImageView, each found by id and checked against its expected type.
 * The returned Unbinder is the only handle for releasing those fields. Its unbind nulls each field
 * and then drops its own target, so it can run once only.
 */
package com.bririlia.activity.bluetooth;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

@SuppressWarnings("unchecked")
public class ViewEquipActivity$$ViewBinder<T extends ViewEquipActivity> implements ViewBinder<T> {

  /**
   * Binding and unbinding are tied to one object: all views are looked up while the returned
   * unbinder is being built, and that same unbinder is what clears them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * A non-null target means the bindings are live, and null means unbind has already run; unbind
   * depends on this to reject a second call.
   */
  protected static class InnerUnbinder<T extends ViewEquipActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails during binding if the id is missing from source or its view
      // is not a TextView, and the quoted field description names the culprit in that error.
      target.mViewEquipName = finder.findRequiredViewAsType(source, R.id.view_equip_name, "field 'mViewEquipName'", TextView.class);
      target.mViewEquipLocation = finder.findRequiredViewAsType(source, R.id.view_equip_location, "field 'mViewEquipLocation'", TextView.class);
      target.mViewEquipCode = finder.findRequiredViewAsType(source, R.id.view_equip_code, "field 'mViewEquipCode'", TextView.class);
      target.mViewEquipCompany = finder.findRequiredViewAsType(source, R.id.view_equip_company, "field 'mViewEquipCompany'", TextView.class);
      target.mViewEquipBuild = finder.findRequiredViewAsType(source, R.id.view_equip_build, "field 'mViewEquipBuild'", TextView.class);
      target.mViewEquipSystem = finder.findRequiredViewAsType(source, R.id.view_equip_system, "field 'mViewEquipSystem'", TextView.class);
      target.mViewEquipBrand = finder.findRequiredViewAsType(source, R.id.view_equip_brand, "field 'mViewEquipBrand'", TextView.class);
      target.mViewEquipType = finder.findRequiredViewAsType(source, R.id.view_equip_type, "field 'mViewEquipType'", TextView.class);
      target.mViewEquipOutExitTime = finder.findRequiredViewAsType(source, R.id.view_equip_out_exit_time, "field 'mViewEquipOutExitTime'", TextView.class);
      target.mViewEquipUseTime = finder.findRequiredViewAsType(source, R.id.view_equip_use_time, "field 'mViewEquipUseTime'", TextView.class);
      target.mViewEquipMaintenanceTimeBefore = finder.findRequiredViewAsType(source, R.id.view_equip_maintenance_time_before, "field 'mViewEquipMaintenanceTimeBefore'", TextView.class);
      target.mViewEquipMaintenanceContent = finder.findRequiredViewAsType(source, R.id.view_equip_maintenance_content, "field 'mViewEquipMaintenanceContent'", TextView.class);
      target.mViewEquipMaintenanceTimeNext = finder.findRequiredViewAsType(source, R.id.view_equip_maintenance_time_next, "field 'mViewEquipMaintenanceTimeNext'", TextView.class);
      target.mViewEquipDuty = finder.findRequiredViewAsType(source, R.id.view_equip_duty, "field 'mViewEquipDuty'", TextView.class);
      target.mViewEquipPhone = finder.findRequiredViewAsType(source, R.id.view_equip_phone, "field 'mViewEquipPhone'", TextView.class);
      target.mViewEquipDescription = finder.findRequiredViewAsType(source, R.id.view_equip_description, "field 'mViewEquipDescription'", TextView.class);
      // This is the only ImageView binding, and its id, view_equip_status, does not follow the
      // field's name.
      target.mStatus = finder.findRequiredViewAsType(source, R.id.view_equip_status, "field 'mStatus'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind lands here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field stops the activity from holding on to its views once unbinding is
      // done.
      target.mViewEquipName = null;
      target.mViewEquipLocation = null;
      target.mViewEquipCode = null;
      target.mViewEquipCompany = null;
      target.mViewEquipBuild = null;
      target.mViewEquipSystem = null;
      target.mViewEquipBrand = null;
      target.mViewEquipType = null;
      target.mViewEquipOutExitTime = null;
      target.mViewEquipUseTime = null;
      target.mViewEquipMaintenanceTimeBefore = null;
      target.mViewEquipMaintenanceContent = null;
      target.mViewEquipMaintenanceTimeNext = null;
      target.mViewEquipDuty = null;
      target.mViewEquipPhone = null;
      target.mViewEquipDescription = null;
      target.mStatus = null;

      // Clearing target last makes this unbinder single-use, which is what the check above
      // enforces.
      this.target = null;
    }
  }
}
