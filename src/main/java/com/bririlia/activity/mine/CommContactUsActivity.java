/*
 * Sends a feedback message from a two-field form. onCreate fills the phone field from the stored
 * "phone". On submit, the trimmed content is checked first. The request then carries the stored
 * token, the trimmed content and the trimmed phone. When a result arrives, the screen shows a
 * confirmation toast and closes itself through AppManager.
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
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;

/**
 * 联系我们: the company user writes to the service side (company feedback) with a phone to call
 * back, which defaults to the user's own.
 */
public class CommContactUsActivity extends BaseActivity implements View.OnClickListener {

    private EditText mContent;
    private EditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_contact_us);
        ((TextView) findViewById(R.id.toolbar_title)).setText("联系我们");
        mContent = (EditText) findViewById(R.id.comm_contact_us_content);
        mPhone = (EditText) findViewById(R.id.comm_contact_us_phone);
        // Filled only once in onCreate; the user may edit or clear it before sending.
        mPhone.setText(MySharedPreferences.getInstance(this).getString("phone"));
        findViewById(R.id.comm_contact_us_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only content counts as empty because of trim. Only the content is required;
        // an empty phone is sent as an empty string.
        if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
            ToastUtil.show(this, "请输入您要反馈的内容");
            return;
        }
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setContent(mContent.getText().toString().trim());
        parameter.setContact_phone(mPhone.getText().toString().trim());
        HttpOnNextListener<OptionEntry> listener = new HttpOnNextListener<OptionEntry>() {
            @Override
            public void onNext(OptionEntry optionEntry) {
                // The OptionEntry is not inspected, so any result delivered to onNext is treated
                // as success.
                ToastUtil.show(CommContactUsActivity.this, "提交成功，我们会尽快与您联系");
                // Passing this instance makes AppManager close this screen rather than whatever it
                // tracks as the current one.
                AppManager.getAppManager().finishActivity(CommContactUsActivity.this);
            }
        };
        HttpRequestUtils.getInstance().feedBack(new HttpSubscriber<OptionEntry>(listener, this), parameter);
    }
}
