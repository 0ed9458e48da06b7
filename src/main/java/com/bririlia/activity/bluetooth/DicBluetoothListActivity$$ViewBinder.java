/*
 * Connects the views of DicBluetoothListActivity through ButterKnife. bind returns an
 * InnerUnbinder whose constructor finds each required view by id and assigns it to the activity's
 * fields. It also sends search button clicks to onViewClicked. The Unbinder reverses this exactly
 * once, clearing the fields and the click listener.
 */
package com.bririlia.activity.bluetooth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

public class DicBluetoothListActivity$$ViewBinder<T extends com.bririlia.activity.bluetooth.DicBluetoothListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the search view so that unbind can reverse the constructor's work. After
   * unbind, target is null and the binder counts as used.
   */
  protected static class InnerUnbinder<T extends com.bririlia.activity.bluetooth.DicBluetoothListActivity> implements Unbinder {
    protected T target;

    private View bluetoothSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is absent or the view has a different type. The
      // quoted description names the field in that error, so a broken layout fails during binding
      // rather than with a null later on.
      target.bluetoothRecycler = finder.findRequiredViewAsType(source, R.id.bluetooth_recycle, "field 'bluetoothRecycler'", RecyclerView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'noData'", RelativeLayout.class);
      target.patrolBluetoothLoading = finder.findRequiredViewAsType(source, R.id.bluetooth_loading, "field 'patrolBluetoothLoading'", ImageView.class);
      target.patrolBluetoothLoadingLayout = finder.findRequiredViewAsType(source, R.id.bluetooth_loading_layout, "field 'patrolBluetoothLoadingLayout'", LinearLayout.class);
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.bluetooth_title, "field 'mTitleBarView'", TitleBarView.class);
      View view = finder.findRequiredView(source, R.id.bluetooth_search, "method 'onViewClicked'");
      bluetoothSearchView = view;
      // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
      // has been re-enabled. This stops one quick double tap from starting two scans.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.bluetoothRecycler = null;
      target.noData = null;
      target.patrolBluetoothLoading = null;
      target.patrolBluetoothLoadingLayout = null;
      target.mTitleBarView = null;

      // Detaching the listener releases the anonymous class that holds the target, so the view
      // stops keeping the activity reachable.
      bluetoothSearchView.setOnClickListener(null);
      bluetoothSearchView = null;

      this.target = null;
    }
  }
}
