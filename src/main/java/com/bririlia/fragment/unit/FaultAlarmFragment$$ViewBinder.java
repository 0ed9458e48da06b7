/*
 * Wires the fragment's views and its click handling through ButterKnife. bind creates an
 * InnerUnbinder, whose constructor finds each required view in the source and assigns it to the
 * target's fields. It also puts a debouncing click listener on the fire-type selector that
 * forwards to target.onClick. unbind undoes this: it nulls the target's view fields, removes that
 * listener and drops the target, so a second unbind call throws.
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

public class FaultAlarmFragment$$ViewBinder<T extends FaultAlarmFragment> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FaultAlarmFragment> implements Unbinder {

        protected T target;
        /**
         * Kept so unbind can remove the click listener from the same view it was set on.
         */
        private View fireTypeView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mRefresh = finder.findRequiredViewAsType(source, R.id.fault_alarm_refresh, "field 'mRefresh'", PullToRefreshLayout.class);
            target.mNoDataLayout = finder.findRequiredViewAsType(source, R.id.comm_no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
            // The selector is looked up once, and that view serves both as the field value and as
            // the owner of the click listener.
            View view = finder.findRequiredView(source, R.id.fire_type, "field 'mFireTypeSelector' and method 'onClick'");
            target.mFireTypeSelector = finder.castView(view, R.id.fire_type, "field 'mFireTypeSelector'");
            fireTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mFireTypeImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mFireTypeImage'", ImageView.class);
            target.mLineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so calling it twice fails here instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRefresh = null;
            target.mNoDataLayout = null;
            target.mFireTypeSelector = null;
            target.mFireTypeImage = null;
            target.mLineBottom = null;

            fireTypeView.setOnClickListener(null);
            fireTypeView = null;

            this.target = null;
        }
    }
}
