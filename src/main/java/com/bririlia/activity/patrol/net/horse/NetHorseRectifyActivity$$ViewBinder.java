/*
 * Binds the activity's view fields from its layout and sends clicks on the picture and submit
 * views to the activity's onClick. bind returns an unbinder that does every lookup in its
 * constructor. It keeps the two clickable views so that unbind can detach their listeners and
 * clear the fields. Once unbind has run, a second call on the same unbinder is rejected.
 */
package com.bririlia.activity.patrol.net.horse;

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

public class NetHorseRectifyActivity$$ViewBinder<T extends com.bririlia.activity.patrol.net.horse.NetHorseRectifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two views that carry listeners; a non-null target also marks the
   * bindings as still live, which unbind checks.
   */
  protected static class InnerUnbinder<T extends com.bririlia.activity.patrol.net.horse.NetHorseRectifyActivity> implements Unbinder {
    protected T target;

    private View picView;

    private View submitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarView.class);
      target.mDesc = finder.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
      // One lookup serves both the cast into the field and the listener, so the raw view is kept
      // in picView for later detaching.
      View view = finder.findRequiredView(source, R.id.pic, "field 'mPic' and method 'onClick'");
      target.mPic = (ImageView) finder.castView(view, R.id.pic, "field 'mPic'");
      picView = view;
      // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
      // to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLimit = finder.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
      target.mImageContainer = finder.findRequiredViewAsType(source, R.id.dic_horse_add_pic_container, "field 'mImageContainer'", LinearLayout.class);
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
      // A null target means unbind already ran, so a second call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBar = null;
      target.mDesc = null;
      target.mPic = null;
      target.mLimit = null;
      target.mImageContainer = null;
      target.mSubmit = null;

      // Listeners are removed before the view references are dropped, so the views stop holding
      // the anonymous listeners that reference the activity.
      picView.setOnClickListener(null);
      picView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
