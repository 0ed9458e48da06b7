/*
 * Shows the app's version screen: it displays the installed version name, offers an update check,
 * and opens the privacy statement screen. onCreate reads the application-wide isNet flag before
 * inflating the layout, because the theme and status bar colour must be set first, while the
 * toolbar tint can only be applied after setContentView. assignView, initView and initData then
 * run in that order, since each later step uses fields the earlier one filled. Every view use is
 * null-guarded, so a layout lacking one of these ids is tolerated.
 */
package com.bririlia.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.DeviceUtils;
import com.bririlia.utils.UpdateManager;

/**
 * 版本查看(关于我们)
 */
public class CommAboutActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private TextView mRevoke;//撤销
    private TextView mVersion;//版本号
    private TextView mCheckUpdate;//检查更新
    private TextView mPrivacyStatement;//隐私说明
    private boolean isNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached in a field because assignView also reads it later to tint the update button.
        isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            setTheme(R.style.BaseAppTheme);
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
        }
        setContentView(R.layout.activity_comm_about);
        if (isNet) {
            View view1 = findViewById(R.id.toolbar);
            // The coloured strip is a child inside the toolbar, so it is looked up within the
            // toolbar view rather than the whole window.
            View view = view1.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        assignView();
        initView();
        initData();
    }

    /**
     * 获取本地版本号并设置
     */
    private void initData() {
        if (mVersion != null) {
            // Prefixes "V" to the name from DeviceUtils, so a version name of 1.2.3 is shown as
            // V1.2.3.
            String versionName = "V";
            versionName += DeviceUtils.getVersionName(this);
            mVersion.setText(versionName);
        }
    }

    private void initView() {
        // The shared toolbar carries a revoke action that this screen does not use, so it is
        // hidden.
        if (mRevoke != null) mRevoke.setVisibility(View.GONE);
        if (mTitle != null) mTitle.setText("版本查看");
        if (mBack != null) mBack.setOnClickListener(this);
        if (mPrivacyStatement != null) mPrivacyStatement.setOnClickListener(this);
        if (mCheckUpdate != null) mCheckUpdate.setOnClickListener(this);
    }

    private void assignView() {
        mBack = (ImageView) findViewById(R.id.toolbar_back);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRevoke = (TextView) findViewById(R.id.toolbar_revoke);
        mVersion = (TextView) findViewById(R.id.comm_about_version);
        mCheckUpdate = (TextView) findViewById(R.id.comm_about_check_update);
        if (isNet) {
            if (mCheckUpdate != null) mCheckUpdate.setBackgroundResource(R.drawable.shape_ac_net);
        }
        mPrivacyStatement = (TextView) findViewById(R.id.comm_about_privacy_statement);
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initView reach here; any other id falls
        // through without effect.
        switch (v.getId()) {
            case R.id.toolbar_back:  // 返回
                finish();
                break;
            case R.id.comm_about_check_update:  // 检查更新
                // A new UpdateManager is built on every tap of the update button.
                UpdateManager update = new UpdateManager(this);
                update.checkUpdate(true);
                break;
            case R.id.comm_about_privacy_statement:  // 隐私说明
                ActivityTransformUtil.startActivityByclassType(this, CommPrivacyStatementActivity.class, null);
                break;
        }
    }
}
