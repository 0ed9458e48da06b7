/*
 * Connects an AddEquipActivity to its layout views for ButterKnife. bind creates an InnerUnbinder,
 * and its constructor looks up each view by resource id, stores it in the matching activity field
 * and attaches click listeners to the six views that open pickers. The unbinder keeps its own
 * references to those six clickable views so that unbind can still detach their listeners after it
 * has nulled every activity field. Every lookup is a required one, so binding stops with an error
 * at the first id missing from the layout instead of leaving a field null.
 */
package com.bririlia.activity.bluetooth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

public class AddEquipActivity$$ViewBinder<T extends AddEquipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup work happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the only handle that can later release it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends AddEquipActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields keep the clickable views because unbind clears the activity fields before
     * it removes listeners, so the activity can no longer supply them at that point.
     */
    private View statusView;

    private View outTimeView;

    private View exitTimeView;

    private View useTimeView;

    private View maintenanceTimeBeforeView;

    private View maintenanceTimeNextView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One local view is reused for each clickable lookup: it is found, cast into the activity
      // field, remembered in its own unbinder field and then given a listener.
      View view;
      target.mAddEquipName = finder.findRequiredViewAsType(source, R.id.add_equip_name, "field 'mAddEquipName'", EditText.class);
      target.mAddEquipLocation = finder.findRequiredViewAsType(source, R.id.add_equip_location, "field 'mAddEquipLocation'", EditText.class);
      // The description names both the field and the onClick method, so the error for a missing
      // view points at both bindings.
      view = finder.findRequiredView(source, R.id.add_equip_status, "field 'mAddEquipStatus' and method 'onClick'");
      target.mAddEquipStatus = finder.castView(view, R.id.add_equip_status, "field 'mAddEquipStatus'");
      statusView = view;
      // DebouncingOnClickListener is ButterKnife's click listener that drops repeated clicks
      // arriving in quick succession; doClick passes the view to the activity's onClick, which
      // chooses a picker from the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mAddEquipCode = finder.findRequiredViewAsType(source, R.id.add_equip_code, "field 'mAddEquipCode'", TextView.class);
      target.mAddEquipCompany = finder.findRequiredViewAsType(source, R.id.add_equip_company, "field 'mAddEquipCompany'", TextView.class);
      target.mAddEquipBuild = finder.findRequiredViewAsType(source, R.id.add_equip_build, "field 'mAddEquipBuild'", EditText.class);
      target.mAddEquipSystem = finder.findRequiredViewAsType(source, R.id.add_equip_system, "field 'mAddEquipSystem'", EditText.class);
      target.mAddEquipBrand = finder.findRequiredViewAsType(source, R.id.add_equip_brand, "field 'mAddEquipBrand'", EditText.class);
      target.mAddEquipType = finder.findRequiredViewAsType(source, R.id.add_equip_type, "field 'mAddEquipType'", EditText.class);
      view = finder.findRequiredView(source, R.id.add_equip_out_time, "field 'mAddEquipOutTime' and method 'onClick'");
      target.mAddEquipOutTime = finder.castView(view, R.id.add_equip_out_time, "field 'mAddEquipOutTime'");
      outTimeView = view;
      // Same pattern as the status view; the out time and exit time views both lead to the
      // activity's date-only picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add_equip_exit_time, "field 'mAddEquipExitTime' and method 'onClick'");
      target.mAddEquipExitTime = finder.castView(view, R.id.add_equip_exit_time, "field 'mAddEquipExitTime'");
      exitTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Use time and the two maintenance time views lead to the activity's date-then-time picker.
      view = finder.findRequiredView(source, R.id.add_equip_use_time, "field 'mAddEquipUseTime' and method 'onClick'");
      target.mAddEquipUseTime = finder.castView(view, R.id.add_equip_use_time, "field 'mAddEquipUseTime'");
      useTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add_equip_maintenance_time_before, "field 'mAddEquipMaintenanceTimeBefore' and method 'onClick'");
      target.mAddEquipMaintenanceTimeBefore = finder.castView(view, R.id.add_equip_maintenance_time_before, "field 'mAddEquipMaintenanceTimeBefore'");
      maintenanceTimeBeforeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.add_equip_maintenance_time_next, "field 'mAddEquipMaintenanceTimeNext' and method 'onClick'");
      target.mAddEquipMaintenanceTimeNext = finder.castView(view, R.id.add_equip_maintenance_time_next, "field 'mAddEquipMaintenanceTimeNext'");
      maintenanceTimeNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mAddEquipMaintenanceContent = finder.findRequiredViewAsType(source, R.id.add_equip_maintenance_content, "field 'mAddEquipMaintenanceContent'", EditText.class);
      target.mAddEquipDuty = finder.findRequiredViewAsType(source, R.id.add_equip_duty, "field 'mAddEquipDuty'", EditText.class);
      target.mAddEquipPhone = finder.findRequiredViewAsType(source, R.id.add_equip_phone, "field 'mAddEquipPhone'", EditText.class);
      target.mAddEquipDescription = finder.findRequiredViewAsType(source, R.id.add_equip_description, "field 'mAddEquipDescription'", EditText.class);
      // Bound as a plain View; the activity uses it as the anchor for its date-only popup.
      target.mRoot = finder.findRequiredView(source, R.id.add_equip_root, "field 'mRoot'");
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.add_equip_title, "field 'mTitleBarView'", TitleBarView.class);
      target.mDescriptionCount = finder.findRequiredViewAsType(source, R.id.description_count, "field 'mDescriptionCount'", TextView.class);
    }

    /**
     * Releases in a fixed order: activity fields first, then the listeners on the saved clickable
     * views, then the target reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; without it, the listener lines below would throw a
      // NullPointerException on view fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAddEquipName = null;
      target.mAddEquipLocation = null;
      target.mAddEquipStatus = null;
      target.mAddEquipCode = null;
      target.mAddEquipCompany = null;
      target.mAddEquipBuild = null;
      target.mAddEquipSystem = null;
      target.mAddEquipBrand = null;
      target.mAddEquipType = null;
      target.mAddEquipOutTime = null;
      target.mAddEquipExitTime = null;
      target.mAddEquipUseTime = null;
      target.mAddEquipMaintenanceTimeBefore = null;
      target.mAddEquipMaintenanceTimeNext = null;
      target.mAddEquipMaintenanceContent = null;
      target.mAddEquipDuty = null;
      target.mAddEquipPhone = null;
      target.mAddEquipDescription = null;
      target.mRoot = null;
      target.mTitleBarView = null;
      target.mDescriptionCount = null;

      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer keeps the activity reachable.
      statusView.setOnClickListener(null);
      statusView = null;
      outTimeView.setOnClickListener(null);
      outTimeView = null;
      exitTimeView.setOnClickListener(null);
      exitTimeView = null;
      useTimeView.setOnClickListener(null);
      useTimeView = null;
      maintenanceTimeBeforeView.setOnClickListener(null);
      maintenanceTimeBeforeView = null;
      maintenanceTimeNextView.setOnClickListener(null);
      maintenanceTimeNextView = null;

      // Cleared last so the guard above sees the released state on any later call.
      this.target = null;
    }
  }
}
