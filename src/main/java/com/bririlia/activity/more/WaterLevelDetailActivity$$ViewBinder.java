/*
 * Binds the fourteen views of WaterLevelDetailActivity by id into its fields and routes clicks on
 * the calculate-water view to the activity's onClick. bind builds an InnerUnbinder, and its
 * constructor does every lookup. unbind nulls every field, detaches the click listener and drops
 * the activity, and it may be called only once.
 */
package com.bririlia.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

public class WaterLevelDetailActivity$$ViewBinder<T extends WaterLevelDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaterLevelDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set, since the target's own field for
     * this view is cleared first.
     */
    private View calculateWaterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is absent or if the view has the wrong type. The
      // string names the field in the error message.
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.water_level_title, "field 'mTitleBarView'", TitleBarView.class);
      target.mProductNumber = finder.findRequiredViewAsType(source, R.id.product_number, "field 'mProductNumber'", TextView.class);
      target.mProductTypeNumber = finder.findRequiredViewAsType(source, R.id.product_type_number, "field 'mProductTypeNumber'", TextView.class);
      target.mProductImei = finder.findRequiredViewAsType(source, R.id.product_imei, "field 'mProductImei'", TextView.class);
      target.mProductSim = finder.findRequiredViewAsType(source, R.id.product_sim, "field 'mProductSim'", TextView.class);
      target.mProductVersion = finder.findRequiredViewAsType(source, R.id.product_version, "field 'mProductVersion'", TextView.class);
      target.mProductLocation = finder.findRequiredViewAsType(source, R.id.product_location, "field 'mProductLocation'", TextView.class);
      target.mHighLevel = finder.findRequiredViewAsType(source, R.id.high_level, "field 'mHighLevel'", TextView.class);
      target.mLowLevel = finder.findRequiredViewAsType(source, R.id.low_level, "field 'mLowLevel'", TextView.class);
      target.mHighTem = finder.findRequiredViewAsType(source, R.id.high_tem, "field 'mHighTem'", TextView.class);
      target.mLowTem = finder.findRequiredViewAsType(source, R.id.low_tem, "field 'mLowTem'", TextView.class);
      target.mReceiveFrequency = finder.findRequiredViewAsType(source, R.id.receive_frequency, "field 'mReceiveFrequency'", TextView.class);
      target.mSendFrequency = finder.findRequiredViewAsType(source, R.id.send_frequency, "field 'mSendFrequency'", TextView.class);
      // This view is looked up once as a plain View because it serves both the field and the click
      // binding. castView then checks it against the field's type.
      View view = finder.findRequiredView(source, R.id.water_level_calculate_water, "field 'mWaterLevelCalculateWater' and method 'onClick'");
      target.mWaterLevelCalculateWater = finder.castView(view, R.id.water_level_calculate_water, "field 'mWaterLevelCalculateWater'");
      calculateWaterView = view;
      // The debouncing listener suppresses a click that follows immediately after another, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is declared final in the constructor so that this listener can call onClick
          // with the clicked view.
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBarView = null;
      target.mProductNumber = null;
      target.mProductTypeNumber = null;
      target.mProductImei = null;
      target.mProductSim = null;
      target.mProductVersion = null;
      target.mProductLocation = null;
      target.mHighLevel = null;
      target.mLowLevel = null;
      target.mHighTem = null;
      target.mLowTem = null;
      target.mReceiveFrequency = null;
      target.mSendFrequency = null;
      target.mWaterLevelCalculateWater = null;

      // The listener reaches the activity through target, so it is removed before the view
      // reference is dropped.
      calculateWaterView.setOnClickListener(null);
      calculateWaterView = null;

      this.target = null;
    }
  }
}
