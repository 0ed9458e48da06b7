/*
 * Splash screen that sets the device's push tag, waits one second, then picks the next screen from
 * stored login state. With no token it opens the guide or the login screen, depending on whether
 * the guide was seen. With a token it opens one of two main screens, chosen by the stored account
 * type. The delayed routing is a Runnable posted on a shared Handler and removed in onDestroy, so
 * leaving early cancels the navigation.
 */
package com.bririlia.activity.mine;

import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.MainActivity;
import com.bririlia.activity.NetworkMainActivity;
import com.bririlia.adapter.GuideVpAdapter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class CommStartActivity extends BaseActivity {
    /**
     * Static, so it outlives any single instance of the activity; that is why onDestroy must
     * remove the pending Runnable.
     */
    private static Handler handler = new Handler();
    private Runnable intoRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_start);
        Set<String> set = new HashSet<>();
        set.add("logout");
        // Sets the push tag set to just "logout"; the callback body is empty, so the result code
        // is not acted on.
        JPushInterface.setTags(this, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        delayInto();
    }

    private void delayInto() {
        intoRunnable = new Runnable() {
            @Override
            public void run() {
                // An empty stored token means no logged-in session. Every branch finishes this
                // activity, so the splash is not returned to with Back.
                if (MySharedPreferences.getInstance(CommStartActivity.this).getString("token").equals("")) {

                    boolean guideSeen = MySharedPreferences.getInstance(CommStartActivity.this).getBoolean(GuideVpAdapter.isFirst);
                    if (!guideSeen) {
                        ActivityTransformUtil.startActivityByclassType(CommStartActivity.this, CommGuideActivity.class, null);
                        CommStartActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        CommStartActivity.this.finish();
                    } else {
                        ActivityTransformUtil.startActivityByclassType(CommStartActivity.this, CommLoginActivity.class, null);
                        CommStartActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        CommStartActivity.this.finish();
                    }


                } else {
                    // Account type 1 opens MainActivity; any other value, including the default 0
                    // when nothing is stored, opens NetworkMainActivity.
                    int aInt = MySharedPreferences.getInstance(CommStartActivity.this).getInt("type", 0);
                    if (aInt == 1) {
                        ActivityTransformUtil.startActivityByclassType(CommStartActivity.this, MainActivity.class, null);
                        CommStartActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        CommStartActivity.this.finish();
                    }else{
                        ActivityTransformUtil.startActivityByclassType(CommStartActivity.this, NetworkMainActivity.class, null);
                        CommStartActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        CommStartActivity.this.finish();
                    }


                }

            }
        };
        // The routing runs after 1000 ms unless onDestroy removes it first.
        handler.postDelayed(intoRunnable, 1000);
    }
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(intoRunnable);
        super.onDestroy();
    }
}
