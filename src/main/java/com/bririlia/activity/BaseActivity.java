package com.bririlia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bririlia.utils.AppManager;
import com.bririlia.utils.permission.PermissionsManager;

/**
 * Base of the app's screens: registers each screen with AppManager while it lives, so that
 * AppManager can close the current screen or all of them. Subclasses set theme and layout.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
