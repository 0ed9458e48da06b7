/*
 * Binds DicMaintenanceReportDetailActivity's title bar, pager and page indicator fields to the
 * views with matching ids in the given source. bind returns an InnerUnbinder whose constructor
 * performs the three lookups, each requiring the view to exist with the stated type, and whose
 * unbind nulls those fields and drops the target. No click listeners are attached. A second unbind
 * call throws.
 */
package com.bririlia.activity.unit;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.CirclePageIndicator;
import com.bririlia.widgets.TitleBarView;

public class DicMaintenanceReportDetailActivity$$ViewBinder<T extends com.bririlia.activity.unit.DicMaintenanceReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.unit.DicMaintenanceReportDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.maintenance_report_detail_title, "field 'mTitleBarView'", TitleBarView.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.maintenance_report_detail_pager, "field 'mViewPager'", ViewPager.class);
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.maintenance_report_detail_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so repeat calls fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBarView = null;
      target.mViewPager = null;
      target.mIndicator = null;

      this.target = null;
    }
  }
}
