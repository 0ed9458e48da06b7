/*
 * Wires the views and the back-button click of DicMoreDataStatisticDetailActivity for ButterKnife,
 * and later releases them. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view in source by id, casts it and stores it in the matching activity field. It then attaches a
 * click listener to the back button that forwards to the activity's onClick. Calling unbind once
 * clears every one of those fields and the listener; a second call throws.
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
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

public class DicMoreDataStatisticDetailActivity$$ViewBinder<T extends com.bririlia.activity.more.DicMoreDataStatisticDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing required view fails here,
    // during binding, rather than later when the field is used.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the back-button view so that unbind can undo exactly what the constructor
   * set up.
   */
  protected static class InnerUnbinder<T extends com.bririlia.activity.more.DicMoreDataStatisticDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was attached to.
     */
    private View toolbarBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent from source or the view is not of the
      // given class, and its error message includes the quoted field description. Each of these
      // lines fills one @BindView field of the activity with the view at the same id.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.data_report_refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
      target.mNewNetUniteCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_new_netutil_count, "field 'mNewNetUniteCount'", TextView.class);
      target.mNewUserCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_new_user_count, "field 'mNewUserCount'", TextView.class);
      target.mNewStopUserCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_new_stop_user_count, "field 'mNewStopUserCount'", TextView.class);
      target.mNetUniteAmount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_netunit_count_amount, "field 'mNetUniteAmount'", TextView.class);
      target.mUserAmount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_user_count_amount, "field 'mUserAmount'", TextView.class);
      target.mFireAmount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fire_alarm_amount, "field 'mFireAmount'", TextView.class);
      target.mFireUnsolve = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fire_alarm_unsolve_amount, "field 'mFireUnsolve'", TextView.class);
      target.mFireError = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fire_alarm_error_amount, "field 'mFireError'", TextView.class);
      target.mFaultCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fault_count, "field 'mFaultCount'", TextView.class);
      target.mFaultUnsolve = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fault_unsolve_count, "field 'mFaultUnsolve'", TextView.class);
      target.mWaterCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_water_count, "field 'mWaterCount'", TextView.class);
      target.mWaterUnsolve = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_water_unsolve_count, "field 'mWaterUnsolve'", TextView.class);
      target.mHostOperateCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_host_operate_count, "field 'mHostOperateCount'", TextView.class);
      target.mHostLaunchCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_host_launch_count, "field 'mHostLaunchCount'", TextView.class);
      target.mHostBackCount = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_host_back_count, "field 'mHostBackCount'", TextView.class);
      // The activity appends inflated rows to these three LinearLayouts once its report request
      // returns.
      target.mHostAlarmContainer = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_host_alarm_topten, "field 'mHostAlarmContainer'", LinearLayout.class);
      target.mFaultUnsolveContainer = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_fault_unsolve_topten, "field 'mFaultUnsolveContainer'", LinearLayout.class);
      target.mWaterZeroContainer = finder.findRequiredViewAsType(source, R.id.dic_more_data_statistic_zero_water, "field 'mWaterZeroContainer'", LinearLayout.class);
      View view;
      // The back view has no field in the activity; it is looked up only to receive the listener,
      // and the description names the method it feeds.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      toolbarBackView = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
      // tap on back reaches onClick once.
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
      // Guards against a second unbind, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to its views once unbound.
      target.mTitle = null;
      target.mRefreshLayout = null;
      target.mNewNetUniteCount = null;
      target.mNewUserCount = null;
      target.mNewStopUserCount = null;
      target.mNetUniteAmount = null;
      target.mUserAmount = null;
      target.mFireAmount = null;
      target.mFireUnsolve = null;
      target.mFireError = null;
      target.mFaultCount = null;
      target.mFaultUnsolve = null;
      target.mWaterCount = null;
      target.mWaterUnsolve = null;
      target.mHostOperateCount = null;
      target.mHostLaunchCount = null;
      target.mHostBackCount = null;
      target.mHostAlarmContainer = null;
      target.mFaultUnsolveContainer = null;
      target.mWaterZeroContainer = null;

      // Detaching the listener removes the view's reference to the anonymous class that holds
      // target.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
