/*
 * Wires the fragment's layout views into its fields by resource id and routes clicks on three of
 * them to the fragment's onClick method. bind builds an InnerUnbinder, and its constructor does
 * every lookup, so a required view missing from the layout makes the finder fail during binding.
 * The unbinder keeps the three clickable views so that unbind can later null each bound field,
 * remove those listeners and drop the target. unbind must therefore follow a successful bind and
 * can run only once.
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
 * bind returns a new unbinder on each call, and all lookups run in that unbinder's constructor, so
 * binding is complete when bind returns.
 */
public class NetFaultFragment$$ViewBinder<T extends com.bririlia.fragment.fire.net.NetFaultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.fragment.fire.net.NetFaultFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View view2131493755;

    private View view2131493756;

    private View view2131493739;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.net_fire_base_refresh_fragment, "field 'mRefresh'", PullToRefreshLayout.class);
      target.mNoDataLayout = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
      // One looked-up view serves both as the field and as the click source, and castView converts
      // it to the field's declared type.
      view = finder.findRequiredView(source, R.id.net_fire_base_not_confirm_fragment, "field 'mNotConfirm' and method 'onClick'");
      target.mNotConfirm = finder.castView(view, R.id.net_fire_base_not_confirm_fragment, "field 'mNotConfirm'");
      view2131493755 = view;
      // DebouncingOnClickListener ignores a click that comes right after another one, then passes
      // the view to the fragment's shared onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.net_fire_base_has_confirm_fragment, "field 'mHasConfirm' and method 'onClick'");
      target.mHasConfirm = finder.castView(view, R.id.net_fire_base_has_confirm_fragment, "field 'mHasConfirm'");
      view2131493756 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fire_type, "field 'mFireTypeSelector' and method 'onClick'");
      target.mFireTypeSelector = finder.castView(view, R.id.fire_type, "field 'mFireTypeSelector'");
      view2131493739 = view;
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
      // A second call to unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefresh = null;
      target.mNoDataLayout = null;
      target.mNotConfirm = null;
      target.mHasConfirm = null;
      target.mFireTypeSelector = null;
      target.mFireTypeImage = null;
      target.mLineBottom = null;

      // Clearing the listeners means the views no longer point back to the fragment through the
      // anonymous listener objects.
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
