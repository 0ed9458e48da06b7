/*
 * Wires the eleven views of a water-pressure screen into the fields of a WaterPressureActivity,
 * and later clears them. bind creates an InnerUnbinder whose constructor looks up each view by
 * resource id in the given source and stores it on the target. unbind sets those same fields back
 * to null and drops the target reference, so it must come after bind and may run only once.
 */
package com.bririlia.activity.more;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

public class WaterPressureActivity$$ViewBinder<T extends WaterPressureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaterPressureActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an exception naming the field when the id is absent or the view is not of
     * the requested class. So the layout passed as source must contain every id listed here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mProductNumber = finder.findRequiredViewAsType(source, R.id.product_number, "field 'mProductNumber'", TextView.class);
      target.mProductTypeNumber = finder.findRequiredViewAsType(source, R.id.product_type_number, "field 'mProductTypeNumber'", TextView.class);
      target.mProductImei = finder.findRequiredViewAsType(source, R.id.product_imei, "field 'mProductImei'", TextView.class);
      target.mProductSim = finder.findRequiredViewAsType(source, R.id.product_sim, "field 'mProductSim'", TextView.class);
      target.mProductVersion = finder.findRequiredViewAsType(source, R.id.product_version, "field 'mProductVersion'", TextView.class);
      target.mProductLocation = finder.findRequiredViewAsType(source, R.id.product_location, "field 'mProductLocation'", TextView.class);
      target.mHighPressureThreshold = finder.findRequiredViewAsType(source, R.id.high_pressure_threshold, "field 'mHighPressureThreshold'", TextView.class);
      target.mLowPressureThreshold = finder.findRequiredViewAsType(source, R.id.low_pressure_threshold, "field 'mLowPressureThreshold'", TextView.class);
      target.mReceiveFrequency = finder.findRequiredViewAsType(source, R.id.receive_frequency, "field 'mReceiveFrequency'", TextView.class);
      target.mSendFrequency = finder.findRequiredViewAsType(source, R.id.send_frequency, "field 'mSendFrequency'", TextView.class);
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.water_pressure_title, "field 'mTitleBarView'", TitleBarView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProductNumber = null;
      target.mProductTypeNumber = null;
      target.mProductImei = null;
      target.mProductSim = null;
      target.mProductVersion = null;
      target.mProductLocation = null;
      target.mHighPressureThreshold = null;
      target.mLowPressureThreshold = null;
      target.mReceiveFrequency = null;
      target.mSendFrequency = null;
      target.mTitleBarView = null;

      // Dropping the reference is what marks this unbinder as used.
      this.target = null;
    }
  }
}
