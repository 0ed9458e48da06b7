/*
 * Binds the company info screen. On bind it looks up six TextViews by id and stores them in the
 * activity's fields, and it routes clicks on the toolbar back view to the activity's onClick
 * through a debouncing listener. The returned unbinder keeps the target and the back view so
 * unbind can null the fields and detach the listener.
 */
package com.bririlia.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class NetCompanyInfoActivity$$ViewBinder<T extends com.bririlia.activity.mine.NetCompanyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bririlia.activity.mine.NetCompanyInfoActivity> implements Unbinder {
    protected T target;

    private View toolbarBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
      // names the field in that error.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.net_user_info_company_name, "field 'mCompanyName'", TextView.class);
      target.mHostBrand = finder.findRequiredViewAsType(source, R.id.net_user_info_host_brand, "field 'mHostBrand'", TextView.class);
      target.mComponentCode = finder.findRequiredViewAsType(source, R.id.net_user_info_component_code, "field 'mComponentCode'", TextView.class);
      target.mCompanyContact = finder.findRequiredViewAsType(source, R.id.net_user_info_contact, "field 'mCompanyContact'", TextView.class);
      target.mCompanyAddress = finder.findRequiredViewAsType(source, R.id.net_user_info_company_address, "field 'mCompanyAddress'", TextView.class);
      View view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      toolbarBackView = view;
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
      // Calling unbind a second time fails fast, because target is set to null at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mCompanyName = null;
      target.mHostBrand = null;
      target.mComponentCode = null;
      target.mCompanyContact = null;
      target.mCompanyAddress = null;

      // Detaching the listener drops the reference from the view back to the activity.
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;

      this.target = null;
    }
  }
}
