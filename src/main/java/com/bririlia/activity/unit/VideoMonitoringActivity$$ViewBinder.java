/*
 * Binds the views of a VideoMonitoringActivity by id and later clears those bindings. bind passes
 * the work to InnerUnbinder. Its constructor looks up each required view in the source, stores it
 * in the activity's fields, and attaches debouncing click listeners that forward to the activity's
 * onClick. unbind then nulls those fields and detaches the listeners, and it can run only once per
 * binding.
 */
package com.bririlia.activity.unit;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bririlia.R;

public class VideoMonitoringActivity$$ViewBinder<T extends VideoMonitoringActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoMonitoringActivity> implements Unbinder {
    protected T target;

    /**
     * The three clicked views are kept here because the back view has no activity field, and every
     * listener must still be removed in unbind.
     */
    private View previewClickView;

    private View loginClickView;

    private View backClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
      target.mIp = finder.findRequiredViewAsType(source, R.id.video_ip, "field 'mIp'", EditText.class);
      target.mPort = finder.findRequiredViewAsType(source, R.id.video_port, "field 'mPort'", EditText.class);
      target.mUser = finder.findRequiredViewAsType(source, R.id.video_user, "field 'mUser'", EditText.class);
      target.mPwd = finder.findRequiredViewAsType(source, R.id.video_pwd, "field 'mPwd'", EditText.class);
      target.mVideo = finder.findRequiredViewAsType(source, R.id.video_video, "field 'mVideo'", SurfaceView.class);
      // One lookup serves both the mPreView field and the click listener, so the view is cast
      // rather than searched for a second time.
      View view = finder.findRequiredView(source, R.id.video_preview, "field 'mPreView' and method 'onClick'");
      target.mPreView = (Button) finder.castView(view, R.id.video_preview, "field 'mPreView'");
      previewClickView = view;
      // Each listener calls the same target.onClick, which tells the buttons apart by view id; the
      // debouncing base class drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.video_login, "field 'mLogin' and method 'onClick'");
      target.mLogin = (Button) finder.castView(view, R.id.video_login, "field 'mLogin'");
      loginClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back view is only wired for clicks, so it is found here but never stored in the
      // activity.
      view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
      backClickView = view;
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
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mIp = null;
      target.mPort = null;
      target.mUser = null;
      target.mPwd = null;
      target.mVideo = null;
      target.mPreView = null;
      target.mLogin = null;

      // Removing the listeners drops their references to the target, so the views no longer reach
      // the activity through them.
      previewClickView.setOnClickListener(null);
      previewClickView = null;
      loginClickView.setOnClickListener(null);
      loginClickView = null;
      backClickView.setOnClickListener(null);
      backClickView = null;

      this.target = null;
    }
  }
}
