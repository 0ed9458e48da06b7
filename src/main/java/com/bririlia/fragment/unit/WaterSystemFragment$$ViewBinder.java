/*
 * Wires WaterSystemFragment's views to its layout with ButterKnife. bind creates an InnerUnbinder
 * whose constructor looks up each required view by id in the source and assigns it to the target's
 * fields. It also attaches a debounced click listener to the type selector, which forwards to the
 * fragment's onClick. unbind clears those fields and the listener, and a second call on the same
 * binding fails.
 */
package com.bririlia.fragment.unit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

public class WaterSystemFragment$$ViewBinder<T extends WaterSystemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new unbinder that holds its own target and click view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaterSystemFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the water_system_type view.
     */
    private View view2131493774;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw if the id is not found in source, and the quoted string names the
      // field in that error.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.water_system_refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.water_system_recycler, "field 'mRecyclerView'", RecyclerView.class);
      target.mTypeImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mTypeImage'", ImageView.class);
      target.mLineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
      target.noData = finder.findRequiredView(source, R.id.comm_no_data_layout, "field 'noData'");
      view = finder.findRequiredView(source, R.id.water_system_type, "method 'onClick'");
      view2131493774 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps reaches the
      // fragment's onClick once.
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
      // The first unbind nulls target, so a repeated unbind stops here instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mTypeImage = null;
      target.mLineBottom = null;
      target.noData = null;

      view2131493774.setOnClickListener(null);
      view2131493774 = null;

      this.target = null;
    }
  }
}
