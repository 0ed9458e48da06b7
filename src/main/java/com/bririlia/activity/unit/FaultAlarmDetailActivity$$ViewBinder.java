/*
 * Connects FaultAlarmDetailActivity's view fields and back-button handler to its inflated layout,
 * and later undoes that link. bind creates an InnerUnbinder whose constructor looks up each view
 * by resource id in the source through the Finder and assigns it to the activity's fields. unbind
 * then clears those fields and removes the click listener. The returned Unbinder must be used
 * after binding and released at most once.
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

// Generated code from Butter Knife. Do not modify!
public class FaultAlarmDetailActivity$$ViewBinder<T extends FaultAlarmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so the views are in place by the
    // time bind returns; the caller keeps the result so it can release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FaultAlarmDetailActivity> implements Unbinder {
    /**
     * Held so unbind can reach the activity; unbind sets it to null, and that null marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener attached below; the back button has no matching
     * field on the activity.
     */
    private View toolbarBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if an id is missing from the source layout, the Finder fails
      // with the quoted field description, so the layout ids and these calls must stay in step.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mDetail = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_detail, "field 'mDetail'", TextView.class);
      target.mComponentType = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_component_type, "field 'mComponentType'", TextView.class);
      target.mComponentNumber = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_component_number, "field 'mComponentNumber'", TextView.class);
      target.mReceiveTime = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_receive_time, "field 'mReceiveTime'", TextView.class);
      target.mStatusChangeTimeFormat = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_status_change_time_format, "field 'mStatusChangeTimeFormat'", TextView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_no_data, "field 'mNoData'", LinearLayout.class);
      target.mTenInfo = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_ten_info, "field 'mTenInfo'", LinearLayout.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_recycler, "field 'mRecycler'", RecyclerView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_alarm_type, "field 'mType'", TextView.class);
      target.mDesc = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_detail_desc, "field 'mDesc'", TextView.class);
      target.mTimeLayout = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_time_layout, "field 'mTimeLayout'", TextView.class);
      target.mFireControlType = finder.findRequiredViewAsType(source, R.id.fire_alarm_detail_fire_type, "field 'mFireControlType'", TextView.class);
      toolbarBackView = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
      // thread, so a fast double tap on back reaches onClick once.
      toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Unbinder can be released
      // only once.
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
      target.mType = null;
      target.mDesc = null;
      target.mTimeLayout = null;
      target.mFireControlType = null;

      // Removing the listener drops the anonymous class's hold on the activity, which it captured
      // as target.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
