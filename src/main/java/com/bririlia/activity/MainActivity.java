/*
 * Hosts the four main tabs, a left sliding menu and a pop-up of shortcuts, and sends clicks from
 * all of them to other screens. Before super.onCreate, onCreate sets up the window. It then
 * attaches the sliding menu, builds the tab intents, adds the tabs, wires the views and loads the
 * user profile. The order matters: setupIntent needs the intents from prepareIntent, and initData
 * needs the text views found in prepareView. Other screens drive it through EventBus
 * MainActivityEvent posts, and logout goes through a confirm dialog and a server call before the
 * token is cleared.
 */
package com.bririlia.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.home.DicHomeActivity;
import com.bririlia.activity.mine.CommContactUsActivity;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.activity.mine.CommModifyPasswordActivity;
import com.bririlia.activity.more.DicMoreDataStatisticListActivity;
import com.bririlia.activity.more.DicMoreFaultListActivity;
import com.bririlia.activity.more.DicMoreFireAlarmListActivity;
import com.bririlia.activity.more.DicMoreFireKnowledgeActivity;
import com.bririlia.activity.more.DicMoreFocusOnActivity;
import com.bririlia.activity.more.DicMoreWaterListActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.patrol.dic.DicPatrolSystemActivity;
import com.bririlia.activity.slide.InstructionsActivity;
import com.bririlia.activity.slide.SetupActivity;
import com.bririlia.activity.slide.SlideDirectoryActivity;
import com.bririlia.activity.slide.SlidePersonalActivity;
import com.bririlia.activity.statistical.StatisticalAnalysisActivity;
import com.bririlia.activity.unit.DicConnectedUnitActivity;
import com.bririlia.entry.slide.UserEntry;
import com.bririlia.event.DirFireActivityEvent;
import com.bririlia.event.MainActivityEvent;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utilnew.DoubleClickExitDetectorUtils;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.UtilHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MainActivity extends TabActivity implements View.OnClickListener {
	/**
	 * TabHost
	 */
	private TabHost mTabHost;
	/**
	 * Tab tags are used both when the tabs are added and when they are switched by radio buttons
	 * or events, so each tag has to stay the same in every place it is used.
	 */
	private static String Tab_Home = "home";
	private static String Tab_Account = "zhanghu";
	private static String Tab_Suggestion = "yijian";
	private static String Tab_Mine = "mine";
	/**
	 * Tab contents built in prepareIntent, matched to the tags in the same order: home, news,
	 * connected units, statistics.
	 */
	private Intent mHomeIntent;
	private Intent mAccountIntent;
	private Intent mSuggestionIntent;
	private Intent mSetIntent;

	private RadioGroup mRg;
	/**
	 * Logout confirmation dialog; it is created in useDialog and its buttons are handled in
	 * onClick, which closes it.
	 */
	private CustomDialog dialog;
	private TextView mUserName;
	private TextView mDepartment;
	private TextView mProfession;
	private Window window;
	/**
	 * Created on the first back press that happens while the sliding menu is closed.
	 */
	private DoubleClickExitDetectorUtils mDoubleClickExitDetectorUtils;
	private SlidingMenu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.ChargeAppTheme);
		((GlobalApplication) getApplication()).isNet =false;
		window = getWindow();
		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= 21) {
			window.setStatusBarColor(Color.BLACK);
		}
		// Window features must be requested before setContentView, which is called below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Registered with AppManager so that finishAllActivity in logout also closes this screen;
		// onDestroy removes it again.
		AppManager.getAppManager().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);

        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        // 设置触摸屏幕的模式
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.gradient);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        // Wraps the activity content so the content slides over the menu; the menu layout set next
        // holds the slide_user views, so initSlideMenu can only find them after setMenu.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.sliding_menu_charge);
		initSlideMenu();
		prepareAnim();
		prepareIntent();
		setupIntent();
		prepareView();
		// initData also calls loadData, so together with the call below the user info is requested
		// twice on each create.
		initData();
		loadData();
	}

	private void initSlideMenu() {
		findViewById(R.id.slide_user_exit).setOnClickListener(this);
		findViewById(R.id.slide_user_personal).setOnClickListener(this);
		findViewById(R.id.slide_user_directories).setOnClickListener(this);
		findViewById(R.id.slide_user_password).setOnClickListener(this);
		findViewById(R.id.slide_user_contact).setOnClickListener(this);
		findViewById(R.id.slide_user_settings).setOnClickListener(this);
		findViewById(R.id.slide_user_instructions).setOnClickListener(this);
	}

	/**
	 * Shows the cached name and role from preferences at once, before the server reply from
	 * loadData fills in the department.
	 */
	private void initData() {
		MySharedPreferences instance = MySharedPreferences.getInstance(this);
		String name = instance.getString("name");
		String role = instance.getString("role");
		mUserName.setText(name);
		mProfession.setText(role);
		loadData();
	}

	/**
	 * Requests the current user's profile with the stored token; on a non-null reply it caches the
	 * authority name and work phone in preferences and shows the authority name as the department,
	 * and a null reply changes nothing.
	 */
	private void loadData() {
		HttpOnNextListener<UserEntry> onNextListener = new HttpOnNextListener<UserEntry>() {
			@Override
			public void onNext(UserEntry userEntry) {
				if (userEntry!=null) {
					String fire_authorities_name = userEntry.getFire_authorities_name();
					String work_phone = userEntry.getWork_phone();
					MySharedPreferences instance = MySharedPreferences.getInstance(MainActivity.this);
					instance.setString("fire_authorities_name",fire_authorities_name);
					instance.setString("work_phone",work_phone);
					mDepartment.setText(fire_authorities_name);
				}
			}
		};
		HttpSubscriber<UserEntry> httpSubscriber = new HttpSubscriber<UserEntry>(onNextListener,MainActivity.this);
		RequestParameter requestParameter = new RequestParameter();
		String token = MySharedPreferences.getInstance(this).getString("token");
		requestParameter.setToken(token);
		HttpRequestUtilsSecond.getInstance().getUserInfo(httpSubscriber,requestParameter);
	}

	/**
	 * Called by EventBus for MainActivityEvent posts while registered, which is from the first
	 * onResume until onDestroy. Each alarm case switches to the news tab, checks its radio button
	 * and then forwards a DirFireActivityEvent so that tab shows fire, fault or water entries.
	 */
	@Subscribe
	public void changeTab(MainActivityEvent event) {
		switch (event) {
			case toAlarmFire:
                mTabHost.setCurrentTabByTag(Tab_Account);
                // Checking rb_dynamic also fires the radio group listener, which selects the same
                // tab again and sets the red status bar.
                mRg.check(R.id.rb_dynamic);
                EventBus.getDefault().post(DirFireActivityEvent.toFire);
				break;
			case toAlarmFault:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_dynamic);
                EventBus.getDefault().post(DirFireActivityEvent.toFault);
				break;
			case toAlarmWater:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_dynamic);
				EventBus.getDefault().post(DirFireActivityEvent.toWater);
				break;
			// Lets other screens open the sliding menu or trigger this screen's back handling
			// without holding a reference to it.
			case menu:
				menu.showMenu();
				break;
			case backPress:
				onBackPressed();
				break;
			case changeUserName:
				mUserName.setText(MySharedPreferences.getInstance(MainActivity.this).getString("name"));
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open sliding menu; otherwise the exit detector decides, and the
		// activity only finishes when its click() returns true.
		if (menu.isMenuShowing()) {
			menu.showContent();
		} else {
			if (mDoubleClickExitDetectorUtils == null) {
				mDoubleClickExitDetectorUtils = new DoubleClickExitDetectorUtils(this);
			}
			if (mDoubleClickExitDetectorUtils.click()) {
				super.onBackPressed();
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The check stops a second registration when the activity resumes again; unregistering
		// happens only in onDestroy, so events still arrive while the screen is paused.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
		EventBus.getDefault().unregister(this);
	}

	private void prepareAnim() {
		AnimationUtils.loadAnimation(this, R.anim.left_in);
		AnimationUtils.loadAnimation(this, R.anim.left_out);
		AnimationUtils.loadAnimation(this, R.anim.right_in);
		AnimationUtils.loadAnimation(this, R.anim.right_out);
	}

	private void prepareIntent() {
		mHomeIntent = new Intent(this, DicHomeActivity.class);
		mAccountIntent = new Intent(this, DicNewsActivity.class);
		mSuggestionIntent = new Intent(this, DicConnectedUnitActivity.class);
		mSetIntent = new Intent(this, StatisticalAnalysisActivity.class);
	}

	private void prepareView() {
		mRg = (RadioGroup) findViewById(R.id.rg);
		mUserName = (TextView) findViewById(R.id.slide_user_name);
		mDepartment = (TextView) findViewById(R.id.slide_user_department);
		mProfession = (TextView) findViewById(R.id.slide_user_profession);
		// Each radio button picks its tab by tag; home gets a black status bar and the other three
		// get #ce3f3b, applied only on API 21 and above.
		mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_home:
						mTabHost.setCurrentTabByTag(Tab_Home);
						if (Build.VERSION.SDK_INT >= 21) {
							window.setStatusBarColor(Color.BLACK);
						}
						break;
					case R.id.rb_company:
						mTabHost.setCurrentTabByTag(Tab_Suggestion);
						if (Build.VERSION.SDK_INT >= 21) {
							window.setStatusBarColor(Color.parseColor("#ce3f3b"));
						}
						break;
					case R.id.rb_me:
						mTabHost.setCurrentTabByTag(Tab_Mine);
						if (Build.VERSION.SDK_INT >= 21) {
							window.setStatusBarColor(Color.parseColor("#ce3f3b"));
						}
						break;
					case R.id.rb_dynamic:
						mTabHost.setCurrentTabByTag(Tab_Account);
						if (Build.VERSION.SDK_INT >= 21) {
							window.setStatusBarColor(Color.parseColor("#ce3f3b"));
						}
						break;
					default:
						break;
				}
			}
		});
        // The pop-up is inflated once and reused; all of its shortcut views send clicks to this
        // activity's onClick.
        View pop = LayoutInflater.from(this).inflate(R.layout.charge_popup_view, null);
		pop.findViewById(R.id.close).setOnClickListener(this);
		pop.findViewById(R.id.offline).setOnClickListener(this);
		pop.findViewById(R.id.dic_connected_unit_detail_concern).setOnClickListener(this);
		pop.findViewById(R.id.fireList).setOnClickListener(this);
		pop.findViewById(R.id.faultList).setOnClickListener(this);
		pop.findViewById(R.id.waterList).setOnClickListener(this);
		pop.findViewById(R.id.sense).setOnClickListener(this);
		pop.findViewById(R.id.main_data_statistic).setOnClickListener(this);
		pop.findViewById(R.id.xunchaxitong).setOnClickListener(this);
		// Sized to full width and the display height; a background drawable together with
		// outside-touchable and focusable lets outside touches and back close it.
		mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Restores full window opacity on dismiss, undoing the 0.8 alpha set when the pop-up is
		// shown.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		mPopupWindow.setFocusable(true);
		ImageView mMore = (ImageView) findViewById(R.id.more);
		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Anchors the pop-up to the more button but shifts it up by the button's height
				// plus the y34 dimension, then dims the window to 80 percent.
				mPopupWindow.showAsDropDown(v, 0, (int) (-v.getHeight() - getResources().getDimension(R.dimen.y34)));
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = .8f;
				getWindow().setAttributes(lp);
			}
		});
	}

	private void setupIntent() {
		// Tabs are added in the order home, account, suggestion, mine; the first one added is the
		// tab shown at start.
		mTabHost = getTabHost();
		// 设置四个选项卡
		mTabHost.addTab(buildTabSpec(Tab_Home, mHomeIntent));
		mTabHost.addTab(buildTabSpec(Tab_Account, mAccountIntent));
		mTabHost.addTab(buildTabSpec(Tab_Suggestion, mSuggestionIntent));
		mTabHost.addTab(buildTabSpec(Tab_Mine, mSetIntent));
	}

	private TabHost.TabSpec buildTabSpec(String tag, Intent content) {
		// The indicator is left empty because the visible tab bar is the RadioGroup, not the
		// TabHost's own tab widget.
		return mTabHost.newTabSpec(tag).setIndicator("", null).setContent(content);
	}

	/**
	 * Built in prepareView; onClick dismisses it after each pop-up shortcut.
	 */
	private PopupWindow mPopupWindow;

	@Override
	public void onClick(View v) {
		// One handler for three sources. Pop-up shortcuts open a screen and close the pop-up, the
		// dialog buttons close the dialog and OK also logs out, and sliding-menu items open
		// screens. overridePendingTransition has to follow the start call directly to apply to the
		// new screen.
		switch (v.getId()) {
			case R.id.dic_connected_unit_detail_concern:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicMoreFocusOnActivity.class, null);
				mPopupWindow.dismiss();
				break;
			case R.id.main_data_statistic:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicMoreDataStatisticListActivity.class, null);
				mPopupWindow.dismiss();
				break;
			case R.id.fireList:
				ActivityTransformUtil.startActivityByclassType(this, DicMoreFireAlarmListActivity.class, null);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				mPopupWindow.dismiss();
				break;
			case R.id.faultList:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicMoreFaultListActivity.class, null);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				mPopupWindow.dismiss();
				break;
			case R.id.waterList:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicMoreWaterListActivity.class, null);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				mPopupWindow.dismiss();
				break;
			case R.id.sense:
				mPopupWindow.dismiss();
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicMoreFireKnowledgeActivity.class, null);
				break;
			case R.id.xunchaxitong:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, DicPatrolSystemActivity.class, null);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				mPopupWindow.dismiss();
				break;
			case R.id.close:
				mPopupWindow.dismiss();
				break;
			case R.id.dialog_cancel:
				dialog.dismiss();
				break;
			case R.id.dialog_ok:
				// Closes the dialog before the logout request goes out; a successful reply then
				// closes every tracked activity.
				dialog.dismiss();
				logout();
				break;
			case R.id.slide_user_contact:

				ActivityTransformUtil.startActivityByclassType(MainActivity.this, CommContactUsActivity.class, null);
				break;
			case R.id.slide_user_settings:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, SetupActivity.class, null);
				break;
			case R.id.slide_user_exit:
				useDialog();
				break;

			case R.id.slide_user_personal:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, SlidePersonalActivity.class, null);
				break;
			case R.id.slide_user_directories:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, SlideDirectoryActivity.class, null);
				break;
			case R.id.slide_user_password:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, CommModifyPasswordActivity.class, null);
				break;
			case R.id.slide_user_instructions:
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, InstructionsActivity.class, null);
				break;
		}
	}

	/**
	 * Sends the logout request with the current token. Only in the onNext path does it close all
	 * tracked activities, open the login screen and clear the stored token; if onNext is never
	 * called, the screen and the token stay as they are.
	 */
	private void logout() {
		HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
			@Override
			public void onNext(Object o) {
				AppManager.getAppManager().finishAllActivity();
				ActivityTransformUtil.startActivityByclassType(MainActivity.this, CommLoginActivity.class, null);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				MySharedPreferences.getInstance(MainActivity.this).setString("token", "");
			}
		};
		HttpSubscriber<Object> subscriber = new HttpSubscriber<>(onNextListener,MainActivity.this);
		RequestParameter requestParameter = new RequestParameter();
		requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
		HttpRequestUtilsSecond.getInstance().logout(subscriber,requestParameter);
	}

	/**
	 * Builds the confirm dialog at 300 by 200 dp converted to pixels, and both buttons reach
	 * onClick through their dialog_cancel and dialog_ok ids. Each call creates a new dialog and
	 * replaces the field, so onClick always closes the most recent one.
	 */
	private void useDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
		TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
		TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
		mCancel.setTextColor(Color.parseColor("#999999"));
		mOK.setTextColor(Color.parseColor("#ce3f3b"));
		TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
		mTishi.setText("确定退出当前账号?");
		mCancel.setOnClickListener(this);
		mOK.setOnClickListener(this);
		dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300f), UtilHelper.dip2px(this, 200f), view, R.style.dialog);
		dialog.setCancelable(true);
		dialog.show();
	}
}
