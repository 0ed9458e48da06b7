/*
 * Binds DicFireFragment's view fields to views found by id through ButterKnife's Finder, and sends
 * clicks on the fire-type selector to the fragment's onClick. bind returns an InnerUnbinder whose
 * constructor does every lookup at once. Its unbind later nulls those fields and detaches the
 * click listener.
 */
package com.bririlia.fragment.fire.dic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

public class DicFireFragment$$ViewBinder<T extends com.bririlia.fragment.fire.dic.DicFireFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.fragment.fire.dic.DicFireFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the selector view so unbind can remove the listener set on it.
     */
    private View view2131493739;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRefresh = finder.findRequiredViewAsType(source, R.id.dic_fire_base_refresh_fragment, "field 'mRefresh'", PullToRefreshLayout.class);
      target.mNoDataLayout = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
      // One lookup serves both the mFireTypeSelector field and the click source. Required lookups
      // throw when the id is absent from source, so the layout must contain every bound id.
      View view = finder.findRequiredView(source, R.id.fire_type, "field 'mFireTypeSelector' and method 'onClick'");
      target.mFireTypeSelector = (RelativeLayout) finder.castView(view, R.id.fire_type, "field 'mFireTypeSelector'");
      view2131493739 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to the
      // fragment.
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
      // A second unbind throws, because target is already null after the first call.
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
