/*
 * Wires the fire alarm detail screen's views and click handlers into a
 * DicMoreFireAlarmDetailActivity, and later undoes that wiring. bind creates an InnerUnbinder. Its
 * constructor looks up twelve views by id through the Finder and stores each in the matching
 * activity field. It then attaches debounced click listeners to the toolbar back view and the call
 * view, and both forward to the activity's onClick. unbind clears everything the constructor set
 * and may run only once.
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

public class DicMoreFireAlarmDetailActivity$$ViewBinder<T extends DicMoreFireAlarmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, and the returned object is the only handle for clearing
    // these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DicMoreFireAlarmDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here because the activity has no field for the back view, and unbind needs it to remove
     * the listener.
     */
    private View toolbarBackView;

    /**
     * Held for the same reason as toolbarBackView: the call button is only wired to onClick, not
     * stored in the activity.
     */
    private View callView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description names the field in the error Butter Knife raises when the id is
      // absent from the layout or the view has another type.
      target.mDescription = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_desc, "field 'mDescription'", TextView.class);
      target.mComponentType = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_component_type, "field 'mComponentType'", TextView.class);
      target.mComponentNumber = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_component_number, "field 'mComponentNumber'", TextView.class);
      target.mReceiveTime = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_receive_time, "field 'mReceiveTime'", TextView.class);
      target.mRecoverTime = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_recover_time, "field 'mRecoverTime'", TextView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_datail_no_data, "field 'mNoData'", LinearLayout.class);
      target.mTenInfo = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_ten_info, "field 'mTenInfo'", LinearLayout.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_company_name, "field 'mCompanyName'", TextView.class);
      target.mCompanyAddress = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_company_address, "field 'mCompanyAddress'", TextView.class);
      target.mManagerName = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_manager_name, "field 'mManagerName'", TextView.class);
      target.mPhone = finder.findRequiredViewAsType(source, R.id.dic_more_fire_alarm_detail_phone, "field 'mPhone'", TextView.class);
      View view;
      // The local view is reused for both clickable views, so each one is saved in its own field
      // before being replaced.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      toolbarBackView = view;
      // Butter Knife's debouncing listener filters rapid repeated clicks, so a double tap does not
      // call onClick twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_connected_unit_detail_call, "method 'onClick'");
      callView = view;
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDescription = null;
      target.mComponentType = null;
      target.mComponentNumber = null;
      target.mReceiveTime = null;
      target.mRecoverTime = null;
      target.mNoData = null;
      target.mTenInfo = null;
      target.mTitle = null;
      target.mCompanyName = null;
      target.mCompanyAddress = null;
      target.mManagerName = null;
      target.mPhone = null;

      // Removing the listeners drops the anonymous classes' reference to target, so the views no
      // longer lead back to the activity.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
      callView.setOnClickListener(null);
      callView = null;

      this.target = null;
    }
  }
}
