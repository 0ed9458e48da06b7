/*
 * Signs a user in with name and password, then saves the session and moves on. onClick validates
 * the two fields. login sends them through HttpRequestUtilsSecond. For a non-null answer,
 * saveAndEnter parses the type and writes the stored values. It then replaces the push tag, starts
 * the shell for that type and finishes this screen.
 */
package com.bririlia.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.MainActivity;
import com.bririlia.activity.NetworkMainActivity;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;

import java.util.HashSet;

/**
 * 登录. Stores what the other screens read (token, type, name, role, phone and the user's
 * fire_authorities_id or owner_id), sets the push tag and opens the shell of the user's type:
 * MainActivity for type 1 (fire authority), NetworkMainActivity otherwise.
 */
public class CommLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mName;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_login);
        mName = (EditText) findViewById(R.id.comm_login_name);
        mPassword = (EditText) findViewById(R.id.comm_login_password);
        findViewById(R.id.comm_login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = mName.getText().toString().trim();
        // Unlike the name, the password is not trimmed, so surrounding spaces are sent as typed
        // and a password of only spaces passes the empty check.
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空");
        } else {
            login(name, password);
        }
    }

    private void login(String name, String password) {
        RequestParameter parameter = new RequestParameter();
        parameter.setUsername(name);
        parameter.setPassword(password);
        HttpOnNextListener<LoginEntry> listener = new HttpOnNextListener<LoginEntry>() {
            @Override
            public void onNext(LoginEntry entry) {
                // A null entry does nothing, so the user stays on the login screen.
                if (entry != null) saveAndEnter(entry);
            }
        };
        HttpRequestUtilsSecond.getInstance().login2(new HttpSubscriber<LoginEntry>(listener, this), parameter);
    }

    private void saveAndEnter(LoginEntry entry) {
        // The server sends the type as text ("1"); the start screen reads it with getInt.
        int type = 0;
        // A missing or non-numeric type makes parseInt throw NumberFormatException (parseInt(null)
        // does too); type then stays 0 and the user takes the non-authority branch.
        try {
            type = Integer.parseInt(entry.getType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        preferences.setString("token", entry.getToken());
        preferences.setInt("type", type);
        preferences.setString("name", entry.getName());
        preferences.setString("role", entry.getRole());
        preferences.setString("phone", entry.getPhone());
        HashSet<String> tags = new HashSet<>();
        // Only type 1 stores fire_authorities_id. Every other value, including the fallback 0,
        // stores owner_id instead. The tag set always holds exactly one tag.
        if (type == 1) {
            preferences.setString("fire_authorities_id", entry.getFire_authorities_id());
            // E.g. id "12" gives the tag "fire_authorities_12"; a null id gives
            // "fire_authorities_null" through string concatenation, and the owner branch works the
            // same way with "owner_".
            tags.add("fire_authorities_" + entry.getFire_authorities_id());
        } else {
            preferences.setString("owner_id", entry.getOwner_id());
            tags.add("owner_" + entry.getOwner_id());
        }
        // Replaces the "logout" tag the start screen set, so pushes reach this user again.
        GlobalApplication.setTag(tags);
        // The type alone picks the target class, and null is passed as the bundle, so the next
        // screen gets no extras from here.
        ActivityTransformUtil.startActivityByclassType(this, type == 1 ? MainActivity.class : NetworkMainActivity.class, null);
        // Called right after the start so the custom enter and exit animations apply to this
        // transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // Finishing removes login from the back stack, and BaseActivity.onDestroy drops it from
        // AppManager.
        finish();
    }
}
