/*
 * Wires the title bar, the pull-to-refresh container, the list and the no-data view of a
 * water-system screen into a WaterSystemActivity. Construction looks up each id in the source and
 * fails if one is missing or of the wrong class. unbind nulls the same four fields and then the
 * target, so a second unbind throws IllegalStateException.
 */
package com.bririlia.activity.more;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.widgets.TitleBarView;

public class WaterSystemActivity$$ViewBinder<T extends WaterSystemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaterSystemActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.net_water_system_title, "field 'mTitleBarView'", TitleBarView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.net_water_system_refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.net_water_system_recycler, "field 'mRecyclerView'", RecyclerView.class);
      // noData is looked up as a plain View, with no type check.
      target.noData = finder.findRequiredView(source, R.id.comm_no_data_layout, "field 'noData'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBarView = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.noData = null;

      this.target = null;
    }
  }
}
