/*
 * Binds a CountDayActivity's view fields to the widgets found in a source by resource id, and
 * sends taps on the back button to the activity's onClick. bind returns an InnerUnbinder whose
 * constructor does every lookup at once. Its unbind later nulls the same eight fields and detaches
 * the click listener, so both lists must be kept in step when a field is added or removed. Because
 * unbind clears target at its end, a second unbind on the same instance throws.
 */
package com.bririlia.activity.statistical;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.github.mikephil.charting.charts.LineChart;

public class CountDayActivity$$ViewBinder<T extends com.bririlia.activity.statistical.CountDayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.statistical.CountDayActivity> implements Unbinder {
    /**
     * Back button bound to method 'onClick'.
     */
    private View view2131493164;

    protected T target;

    /**
     * Each required lookup fails when the id is absent from the source; the quoted text names the
     * field or method in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mChart = finder.findRequiredViewAsType(source, R.id.count_day_chart, "field 'mChart'", LineChart.class);
      target.mFireTotal = finder.findRequiredViewAsType(source, R.id.count_day_fire_total, "field 'mFireTotal'", TextView.class);
      target.mFireAvg = finder.findRequiredViewAsType(source, R.id.count_day_fire_avg, "field 'mFireAvg'", TextView.class);
      target.mFireToday = finder.findRequiredViewAsType(source, R.id.count_day_fire_today, "field 'mFireToday'", TextView.class);
      target.mFaultTotal = finder.findRequiredViewAsType(source, R.id.count_day_fault_total, "field 'mFaultTotal'", TextView.class);
      target.mFaultAvg = finder.findRequiredViewAsType(source, R.id.count_day_fault_avg, "field 'mFaultAvg'", TextView.class);
      target.mFaultToday = finder.findRequiredViewAsType(source, R.id.count_day_fault_today, "field 'mFaultToday'", TextView.class);
      View view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      // The back view is kept in this field so that unbind can remove its listener later.
      view2131493164 = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
      // target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes unbinding a one-time step for each instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mChart = null;
      target.mFireTotal = null;
      target.mFireAvg = null;
      target.mFireToday = null;
      target.mFaultTotal = null;
      target.mFaultAvg = null;
      target.mFaultToday = null;

      // Removing the listener stops the back view from holding the activity through the anonymous
      // class.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
