/*
 * ButterKnife binder for SelectSuperviseActivity. The constructor fetches the title bar, the
 * pull-to-refresh layout and the recycler view from the source and stores them in the activity's
 * fields, and unbind clears them. No click listeners are attached, so unbinding only nulls those
 * fields. A second unbind throws because target is already null.
 */
package com.bririlia.activity.patrol;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;
import com.bririlia.widgets.TitleBarView;

public class SelectSuperviseActivity$$ViewBinder<T extends SelectSuperviseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectSuperviseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails, naming the quoted field, when the id is missing or the view found has a
      // different type.
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.statistical_analysis_count_day_layout, "field 'mTitleBarView'", TitleBarView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.statistical_analysis_count_confirm_layout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.statistical_analysis_count_top_layout, "field 'mRecyclerView'", PullableRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBarView = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
