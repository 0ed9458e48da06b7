/*
 * Wires the news-detail activity's title, icon, content and time fields to their views through
 * ButterKnife's Finder and sends back-view taps to the activity's onClick. The InnerUnbinder
 * constructor performs every lookup when bind is called; unbind reverses them once and throws if
 * called again.
 */
package com.bririlia.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class DicNewsDetailActivity$$ViewBinder<T extends DicNewsDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DicNewsDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can later clear the listener set on it.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.dic_news_detail_icon_title, "field 'mTitle'", TextView.class);
      target.mIcon = finder.findRequiredViewAsType(source, R.id.dic_news_detail_icon, "field 'mIcon'", ImageView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.dic_news_detail_content, "field 'mContent'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.dic_news_detail_time, "field 'mTime'", TextView.class);
      backView = finder.findRequiredView(source, R.id.dic_news_detail_back, "method 'onClick'");
      // The debouncing wrapper stops a burst of taps from calling onClick repeatedly.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end of unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mIcon = null;
      target.mContent = null;
      target.mTime = null;

      // Dropping the listener releases the anonymous class that holds target, so the view no
      // longer references the activity.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
