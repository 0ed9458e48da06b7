/*
 * Looks up the fragment's refresh layout, empty-state layout, fire-type selector, arrow image and
 * bottom line in the source, and stores them in the target's fields. It also sends debounced
 * clicks on the selector to the target's onClick. unbind clears all of these again, so it is meant
 * to run once per bind.
 */
package com.bririlia.fragment.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

public class FireAlarmFragment$$ViewBinder<T extends FireAlarmFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FireAlarmFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the selector view so that unbind can remove the click listener from it after the
     * target field has been nulled.
     */
    private View view2131493739;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the id is missing or the view has the wrong type, so the
      // layout must contain every one of these ids.
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.fire_alarm_refresh, "field 'mRefresh'", PullToRefreshLayout.class);
      target.mNoDataLayout = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.fire_type, "field 'mFireTypeSelector' and method 'onClick'");
      target.mFireTypeSelector = (RelativeLayout) finder.castView(view, R.id.fire_type, "field 'mFireTypeSelector'");
      view2131493739 = view;
      // The debouncing wrapper drops clicks that arrive in quick succession, so a double tap opens
      // the popup once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mFireTypeImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mFireTypeImage'", ImageView.class);
      target.mLineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call ends here with an exception
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefresh = null;
      target.mNoDataLayout = null;
      target.mFireTypeSelector = null;
      target.mFireTypeImage = null;
      target.mLineBottom = null;

      view2131493739.setOnClickListener(null);
      view2131493739 = null;

      this.target = null;
    }
  }
}
