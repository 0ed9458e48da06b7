/*
 * Shows a static usage tutorial, picking one of two layouts by the application's network flag and
 * wiring the toolbar back arrow to close the screen. init sets the theme and layout, then views
 * are looked up and configured. That order is needed because the views only exist once a content
 * view is set.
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
import com.bririlia.utils.MySharedPreferences;

public class CommTutorialActivity extends BaseActivity implements View.OnClickListener {
    private TextView mRevoke;
    private TextView mTitle;
    private ImageView mBack;
    private boolean isNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        assignView();
        initView();
    }

    private void initView() {
        // Each toolbar view is null-checked, so a layout lacking one of them is tolerated; the
        // revoke action is hidden on this screen.
        if (mRevoke != null) {
            mRevoke.setVisibility(View.GONE);
        }
        if (mTitle != null) {
            mTitle.setText("使用教程");
        }
        if (mBack != null) {
            mBack.setOnClickListener(this);
        }
    }

    private void init() {
        int aInt = MySharedPreferences.getInstance(this).getInt("type", 0);
        isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            // The theme has to be applied before setContentView to affect the inflated views.
            setTheme(R.style.BaseAppTheme);
            Window w = getWindow();
            // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
            // default status bar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
            setContentView(R.layout.activity_comm_tutorial_net);
            View v = findViewById(R.id.toolbar);
            View view = v.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
        } else {
            setContentView(R.layout.activity_comm_tutorial_dic);
        }


    }

    private void assignView() {
        mBack = (ImageView) findViewById(R.id.toolbar_back);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRevoke = (TextView) findViewById(R.id.toolbar_revoke);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
