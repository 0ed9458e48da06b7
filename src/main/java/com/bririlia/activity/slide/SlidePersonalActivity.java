/*
 * Shows the name and role stored in preferences at once, then fetches the department and work
 * phone from the server. The name field is editable. Saving sends the trimmed name with the token,
 * and only in the success listener does the screen store the name locally, post
 * MainActivityEvent.changeUserName on EventBus and show a toast. An empty name is refused locally
 * with a toast and never sent.
 */
package com.bririlia.activity.slide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.slide.UserEntry;
import com.bririlia.event.MainActivityEvent;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The user's own information (name, role, department, work phone). The name can be changed: it is
 * sent with changeUserName, stored as "name" and announced to MainActivity's menu header.
 */
public class SlidePersonalActivity extends BaseActivity {
    /**
     * Prefilled from the "name" preference rather than from the server, so it shows the last name
     * stored on this device.
     */
    private EditText mName;
    private TextView mDepartment;
    private TextView mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_personal);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个人信息");
        // The toolbar's revoke view is reused as the save button here, so it is made visible and
        // relabelled.
        TextView save = (TextView) findViewById(R.id.toolbar_revoke);
        save.setVisibility(View.VISIBLE);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeName();
            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        mName = (EditText) findViewById(R.id.slide_personal_name);
        mDepartment = (TextView) findViewById(R.id.slide_personal_department);
        mPhone = (TextView) findViewById(R.id.slide_personal_phone);
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        mName.setText(preferences.getString("name"));
        ((TextView) findViewById(R.id.slide_personal_role)).setText(preferences.getString("role"));
        loadData();
    }

    private void loadData() {
        HttpOnNextListener<UserEntry> listener = new HttpOnNextListener<UserEntry>() {
            @Override
            public void onNext(UserEntry userEntry) {
                if (userEntry != null) {
                    // The department shown is the user's fire-authority name from the server; the
                    // role stays as read from preferences.
                    mDepartment.setText(userEntry.getFire_authorities_name());
                    mPhone.setText(userEntry.getWork_phone());
                }
            }
        };
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsSecond.getInstance().getUserInfo(new HttpSubscriber<UserEntry>(listener, this), parameter);
    }

    private void changeName() {
        final String name = mName.getText().toString().trim();
        // Checked after trimming, so a name of only spaces is rejected as well.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "姓名不能为空");
            return;
        }
        HttpOnNextListener<Map> listener = new HttpOnNextListener<Map>() {
            @Override
            public void onNext(Map map) {
                // The local name changes only here, after the request's listener runs; the
                // returned map is not read.
                MySharedPreferences.getInstance(SlidePersonalActivity.this).setString("name", name);
                // Posted after the new name is written, so a listener that reads the "name"
                // preference in response gets the new value.
                EventBus.getDefault().post(MainActivityEvent.changeUserName);
                ToastUtil.show(SlidePersonalActivity.this, "修改成功");
            }
        };
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setName(name);
        HttpRequestUtilsSecond.getInstance().changeUserName(new HttpSubscriber<Map>(listener, this), parameter);
    }
}
