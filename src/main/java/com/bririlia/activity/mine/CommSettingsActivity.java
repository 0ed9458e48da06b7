/*
 * Settings menu: it opens the password change, user info and about screens, toggles push delivery
 * through JPush, and logs out after a confirm dialog. One onClick serves both the menu rows and
 * the dialog's cancel and OK buttons, which useDialog wires to this activity. onCreate applies the
 * isNet theme before the layout and the toolbar tint after it, then calls assignView, initView and
 * initData in that order. The push icon shows JPush's stopped state when the screen opens and is
 * flipped on each tap.
 */
package com.bririlia.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.UtilHelper;

/**
 * 设置
 */
public class CommSettingsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;//返回
    private TextView mTitle;//标题
    private TextView mRevoke;//撤销
    private LinearLayout mModifyPassword;//修改密码
    private LinearLayout mUserInfo;//用户信息维护
    private ImageView mPushIcon;//推送开关ICON
    private LinearLayout mAbout;//版本查看(关于我们)
    private LinearLayout mExit;//退出
    private CustomDialog dialog;
    private boolean isNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            setTheme(R.style.BaseAppTheme);
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
        }
        setContentView(R.layout.activity_comm_settings);
        if (isNet) {
            View view1 = findViewById(R.id.toolbar);
            View view = view1.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        assignView();
        initView();
        initData();
    }

    private void initData() {
        // list_btn_dis marks push as stopped and list_btn_sel marks it running, matching JPush's
        // state at the time the screen is created.
        if (JPushInterface.isPushStopped(this)) {
            mPushIcon.setImageResource(R.mipmap.list_btn_dis);
        } else {
            mPushIcon.setImageResource(R.mipmap.list_btn_sel);
        }
    }

    private void initView() {
        if (mRevoke != null) mRevoke.setVisibility(View.GONE);
        if (mTitle != null) mTitle.setText("设置");
        if (mBack != null) mBack.setOnClickListener(this);
        if (mModifyPassword != null) mModifyPassword.setOnClickListener(this);
        if (mUserInfo != null) mUserInfo.setOnClickListener(this);
        if (mUserInfo != null) mPushIcon.setOnClickListener(this);
        if (mAbout != null) mAbout.setOnClickListener(this);
        if (mExit != null) mExit.setOnClickListener(this);
    }

    private void assignView() {
        mBack = (ImageView) findViewById(R.id.toolbar_back);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRevoke = (TextView) findViewById(R.id.toolbar_revoke);
        mModifyPassword = (LinearLayout) findViewById(R.id.comm_settings_modify_password);
        mUserInfo = (LinearLayout) findViewById(R.id.comm_settings_user_info);
        mPushIcon = (ImageView) findViewById(R.id.comm_settings_push_icon);
        mAbout = (LinearLayout) findViewById(R.id.comm_settings_about);
        mExit = (LinearLayout) findViewById(R.id.comm_settings_exit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back: // 返回
                finish();
                break;
            case R.id.comm_settings_modify_password:  // 修改密码
                ActivityTransformUtil.startActivityByclassType(this, CommModifyPasswordActivity.class, null);
                break;
            case R.id.comm_settings_user_info:  // 用户信息维护
                ActivityTransformUtil.startActivityByclassType(this, CommUserInfoActivity.class, null);
                break;
            case R.id.comm_settings_push_icon:  // 推送开关
                // The state is read afresh on each tap: a stopped push is resumed and shown as
                // sel, a running one is stopped and shown as dis, with the icon changed before the
                // JPush call.
                if (JPushInterface.isPushStopped(this)) {
                    mPushIcon.setImageResource(R.mipmap.list_btn_sel);
                    JPushInterface.resumePush(this);
                } else {
                    mPushIcon.setImageResource(R.mipmap.list_btn_dis);
                    JPushInterface.stopPush(this);
                }
                break;
            case R.id.comm_settings_about:  // 版本查看(关于我们)
                ActivityTransformUtil.startActivityByclassType(this, CommAboutActivity.class, null);
                break;
            case R.id.comm_settings_exit:  // 关闭退出
                useDialog();
                break;
            // These two ids belong to the dialog's buttons, which only exist after useDialog has
            // assigned the dialog field, so dialog is set whenever they arrive.
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_ok:
                // The dialog is closed before the request is sent, so it is no longer showing when
                // the success callback finishes all activities.
                dialog.dismiss();
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a logout request with the stored token; on success it finishes every activity, opens
     * the login screen with a slide animation and then blanks the token. The token is read when
     * the request is built, so clearing it afterwards does not change what was sent.
     */
    private void logout() {
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                AppManager.getAppManager().finishAllActivity();
                ActivityTransformUtil.startActivityByclassType(CommSettingsActivity.this, CommLoginActivity.class, null);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                MySharedPreferences.getInstance(CommSettingsActivity.this).setString("token", "");
            }
        };
        HttpSubscriber<Object> subscriber = new HttpSubscriber<>(onNextListener, this);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsSecond.getInstance().logout(subscriber, requestParameter);
    }

    /**
     * Unlike the password screen's dialog, both buttons use this activity as their listener, so
     * their clicks are handled by the dialog_cancel and dialog_ok cases of onClick.
     */
    private void useDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
        mTishi.setText("确定退出当前账号?");
        mCancel.setOnClickListener(this);
        mOK.setOnClickListener(this);
        // The dialog is 300 by 200 dp, converted to pixels by dip2px, and can be closed with the
        // back key since it is cancelable.
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300), UtilHelper.dip2px(this, 200), view, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }
}
