/*
 * Binds CountTopActivity's view fields to the views with matching ids in the given source and
 * routes clicks on the toolbar back view to the activity's onClick. bind only creates an
 * InnerUnbinder, whose constructor does all lookups and whose unbind reverses them. Each lookup
 * demands that the view exists and has the stated type. unbind clears the fields, detaches the
 * listener and drops the target, so a second unbind call throws.
 */
package com.bririlia.activity.statistical;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.temp.SegmentView;

public class CountTopActivity$$ViewBinder<T extends com.bririlia.activity.statistical.CountTopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.statistical.CountTopActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the toolbar_back view so unbind can detach the listener from the same view it was set
     * on.
     */
    private View view2131493164;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mFireList = finder.findRequiredViewAsType(source, R.id.count_top_fire_list, "field 'mFireList'", ListView.class);
      target.mFaultList = finder.findRequiredViewAsType(source, R.id.count_top_fault_list, "field 'mFaultList'", ListView.class);
      target.mSegment = finder.findRequiredViewAsType(source, R.id.count_top_segment, "field 'mSegment'", SegmentView.class);
      target.mTitleContent = finder.findRequiredViewAsType(source, R.id.count_top_title, "field 'mTitleContent'", TextView.class);
      view2131493164 = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      // The debouncing listener passes each accepted click to target.onClick, which finishes the
      // activity.
      view2131493164.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so calling it twice fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mFireList = null;
      target.mFaultList = null;
      target.mSegment = null;
      target.mTitleContent = null;

      view2131493164.setOnClickListener(null);
      view2131493164 = null;

      this.target = null;
    }
  }
}
