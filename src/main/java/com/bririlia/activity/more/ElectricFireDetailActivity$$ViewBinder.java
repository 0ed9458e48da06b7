/*
 * Looks up the five views that ElectricFireDetailActivity reads and writes, stores them in its
 * fields, and clears them again on unbind. bind creates an InnerUnbinder, and its constructor does
 * all the lookups at once. The returned Unbinder holds the activity until unbind, which may run
 * only once.
 */
package com.bririlia.activity.more;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

public class ElectricFireDetailActivity$$ViewBinder<T extends ElectricFireDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ElectricFireDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from the source or if the view is not of the given
      // type. The quoted string names the field in that error message.
      target.mTitleBarView = finder.findRequiredViewAsType(source, R.id.electric_fire_detail_title, "field 'mTitleBarView'", TitleBarView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.electric_fire_detail_location, "field 'mLocation'", TextView.class);
      target.mNumber = finder.findRequiredViewAsType(source, R.id.electric_fire_detail_number, "field 'mNumber'", TextView.class);
      target.mLine = finder.findRequiredViewAsType(source, R.id.electric_fire_detail_line, "field 'mLine'", TextView.class);
      target.mContainer = finder.findRequiredViewAsType(source, R.id.real_time_data_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here, because the first call set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBarView = null;
      target.mLocation = null;
      target.mNumber = null;
      target.mLine = null;
      target.mContainer = null;

      this.target = null;
    }
  }
}
