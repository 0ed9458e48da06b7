/*
 * Displays the privacy statement screen, whose only action is the toolbar back button. onCreate
 * applies the isNet theme and status bar colour before inflating the layout and tints the toolbar
 * after it. assignView must run before initView because initView configures the fields assignView
 * fills, each behind a null check.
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

/**
 * 隐私说明
 */
public class CommPrivacyStatementActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mRevoke;//撤销
    private TextView mTitle;//标题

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
        setContentView(R.layout.activity_comm_privacy_statement);
        if (isNet) {
            View view1 = findViewById(R.id.toolbar);
            View view = view1.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        assignView();
        initView();
    }

    private void initView() {
        if (mBack != null) mBack.setOnClickListener(this);
        // The shared toolbar's revoke action is not used on this screen, so it is hidden.
        if (mRevoke != null) mRevoke.setVisibility(View.GONE);
        if (mTitle != null) mTitle.setText("隐私说明");
    }

    private void assignView() {
        mBack = (ImageView) findViewById(R.id.toolbar_back);
        mRevoke = (TextView) findViewById(R.id.toolbar_revoke);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
    }

    @Override
    public void onClick(View v) {
        // Only the back id is handled; it closes this activity, and any other id is ignored.
        switch (v.getId()) {
            case R.id.toolbar_back:  // 返回
                finish();
                break;
        }
    }
}
