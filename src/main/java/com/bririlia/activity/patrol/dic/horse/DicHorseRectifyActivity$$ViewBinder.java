/*
 * Binds the rectify screen's views to the activity's fields and wires their clicks, then undoes
 * this on unbind. bind creates an InnerUnbinder whose constructor looks up each required view in
 * source, assigns it to the target, and attaches debouncing listeners that forward to
 * target.onClick. The pic and submit views are kept so that unbind can detach their listeners
 * later. unbind may run once per binding: it clears the target's fields and listeners, and a
 * second call throws.
 */
package com.bririlia.activity.patrol.dic.horse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.TitleBarView;

/**
 * Binder for DicHorseRectifyActivity; each bind call returns a fresh unbinder that owns that
 * binding.
 */
public class DicHorseRectifyActivity$$ViewBinder<T extends com.bririlia.activity.patrol.dic.horse.DicHorseRectifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All the view lookups happen inside the InnerUnbinder constructor, so a missing required view
    // fails during bind itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.patrol.dic.horse.DicHorseRectifyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the pic view.
     */
    private View picView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails if the id is absent from source; the quoted text names the
      // field in that error.
      target.mTitleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarView.class);
      target.mDesc = finder.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
      // pic is fetched as a plain View first, because the same view needs both the typed field and
      // a click listener.
      view = finder.findRequiredView(source, R.id.pic, "field 'mPic' and method 'onClick'");
      target.mPic = (ImageView) finder.castView(view, R.id.pic, "field 'mPic'");
      picView = view;
      // The debouncing wrapper drops a click that arrives right after another, so a quick double
      // tap runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLimit = finder.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
      target.mImageContainer = finder.findRequiredViewAsType(source, R.id.dic_horse_add_pic_container, "field 'mImageContainer'", LinearLayout.class);
      // submit is bound the same way as pic, with a typed field plus a debounced forward to
      // onClick.
      view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
      target.mSubmit = (RelativeLayout) finder.castView(view, R.id.submit, "field 'mSubmit'");
      submitView = view;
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
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBar = null;
      target.mDesc = null;
      target.mPic = null;
      target.mLimit = null;
      target.mImageContainer = null;
      target.mSubmit = null;

      // Listeners are detached so the views no longer hold a reference back to the target.
      picView.setOnClickListener(null);
      picView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
