/*
 * Shows eight alarm-category pages in a ViewPager, with a row of radio-button tabs inside a
 * horizontal scroll view. Checking a tab enlarges its label, shrinks the rest and moves the pager
 * to the matching page. Swiping the pager checks the matching tab, and near the middle of the row
 * it scrolls the tab strip toward the end the user is moving to. EventBus events from elsewhere
 * can switch tabs, or push a message into the fire or water page. Pressing back only finishes the
 * screen when the exit detector reports a confirmed press.
 */
package com.bririlia.activity.fire.net;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.CommonPagerAdapter;
import com.bririlia.entry.FirstEvent;
import com.bririlia.event.NetFireActivityEvent;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.fragment.fire.net.NetDisplacementFragment;
import com.bririlia.fragment.fire.net.NetDoorFragment;
import com.bririlia.fragment.fire.net.NetErrorFragment;
import com.bririlia.fragment.fire.net.NetFaultFragment;
import com.bririlia.fragment.fire.net.NetFireFragment;
import com.bririlia.fragment.fire.net.NetOtherFragment;
import com.bririlia.fragment.fire.net.NetWaterFragment;
import com.bririlia.fragment.fire.net.WaterLevelFragment;
import com.bririlia.utilnew.DoubleClickExitDetectorUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for tab checks, tab clicks and pager changes, so a tab change
 * and a page change each feed the other. The loop ends because re-checking a tab that is already
 * checked raises no further check event.
 */
public class NetFireActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup mRg;
    private RadioButton mFire;
    private RadioButton mFault;
    private ViewPager mPager;
    /**
     * This is the tab strip's scroll container, which onPageScrolled moves to either end as the
     * pages change.
     */
    private HorizontalScrollView mScroll;
    private RadioButton mWater;
    private RadioButton mDisplacement;
    private RadioButton mWaterLevel;
    private RadioButton mDoor;
    private RadioButton mError;
    private RadioButton mOther;
    /**
     * Read once in onCreate from the application. assignView uses it to choose the tab text
     * colours, so it must be set before assignView runs.
     */
    private boolean mIsNet;
    private List<BaseFragment> fragments;
    /**
     * Holds the last pager position seen in onPageScrolled. Comparing it with the new position
     * tells whether the user is moving forward or backward through the pages.
     */
    private int preItem = 0;
    /**
     * Kept as fields, unlike the other pages, because the FirstEvent handler passes messages
     * straight to these two fragments.
     */
    private NetFireFragment fireFragment;
    private NetWaterFragment waterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_fire);
        // The flag must be read before assignView, which checks it to pick the tab colours.
        mIsNet = ((GlobalApplication) getApplication()).isNet;
        // The order matters. Views are looked up first, then initView attaches listeners, and
        // initData builds the pages and the adapter.
        assignView();
        initView();
        initData();
        // Registration comes last, so no event can reach a handler before the tabs, the pager and
        // the fragments it uses exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume also runs right after onCreate has registered. The check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Event values are turned into tab ids. Checking a tab fires onCheckedChanged, and that moves
     * the pager. Values with no case, including the default, leave the tabs unchanged.
     */
    @Subscribe
    public void changeTab(NetFireActivityEvent flag) {
        switch (flag) {
            case toFire:
                mRg.check(R.id.net_fire_fire);
                break;
            case toFault:
                mRg.check(R.id.net_fire_fault);
                break;
            case toWater:
                mRg.check(R.id.net_fire_water);
                break;
            case toOff:
                mRg.check(R.id.net_fire_displacement);
                break;
            case toDoor:
                mRg.check(R.id.net_fire_door);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The list order fixes the page indexes used in onCheckedChanged and onPageSelected: fire
        // 0, fault 1, water 2, water level 3, displacement 4, door 5, error 6, other 7.
        fragments = new ArrayList<>();
        fireFragment = new NetFireFragment();
        NetFaultFragment faultFragment = new NetFaultFragment();
        waterFragment = new NetWaterFragment();
        // Unlike its siblings, this page is built through a factory method.
        WaterLevelFragment waterLevelFragment = WaterLevelFragment.newInstance();
        NetDisplacementFragment displacementFragment = new NetDisplacementFragment();
        NetDoorFragment doorFragment = new NetDoorFragment();
        NetErrorFragment errorFragment = new NetErrorFragment();
        NetOtherFragment otherFragment = new NetOtherFragment();
        fragments.add(fireFragment);
        fragments.add(faultFragment);
        fragments.add(waterFragment);
        fragments.add(waterLevelFragment);
        fragments.add(displacementFragment);
        fragments.add(doorFragment);
        fragments.add(errorFragment);
        fragments.add(otherFragment);
        // The pager has pages only from here on, after initView has already attached its
        // listeners.
        mPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void assignView() {
        mRg = (RadioGroup) findViewById(R.id.net_fire_rg);
        mFire = (RadioButton) findViewById(R.id.net_fire_fire);
        mFault = (RadioButton) findViewById(R.id.net_fire_fault);
        mWater = (RadioButton) findViewById(R.id.net_fire_water);
        mDisplacement = (RadioButton) findViewById(R.id.net_fire_displacement);
        mWaterLevel = (RadioButton) findViewById(R.id.net_fire_water_level);
        mDoor = (RadioButton) findViewById(R.id.net_fire_door);
        mError = (RadioButton) findViewById(R.id.net_fire_error);
        mOther = (RadioButton) findViewById(R.id.net_fire_other);
        mPager = (ViewPager) findViewById(R.id.net_fire_pager);
        mScroll = (HorizontalScrollView) findViewById(R.id.net_fire_scroll);
        //网络模式下使用对应的标签文字颜色
        if (mIsNet) {
            for (int i = 0; i < mRg.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) mRg.getChildAt(i);
                radioButton.setTextColor(getResources().getColorStateList(R.color.fire_alarm_text_color_selector_net));
            }
        }
    }

    public void initView() {
        //小标题
        if (mRg != null) {
            // The listener is attached before the check on the next line, so that check
            // immediately runs onCheckedChanged. That call sets every label size and selects page
            // 0.
            mRg.setOnCheckedChangeListener(this);
            mRg.check(R.id.net_fire_fire);
            mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mFire.setChecked(true);
            mPager.setCurrentItem(0);
            // The page listener is added last, so the initial selection above does not echo back
            // through onPageSelected.
            mPager.addOnPageChangeListener(this);
        }

        // Clicks are routed to onClick, while tab switching itself comes from the group's check
        // listener.
        if (mFire != null) {
            mFire.setOnClickListener(this);
        }
        if (mFault != null) {
            mFault.setOnClickListener(this);
        }
        if (mWater != null) {
            mWater.setOnClickListener(this);
        }
        if (mDisplacement != null) {
            mDisplacement.setOnClickListener(this);
        }
        if (mWaterLevel != null) {
            mWaterLevel.setOnClickListener(this);
        }
        if (mDoor != null) {
            mDoor.setOnClickListener(this);
        }
        if (mError != null) {
            mError.setOnClickListener(this);
        }
        if (mOther != null) {
            mOther.setOnClickListener(this);
        }
        if (mPager != null) {
            // The limit is above the page count, so all eight fragments stay alive and keep their
            // state when tabs change.
            mPager.setOffscreenPageLimit(10);
        }
    }

    //不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //事件回调中不能更新UI
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void threadMode(FirstEvent event) {
        String msg = event.getMsg();
        if ("0".equals(msg)) {
            // Only five labels are resized here. Changing the page also runs onPageSelected, which
            // checks the tab, and if the checked tab actually changes, onCheckedChanged then
            // resets all eight sizes.
            mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The page is moved before setMsg, so the fragment is already the current page when it
            // gets the message.
            mPager.setCurrentItem(0);
            fireFragment.setMsg(msg);
        } else {
            mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mPager.setCurrentItem(2);
            waterFragment.setMsg(msg);
        }
    }


    /**
     * Tab switching is handled by onCheckedChanged, not here.
     */
    @Override
    public void onClick(View view) {


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the chosen label to 20 and every other label to 17, so exactly one label
        // stays enlarged. It then shows the page at that tab's index in the fragments list. The
        // error tab is sized in DIP units, and all other tabs in SP.
        switch (checkedId) {
            case R.id.net_fire_fire:
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(0);
                break;
            case R.id.net_fire_fault:
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(1);
                break;
            case R.id.net_fire_water:
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(2);
                break;
            // The water level tab maps to page 3 and displacement to page 4, which follows the
            // list order, not the field order.
            case R.id.net_fire_water_level:
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(3);
                break;
            case R.id.net_fire_displacement:
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(4);
                break;
            case R.id.net_fire_door:
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(5);
                break;
            case R.id.net_fire_error:
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mPager.setCurrentItem(6);
                break;
            // Any id not matched by a case leaves the sizes and the page as they are.
            case R.id.net_fire_other:
                mError.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mFault.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mFire.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWaterLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDisplacement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mDoor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mWater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                mOther.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mPager.setCurrentItem(7);
                break;
        }
    }

    /**
     * While dragging, position is the index of the page on the left of the viewport. Only a change
     * in position since the last call counts, so each crossing is handled once.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        //上一个页码小于当前页码的话，向右滚动。反之向左滚动
        if (position > preItem) {
            // Moving forward into page 4 scrolls the strip to its right end. For example, swiping
            // from page 3 to page 4 reports position 3, and then 4 once page 4 is fully on screen.
            // At that point 4 is greater than preItem 3, so the strip scrolls right.
            if (position == 4) {
                // Posting the scroll puts it on the view's message queue, so it runs after the
                // current layout and scroll work. A direct call during the drag callback could act
                // on stale layout.
                mScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mScroll.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
            preItem = position;
        }

        if (position < preItem) {
            // Moving backward to page 4 scrolls the strip to its left end. For example, dragging
            // from page 5 back toward page 4 reports position 4 while preItem is still 5. Reaching
            // page 4 from page 3 instead takes the forward branch.
            if (position == 4) {
                mScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mScroll.fullScroll(View.FOCUS_LEFT);
                    }
                });
            }
            preItem = position;

        }
    }


    @Override
    public void onPageSelected(int position) {
        // Checks the tab for the newly selected page, which runs onCheckedChanged to resize the
        // labels. Its setCurrentItem call targets the page that is already selected. Positions
        // outside 0 to 7 are ignored.
        switch (position) {
            case 0:
                mFire.setChecked(true);
                break;
            case 1:
                mFault.setChecked(true);
                break;
            case 2:
                mWater.setChecked(true);
                break;
            case 3:
                mWaterLevel.setChecked(true);
                break;
            case 4:
                mDisplacement.setChecked(true);
                break;
            case 5:
                mDoor.setChecked(true);
                break;
            case 6:
                mError.setChecked(true);
                break;
            case 7:
                mOther.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onBackPressed() {
        // A new detector is created on every back press. The screen is finished only when click()
        // returns true. Otherwise the press is consumed and the activity stays open.
        DoubleClickExitDetectorUtils utils = new DoubleClickExitDetectorUtils(this);
        if (utils.click()) {
            super.onBackPressed();
        }
    }
}
