/*
 * Attaches a DicHomeActivity to its inflated layout. bind creates an InnerUnbinder, and its
 * constructor looks up each view by resource id through the Finder, stores it in the activity's
 * package-visible fields, and wires six clickable views to the activity's single onClick(View).
 * The unbinder keeps its own references to those six views so that unbind can later detach their
 * listeners. unbind may run only once: it clears the target, and a second call throws.
 */
package com.bririlia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * Binder for DicHomeActivity and its subclasses; it holds no state itself, so each bind call
 * yields an independent unbinder.
 */
public class DicHomeActivity$$ViewBinder<T extends DicHomeActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor, so the activity's
    // fields are filled by the time this returns; source is passed on to the Finder unchanged.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bound target and the six click views until unbind; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends DicHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view; the same holds for the
     * five View fields below.
     */
    private View view2131493141;

    private View view2131493779;

    private View view2131493785;

    private View view2131493789;

    private View view2131493793;

    private View view2131493142;

    /**
     * Each required lookup fails if the id is missing from source, and the quoted text names the
     * field or method in that failure; fields are looked up first, then the click views.
     */
    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.dic_home_refresh, "field 'mRefresh'", PullToRefreshLayout.class);
      // Looked up without a type check because mActionBarBg is declared as a plain View.
      target.mActionBarBg = finder.findRequiredView(source, R.id.dic_home_bar_bg, "field 'mActionBarBg'");
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.dic_home_title, "field 'mCompanyName'", TextView.class);
      target.mNewsTitle = finder.findRequiredViewAsType(source, R.id.dic_home_news_title, "field 'mNewsTitle'", TextView.class);
      target.mFireCount = finder.findRequiredViewAsType(source, R.id.dic_home_fire_count, "field 'mFireCount'", TextView.class);
      target.mFireName = finder.findRequiredViewAsType(source, R.id.dic_home_fire_name, "field 'mFireName'", TextView.class);
      target.mFaultCount = finder.findRequiredViewAsType(source, R.id.dic_home_fault_count, "field 'mFaultCount'", TextView.class);
      target.mFaultName = finder.findRequiredViewAsType(source, R.id.dic_home_fault_name, "field 'mFaultName'", TextView.class);
      target.mWaterCount = finder.findRequiredViewAsType(source, R.id.dic_home_water_count, "field 'mWaterCount'", TextView.class);
      target.mWaterName = finder.findRequiredViewAsType(source, R.id.dic_home_water_name, "field 'mWaterName'", TextView.class);
      target.mTemperature = finder.findRequiredViewAsType(source, R.id.dic_home_temperature, "field 'mTemperature'", TextView.class);
      target.mTemperatureDetail = finder.findRequiredViewAsType(source, R.id.dic_home_detail_temperature, "field 'mTemperatureDetail'", TextView.class);
      target.mPolluteGrade = finder.findRequiredViewAsType(source, R.id.dic_home_pollution, "field 'mPolluteGrade'", TextView.class);
      target.mWeather = finder.findRequiredViewAsType(source, R.id.dic_home_weather, "field 'mWeather'", ImageView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.dic_home_web, "field 'mWebView'", WebView.class);
      target.mIconFire = finder.findRequiredViewAsType(source, R.id.dic_home_icon_fire, "field 'mIconFire'", ImageView.class);
      target.mIconFault = finder.findRequiredViewAsType(source, R.id.dic_home_icon_fault, "field 'mIconFault'", ImageView.class);
      target.mIconWater = finder.findRequiredViewAsType(source, R.id.dic_home_icon_water, "field 'mIconWater'", ImageView.class);
      target.mRankingRV = finder.findRequiredViewAsType(source, R.id.dic_home_rank, "field 'mRankingRV'", RecyclerView.class);
      target.mLineGraph = finder.findRequiredViewAsType(source, R.id.dic_home_line_graph, "field 'mLineGraph'", RecyclerView.class);
      // The local view is reused for each click target, so its value is copied into a field before
      // the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.dic_home_notice, "method 'onClick'");
      view2131493141 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, then hands the
      // view to target.onClick, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_home_news, "method 'onClick'");
      view2131493779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_home_to_fire, "method 'onClick'");
      view2131493785 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_home_to_fault, "method 'onClick'");
      view2131493789 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_home_to_water, "method 'onClick'");
      view2131493793 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_home_menu, "method 'onClick'");
      view2131493142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field once; a null target means unbind already ran, so a second call throws
      // instead of silently doing nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Drops the activity's references to its views; after this, any use of these fields in the
      // activity sees null.
      target.mRefresh = null;
      target.mActionBarBg = null;
      target.mCompanyName = null;
      target.mNewsTitle = null;
      target.mFireCount = null;
      target.mFireName = null;
      target.mFaultCount = null;
      target.mFaultName = null;
      target.mWaterCount = null;
      target.mWaterName = null;
      target.mTemperature = null;
      target.mTemperatureDetail = null;
      target.mPolluteGrade = null;
      target.mWeather = null;
      target.mWebView = null;
      target.mIconFire = null;
      target.mIconFault = null;
      target.mIconWater = null;
      target.mRankingRV = null;
      target.mLineGraph = null;

      // Removing each listener breaks the link from the view back to target that the anonymous
      // listener holds, and then the stored reference is dropped.
      view2131493141.setOnClickListener(null);
      view2131493141 = null;
      view2131493779.setOnClickListener(null);
      view2131493779 = null;
      view2131493785.setOnClickListener(null);
      view2131493785 = null;
      view2131493789.setOnClickListener(null);
      view2131493789 = null;
      view2131493793.setOnClickListener(null);
      view2131493793 = null;
      view2131493142.setOnClickListener(null);
      view2131493142 = null;

      // Cleared last, so the guard at the top rejects any later call.
      this.target = null;
    }
  }
}
