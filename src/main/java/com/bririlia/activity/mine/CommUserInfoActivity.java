/*
 * Lets the signed-in user edit their name and phone. onCreate fills the phone from storage and
 * calls loadData. When the server answers, loadData sets the name, role and unit fields. On
 * submit, both fields are checked and sent with the token. Only when a result arrives are the new
 * values written to storage and the screen closed. Loading and saving both go through
 * HttpRequestUtils.
 */
package com.bririlia.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;

/**
 * 个人信息 (from CommSettingsActivity): shows the company user's info and saves a changed name or
 * phone, which are also kept in the stored "name" and "phone".
 */
public class CommUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mName;
    private EditText mPhone;
    private TextView mRole;
    private TextView mUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_user_info);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个人信息");
        mName = (EditText) findViewById(R.id.comm_user_info_name);
        mPhone = (EditText) findViewById(R.id.comm_user_info_phone);
        mRole = (TextView) findViewById(R.id.comm_user_info_role);
        mUnit = (TextView) findViewById(R.id.comm_user_info_unit);
        // The phone comes from storage rather than the server, whose answer here sets only name,
        // role and unit.
        mPhone.setText(MySharedPreferences.getInstance(this).getString("phone"));
        findViewById(R.id.comm_user_info_submit).setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpOnNextListener<UserInfoEntryN> listener = new HttpOnNextListener<UserInfoEntryN>() {
            @Override
            public void onNext(UserInfoEntryN info) {
                // A null answer leaves the name empty and role and unit as the layout defines
                // them.
                if (info != null) {
                    // An answer that arrives after the user has started typing overwrites the
                    // typed name.
                    mName.setText(info.getName());
                    mRole.setText(info.getRole());
                    // As the shell's menu header: type "1" belongs to a fire authority.
                    mUnit.setText("1".equals(info.getType()) ? info.getFire_authorities() : info.getCompany());
                }
            }
        };
        HttpRequestUtils.getInstance().getUserInfoN(new HttpSubscriber<UserInfoEntryN>(listener, this), parameter);
    }

    @Override
    public void onClick(View v) {
        // Both values are final so the listener can store exactly what was sent, not what the
        // fields hold later.
        final String name = mName.getText().toString().trim();
        final String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "姓名不能为空");
            return;
        }
        // The checks run in order, so with both fields empty only the name message is shown.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "电话不能为空");
            return;
        }
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setName(name);
        parameter.setPhone(phone);
        HttpOnNextListener<OptionEntry> listener = new HttpOnNextListener<OptionEntry>() {
            @Override
            public void onNext(OptionEntry optionEntry) {
                // Storage changes only inside onNext, so until a result is delivered the stored
                // name and phone keep their old values.
                MySharedPreferences preferences = MySharedPreferences.getInstance(CommUserInfoActivity.this);
                preferences.setString("name", name);
                preferences.setString("phone", phone);
                ToastUtil.show(CommUserInfoActivity.this, "修改成功");
                AppManager.getAppManager().finishActivity(CommUserInfoActivity.this);
            }
        };
        HttpRequestUtils.getInstance().updateUserInfo(new HttpSubscriber<OptionEntry>(listener, this), parameter);
    }
}
