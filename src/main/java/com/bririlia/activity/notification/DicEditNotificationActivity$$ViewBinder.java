/*
 * Binds the notification editor's views for ButterKnife. The constructor looks up each required
 * view in the given source and stores it in the activity's fields. It also routes clicks on the
 * send, back and add-contact views to the activity's onClick, and unbind reverses all of this. The
 * three clicked views are kept in fields so unbind can detach their listeners. An unbinder can be
 * unbound only once, because a second call finds target null and throws.
 */
package com.bririlia.activity.notification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;
import com.bririlia.widgets.FlowLayout;

public class DicEditNotificationActivity$$ViewBinder<T extends DicEditNotificationActivity> implements ViewBinder<T> {
  /**
   * Returns a new InnerUnbinder that does every lookup in its constructor, so the views must
   * already exist in source when bind is called.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DicEditNotificationActivity> implements Unbinder {
    protected T target;

    private View sendView;

    private View backView;

    private View addContactView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mBarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
      // The send view is looked up untyped first because it is both stored in mSend and given a
      // click listener. The description string names both uses for the error raised when the view
      // is missing.
      View view = finder.findRequiredView(source, R.id.toolbar_revoke, "field 'mSend' and method 'onClick'");
      target.mSend = (TextView) finder.castView(view, R.id.toolbar_revoke, "field 'mSend'");
      sendView = view;
      // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
      // double tap does not call onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.dic_edit_notification_flow_layout, "field 'mFlowLayout'", FlowLayout.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.dic_edit_notification_content, "field 'mContent'", EditText.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.dic_edit_new_notification_title, "field 'mTitle'", EditText.class);
      target.mCurrentNum = finder.findRequiredViewAsType(source, R.id.dic_edit_new_notification_title_current_num, "field 'mCurrentNum'", TextView.class);
      target.mTotalNum = finder.findRequiredViewAsType(source, R.id.dic_edit_new_notification_title_total_num, "field 'mTotalNum'", TextView.class);
      // The back view is bound only for its click, so no activity field receives it.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dic_edit_notification_add_contact, "method 'onClick'");
      addContactView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBarTitle = null;
      target.mSend = null;
      target.mFlowLayout = null;
      target.mContent = null;
      target.mTitle = null;
      target.mCurrentNum = null;
      target.mTotalNum = null;

      // Each listener is removed before its view reference is dropped, so the views no longer hold
      // the activity through the anonymous listeners.
      sendView.setOnClickListener(null);
      sendView = null;
      backView.setOnClickListener(null);
      backView = null;
      addContactView.setOnClickListener(null);
      addContactView = null;

      this.target = null;
    }
  }
}
