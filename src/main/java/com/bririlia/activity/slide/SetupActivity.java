/*
 * Loads the push-alarm switches from the server and shows each one as a selected or unselected
 * image. On a tap it sends the whole set of settings back with only that switch flipped. mPush
 * holds the last set shown and stays null until the first load returns. Because save() builds
 * every request from it, taps do nothing before that load. The images change only once the save
 * request's listener runs, and then they show the copy that was sent.
 */
package com.bririlia.activity.slide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.mine.CommAboutActivity;
import com.bririlia.entry.slide.PushInfoEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

/**
 * The authority user's settings: which alarms are pushed (fire, fault, water; "1" is on), kept on
 * the server, plus feedback (SuggestActivity) and about (CommAboutActivity).
 */
public class SetupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The set currently shown. show() replaces it after the initial load and after each accepted
     * save, and save() reads it for the unchanged fields.
     */
    private PushInfoEntry mPush;
    private ImageView mFire;
    private ImageView mFault;
    private ImageView mWater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_setup);
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        mFire = (ImageView) findViewById(R.id.dic_setup_fire_push);
        mFault = (ImageView) findViewById(R.id.dic_setup_fault_push);
        mWater = (ImageView) findViewById(R.id.dic_setup_water_push);
        // Every id here goes to onClick. The three switches fall into its default branch, so an id
        // added here without its own case would also reach save() and resend the settings with
        // nothing flipped.
        int[] clickable = {R.id.toolbar_back, R.id.dic_setup_fire_push, R.id.dic_setup_fault_push, R.id.dic_setup_water_push,
                R.id.dic_setup_feedback, R.id.dic_setup_about};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        HttpOnNextListener<PushInfoEntry> listener = new HttpOnNextListener<PushInfoEntry>() {
            @Override
            public void onNext(PushInfoEntry pushInfoEntry) {
                if (pushInfoEntry != null) {
                    show(pushInfoEntry);
                }
            }
        };
        HttpRequestUtilsSecond.getInstance().getPushSettingInfo(new HttpSubscriber<PushInfoEntry>(listener, this), parameter());
    }

    /**
     * Each request gets a fresh parameter object carrying only the token; save() adds the push
     * fields on top of it.
     */
    private RequestParameter parameter() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        return parameter;
    }

    private void show(PushInfoEntry push) {
        mPush = push;
        // Anything other than the exact string "1", null included, shows as off.
        mFire.setImageResource("1".equals(push.getFire_push()) ? R.mipmap.list_btn_sel : R.mipmap.list_btn_dis);
        mFault.setImageResource("1".equals(push.getFault_push()) ? R.mipmap.list_btn_sel : R.mipmap.list_btn_dis);
        mWater.setImageResource("1".equals(push.getWater_push()) ? R.mipmap.list_btn_sel : R.mipmap.list_btn_dis);
    }

    /**
     * Maps "1" to "0" and every other value, null included, to "1", so an unexpected stored value
     * becomes on after one tap.
     */
    private static String flip(String value) {
        return "1".equals(value) ? "0" : "1";
    }

    /** Sends the settings with one switch flipped and shows them once the server has them. */
    private void save(int switchId) {
        final PushInfoEntry changed = new PushInfoEntry();
        // Example: with fire "1", fault "0", water "1" and a tap on the fault switch, the new set
        // is fire "1", fault "1", water "1". push_time and push_count are copied as they are, so
        // the request does not blank them.
        changed.setFire_push(switchId == R.id.dic_setup_fire_push ? flip(mPush.getFire_push()) : mPush.getFire_push());
        changed.setFault_push(switchId == R.id.dic_setup_fault_push ? flip(mPush.getFault_push()) : mPush.getFault_push());
        changed.setWater_push(switchId == R.id.dic_setup_water_push ? flip(mPush.getWater_push()) : mPush.getWater_push());
        changed.setPush_time(mPush.getPush_time());
        changed.setPush_count(mPush.getPush_count());
        RequestParameter parameter = parameter();
        parameter.setFire_push(changed.getFire_push());
        parameter.setFault_push(changed.getFault_push());
        parameter.setWater_push(changed.getWater_push());
        parameter.setPush_time(changed.getPush_time());
        parameter.setPush_count(changed.getPush_count());
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // The response body is ignored; the locally built copy becomes mPush and drives
                // the images.
                show(changed);
            }
        };
        HttpRequestUtilsSecond.getInstance().setPushInfo(new HttpSubscriber<Object>(listener, this), parameter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.dic_setup_feedback:
                ActivityTransformUtil.startActivityByclassType(this, SuggestActivity.class, null);
                break;
            case R.id.dic_setup_about:
                ActivityTransformUtil.startActivityByclassType(this, CommAboutActivity.class, null);
                break;
            default:
                // A switch does nothing until the current settings have arrived.
                if (mPush != null) {
                    save(v.getId());
                }
                break;
        }
    }
}
