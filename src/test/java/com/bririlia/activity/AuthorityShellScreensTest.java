package com.bririlia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.more.DicMoreFireAlarmDetailActivity;
import com.bririlia.activity.more.DicMoreFireAlarmListActivity;
import com.bririlia.activity.more.ElectricFireDetailActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.news.DicNewsDetailActivity;
import com.bririlia.activity.notification.AddContactActivity;
import com.bririlia.activity.notification.DicEditNotificationActivity;
import com.bririlia.activity.notification.DicNotificationActivity;
import com.bririlia.activity.slide.SetupActivity;
import com.bririlia.activity.slide.SlideDirectoryActivity;
import com.bririlia.activity.slide.SlidePersonalActivity;
import com.bririlia.activity.unit.DataReportChartActivity;
import com.bririlia.activity.unit.DicConnectedUnitActivity;
import com.bririlia.activity.unit.DicConnectedUnitDetailActivity;
import com.bririlia.activity.unit.VideoMonitoringActivity;
import com.bririlia.entry.EventBusEntry;
import com.bririlia.entry.SortModel;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.entry.more.DicMoreFireAlarmListEntry;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.entry.slide.PushInfoEntry;
import com.bririlia.entry.slide.UserEntry;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.event.MainActivityEvent;
import com.bririlia.fragment.unit.chart.FiveChartFragment;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The authority shell's screens against the stand-in server, logged in as its authority user. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityShellScreensTest {

    @Before
    public void logIn() {
        RequestParameter p = new RequestParameter();
        p.setUsername("admin");
        p.setPassword("123456");
        LoginEntry login = TestServer.<LoginEntry>call(s -> HttpRequestUtilsSecond.getInstance().login2(s, p)).value;
        MySharedPreferences prefs = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setString("token", login.getToken());
        prefs.setString("fire_authorities_id", login.getFire_authorities_id());
        prefs.setString("name", login.getName());
    }

    @Test
    public void moreAlarmListShowsTheAuthoritysAlarmsAndOpensOneAsData() {
        RequestParameter p = token();
        p.setFire_authorities_id("1");
        List<DicMoreFireAlarmListEntry.FireAlarmListBean> alarms = TestServer.<DicMoreFireAlarmListEntry>call(
                s -> HttpRequestUtils.getInstance().getFireAlarmList(s, p)).value.getFire_alarm_list();
        Activity screen = open(DicMoreFireAlarmListActivity.class, null);
        RecyclerView list = pullable(screen.findViewById(R.id.dic_more_list_refresh));
        View row = row(list, 0);
        assertEquals(alarms.size(), list.getAdapter().getItemCount());
        assertEquals(alarms.get(0).getCompany_name(), text(row, R.id.item_dic_more_alarm_company));

        row.performClick();
        Intent next = next(DicMoreFireAlarmDetailActivity.class);
        DicMoreFireAlarmListEntry.FireAlarmListBean data = (DicMoreFireAlarmListEntry.FireAlarmListBean) next.getSerializableExtra("data");
        assertEquals(alarms.get(0).getDtu_id() + alarms.get(0).getReceive_time(), data.getDtu_id() + data.getReceive_time());
    }

    @Test
    public void unitTabSearchesByKeywordAndOpensTheUnitWithConcernAsBoolean() {
        Activity screen = open(DicConnectedUnitActivity.class, null);
        RecyclerView list = pullable(screen.findViewById(R.id.dic_connected_unit_refresh));
        row(list, 1);
        ((EditText) screen.findViewById(R.id.dic_connected_unit_keyword)).setText("科技");
        screen.findViewById(R.id.dic_connected_unit_search).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).performClick();
        Bundle unit = next(DicConnectedUnitDetailActivity.class).getExtras();
        assertEquals("1", unit.getString("company_id"));
        assertEquals("滨江科技园", unit.getString("company_name"));
        assertTrue(unit.getBoolean("be_concerned"));
    }

    @Test
    public void unitDetailTabsOpenChartsDevicesAndCameras() {
        Bundle unit = new Bundle();
        unit.putString("company_id", "1");
        FragmentActivity hub = (FragmentActivity) open(DicConnectedUnitDetailActivity.class, unit);
        hub.findViewById(R.id.data_report_five).performClick();
        Intent chart = next(DataReportChartActivity.class);
        assertEquals("1", chart.getStringExtra("owner_id"));
        FragmentActivity chartScreen = Robolectric.buildActivity(DataReportChartActivity.class, chart).setup().get();
        Fragment shown = chartScreen.getSupportFragmentManager().findFragmentById(R.id.data_report_chart_container);
        assertEquals(FiveChartFragment.class, shown.getClass());
        assertEquals("1", shown.getArguments().getString("owner_id"));

        hub.findViewById(R.id.dic_connected_unit_detail_electric_fire).performClick();
        RecyclerView devices = pullable(tabView(hub, "ElectricFireFragment").findViewById(R.id.dic_unit_list_refresh));
        row(devices, 0).performClick();
        ElectricEntry.ElectricDeviceBean device = (ElectricEntry.ElectricDeviceBean) next(ElectricFireDetailActivity.class).getSerializableExtra("data");
        assertEquals("1号楼配电房总柜", device.getLocation());

        hub.findViewById(R.id.dic_connected_unit_detail_video_monitoring).performClick();
        RecyclerView cameras = pullable(tabView(hub, "VideoMonitoringFragment").findViewById(R.id.dic_unit_list_refresh));
        View first = row(cameras, 0);
        assertEquals("1号楼大厅", text(first, R.id.item_dic_unit_row_title));
        first.performClick();
        CamerasEntry.CamerasBean camera = next(VideoMonitoringActivity.class).getExtras().getParcelable("camera");
        assertEquals("8000", camera.getPort());
        // The platform login runs off the main thread; the unit screen logs out with its handle.
        await(() -> GlobalApplication.getApplication().getLoginHandler() == 1);
    }

    @Test
    public void notificationsMarkReadAndReloadWhenOneIsSent() {
        Activity screen = open(DicNotificationActivity.class, null);
        RecyclerView list = pullable(screen.findViewById(R.id.dic_more_list_refresh));
        View row = row(list, 0);
        int before = list.getAdapter().getItemCount();
        assertEquals("未读", text(row, R.id.item_dic_notification_state));
        row.performClick();
        await(() -> "已读".equals(text(row(list, 0), R.id.item_dic_notification_state)));
        NotificationListEntryNet.NotificationBean top = notifications().getNotification().get(0);
        assertEquals("1", top.getIs_read());

        screen.findViewById(R.id.toolbar_revoke).performClick();
        next(DicEditNotificationActivity.class);
        RequestParameter p = token();
        p.setTitle("消防通道检查");
        p.setContent("本周内清理消防通道。");
        p.setTo_owner_id("1,");
        TestServer.call(s -> HttpRequestUtils.getInstance().sendNotification(s, p));
        EventBus.getDefault().post(new EventBusEntry("addSuccess", null));
        await(() -> list.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void contactPickerStartsFromHasCheckAndReturnsCheckData() {
        ArrayList<SortModel> hasCheck = new ArrayList<>();
        hasCheck.add(new SortModel("实业公司", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class);
        intent.putParcelableArrayListExtra("hasCheck", hasCheck);
        Activity picker = Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.add_contact_list);
        row(list, 1);
        List<String> ticked = new ArrayList<>();
        View unticked = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            CheckBox box = (CheckBox) row(list, i).findViewById(R.id.item_add_contact_check);
            if (box.isChecked()) ticked.add(box.getText().toString());
            else if (unticked == null) unticked = row(list, i);
        }
        assertEquals(1, ticked.size());
        unticked.performClick();
        picker.findViewById(R.id.toolbar_revoke).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<SortModel> checkData = shadowOf(picker).getResultIntent().getExtras().getParcelableArrayList("checkData");
        assertEquals(2, checkData.size());
        assertTrue(checkData.stream().anyMatch(m -> "2".equals(m.getOwner_id())));
    }

    @Test
    public void personalScreenRenamesTheUserAndTellsTheShell() {
        Activity screen = open(SlidePersonalActivity.class, null);
        await(() -> !text(screen.getWindow().getDecorView(), R.id.slide_personal_department).isEmpty());
        String name = MySharedPreferences.getInstance(screen).getString("name");
        NameListener shell = new NameListener();
        EventBus.getDefault().register(shell);
        ((EditText) screen.findViewById(R.id.slide_personal_name)).setText("张明远");
        screen.findViewById(R.id.toolbar_revoke).performClick();
        try {
            await(() -> shell.renamed);
            assertEquals("张明远", MySharedPreferences.getInstance(screen).getString("name"));
            assertEquals("张明远", TestServer.<UserEntry>call(s -> HttpRequestUtilsSecond.getInstance().getUserInfo(s, token())).value.getName());
        } finally {
            EventBus.getDefault().unregister(shell);
            RequestParameter p = token();
            p.setName(name);
            TestServer.<java.util.Map>call(s -> HttpRequestUtilsSecond.getInstance().changeUserName(s, p));
        }
    }

    @Test
    public void directoryIsSortedByInitialAndSearchable() {
        Activity screen = open(SlideDirectoryActivity.class, null);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.slide_directory_list);
        row(list, 2);
        assertEquals("陈静 黄磊 刘洋", names(list));
        assertEquals("C", text(row(list, 0), R.id.item_slide_directory_letter));

        ((EditText) screen.findViewById(R.id.slide_directory_keyword)).setText("中队");
        screen.findViewById(R.id.slide_directory_search).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("黄磊", names(list));
    }

    @Test
    public void newsTabPagesTheNewsAndOpensOneById() {
        Activity screen = open(DicNewsActivity.class, null);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.dic_news_pager);
        await(() -> pager.getAdapter() != null);
        layout(pager);
        await(() -> !text(pager, R.id.dic_news_icon_title_fragment).isEmpty());
        assertEquals("滨江区开展夏季消防安全大检查", text(pager, R.id.dic_news_icon_title_fragment));
        assertEquals(1, pager.getAdapter().getCount());

        pager.findViewById(R.id.dic_news_icon_layout_fragment).performClick();
        assertEquals("1", next(DicNewsDetailActivity.class).getExtras().getString("news_id"));
    }

    @Test
    public void setupSwitchesAPushKindOnTheServer() {
        String before = TestServer.<PushInfoEntry>call(s -> HttpRequestUtilsSecond.getInstance().getPushSettingInfo(s, token())).value.getWater_push();
        Activity screen = open(SetupActivity.class, null);
        ImageView fire = (ImageView) screen.findViewById(R.id.dic_setup_fire_push);
        await(() -> shadowOf(fire.getDrawable()).getCreatedFromResId() == R.mipmap.list_btn_sel);
        screen.findViewById(R.id.dic_setup_water_push).performClick();
        await(() -> !before.equals(TestServer.<PushInfoEntry>call(
                s -> HttpRequestUtilsSecond.getInstance().getPushSettingInfo(s, token())).value.getWater_push()));
    }

    public static class NameListener {
        volatile boolean renamed;

        @Subscribe
        public void on(MainActivityEvent event) {
            renamed |= event == MainActivityEvent.changeUserName;
        }
    }

    private static RequestParameter token() {
        RequestParameter p = new RequestParameter();
        p.setToken(MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getString("token"));
        return p;
    }

    private static NotificationListEntryNet notifications() {
        return TestServer.<NotificationListEntryNet>call(s -> HttpRequestUtils.getInstance().getNotificationListDic(s, token())).value;
    }

    private static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View tabView(FragmentActivity hub, String fragment) {
        await(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f != null && f.getClass().getSimpleName().equals(fragment) && f.getView() != null));
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass().getSimpleName().equals(fragment)) return f.getView();
        }
        throw new AssertionError(fragment);
    }

    private static RecyclerView pullable(View refresh) {
        return (RecyclerView) ((PullToRefreshLayout) refresh).getPullableView();
    }

    /** Row pos of the list once the server's answer has filled it that far. */
    private static View row(RecyclerView list, int pos) {
        await(() -> list.getAdapter().getItemCount() > pos);
        layout(list);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 3000);
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.item_slide_directory_name));
        return String.join(" ", names);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen never got there");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
