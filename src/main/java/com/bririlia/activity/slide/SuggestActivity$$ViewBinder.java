/*
 * Connects SuggestActivity's view fields and click handlers to its inflated layout, and later
 * disconnects them. bind creates an InnerUnbinder whose constructor looks up each required view by
 * id, stores it in the target's fields, and attaches click listeners to the photo, back and submit
 * views that all forward to target.onClick. It keeps those three views so unbind can detach their
 * listeners. unbind works only once; because target is nulled at its end, a second call throws.
 */
package com.bririlia.activity.slide;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views from construction until unbind, so listeners
   * can be removed without looking the views up again.
   */
  protected static class InnerUnbinder<T extends SuggestActivity> implements Unbinder {
    protected T target;

    private View photoView;
    private View backView;
    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.suggest_content, "field 'mContent'", EditText.class);
      target.mPhone = finder.findRequiredViewAsType(source, R.id.suggest_phone, "field 'mPhone'", EditText.class);
      // suggest_photo is both a bound field and a click source, so it is found as a plain View,
      // cast separately into mPhoto, and kept in photoView.
      view = finder.findRequiredView(source, R.id.suggest_photo, "field 'mPhoto' and method 'onClick'");
      target.mPhoto = (ImageView) finder.castView(view, R.id.suggest_photo, "field 'mPhoto'");
      photoView = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // on a button reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mIcon1 = finder.findRequiredViewAsType(source, R.id.selected_image1, "field 'mIcon1'", ImageView.class);
      target.mIcon2 = finder.findRequiredViewAsType(source, R.id.selected_image2, "field 'mIcon2'", ImageView.class);
      target.mContentLimit = finder.findRequiredViewAsType(source, R.id.suggest_content_limit, "field 'mContentLimit'", TextView.class);
      // The back button has no field on the target; only its listener is bound, and the view is
      // kept so unbind can clear that listener.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.suggest_submit, "method 'onClick'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mContent = null;
      target.mPhone = null;
      target.mPhoto = null;
      target.mIcon1 = null;
      target.mIcon2 = null;
      target.mContentLimit = null;

      // Clearing the listeners stops the views from holding the activity through the anonymous
      // listener classes.
      photoView.setOnClickListener(null);
      photoView = null;
      backView.setOnClickListener(null);
      backView = null;
      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
