/*
 * Wires the patrol report detail screen's views into the activity's fields and its back button to
 * the activity's onClick, then undoes all of it on unbind. bind only creates an InnerUnbinder, and
 * that constructor performs every lookup against the given source, so the fields are usable as
 * soon as bind returns. The InnerUnbinder keeps the target and the back button view so that unbind
 * can clear the fields and detach the listener. It can be unbound only once.
 */
package com.bririlia.activity.patrol.dic.report;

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

public class DicPatrolReportDetailActivity$$ViewBinder<T extends com.bririlia.activity.patrol.dic.report.DicPatrolReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DicPatrolReportDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.patrol.dic.report.DicPatrolReportDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, and the null check in unbind relies on that to reject a second call.
     */
    protected T target;

    /**
     * Holds the back button view so that unbind can remove the click listener set on it. The name
     * is used as it stands.
     */
    private View view2131493164;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from the layout or the view has another
      // type. The quoted text names the field in that error.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbarR, "field 'mToolbar'", Toolbar.class);
      // The back button is looked up once and serves both the mBack field and the click binding,
      // so the description names both.
      view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'onClick'");
      target.mBack = (ImageView) finder.castView(view, R.id.toolbar_back, "field 'mBack'");
      view2131493164 = view;
      // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
      // handled, so rapid repeated taps on back do not each reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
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
      // Unlike the other fields this one is a container, and the activity appends one row per
      // recorded danger to it.
      target.patrolReportDetailRecord = finder.findRequiredViewAsType(source, R.id.patrol_report_detail_record, "field 'patrolReportDetailRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of nulling fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field is nulled so the activity no longer references its views, and any use after
      // this point sees null.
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

      // Removes the listener that captured target, so the view no longer holds the activity.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
