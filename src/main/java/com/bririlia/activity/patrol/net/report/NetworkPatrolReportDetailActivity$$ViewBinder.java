/*
 * Binds the detail activity's toolbar, title, report text fields and record container to the views
 * found in a layout source, and routes back-button clicks to the activity's onClick. bind creates
 * an InnerUnbinder whose constructor does all lookups at once. The unbinder keeps the target and
 * the back view so that unbind can later clear every field and detach the click listener. unbind
 * is valid only once per bind; a second call throws.
 */
package com.bririlia.activity.patrol.net.report;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetworkPatrolReportDetailActivity$$ViewBinder<T extends NetworkPatrolReportDetailActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for releasing these bindings, so the caller must keep
   * it to call unbind later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends NetworkPatrolReportDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the back button, because the button's
     * field on the target is nulled there.
     */
    private View toolbarBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with an error naming the quoted field if the id is missing or
      // the view has another type, so a layout change that drops one of these ids fails at bind
      // time.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbarR, "field 'mToolbar'", Toolbar.class);
      View view;
      // The back view is found once and then used twice, both as the mBack field and as the click
      // source, which is why the description names both the field and the method.
      view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'onClick'");
      target.mBack = (ImageView) finder.castView(view, R.id.toolbar_back, "field 'mBack'");
      toolbarBackView = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one has been
      // handled, so a quick double tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.patrolReportDetailCompanyName = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_company_name, "field 'patrolReportDetailCompanyName'", TextView.class);
      target.patrolReportDetailCompanyAddress = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_company_address, "field 'patrolReportDetailCompanyAddress'", TextView.class);
      target.patrolReportDetailFireCharger = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_fire_charger, "field 'patrolReportDetailFireCharger'", TextView.class);
      target.patrolReportDetailPhone = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_phone, "field 'patrolReportDetailPhone'", TextView.class);
      target.patrolReportDetailPatrolCompany = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_patrol_company, "field 'patrolReportDetailPatrolCompany'", TextView.class);
      target.patrolReportDetailPatrolPerson = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_patrol_person, "field 'patrolReportDetailPatrolPerson'", TextView.class);
      target.patrolReportDetailPatrolTime = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_patrol_time, "field 'patrolReportDetailPatrolTime'", TextView.class);
      target.patrolReportDetailPatrolPoint = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_patrol_point, "field 'patrolReportDetailPatrolPoint'", TextView.class);
      target.patrolReportDetailUnPatrolPoint = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_un_patrol_point, "field 'patrolReportDetailUnPatrolPoint'", TextView.class);
      target.patrolReportDetailQualifiedPoint = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_qualified_point, "field 'patrolReportDetailQualifiedPoint'", TextView.class);
      target.patrolReportDetailManualPoint = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_manual_point, "field 'patrolReportDetailManualPoint'", TextView.class);
      // patrolReportDetailRecord is the container into which the activity later adds one row for
      // each danger record.
      target.patrolReportDetailRecord = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_record, "field 'patrolReportDetailRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reading target into a local first and testing it makes a repeated unbind fail loudly
      // instead of touching null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mBack = null;
      target.mTitle = null;
      target.patrolReportDetailCompanyName = null;
      target.patrolReportDetailCompanyAddress = null;
      target.patrolReportDetailFireCharger = null;
      target.patrolReportDetailPhone = null;
      target.patrolReportDetailPatrolCompany = null;
      target.patrolReportDetailPatrolPerson = null;
      target.patrolReportDetailPatrolTime = null;
      target.patrolReportDetailPatrolPoint = null;
      target.patrolReportDetailUnPatrolPoint = null;
      target.patrolReportDetailQualifiedPoint = null;
      target.patrolReportDetailManualPoint = null;
      target.patrolReportDetailRecord = null;

      // The listener is removed before the reference is dropped; its anonymous class holds the
      // target, so leaving it attached would keep the activity reachable from the view.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
      this.target = null;
    }
  }
}
