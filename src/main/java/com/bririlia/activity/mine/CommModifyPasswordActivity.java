/*
 * Lets a logged-in user change the password. Three fields are validated locally, a confirm dialog
 * is shown, and on confirmation the old and new passwords are sent to the server. A non-null
 * answer triggers a logout request whose success clears the activity stack, opens the login screen
 * and blanks the stored token. ButterKnife.bind must run after setContentView and before initView
 * or any field use. A checkbox switches all three fields between masked and plain text, and the
 * dialog is kept in a field so its buttons and onDestroy can dismiss it.
 */
package com.bririlia.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.OptionEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;

/**
 * 修改密码
 */
public class CommModifyPasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar_title)
    TextView mTitle;  // 标题
    @BindView(R.id.comm_modify_password_old_pwd)
    EditText mOldPwd;  // 原密码
    @BindView(R.id.comm_modify_password_new_pwd)
    EditText mNewPwd;  // 新密码
    @BindView(R.id.comm_modify_password_second_new_pwd)
    EditText mSecondNewPwd;  // 二次新密码
    @BindView(R.id.comm_modify_password_show)
    CheckBox mShow;  // 显示，不显示
    @BindView(R.id.comm_modify_password_submit)
    TextView mSubmit;  // 提交
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so it applies to the inflated layout.
        if (((GlobalApplication) getApplication()).isNet) setTheme(R.style.BaseAppTheme);
        setContentView(R.layout.activity_comm_modify_password);
        ButterKnife.bind(this);
        boolean isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
            View view1 = findViewById(R.id.toolbar);
            View view = view1.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
            // mSubmit can be used here only because ButterKnife.bind has already run above.
            mSubmit.setBackgroundResource(R.drawable.shape_ac_net);
        }
        initView();
    }

    private void initView() {
        mTitle.setText("修改密码");
        mShow.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.comm_modify_password_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.comm_modify_password_submit:  // 提交
                updatePassword();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast: old, new and
     * confirm fields must be non-empty, the two new entries must match, the new one may not
     * contain a space, and its trimmed length must be 4 to 15. Only when all pass is the confirm
     * dialog opened.
     */
    private void updatePassword() {
        if (TextUtils.isEmpty(mOldPwd.getText())) {
            ToastUtil.show(this, "原密码不能为空");
        } else if (TextUtils.isEmpty(mNewPwd.getText())) {
            ToastUtil.show(this, "新密码不能为空");
        } else if (TextUtils.isEmpty(mSecondNewPwd.getText())) {
            ToastUtil.show(this, "确认密码不能为空");
        } else if (!mNewPwd.getText().toString().equals(mSecondNewPwd.getText().toString())) {
            ToastUtil.show(this, "两次密码不一致");
        } else if (mNewPwd.getText().toString().contains(" ")) {
            ToastUtil.show(this, "密码中不能含有空格");
        } else if (mNewPwd.getText().toString().trim().length() >= 4 && mSecondNewPwd.getText().toString().trim().length() <= 15) {
            useDialog();
        } else {
            ToastUtil.show(this, "密码长度为4-15位");
        }
    }

    /**
     * 选择框改变监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text and unchecked masks it; all three fields are switched together
        // so they always match.
        if (isChecked) {
            mOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mSecondNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mSecondNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Builds a confirm dialog from the dialog_back layout; OK starts the request and then
     * dismisses, cancel only dismisses. Both handlers read the dialog field when clicked, and it
     * is assigned before show, so they act on this instance.
     */
    private void useDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
        mCancel.setTextColor(Color.parseColor("#999999"));
        mOK.setTextColor(Color.parseColor("#ce3f3b"));
        mTishi.setText("确定修改密码么?");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePwd();
                dialog.dismiss();
            }
        });
        // The dialog is 300 by 200 dp, converted to pixels by dip2px.
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300), UtilHelper.dip2px(this, 200), view, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void updatePwd() {
        // Token and phone are read from shared preferences; String.valueOf turns a null value into
        // the text "null" rather than passing null on.
        String token = MySharedPreferences.getInstance(this).getString("token");
        String phone = MySharedPreferences.getInstance(this).getString("phone");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setPhone(String.valueOf(phone));
        requestParameter.setOldpassword(String.valueOf(mOldPwd.getText().toString()));
        requestParameter.setNewpassword(String.valueOf(mNewPwd.getText().toString()));
        HttpOnNextListener<OptionEntry> optionEntryHttpOnNextListener = new HttpOnNextListener<OptionEntry>() {
            @Override
            public void onNext(OptionEntry optionEntry) {
                // Only a non-null response counts as success, after which the session is ended so
                // the user must sign in with the new password.
                if (optionEntry != null) {
                    ToastUtil.show(CommModifyPasswordActivity.this, "密码修改成功，请重新登录");
                    logout();
                }
            }
        };
        HttpSubscriber<OptionEntry> optionEntryHttpSubscriber = new HttpSubscriber<>(optionEntryHttpOnNextListener, this);
        HttpRequestUtils.getInstance().updatePassword(optionEntryHttpSubscriber, requestParameter);
    }

    /**
     * Sends a logout request carrying the current token. On success it finishes all activities,
     * opens the login screen with a slide animation, then blanks the stored token. The token is
     * read when the request is built, so blanking it in the callback does not affect what was
     * sent.
     */
    private void logout() {
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                AppManager.getAppManager().finishAllActivity();
                ActivityTransformUtil.startActivityByclassType(CommModifyPasswordActivity.this, CommLoginActivity.class, null);
                // overridePendingTransition takes effect only when called right after starting the
                // activity, so it follows the start call.
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                MySharedPreferences.getInstance(CommModifyPasswordActivity.this).setString("token", "");
            }
        };
        HttpSubscriber<Object> subscriber = new HttpSubscriber<>(onNextListener, this);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsSecond.getInstance().logout(subscriber, requestParameter);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }
}
