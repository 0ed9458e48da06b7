/*
 * Binds NetFireFragment's annotated view fields by looking each one up in source, and routes
 * clicks on three of those views to target.onClick. The InnerUnbinder built in bind keeps the
 * target and the three clickable views. Later, its unbind nulls every bound field and removes
 * those listeners. A second unbind throws.
 */
package com.bririlia.fragment.fire.net;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * Entry point: bind creates an InnerUnbinder, whose constructor does all the binding, and returns
 * it so the caller can unbind later.
 */
public class NetFireFragment$$ViewBinder<T extends NetFireFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three views that get click listeners, so unbind can undo exactly what
   * the constructor set.
   */
  protected static class InnerUnbinder<T extends NetFireFragment> implements Unbinder {
    protected T target;

    /**
     * Raw views kept only so unbind can remove their listeners.
     */
    private View view2131493755;

    private View view2131493756;

    private View view2131493739;

    /**
     * Every lookup is required and fails when the id is missing from source. The quoted strings
     * name the field for that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.net_fire_base_refresh_fragment, "field 'mRefresh'", PullToRefreshLayout.class);
      target.mNoDataLayout = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
      // The view is found once, cast for the field, and the uncast reference is stored for unbind.
      view = finder.findRequiredView(source, R.id.net_fire_base_not_confirm_fragment, "field 'mNotConfirm' and method 'onClick'");
      target.mNotConfirm = finder.<TextView>castView(view, R.id.net_fire_base_not_confirm_fragment, "field 'mNotConfirm'");
      view2131493755 = view;
      // Clicks pass through ButterKnife's DebouncingOnClickListener, which drops rapid repeated
      // clicks, and then go to target.onClick with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_fire_base_has_confirm_fragment, "field 'mHasConfirm' and method 'onClick'");
      target.mHasConfirm = finder.<TextView>castView(view, R.id.net_fire_base_has_confirm_fragment, "field 'mHasConfirm'");
      view2131493756 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fire_type, "field 'mFireTypeSelector' and method 'onClick'");
      target.mFireTypeSelector = finder.<RelativeLayout>castView(view, R.id.fire_type, "field 'mFireTypeSelector'");
      view2131493739 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mFireTypeImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mFireTypeImage'", ImageView.class);
      // mLineBottom is declared as a plain View, so it needs no typed lookup.
      target.mLineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefresh = null;
      target.mNoDataLayout = null;
      target.mNotConfirm = null;
      target.mHasConfirm = null;
      target.mFireTypeSelector = null;
      target.mFireTypeImage = null;
      target.mLineBottom = null;

      // Each listener captures target through the final constructor parameter, so it is detached
      // here along with the stored view.
      view2131493755.setOnClickListener(null);
      view2131493755 = null;
      view2131493756.setOnClickListener(null);
      view2131493756 = null;
      view2131493739.setOnClickListener(null);
      view2131493739 = null;

      this.target = null;
    }
  }
}
