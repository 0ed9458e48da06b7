/*
 * Binds CommModifyPasswordActivity's annotated fields to views found in a source, and wires its
 * submit and back views to the activity's onClick, following ButterKnife's ViewBinder and Unbinder
 * contract. bind only creates an InnerUnbinder, whose constructor does every lookup; each lookup
 * is a required one. unbind reverses the work: it nulls the fields, detaches both listeners and
 * clears the target, so a second unbind throws.
 */
package com.bririlia.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class CommModifyPasswordActivity$$ViewBinder<T extends CommModifyPasswordActivity> implements ViewBinder<T> {


  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two views that received listeners, so unbind can detach exactly
   * those.
   */
  protected static class InnerUnbinder<T extends CommModifyPasswordActivity> implements Unbinder {
    protected T target;

    private View submitView;
    private View backView;


    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mOldPwd = finder.findRequiredViewAsType(source, R.id.comm_modify_password_old_pwd, "field 'mOldPwd'", EditText.class);
      target.mNewPwd = finder.findRequiredViewAsType(source, R.id.comm_modify_password_new_pwd, "field 'mNewPwd'", EditText.class);
      target.mSecondNewPwd = finder.findRequiredViewAsType(source, R.id.comm_modify_password_second_new_pwd, "field 'mSecondNewPwd'", EditText.class);
      target.mShow = finder.findRequiredViewAsType(source, R.id.comm_modify_password_show, "field 'mShow'", CheckBox.class);
      View view;
      // The submit view both fills mSubmit and gets a click listener, so it is fetched once and
      // then cast into the field.
      view = finder.findRequiredView(source, R.id.comm_modify_password_submit, "field 'mSubmit' and method 'onClick'");
      target.mSubmit = finder.castView(view, R.id.comm_modify_password_submit, "field 'mSubmit'");
      submitView = view;
      // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to the
      // activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back view is bound only for its click, so no field of the activity is set for it.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backView = view;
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
      // target is null only after an earlier unbind, so calling unbind twice is reported as an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mOldPwd = null;
      target.mNewPwd = null;
      target.mSecondNewPwd = null;
      target.mShow = null;
      target.mSubmit = null;

      submitView.setOnClickListener(null);
      submitView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
