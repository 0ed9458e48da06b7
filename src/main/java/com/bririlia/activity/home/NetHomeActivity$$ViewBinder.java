/*
 * Fills a NetHomeActivity's view fields from a layout and sends clicks on twelve views to the
 * activity's single onClick method, then undoes both on unbind. bind builds an InnerUnbinder, and
 * its constructor does every lookup through the Finder against the given source. The InnerUnbinder
 * keeps the target and the twelve clickable views, so that unbind can null the 41 fields, detach
 * the listeners and drop the target. Every lookup is required, so the layout holding these ids
 * must already be in place when bind runs.
 */
package com.bririlia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.widgets.temp.WeekChart;
import com.bririlia.widgets.temp.WeekChart1;

/**
 * Each call makes a new InnerUnbinder and repeats every lookup, so binding the same activity twice
 * attaches a second set of listeners.
 */
public class NetHomeActivity$$ViewBinder<T extends NetHomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bound state for one bind call; target turns null once unbind has run, and that null
   * value is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends NetHomeActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here and not on the activity, because some of them (the notice,
     * news and tab containers) have no field there; unbind needs them to remove the listeners.
     */
    private View view2131493474;
    private View view2131494006;
    private View view2131494012;
    private View view2131494015;
    private View view2131494018;
    private View view2131494021;
    private View view2131494024;
    private View view2131493476;
    private View view2131493482;
    private View view2131493485;
    private View view2131494034;
    private View view2131494037;

    /**
     * Field lookups come first and listener lookups second, and all run on the caller's thread. A
     * missing id stops the constructor at that lookup, before the remaining fields and listeners
     * are set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The typed lookup casts to the given class, so a layout that uses a different widget type
      // under this id fails here at bind time and not at first use; the quoted text names the
      // field in that failure.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.net_home_refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
      target.mActionBar = finder.findRequiredViewAsType(source, R.id.net_home_bar, "field 'mActionBar'", RelativeLayout.class);
      // Stored as a plain View with no cast, because the activity only changes its alpha while
      // scrolling.
      target.mActionBarBg = finder.findRequiredView(source, R.id.net_home_bar_bg, "field 'mActionBarBg'");
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.net_home_title, "field 'mCompanyName'", TextView.class);
      target.mNoticeCount = finder.findRequiredViewAsType(source, R.id.net_home_notice_count, "field 'mNoticeCount'", TextView.class);
      target.mNewsTitle = finder.findRequiredViewAsType(source, R.id.net_home_news_title, "field 'mNewsTitle'", TextView.class);
      target.mFireNum = finder.findRequiredViewAsType(source, R.id.net_home_fire_num, "field 'mFireNum'", TextView.class);
      target.mFireName = finder.findRequiredViewAsType(source, R.id.net_home_fire_name, "field 'mFireName'", TextView.class);
      target.mFaultNum = finder.findRequiredViewAsType(source, R.id.net_home_fault_num, "field 'mFaultNum'", TextView.class);
      target.mFaultName = finder.findRequiredViewAsType(source, R.id.net_home_fault_name, "field 'mFaultName'", TextView.class);
      target.mWaterNum = finder.findRequiredViewAsType(source, R.id.net_home_water_num, "field 'mWaterNum'", TextView.class);
      target.mWaterName = finder.findRequiredViewAsType(source, R.id.net_home_water_name, "field 'mWaterName'", TextView.class);
      target.mOffNum = finder.findRequiredViewAsType(source, R.id.net_home_off_num, "field 'mOffNum'", TextView.class);
      target.mOffName = finder.findRequiredViewAsType(source, R.id.net_home_off_name, "field 'mOffName'", TextView.class);
      target.mDoorNum = finder.findRequiredViewAsType(source, R.id.net_home_door_num, "field 'mDoorNum'", TextView.class);
      target.mDoorName = finder.findRequiredViewAsType(source, R.id.net_home_door_name, "field 'mDoorName'", TextView.class);
      target.mNormalCount = finder.findRequiredViewAsType(source, R.id.net_home_water_normal, "field 'mNormalCount'", TextView.class);
      target.mLowCount = finder.findRequiredViewAsType(source, R.id.net_home_water_low, "field 'mLowCount'", TextView.class);
      target.mHighCount = finder.findRequiredViewAsType(source, R.id.net_home_water_high, "field 'mHighCount'", TextView.class);
      target.mDoorOff = finder.findRequiredViewAsType(source, R.id.net_home_door_off, "field 'mDoorOff'", TextView.class);
      // The two chart widgets, WeekChart here and WeekChart1 further down, must appear in the
      // layout with exactly these classes (or subclasses) for the cast to pass.
      target.mWeekChart = finder.findRequiredViewAsType(source, R.id.net_home_weekchart, "field 'mWeekChart'", WeekChart.class);
      target.mTemperature = finder.findRequiredViewAsType(source, R.id.net_home_temperature, "field 'mTemperature'", TextView.class);
      target.mTemperatureDetail = finder.findRequiredViewAsType(source, R.id.net_home_temperature_detail, "field 'mTemperatureDetail'", TextView.class);
      target.mEnvironment = finder.findRequiredViewAsType(source, R.id.net_home_environment, "field 'mEnvironment'", TextView.class);
      target.mWeather = finder.findRequiredViewAsType(source, R.id.net_home_weather, "field 'mWeather'", ImageView.class);
      // The RecyclerView bound here holds the fifteen-item fire and fault line graph; the
      // activity's initData gives it its adapter and layout manager.
      target.mFifteenLineGraph = finder.findRequiredViewAsType(source, R.id.net_home_fireinfo, "field 'mFifteenLineGraph'", RecyclerView.class);
      target.mTabWaterText = finder.findRequiredViewAsType(source, R.id.tab_home_water_text, "field 'mTabWaterText'", TextView.class);
      // The four "bottom" views are untyped, because the tab handlers only toggle their
      // visibility.
      target.mTabWaterBottom = finder.findRequiredView(source, R.id.tab_home_water_bottom, "field 'mTabWaterBottom'");
      target.mTabSprayText = finder.findRequiredViewAsType(source, R.id.tab_home_spray_text, "field 'mTabSprayText'", TextView.class);
      target.mTabSprayBottom = finder.findRequiredView(source, R.id.tab_home_spray_bottom, "field 'mTabSprayBottom'");
      target.mTabWaterLevelText = finder.findRequiredViewAsType(source, R.id.tab_home_water_level_text, "field 'mTabWaterLevelText'", TextView.class);
      target.mTabWaterLevelBottom = finder.findRequiredView(source, R.id.tab_home_water_level_bottom, "field 'mTabWaterLevelBottom'");
      target.mTabWaterTempText = finder.findRequiredViewAsType(source, R.id.tab_home_water_temp_text, "field 'mTabWaterTempText'", TextView.class);
      target.mTabWaterTempBottom = finder.findRequiredView(source, R.id.tab_home_water_temp_bottom, "field 'mTabWaterTempBottom'");
      target.mNetHome1 = finder.findRequiredViewAsType(source, R.id.net_home_1, "field 'mNetHome1'", TextView.class);
      target.mNetHome2 = finder.findRequiredViewAsType(source, R.id.net_home_2, "field 'mNetHome2'", TextView.class);
      target.mNetHome3 = finder.findRequiredViewAsType(source, R.id.net_home_3, "field 'mNetHome3'", TextView.class);
      target.mNetHome4 = finder.findRequiredViewAsType(source, R.id.net_home_4, "field 'mNetHome4'", TextView.class);
      target.mNetHome5 = finder.findRequiredViewAsType(source, R.id.net_home_5, "field 'mNetHome5'", TextView.class);
      target.mNetHome6 = finder.findRequiredViewAsType(source, R.id.net_home_6, "field 'mNetHome6'", TextView.class);
      target.mChartWeekWaterLevel = finder.findRequiredViewAsType(source, R.id.net_home_weekchart1, "field 'mChartWeekWaterLevel'", WeekChart1.class);
      // The notice view is bound only for clicks and is not stored on the activity. The text
      // "method 'onClick'" appears in the failure message if the id is absent.
      view2131493474 = finder.findRequiredView(source, R.id.net_home_notice, "method 'onClick'");
      // A debouncing listener ignores a further click that arrives while an earlier click on any
      // debounced view is still waiting to be released on the main thread, so a fast double tap
      // calls onClick once.
      view2131493474.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Each listener captures the constructor's target parameter and not this.target, so
          // clearing the field in unbind does not stop a listener that is still attached; only
          // setOnClickListener(null) does.
          target.onClick(p0);
        }
      });
      view2131494006 = finder.findRequiredView(source, R.id.net_home_news, "method 'onClick'");
      view2131494006.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494012 = finder.findRequiredView(source, R.id.net_home_to_fire, "method 'onClick'");
      view2131494012.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494015 = finder.findRequiredView(source, R.id.net_home_to_fault, "method 'onClick'");
      view2131494015.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494018 = finder.findRequiredView(source, R.id.net_home_to_water, "method 'onClick'");
      view2131494018.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494021 = finder.findRequiredView(source, R.id.net_home_to_off, "method 'onClick'");
      view2131494021.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494024 = finder.findRequiredView(source, R.id.net_home_to_door, "method 'onClick'");
      view2131494024.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131493476 = finder.findRequiredView(source, R.id.net_home_mine, "method 'onClick'");
      view2131493476.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The four tab containers from here on go through the same onClick; the activity switches on
      // the view id to decide which chart series to show.
      view2131493482 = finder.findRequiredView(source, R.id.tab_home_water_container, "method 'onClick'");
      view2131493482.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131493485 = finder.findRequiredView(source, R.id.tab_home_spray_container, "method 'onClick'");
      view2131493485.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494034 = finder.findRequiredView(source, R.id.tab_home_water_level_container, "method 'onClick'");
      view2131494034.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131494037 = finder.findRequiredView(source, R.id.tab_home_water_temp_container, "method 'onClick'");
      view2131494037.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Reverses the constructor. After this the activity's bound fields are null, so any later
     * access to them throws NullPointerException.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are nulled in the same order they were bound. This drops the activity's
      // references to views of a layout that may be going away.
      target.mRefreshLayout = null;
      target.mActionBar = null;
      target.mActionBarBg = null;
      target.mCompanyName = null;
      target.mNoticeCount = null;
      target.mNewsTitle = null;
      target.mFireNum = null;
      target.mFireName = null;
      target.mFaultNum = null;
      target.mFaultName = null;
      target.mWaterNum = null;
      target.mWaterName = null;
      target.mOffNum = null;
      target.mOffName = null;
      target.mDoorNum = null;
      target.mDoorName = null;
      target.mNormalCount = null;
      target.mLowCount = null;
      target.mHighCount = null;
      target.mDoorOff = null;
      target.mWeekChart = null;
      target.mTemperature = null;
      target.mTemperatureDetail = null;
      target.mEnvironment = null;
      target.mWeather = null;
      target.mFifteenLineGraph = null;
      target.mTabWaterText = null;
      target.mTabWaterBottom = null;
      target.mTabSprayText = null;
      target.mTabSprayBottom = null;
      target.mTabWaterLevelText = null;
      target.mTabWaterLevelBottom = null;
      target.mTabWaterTempText = null;
      target.mTabWaterTempBottom = null;
      target.mNetHome1 = null;
      target.mNetHome2 = null;
      target.mNetHome3 = null;
      target.mNetHome4 = null;
      target.mNetHome5 = null;
      target.mNetHome6 = null;
      target.mChartWeekWaterLevel = null;

      // Each listener holds the activity, so detaching it before dropping the view reference stops
      // the view from keeping the activity reachable.
      view2131493474.setOnClickListener(null);
      view2131493474 = null;
      view2131494006.setOnClickListener(null);
      view2131494006 = null;
      view2131494012.setOnClickListener(null);
      view2131494012 = null;
      view2131494015.setOnClickListener(null);
      view2131494015 = null;
      view2131494018.setOnClickListener(null);
      view2131494018 = null;
      view2131494021.setOnClickListener(null);
      view2131494021 = null;
      view2131494024.setOnClickListener(null);
      view2131494024 = null;
      view2131493476.setOnClickListener(null);
      view2131493476 = null;
      view2131493482.setOnClickListener(null);
      view2131493482 = null;
      view2131493485.setOnClickListener(null);
      view2131493485 = null;
      view2131494034.setOnClickListener(null);
      view2131494034 = null;
      view2131494037.setOnClickListener(null);
      view2131494037 = null;

      // Cleared last, so the guard at the top trips only after every field and listener has been
      // released.
      this.target = null;
    }
  }
}
