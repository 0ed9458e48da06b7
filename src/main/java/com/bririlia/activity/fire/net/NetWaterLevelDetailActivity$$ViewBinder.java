/*
 * Binds the water-level detail screen's eight text views into the activity and sends back-button
 * clicks to its onClick. The constructor does the lookups and keeps the back view so unbind can
 * remove its listener. unbind clears the fields and the target, and throws if it is called again.
 */
package com.bririlia.activity.fire.net;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetWaterLevelDetailActivity$$ViewBinder<T extends com.bririlia.activity.fire.net.NetWaterLevelDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Callers keep this Unbinder to release the binding later.
    return new com.bririlia.activity.fire.net.NetWaterLevelDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.fire.net.NetWaterLevelDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The back view is kept only so unbind can detach its listener, because the activity has no
     * field for it.
     */
    private View view2131493164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing view, or one of the wrong type, makes the lookup throw with the field name in
      // its message.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field \'mTitle\'", TextView.class);
      target.mInfo = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_info, "field \'mInfo\'", TextView.class);
      target.mHostTime = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_host_time, "field \'mHostTime\'", TextView.class);
      target.mType = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_type, "field \'mType\'", TextView.class);
      target.mCode = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_code, "field \'mCode\'", TextView.class);
      target.mLocation = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_location, "field \'mLocation\'", TextView.class);
      target.mStatus = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_status, "field \'mStatus\'", TextView.class);
      target.mCodeContent = finder.findRequiredViewAsType(source, R.id.net_displacement_detail_code_content, "field \'mCodeContent\'", TextView.class);
      View view = finder.findRequiredView(source, R.id.toolbar_back, "method \'onClick\'");
      view2131493164 = view;
      // The debouncing listener lets one click through and drops others until the main thread has
      // moved on.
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
      // target is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mInfo = null;
      target.mHostTime = null;
      target.mType = null;
      target.mCode = null;
      target.mLocation = null;
      target.mStatus = null;
      target.mCodeContent = null;

      // The listener captures the target, so it is removed before the view reference is dropped.
      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
