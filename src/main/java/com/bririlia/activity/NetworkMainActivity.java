/*
 * Runs the networked-mode main screen: a TabHost of four child activities switched by a bottom
 * RadioGroup, plus a left sliding menu with the user's profile and links. onCreate builds these in
 * a fixed order (receivers, EventBus, sliding menu, intents, tabs, views) and then fetches user
 * info to fill the menu header. NetworkMainActivityEvent posts on EventBus let other screens
 * switch tabs or open the menu. A "net_change" broadcast with a nonzero net_type starts
 * submitCache, which uploads cached patrol reports one at a time. For each report it sends the
 * hidden perils item by item through chained callbacks, then the patrol result, then marks the
 * report submitted and looks up the next one.
 */
package com.bririlia.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.fire.net.NetFireActivity;
import com.bririlia.activity.home.NetHomeActivity;
import com.bririlia.activity.mail.NetMailListActivity;
import com.bririlia.activity.mine.CommContactUsActivity;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.activity.mine.CommSettingsActivity;
import com.bririlia.activity.mine.CommTutorialActivity;
import com.bririlia.activity.mine.NetCompanyInfoActivity;
import com.bririlia.activity.more.ElectricFireActivity;
import com.bririlia.activity.more.VideoMonitorActivity;
import com.bririlia.activity.more.WaterSystemActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.notification.NetNotificationActivity;
import com.bririlia.activity.patrol.net.NetworkPatrolSystemActivity;
import com.bririlia.db.DaoSession;
import com.bririlia.db.HiddenPeril;
import com.bririlia.db.PatrolItem;
import com.bririlia.db.PatrolPoint;
import com.bririlia.db.PatrolPointDao;
import com.bririlia.db.PatrolReport;
import com.bririlia.db.PatrolReportDao;
import com.bririlia.db.Picture;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.entry.patrol.SubmitHiddenPerilEntry;
import com.bririlia.event.NetFireActivityEvent;
import com.bririlia.event.NetworkMainActivityEvent;
import com.bririlia.http.HttpLoadingDialog;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.nfc.NFCInfoActivity;
import com.bririlia.receiver.NetWorkStateReceiver;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.UtilHelper;
import com.bririlia.widgets.PopupMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnClickListener so that one onClick serves both the sliding-menu rows and the exit
 * dialog's buttons, which it tells apart by view id.
 */
public class NetworkMainActivity extends TabActivity implements View.OnClickListener {

    /**
     * Tags passed to buildTabSpec and setCurrentTabByTag, so both sides must use the same strings.
     * A tag's name does not tell its content: per prepareIntent and setupIntent, Tab_Account shows
     * NetFireActivity, Tab_Suggestion shows DicNewsActivity and Tab_Mine shows
     * NetworkPatrolSystemActivity.
     */
    private static String Tab_Home = "home";
    private static String Tab_Account = "zhanghu";
    private static String Tab_Suggestion = "yijian";
    private static String Tab_Mine = "mine";
    private TabHost mTabHost;
    private Intent mHomeIntent;
    private Intent mAccountIntent;
    private Intent mSuggestionIntent;
    private Intent mSetIntent;
    private RadioGroup mRg;
    /**
     * netReceiver handles the "net_change" action and netWorkStateReceiver handles connectivity
     * changes. onCreate registers both and onDestroy unregisters both.
     */
    private BroadcastReceiver netReceiver;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Kept so the radio listener in prepareView can recolour the status bar on each tab switch.
     */
    private Window window;

    private SlidingMenu menu;

    private ImageView mHead;
    private TextView mName;
    private TextView mDepartment;
    private TextView mProfession;
    /**
     * Exit-confirmation dialog built by useExitDialog; onClick dismisses this field for
     * dialog_cancel and dialog_ok, so it stays null until the exit row is first tapped.
     */
    private CustomDialog dialog;
    /**
     * Rebuilt by each submitCache run; whether it is showing is what tells submitCache that an
     * upload chain is still in progress.
     */
    private HttpLoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the window is created with it. The isNet flag
        // on the shared application object is set before anything else here runs.
        setTheme(R.style.BaseAppTheme);
        ((GlobalApplication) this.getApplication()).isNet = true;

        window = getWindow();
        // Window.setStatusBarColor exists only from API 21, hence the version guard here and in
        // the radio listener.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.BLACK);
        }
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.network_activity_main);

        initReceiver();

        // Registered for ConnectivityManager.CONNECTIVITY_ACTION and released in onDestroy.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);

        // The isRegistered check avoids EventBus's exception on a second register of the same
        // subscriber; changeTab is the @Subscribe method it delivers to.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The menu slides in from the left and can be dragged open only from the screen edge
        // (TOUCHMODE_MARGIN). SLIDING_CONTENT moves the content view rather than the whole window.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.gradient);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // The menu layout has to be attached before initSlideMenu and prepareView, because both
        // look up the menu's rows and header views through the activity's findViewById.
        menu.setMenu(R.layout.net_sliding_menu);

        initSlideMenu();

        // Order matters: buildTabSpec in setupIntent needs the intents from prepareIntent, and
        // prepareView may call mTabHost.setCurrentTabByTag, so setupIntent must come first.
        prepareAnim();
        prepareIntent();
        setupIntent();
        prepareView();

        // Runs last because its callback writes into the TextViews that prepareView looked up.
        loadData();
    }

    /**
     * Requests the user's profile with the stored token and fills the sliding-menu header.
     * String.valueOf turns a null token, or a null field in the reply, into the text "null".
     */
    private void loadData() {
        String token = MySharedPreferences.getInstance(this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        HttpOnNextListener<UserInfoEntryN> userInfoEntryNHttpOnNextListener = new HttpOnNextListener<UserInfoEntryN>() {
            @Override
            public void onNext(UserInfoEntryN infoEntryN) {
                if (infoEntryN != null) {
                    String name = infoEntryN.getName();
                    String role = infoEntryN.getRole();
                    String type = infoEntryN.getType();
                    mProfession.setText(String.valueOf(role));
                    mName.setText(String.valueOf(name));

                    // type "1" shows fire_authorities as the department; any other value, null
                    // included, shows company. So type "1" with fire_authorities "A" shows "A",
                    // and type "2" shows the company name.
                    if ("1".equals(type)) {
                        String fire_authorities = infoEntryN.getFire_authorities();
                        mDepartment.setText(String.valueOf(fire_authorities));
                    } else {
                        String company = infoEntryN.getCompany();
                        mDepartment.setText(String.valueOf(company));
                    }

                }
            }
        };
        HttpSubscriber<UserInfoEntryN> userInfoEntryNHttpSubscriber = new HttpSubscriber<UserInfoEntryN>(userInfoEntryNHttpOnNextListener, this);
        HttpRequestUtils.getInstance().getUserInfoN(userInfoEntryNHttpSubscriber, requestParameter);

    }

    /**
     * Every row handler is this activity; onClick dispatches on the row's id.
     */
    private void initSlideMenu() {
        // 初始化侧滑菜单布局
        findViewById(R.id.slide_company_info).setOnClickListener(this);
        findViewById(R.id.slide_instructions).setOnClickListener(this);
        findViewById(R.id.slide_user_contact).setOnClickListener(this);
        findViewById(R.id.slide_user_settings).setOnClickListener(this);
        findViewById(R.id.slide_user_exit).setOnClickListener(this);
    }

    private void prepareAnim() {
        AnimationUtils.loadAnimation(this, R.anim.left_in);
        AnimationUtils.loadAnimation(this, R.anim.left_out);
        AnimationUtils.loadAnimation(this, R.anim.right_in);
        AnimationUtils.loadAnimation(this, R.anim.right_out);
    }

    /**
     * Each intent becomes the content of one tab in setupIntent, and each tab's child activity is
     * created from it.
     */
    private void prepareIntent() {
        mHomeIntent = new Intent(this, NetHomeActivity.class);
        mAccountIntent = new Intent(this, NetFireActivity.class);
        mSuggestionIntent = new Intent(this, DicNewsActivity.class);
        mSetIntent = new Intent(this, NetworkPatrolSystemActivity.class);
    }

    /**
     * Alarm events switch to the Tab_Account tab (NetFireActivity), check rb_alarm and then post a
     * NetFireActivityEvent naming the sub-view. mRg.check also fires prepareView's listener, but
     * only when the checked id actually changes; that listener sets the same tab again and
     * recolours the status bar. Enum constants without a case are ignored.
     */
    @Subscribe
    public void changeTab(NetworkMainActivityEvent event) {
        switch (event) {
            case toDynamic:
                mTabHost.setCurrentTabByTag(Tab_Suggestion);
                mRg.check(R.id.rb_dynamic);
                break;
            case toAlarmFire:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_alarm);
                EventBus.getDefault().post(NetFireActivityEvent.toFire);
                break;
            case toAlarmFault:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_alarm);
                EventBus.getDefault().post(NetFireActivityEvent.toFault);
                break;
            case toAlarmWater:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_alarm);
                EventBus.getDefault().post(NetFireActivityEvent.toWater);
                break;
            case toAlarmOff:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_alarm);
                EventBus.getDefault().post(NetFireActivityEvent.toOff);
                break;
            case toAlarmDoor:
                mTabHost.setCurrentTabByTag(Tab_Account);
                mRg.check(R.id.rb_alarm);
                EventBus.getDefault().post(NetFireActivityEvent.toDoor);
                break;
            // Opens the sliding menu built in onCreate; this lets a child screen open it without
            // holding a reference to it.
            case menu:
                menu.showMenu();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Listens for the "net_change" action. net_type 0 does nothing, and so does a missing extra,
     * which defaults to 0; any other value, for example 1, calls submitCache.
     */
    private void initReceiver() {
        netReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int netType = intent.getIntExtra("net_type", 0);

                if (netType == 0) {
                } else {
                    submitCache();
                }

            }
        };

        IntentFilter filter = new IntentFilter("net_change");
        registerReceiver(netReceiver, filter);
    }

    /**
     * Finds reports with IsNet true and IsSubmit false and starts the chain for the first one
     * whose PatrolPoint (matched on Report_id = report id) has a non-empty item list. Reports
     * without a point or with no items are skipped and stay unsubmitted. If nothing qualifies, the
     * new dialog is never shown. A successful chain ends by calling back here, so the query then
     * yields the next pending report.
     */
    private void submitCache() {
        // A chain that is still running keeps its dialog showing; let it finish first.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) return;
        // Non-cancelable, so the user cannot dismiss it mid-chain and break the guard above.
        mLoadingDialog = new HttpLoadingDialog(this, "正在提交缓存...");
        mLoadingDialog.setCancelable(false);
        try {
            DaoSession daoSession = ((GlobalApplication) getApplication()).getDaoSession();
            PatrolReportDao patrolReportDao2 = daoSession.getPatrolReportDao();
            PatrolPointDao patrolPointDao = daoSession.getPatrolPointDao();

            List<PatrolReport> report = patrolReportDao2.queryBuilder().where(PatrolReportDao.Properties.IsNet.eq(true), PatrolReportDao.Properties.IsSubmit.eq(false)).list();
            if (report != null) {
                for (PatrolReport patrolReport : report) {
                    // unique() throws in greenDAO when more than one point matches. That exception
                    // lands in the catch below, which ends this run.
                    PatrolPoint patrolPoint = patrolPointDao.queryBuilder().where(PatrolPointDao.Properties.Report_id.eq(patrolReport.getId())).unique();
                    if (patrolPoint != null) {
                        List<PatrolItem> mPatrolItems = patrolPoint.getMPatrolItems();

                        if (mPatrolItems != null && !mPatrolItems.isEmpty()) {
                            // The dialog is shown only once there is real work, just before the
                            // first upload starts.
                            mLoadingDialog.show();
                            // One report at a time: the end of its chain marks it submitted and starts the next.
                            mReport = patrolReport;
                            mSubmitIndex = 0;
                            submitPatrolResult(patrolPoint.getPatrol_point_id(), mPatrolItems, patrolPoint.getIs_patroled());
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures from the queries and from the first synchronous step of
            // submitPatrolResult; the dialog is dismissed so the guard does not block later runs.
            e.printStackTrace();
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Cursor into the item list of submitPatrolResult, reset for each report. Every call in the
     * chain shares it, and the upload callbacks and items without a hidden peril advance it.
     */
    int mSubmitIndex = 0;
    /** The cached report being uploaded. */
    private PatrolReport mReport;

    /**
     * Walks mPatrolItems one item at a time through network callbacks instead of a loop. The field
     * mSubmitIndex is the cursor, and each hidden-peril upload bumps it and calls back in. Once it
     * equals the list size, the whole result is sent: with three items the uploads run for 0, 1, 2
     * and the call at 3 saves the result. is_patroled is unboxed, so it must not be null.
     */
    private void submitPatrolResult(final String patrol_point_id, final List<PatrolItem> mPatrolItems, final Boolean is_patroled) {
        //如果上传完隐患自动上传结果
        if (mSubmitIndex == mPatrolItems.size()) {
            //修改巡查点状态
            HttpOnNextListenerNew<Object> onNextListener = new HttpOnNextListenerNew<Object>() {
                @Override
                public void onNext(Object patrolPointEntry) {
                    // Dismissing first is required: submitCache returns at once while the dialog
                    // is showing, so the chain would stop here otherwise. update() persists
                    // IsSubmit so the next query no longer returns this report.
                    mLoadingDialog.dismiss();
                    mReport.setIsSubmit(true);
                    mReport.update();
                    submitCache();
                }

                @Override
                public void onError(Throwable e) {
                    // The report keeps IsSubmit false and the chain stops; the next nonzero
                    // net_change broadcast starts it again from its first item.
                    mLoadingDialog.dismiss();
                }
            };
            HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>(onNextListener, this);
            RequestParameterNew requestParameterNew = new RequestParameterNew();
            // Every item goes into the result with its id and company_qualified flag, including
            // items whose hidden-peril upload failed.
            List<RequestParameterNew.PatrolItem> mItems = new ArrayList<RequestParameterNew.PatrolItem>();
            for (PatrolItem mPatrolItem : mPatrolItems) {
                RequestParameterNew.PatrolItem mItem = new RequestParameterNew.PatrolItem();
                mItem.setPatrol_item_id(mPatrolItem.getPatrol_item_id());
                mItem.setQualified(mPatrolItem.getCompany_qualified());
                mItems.add(mItem);
            }
            requestParameterNew.setPatrol_items(mItems);
            // "0" is also the value getRequestBody sends in its "type" part.
            requestParameterNew.setType("0");
            requestParameterNew.setToken(MySharedPreferences.getInstance(NetworkMainActivity.this).getString("token"));
            requestParameterNew.setPatrol_point_id(patrol_point_id);
            requestParameterNew.setPatrol_report_id(mReport.getPatrol_report_id());
            // is_patroled chooses the endpoint: true sends to savePatrolsResult, false to
            // savePatrolResult.
            if (is_patroled) {
                HttpRequestUtilsNew.getInstance().savePatrolsResult(subscriber, requestParameterNew);
            } else {
                HttpRequestUtilsNew.getInstance().savePatrolResult(subscriber, requestParameterNew);
            }
            return;
        }

        // Handles one item per call; the cursor moves on only inside a callback or the no-peril
        // branch, so items go up in list order.
        final PatrolItem patrolItem = mPatrolItems.get(mSubmitIndex);
        final HiddenPeril mHiddenPerils = patrolItem.getMHiddenPerils();
        if (mHiddenPerils != null) {
            Boolean is_add = mHiddenPerils.getIs_add();
            // !is_add unboxes is_add, so it must be non-null as well. Cases: patroled with is_add
            // false goes to updateHiddenPeril; patroled with is_add true, and any peril on a point
            // not yet patroled, go to addHiddenPeril.
            if (is_patroled && !is_add) {
                //未添加
                HttpOnNextListenerNew<Object> onNextListener = new HttpOnNextListenerNew<Object>() {
                    // Failure and success both advance the cursor, so a peril that fails to upload
                    // is skipped and the chain still reaches the result save.
                    @Override
                    public void onError(Throwable e) {
                        mSubmitIndex++;
                        submitPatrolResult(patrol_point_id, mPatrolItems, is_patroled);
                    }

                    @Override
                    public void onNext(Object entry) {
                        mSubmitIndex++;
                        submitPatrolResult(patrol_point_id, mPatrolItems, is_patroled);
                    }
                };
                HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>(onNextListener, this);
                RequestParameterNew requestParameter = new RequestParameterNew();
                requestParameter.setToken(
                        MySharedPreferences.getInstance(this).getString("token")
                );
                // The hidden peril travels in the multipart body; the token goes separately in the
                // RequestParameterNew.
                HttpRequestUtilsNew.getInstance().updateHiddenPeril(subscriber, requestParameter, getRequestBody(patrolItem.getPatrol_item_id(), mHiddenPerils));
            } else {
                // Same flow as the update branch: the response entry is not read, and either
                // outcome moves to the next item.
                HttpOnNextListenerNew<SubmitHiddenPerilEntry> onNextListener = new HttpOnNextListenerNew<SubmitHiddenPerilEntry>() {
                    @Override
                    public void onError(Throwable e) {
                        mSubmitIndex++;
                        submitPatrolResult(patrol_point_id, mPatrolItems, is_patroled);
                    }

                    @Override
                    public void onNext(SubmitHiddenPerilEntry entry) {
                        mSubmitIndex++;
                        submitPatrolResult(patrol_point_id, mPatrolItems, is_patroled);
                    }
                };
                HttpSubscriber<SubmitHiddenPerilEntry> subscriber = new HttpSubscriber<SubmitHiddenPerilEntry>(onNextListener, this);
                RequestParameterNew requestParameter = new RequestParameterNew();
                requestParameter.setToken(
                        MySharedPreferences.getInstance(this).getString("token")
                );
                HttpRequestUtilsNew.getInstance().addHiddenPeril(subscriber, requestParameter, getRequestBody(patrolItem.getPatrol_item_id(), mHiddenPerils));
            }
        } else {
            // An item with no peril advances at once by direct recursion, which adds one stack
            // frame per consecutive peril-free item.
            mSubmitIndex++;
            submitPatrolResult(patrol_point_id, mPatrolItems, is_patroled);
        }

    }

    /**
     * Sends "type", the item id, the cached report's patrol_report_id and four text fields from
     * the peril, then any problems and pictures.
     */
    public RequestBody getRequestBody(String item_id, HiddenPeril hiddenPeril) {
        // Builds the multipart form for one hidden peril. OkHttp throws on a null form value, so
        // each getter used here and the cached report's id must be non-null.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "0")
                .addFormDataPart("patrol_item_id", item_id)
                .addFormDataPart("patrol_report_id", mReport.getPatrol_report_id())
                .addFormDataPart("discover_company_id", hiddenPeril.getDiscover_company_id())
                .addFormDataPart("hidden_peril_company_id", hiddenPeril.getHidden_peril_company_id())
                .addFormDataPart("expect_fix_time", hiddenPeril.getExpect_fix_time())
                .addFormDataPart("hidden_peril_explain", hiddenPeril.getHidden_peril_explain());
        // Each comma-separated id becomes its own repeated "problems" part, so "3,7" sends two
        // parts, "3" and "7". A null value sends no problems part.
        String problems = hiddenPeril.getProblems();
        if (problems != null) {
            String[] split = problems.split(",");
            for (String selectId : split) {
                builder.addFormDataPart("problems", selectId);
            }
        }
        List<Picture> mPictures = hiddenPeril.getMPictures();
        if (mPictures != null) {
            // Each picture becomes a "hidden_peril_picture" file part named after the file. OkHttp
            // reads the file from its path when the body is written, not here.
            for (int i = 0; i < mPictures.size(); i++) {
                File file = new File(mPictures.get(i).getPath());
                builder.addFormDataPart("hidden_peril_picture", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        return builder.build();
    }

    /**
     * Dismisses a loading dialog still showing from an upload chain. It then unregisters both
     * receivers and EventBus, which were all registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);


        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        unregisterReceiver(netWorkStateReceiver);
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up the sliding-menu header views, wires the tab radio group and the "more" button, and
     * applies a tab requested by the launch intent.
     */
    private void prepareView() {

        mHead = ((ImageView) findViewById(R.id.slide_user_head));
        mName = ((TextView) findViewById(R.id.slide_user_name));
        mDepartment = ((TextView) findViewById(R.id.slide_user_department));
        mProfession = ((TextView) findViewById(R.id.slide_user_profession));

        mRg = ((RadioGroup) findViewById(R.id.rg));
        // Maps each radio id to a tab tag and a status-bar colour: home and patrol use black,
        // dynamic and alarm use rgb(56, 162, 240).
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        if (Build.VERSION.SDK_INT >= 21) {
                            window.setStatusBarColor(Color.BLACK);
                        }
                        mTabHost.setCurrentTabByTag(Tab_Home);
                        break;
                    case R.id.rb_dynamic:
                        if (Build.VERSION.SDK_INT >= 21) {
                            window.setStatusBarColor(Color.rgb(56, 162, 240));
                        }
                        mTabHost.setCurrentTabByTag(Tab_Suggestion);
                        break;
                    case R.id.rb_alarm:
                        if (Build.VERSION.SDK_INT >= 21) {
                            window.setStatusBarColor(Color.rgb(56, 162, 240));
                        }
                        mTabHost.setCurrentTabByTag(Tab_Account);
                        break;
                    case R.id.rb_patrol:
                        if (Build.VERSION.SDK_INT >= 21) {
                            window.setStatusBarColor(Color.BLACK);
                        }
                        mTabHost.setCurrentTabByTag(Tab_Mine);
                        break;
                }
            }
        });

        ImageView more = (ImageView) findViewById(R.id.more);
        // Each tap builds a new PopupMenu over the decor view and stores it in mMore. Its six
        // callbacks open notifications, the mail list, NFC, the water system, electric fire and
        // video monitoring.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMore = new PopupMenu(NetworkMainActivity.this, getWindow().getDecorView());
                mMore.setCallBack(new PopupMenu.CallBack() {
                    @Override
                    public void OnPhotoClickListener() {
                        ActivityTransformUtil.startActivityByclassType(
                                NetworkMainActivity.this,
                                NetNotificationActivity.class,
                                null
                        );
                        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    }

                    @Override
                    public void OnPickPhotoListener() {
                        ActivityTransformUtil.startActivityByclassType(
                                NetworkMainActivity.this,
                                NetMailListActivity.class,
                                null
                        );
                        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    }

                    @Override
                    public void OnSearchQuery() {
                        // Goes through the hasNfc check first, so a device without usable NFC gets
                        // a notice dialog instead of NFCInfoActivity.
                        startNFC();
                    }

                    @Override
                    public void water() {
                        ActivityTransformUtil.startActivityByclassType(
                                NetworkMainActivity.this,
                                WaterSystemActivity.class,
                                null
                        );
                    }

                    @Override
                    public void electric() {
                        ActivityTransformUtil.startActivityByclassType(
                                NetworkMainActivity.this,
                                ElectricFireActivity.class,
                                null
                        );
                    }

                    @Override
                    public void video() {
                        ActivityTransformUtil.startActivityByclassType(
                                NetworkMainActivity.this,
                                VideoMonitorActivity.class,
                                null
                        );
                    }
                });
            }
        });

        // A "jType" extra equal to "巡查" opens the patrol tab. This needs mTabHost, which is why
        // setupIntent runs before this method.
        Intent intent = getIntent();
        if (intent != null) {
            String jType = intent.getStringExtra("jType");
            if ("巡查".equals(jType)) {
                mTabHost.setCurrentTabByTag(Tab_Mine);
                mRg.check(R.id.rb_patrol);
            }
        }
    }

    /**
     * The most recently built popup; replaced on each tap of the "more" button.
     */
    PopupMenu mMore;

    /**
     * Returns true only when an adapter exists and is enabled. A device whose NFC is switched off
     * is treated the same as one without NFC, and getDefaultAdapter returns null on hardware
     * without NFC.
     */
    public static boolean hasNfc(Context context) {
        boolean bRet = false;
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            // adapter存在，能启用
            bRet = true;
        }
        return bRet;
    }

    private void startNFC() {
        if (hasNfc(NetworkMainActivity.this)) {
            ActivityTransformUtil.startActivityByclassType(
                    NetworkMainActivity.this,
                    NFCInfoActivity.class,
                    null
            );
            overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
        } else {
            useDialog();
        }
    }

    /**
     * One-button notice: the cancel button is hidden and OK dismisses this local dialog, not the
     * dialog field. The 300 x 200 dp size is converted to pixels for the current screen.
     */
    private void useDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        mCancel.setVisibility(View.GONE);
        mOK.setTextColor(getResources().getColor(R.color.color_38a2f0));
        final CustomDialog dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300),
                UtilHelper.dip2px(this, 200), view, R.style.dialog);
        TextView mTiShi = (TextView) view.findViewById(R.id.dialog_tishi);
        mTiShi.setText("抱歉!您的设备不支持NFC功能!");
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The order of addTab sets the tab indexes (home 0, fire 1, news 2, patrol 3); switching
     * itself goes through the tags.
     */
    private void setupIntent() {
        mTabHost = this.getTabHost();
        mTabHost.addTab(buildTabSpec(Tab_Home, mHomeIntent));
        mTabHost.addTab(buildTabSpec(Tab_Account, mAccountIntent));
        mTabHost.addTab(buildTabSpec(Tab_Suggestion, mSuggestionIntent));
        mTabHost.addTab(buildTabSpec(Tab_Mine, mSetIntent));
    }

    private TabHost.TabSpec buildTabSpec(String tag, Intent content) {
        // Tabs get an empty label and no icon; switching is driven by mRg and changeTab instead of
        // the tab widget.
        return mTabHost.newTabSpec(tag).setIndicator("", null).setContent(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These two ids come from the exit dialog, whose buttons useExitDialog points at this
            // listener.
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_ok:
                dialog.dismiss();
                logout();
                break;
            case R.id.slide_company_info:
                // 单位信息
                ActivityTransformUtil.startActivityByclassType(
                        this,
                        NetCompanyInfoActivity.class,
                        null
                );
                break;
            case R.id.slide_instructions:
                // 系统使用说明
                ActivityTransformUtil.startActivityByclassType(
                        this,
                        CommTutorialActivity.class,
                        null
                );
                break;
            case R.id.slide_user_contact:
                // 联系我们
                ActivityTransformUtil.startActivityByclassType(
                        this,
                        CommContactUsActivity.class,
                        null
                );
                break;
            case R.id.slide_user_settings:
                // 系统设置
                ActivityTransformUtil.startActivityByclassType(
                        this,
                        CommSettingsActivity.class,
                        null
                );
                break;
            case R.id.slide_user_exit:
                // 退出登录
                useExitDialog();
                break;
        }

    }

    /**
     * Calls the server's logout with the current token and handles only the success path. On
     * success it finishes every activity tracked by AppManager, opens the login screen and stores
     * an empty token.
     */
    private void logout() {
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {

            @Override
            public void onNext(Object o) {
                AppManager.getAppManager().finishAllActivity();
                ActivityTransformUtil.startActivityByclassType(
                        NetworkMainActivity.this,
                        CommLoginActivity.class,
                        null
                );
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                MySharedPreferences.getInstance(NetworkMainActivity.this).setString("token", "");
            }
        };
        HttpSubscriber<Object> subscriber =
                new HttpSubscriber<Object>(onNextListener, this);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(
                MySharedPreferences.getInstance(this).getString("token")
        );
        HttpRequestUtilsSecond.getInstance().logout(subscriber, requestParameter);
    }

    /**
     * Assigns the dialog field so onClick can dismiss it. Unlike the NFC notice it is cancelable,
     * so back or an outside tap also closes it without logging out.
     */
    private void useExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
        mTishi.setText("确定退出当前账号?");
        mCancel.setOnClickListener(this);
        mOK.setOnClickListener(this);
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300),
                UtilHelper.dip2px(this, 200), view, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }
}
