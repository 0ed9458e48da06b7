/*
 * Binds the detail screen's views to the activity's fields and wires its toolbar back button, then
 * undoes all of it on unbind. bind returns an InnerUnbinder whose constructor does every lookup at
 * once. That object keeps the target and the back-button view so unbind can clear them later, and
 * unbind can succeed only once per bind.
 */
package com.bririlia.activity.unit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class FireAlarmDetailActivity$$ViewBinder<T extends FireAlarmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh unbinder, so every bind does its own lookups and needs its own
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FireAlarmDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, because the activity has no field for this
     * view.
     */
    private View toolbarBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the id is missing from source or the view is not of the
      // given class. The quoted text names the field in that error.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mDetail = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_detail, "field 'mDetail'", TextView.class);
      target.mComponentType = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_component_type, "field 'mComponentType'", TextView.class);
      target.mComponentNumber = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_component_number, "field 'mComponentNumber'", TextView.class);
      target.mReceiveTime = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_receive_time, "field 'mReceiveTime'", TextView.class);
      target.mStatusChangeTimeFormat = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_status_change_time_format, "field 'mStatusChangeTimeFormat'", TextView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_no_data, "field 'mNoData'", LinearLayout.class);
      target.mTenInfo = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_ten_info, "field 'mTenInfo'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_recycler, "field 'mRecycler'", RecyclerView.class);
      target.mFireControlType = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_fire_type, "field 'mFireControlType'", TextView.class);
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      toolbarBackView = view;
      // The debouncing listener drops a second click posted before the first has been processed,
      // so one double tap runs onClick only once.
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
      // A cleared target marks an unbinder that was already used, so a second unbind fails here
      // instead of writing to fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mDetail = null;
      target.mComponentType = null;
      target.mComponentNumber = null;
      target.mReceiveTime = null;
      target.mStatusChangeTimeFormat = null;
      target.mNoData = null;
      target.mTenInfo = null;
      target.mRecycler = null;
      target.mFireControlType = null;

      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
