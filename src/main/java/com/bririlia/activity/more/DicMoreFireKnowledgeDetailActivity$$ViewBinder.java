/*
 * Wires the fire knowledge detail screen's views and back controls into a
 * DicMoreFireKnowledgeDetailActivity, and later undoes that wiring. bind creates an InnerUnbinder
 * whose constructor assigns eight view fields on the activity through the Finder. It also attaches
 * debounced listeners to the two back views, and both forward to the activity's onClick. unbind
 * nulls those fields, detaches both listeners and fails if called twice.
 */
package com.bririlia.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class DicMoreFireKnowledgeDetailActivity$$ViewBinder<T extends DicMoreFireKnowledgeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is built on each call and is the only handle for clearing the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DicMoreFireKnowledgeDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener even after target.mBack has been cleared.
     */
    private View backView;

    private View back2View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_title, "field 'mTitle'", TextView.class);
      target.mSubTitle = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_sub_title, "field 'mSubTitle'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_time, "field 'mTime'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_img, "field 'mImageView'", ImageView.class);
      target.mContentLayout = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_content_layout, "field 'mContentLayout'", LinearLayout.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_content, "field 'mContent'", TextView.class);
      target.mBack2Layout = finder.findRequiredViewAsType(source, R.id.dic_more_fire_knowledge_detail_back_2_layout, "field 'mBack2Layout'", RelativeLayout.class);
      View view;
      // This view is both stored as mBack and given a listener, so the description names both uses
      // for Butter Knife's error message.
      view = finder.findRequiredView(source, R.id.dic_more_fire_knowledge_detail_back, "field 'mBack' and method 'onClick'");
      // castView checks that the found view matches the field's ImageView type before assigning
      // it.
      target.mBack = finder.castView(view, R.id.dic_more_fire_knowledge_detail_back, "field 'mBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The second back view gets only a listener; the activity's mBack2Layout field is bound from
      // a different id.
      view = finder.findRequiredView(source, R.id.dic_more_fire_knowledge_detail_back_2, "method 'onClick'");
      back2View = view;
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
      // target is nulled at the end, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mSubTitle = null;
      target.mTime = null;
      target.mImageView = null;
      target.mContentLayout = null;
      target.mContent = null;
      target.mBack2Layout = null;
      target.mBack = null;

      // Detaching the listeners drops their reference to target.
      backView.setOnClickListener(null);
      backView = null;
      back2View.setOnClickListener(null);
      back2View = null;

      this.target = null;
    }
  }
}
