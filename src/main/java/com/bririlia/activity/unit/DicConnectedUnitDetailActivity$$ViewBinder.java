/*
 * Connects DicConnectedUnitDetailActivity to its layout. bind returns an InnerUnbinder, and that
 * unbinder's constructor looks up eight views by id into the activity's fields. It also attaches
 * one debounced listener to each of the five ids in CLICKS, and every listener forwards to the
 * activity's onClick. The same unbinder undoes all of this in unbind: it clears the fields,
 * detaches the listeners and drops its target. So bind must run first, and unbind may run only
 * once.
 */
package com.bririlia.activity.unit;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

/**
 * Binds DicConnectedUnitDetailActivity's header views and tab group, and sends clicks on back,
 * call, follow, report and company detail to its onClick.
 */
public class DicConnectedUnitDetailActivity$$ViewBinder<T extends DicConnectedUnitDetailActivity> implements ViewBinder<T> {
  /**
   * Ids whose views forward taps to onClick; clicked holds the view found for each id at the same
   * index. The concern and report ids are also bound as fields, so those two views get both a
   * field and a listener.
   */
  private static final int[] CLICKS = {R.id.dic_connected_unit_detail_back, R.id.dic_connected_unit_detail_call,
      R.id.dic_connected_unit_detail_concern, R.id.dic_connected_unit_detail_report, R.id.dic_connected_unit_detail_company_detail};

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new unbinder, and the caller must keep it to undo these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DicConnectedUnitDetailActivity> implements Unbinder {
    protected T target;
    private final View[] clicked = new View[CLICKS.length];

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing from the source or names a view of
      // another type; the quoted text names the field in that error.
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_company_name, "field 'mCompanyName'", TextView.class);
      target.mRg = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_rg, "field 'mRg'", RadioGroup.class);
      target.mCompanyAddress = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_company_address, "field 'mCompanyAddress'", TextView.class);
      target.mManagerName = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_manager_name, "field 'mManagerName'", TextView.class);
      target.mPhone = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_phone, "field 'mPhone'", TextView.class);
      target.mConcern = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_concern, "field 'mConcern'", TextView.class);
      target.mReport = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_report, "field 'mReport'", TextView.class);
      target.mInfoPercent = finder.findRequiredViewAsType(source, R.id.dic_connected_unit_detail_info_percent, "field 'mInfoPercent'", TextView.class);
      // Each found view is kept in clicked so unbind can detach its listener; the anonymous
      // listener captures target, so the activity stays reachable from the view until then.
      for (int i = 0; i < CLICKS.length; i++) {
        clicked[i] = finder.findRequiredView(source, CLICKS[i], "method 'onClick'");
        clicked[i].setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mCompanyName = null;
      target.mRg = null;
      target.mCompanyAddress = null;
      target.mManagerName = null;
      target.mPhone = null;
      target.mConcern = null;
      target.mReport = null;
      target.mInfoPercent = null;
      // Runs after the fields are cleared; clicked has the same length as CLICKS, so every view
      // that got a listener is released.
      for (int i = 0; i < clicked.length; i++) {
        clicked[i].setOnClickListener(null);
        clicked[i] = null;
      }
      this.target = null;
    }
  }
}
