/*
 * Runs a company user through the app's screens end to end on Robolectric, against the test server
 * started before each test. Before every test the launcher is built, the login it starts is
 * completed through StartSessionTest.login, and the tab shell that the login starts is kept in a
 * field. Each test reaches a screen the same way: it taps a view, reads the next started intent
 * from a shadow, and builds that activity with setup() through the start helper. Server answers
 * arrive asynchronously, so assertions on loaded data sit behind waitUntil, which keeps running
 * the main looper's tasks. Tests that change server data put it back afterwards, because the
 * server's data is shared.
 */
package com.bririlia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.fire.net.NetDisplacementDetailActivity;
import com.bririlia.activity.fire.net.NetDoorDetailActivity;
import com.bririlia.activity.fire.net.NetFireActivity;
import com.bririlia.activity.fire.net.NetFireDetailActivity;
import com.bririlia.activity.fire.net.NetOtherDetailActivity;
import com.bririlia.activity.fire.net.NetWaterDetailActivity;
import com.bririlia.activity.fire.net.NetWaterLevelDetailActivity;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.activity.mine.CommPrivacyStatementActivity;
import com.bririlia.activity.mine.CommStartActivity;
import com.bririlia.activity.mine.CommTutorialActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.notification.NetNotificationActivity;
import com.bririlia.activity.notification.NetNotificationDetailActivity;
import com.bririlia.adapter.GuideVpAdapter;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.fragment.fire.net.NetAlarmListFragment;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.nfc.NFCInfoActivity;
import com.bririlia.service.CheckUpdateService;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import static com.bririlia.activity.mine.StartSessionTest.login;
import static com.bririlia.activity.mine.StartSessionTest.toastText;

/**
 * The company user's jobs, each from the launcher and the login through the shell's tab, "more" popup or side menu,
 * against the stand-in server. Robolectric's TabHost embeds no tab screen, so a test starts the tab's own intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyShellScreensTest {

    /**
     * Set in startAsTheCompanyUser. tab, more and menu all reach their screens through it, and
     * tabIntent reads the TabHost specs from it.
     */
    private TabActivity shell;

    /** From the launcher (the guide seen before) through the login it opens to the shell the login opens. */
    @Before
    public void startAsTheCompanyUser() {
        // The server has to be up before any screen below is built, since the launcher and the
        // login already send requests.
        TestServer.start();
        // Stored before the launcher is built. The assertion below expects the launcher's next
        // started screen to be the login.
        MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setBoolean(GuideVpAdapter.isFirst, true);
        CommStartActivity start = Robolectric.buildActivity(CommStartActivity.class).setup().get();
        // Advances the main looper's clock by one second, so tasks the launcher posted with a
        // delay run before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The intent only holds a component name, so class names are compared rather than classes.
        assertEquals(CommLoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // login returns a screen that has started the shell. started turns that intent into an
        // activity, which is then cast to the TabActivity the tab helpers need.
        shell = (TabActivity) started(login("company", "123456"));
    }

    @Test
    public void homeShowsTheCompanysCountsAndItsButtonsLeadOn() {
        // A home screen built fresh from the tab's own intent, not the one the TabHost would
        // embed.
        Activity home = tab("home");
        // The plain assertions that follow read values without waiting. Waiting here on both a
        // weather value and a device count makes sure those values have been filled in first.
        waitUntil(() -> "26℃".equals(text(home, R.id.net_home_temperature)) && "1".equals(text(home, R.id.net_home_4)));
        assertEquals("滨江科技园", text(home, R.id.net_home_title));
        // Unhandled alarms of company 1: fire, fault, water (pressure and level), displacement, fire door.
        assertEquals("2 2 2 1 1", texts(home, R.id.net_home_fire_num, R.id.net_home_fault_num, R.id.net_home_water_num,
                R.id.net_home_off_num, R.id.net_home_door_num));
        // Pressure devices normal, low, high, offline; level devices normal, low, high, high and low temperature, offline.
        assertEquals("1 1 0 1", texts(home, R.id.net_home_water_normal, R.id.net_home_water_low, R.id.net_home_water_high, R.id.net_home_door_off));
        // Six device counts. They are joined with spaces by texts, so the expected string lists
        // them in id order.
        assertEquals("1 1 0 1 0 0", texts(home, R.id.net_home_1, R.id.net_home_2, R.id.net_home_3, R.id.net_home_4, R.id.net_home_5, R.id.net_home_6));
        assertEquals("良", text(home, R.id.net_home_environment)); // pm2.5 42
        // The fifteen-item list checked next; its first row has the fire label "火警2".
        RecyclerView days = (RecyclerView) home.findViewById(R.id.net_home_fireinfo);
        assertEquals(15, days.getAdapter().getItemCount());
        assertEquals("火警2", ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_net_home_fifteen_linegraph_fire)).getText().toString());

        // The alarm buttons switch the shell to the alarm tab, whose screen turns to the button's page.
        ViewPager pages = (ViewPager) tab("zhanghu").findViewById(R.id.net_fire_pager);
        // pages belongs to an alarm-tab screen built before these taps and never rebuilt. The page
        // asserts therefore need the button to turn that existing screen. In this case door leads
        // to page 5 and fault to page 1.
        tap(home, R.id.net_home_to_door);
        assertEquals("zhanghu", shell.getTabHost().getCurrentTabTag());
        assertEquals(5, pages.getCurrentItem());
        tap(home, R.id.net_home_to_fault);
        assertEquals(1, pages.getCurrentItem());
        // The news button opens the news tab, which pages the server's news (job 3).
        tap(home, R.id.net_home_news);
        // The news button switches the shell's current tab to "yijian" rather than starting a
        // screen.
        assertEquals("yijian", shell.getTabHost().getCurrentTabTag());
        DicNewsActivity news = (DicNewsActivity) tab("yijian");
        // A news screen built from the tab intent; the test waits until the first news title from
        // the server is shown.
        waitUntil(() -> "滨江区开展夏季消防安全大检查".equals(text(news, R.id.dic_news_icon_title_fragment)));
        tap(home, R.id.net_home_notice);
        // The notice button starts a screen directly from the home, so the intent is read through
        // the home's shadow.
        assertEquals(NetNotificationActivity.class, started(home).getClass());
        // isShown also checks the parents, so the company-info entry counts as hidden until the
        // mine button opens the side menu that holds it.
        assertFalse(shell.findViewById(R.id.slide_company_info).isShown());
        tap(home, R.id.net_home_mine);
        assertTrue(shell.findViewById(R.id.slide_company_info).isShown());
    }

    @Test
    public void alarmTabsListTheirKindAndOpenItsDetail() {
        // One alarm screen serves every row of the table; each row only switches its radio group.
        NetFireActivity fire = (NetFireActivity) tab("zhanghu");
        // tab, first row as the seed has it (newest first), detail opened, a detail view and its text
        Object[][] tabs = {
                {R.id.net_fire_water, "喷淋压力表", NetWaterDetailActivity.class, R.id.net_water_detail_analog_value, "1.25MPa"},
                {R.id.net_fire_water_level, "水温计", NetWaterLevelDetailActivity.class, R.id.net_displacement_detail_code, "4℃"},
                {R.id.net_fire_displacement, "灭火器", NetDisplacementDetailActivity.class, R.id.net_displacement_detail_status, "离位"},
                {R.id.net_fire_door, "防火门", NetDoorDetailActivity.class, R.id.net_door_detail_status, "常闭门打开"},
                {R.id.net_fire_other, "可燃气体探测器", NetOtherDetailActivity.class, R.id.net_other_detail_status, "气体报警"},
        };
        // Each row holds the radio id, the expected first title, the detail class, the detail
        // view's id and its expected text. They are read back by index and cast, since the table
        // is Object[][].
        for (Object[] tab : tabs) {
            // showTab waits until the list has rows, so a tab the server leaves empty fails here
            // with a timeout.
            ListView list = showTab(fire, (Integer) tab[0]);
            assertEquals(tab[1], rowText(list, 0, R.id.item_net_list_title));
            // The cast is unchecked because the table stores Class objects as Object. open still
            // checks the started component against that class.
            @SuppressWarnings("unchecked") Activity detail = open(fire, list, 0, (Class<? extends Activity>) tab[2]);
            assertEquals(tab[4], ((TextView) detail.findViewById((Integer) tab[3])).getText().toString());
        }
        // A row the server sends without details or status shows its part code alone.
        Activity bare = Robolectric.buildActivity(NetOtherDetailActivity.class, new Intent().putExtra("bujian_code", "1回路 2号")).setup().get();
        assertEquals("1回路 2号", ((TextView) bare.findViewById(R.id.net_other_detail_info)).getText().toString());

        // False alarms (fire tab first) open the fire detail with "error", which titles it a false report.
        ListView errors = showTab(fire, R.id.net_fire_error);
        // Two false alarms, the same count that alarmChangesShowInTheListsOnReturn restores after
        // revoking.
        assertEquals(2, errors.getAdapter().getCount());
        Activity detail = open(fire, errors, 0, NetFireDetailActivity.class);
        assertEquals("火警误报", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Each change is undone by a later one, as the server is shared by the run's tests, but for one repair. */
    @Test
    public void alarmChangesShowInTheListsOnReturn() {
        // Kept as a controller rather than an activity, so act can pause and resume this screen
        // around each detail.
        ActivityController<NetFireActivity> tab = Robolectric.buildActivity(NetFireActivity.class, tabIntent("zhanghu")).setup();
        NetFireActivity fire = tab.get();
        // Unhandled fires of the host type "自动报警" (the first in the popup): the 手动报警按钮 alone; marked false, it goes.
        ListView fires = shownList(fire, R.id.net_fire_base_refresh_fragment);
        // Two unhandled fires before filtering.
        waitUntil(() -> fires.getAdapter().getCount() == 2);
        // Opens the type popup; the idle lets it show before the latest popup window is read.
        shownFragment(fire).findViewById(R.id.fire_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // Filtering to the first host type leaves one fire, the one that is then marked false.
        waitUntil(() -> fires.getAdapter().getCount() == 1);
        act(tab, fires, 0, R.id.net_fire_detail_error_submit, "确定当前信息为误报?");
        // Once the server has taken the change and the screen has resumed, the filtered list is
        // empty.
        waitUntil(() -> fires.getAdapter().getCount() == 0);
        // It heads the false alarms now; revoked, it leaves them.
        ListView errors = showTab(fire, R.id.net_fire_error);
        assertEquals("手动报警按钮", rowText(errors, 0, R.id.item_net_list_title));
        // Revoking puts the false-alarm list back at two rows, the count
        // alarmTabsListTheirKindAndOpenItsDetail expects.
        act(tab, errors, 0, R.id.toolbar_revoke, "确定撤销当前火警?");
        waitUntil(() -> errors.getAdapter().getCount() == 2);

        // A confirmed fault moves to the handled list, where it can be revoked; a handled one can be marked repaired.
        ((RadioGroup) fire.findViewById(R.id.net_fire_rg)).check(R.id.net_fire_fault);
        ListView faults = shownList(fire, R.id.net_fire_base_refresh_fragment);
        waitUntil(() -> faults.getAdapter().getCount() == 2);
        // Confirming one of the two unhandled faults leaves one row.
        act(tab, faults, 0, R.id.net_fault_detail_fault_submit, "确定当前信息为故障?");
        waitUntil(() -> faults.getAdapter().getCount() == 1);
        // Switches the page to its handled list. There are five rows: the fault just confirmed
        // plus four others, and revoking it brings the count back to four.
        shownFragment(fire).findViewById(R.id.net_fire_base_has_confirm_fragment).performClick();
        waitUntil(() -> faults.getAdapter().getCount() == 5);
        act(tab, faults, 0, R.id.toolbar_revoke, "确定撤销当前故障?");
        waitUntil(() -> faults.getAdapter().getCount() == 4);
        // Row 0 of the handled list is unrepaired before the repair action. That repair is the one
        // change this test leaves in place.
        assertEquals("未修复", rowText(faults, 0, R.id.item_net_fire_urgent));
        act(tab, faults, 0, R.id.net_fault_detail_urgent_submit, "确定修复当前故障?");
        waitUntil(() -> "已修复".equals(rowText(faults, 0, R.id.item_net_fire_urgent)));
    }

    @Test
    public void notificationsListOpenAndMarkRead() {
        // Item 0 of the more popup; recycler waits for rows and lays the list out so that view
        // holders exist.
        Activity list = more(0);
        RecyclerView rows = recycler(list.findViewById(R.id.net_notification_refresh));
        assertEquals("未读", rowText(rows, 0, R.id.item_net_list_status));
        String title = rowText(rows, 0, R.id.item_net_list_title);

        Activity detail = open(list, rows, 0, NetNotificationDetailActivity.class);
        // Waiting for the detail's title means its load has finished, which is when the row has
        // been marked read.
        waitUntil(() -> title.equals(text(detail, R.id.net_notification_detail_title)));

        // A second list screen, started through the popup again, fetches the list anew; its first
        // row now reads as read.
        RecyclerView again = recycler(more(0).findViewById(R.id.net_notification_refresh));
        assertEquals("已读", rowText(again, 0, R.id.item_net_list_status));
    }

    @Test
    public void staffListGroupsTheCompanyUsersUnderTheirRoles() {
        // Item 1 of the more popup.
        ListView rows = (ListView) more(1).findViewById(R.id.net_mail_list);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        // Company 1 has 李华 (消防负责人), 王芳 (值班人员), 周强 (消防主管): three titles and three staff rows.
        assertEquals(6, rows.getAdapter().getCount());
        // getView with a null convert view inflates a fresh row, so no layout of the list is
        // needed.
        assertEquals("消防负责人", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.contact_type)).getText().toString());
        assertEquals("李华", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.worker_name)).getText().toString());
    }

    @Test
    public void waterElectricAndVideoListsOpenTheirDevice() {
        // Item 3 of the more popup; five devices in the seeded data.
        Activity water = more(3);
        RecyclerView devices = (RecyclerView) water.findViewById(R.id.net_water_system_recycler);
        waitUntil(() -> devices.getAdapter().getItemCount() == 5);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pressure = started(water);
        // The pressure screen loads its thresholds from the server, so the test waits for the low
        // threshold.
        waitUntil(() -> "0.2".equals(text(pressure, R.id.low_pressure_threshold)));
        // Position 3 may not be laid out yet; scrolling and idling creates its view holder before
        // it is clicked.
        devices.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        devices.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 opens a level device rather than a pressure one.
        Activity level = started(water);
        waitUntil(() -> "0.5".equals(text(level, R.id.low_level)));
        assertEquals("屋顶消防水箱", text(level, R.id.product_location));

        Activity electric = more(4);
        RecyclerView loops = recycler(electric.findViewById(R.id.electric_fire_refresh));
        assertEquals("1号楼配电房总柜", rowText(loops, 0, R.id.item_net_list_title));
        // A null target skips the class check and returns whatever screen the row started.
        ViewGroup readings = (ViewGroup) open(electric, loops, 0, null).findViewById(R.id.real_time_data_container);
        // Three real-time readings, of which the first shows 120mA.
        waitUntil(() -> readings.getChildCount() == 3);
        assertEquals("120mA", ((TextView) readings.getChildAt(0).findViewById(R.id.real_time_data_value)).getText().toString());

        Activity video = more(5);
        ListView cameras = (ListView) video.findViewById(R.id.video_monitor_list);
        waitUntil(() -> cameras.getAdapter().getCount() > 0);
        assertEquals("1号楼大厅", rowText(cameras, 0, R.id.item_net_list_title));
        // The camera detail shows the port read from the server's data.
        assertEquals("8000", text(open(video, cameras, 0, null), R.id.video_port));
    }

    @Test
    public void nfcPatrolReadsTheTagsPointOrSaysTheDeviceHasNoNfc() {
        // With NFC hardware and the system feature both present but the adapter not enabled, the
        // NFC entry starts nothing and shows the "not supported" dialog instead.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Item 2 of the more popup. more returns null when no intent was started.
        assertNull(more(2)); // NFC switched off
        assertEquals("抱歉!您的设备不支持NFC功能!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tishi)).getText().toString());

        // With the adapter enabled the same entry now starts a screen; its intent is reused below.
        shadowOf(NfcAdapter.getDefaultAdapter(shell)).setEnabled(true);
        // A text record carrying the tag's point code, wrapped the way an NDEF_DISCOVERED intent
        // delivers it.
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("zh", "0000000001")});
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        // The NFC screen is built from the entry's intent and then handed the tag through
        // newIntent, as it would be with the screen already open.
        Robolectric.buildActivity(NFCInfoActivity.class, more(2).getIntent()).setup().newIntent(tag);
        Activity point = started(shell);
        waitUntil(() -> "1号楼3层东侧".equals(text(point, R.id.nfc_info_detail_location)));
        // Three tag views inside the point screen's tag flow.
        assertEquals(3, ((ViewGroup) point.findViewById(R.id.nfc_info_detail_tag_flow)).getChildCount());
    }

    @Test
    public void sideMenuShowsTheUserAndOpensCompanyInfoTutorialContactAndSettings() {
        // The side menu fills its user name from a request, so the test waits before the
        // department is read.
        waitUntil(() -> "李华".equals(text(shell, R.id.slide_user_name)));
        assertEquals("滨江科技园", text(shell, R.id.slide_user_department));
        Activity company = menu(R.id.slide_company_info);
        // The company screen loads its contact line asynchronously.
        waitUntil(() -> "李华:13800000002".equals(text(company, R.id.net_user_info_contact)));
        assertEquals(CommTutorialActivity.class, menu(R.id.slide_instructions).getClass());

        // Sending feedback is the authority test's (same screen); an empty one is refused.
        Activity contact = menu(R.id.slide_user_contact);
        // Submitting with nothing typed; the idle lets the toast post before it is read.
        tap(contact, R.id.comm_contact_us_submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您要反馈的内容", toastText());

        Activity settings = menu(R.id.slide_user_settings);
        Activity info = tapOpen(settings, R.id.comm_settings_user_info);
        EditText name = (EditText) info.findViewById(R.id.comm_user_info_name);
        // The test waits for the loaded name before editing, so a late answer cannot overwrite the
        // text typed next.
        waitUntil(() -> "李华".equals(name.getText().toString()));
        name.setText("李华华");
        info.findViewById(R.id.comm_user_info_submit).performClick();
        // The screen finishes after a successful submit, so by then the server has the new name.
        waitUntil(info::isFinishing);
        RequestParameter p = withToken();
        // Reads the name back from the server with a direct HTTP call using the stored token,
        // independent of any screen.
        assertEquals("李华华", TestServer.<UserInfoEntryN>call(s -> HttpRequestUtils.getInstance().getUserInfoN(s, p)).value.getName());
        // The new name is also written to preferences.
        assertEquals("李华华", MySharedPreferences.getInstance(info).getString("name"));
        p.setName("李华"); // the server is shared by the run's tests
        // Restores the name through the same token-bearing parameters, changing only the name.
        TestServer.<OptionEntry>call(s -> HttpRequestUtils.getInstance().updateUserInfo(s, p));

        tap(settings, R.id.comm_settings_push_icon);
        // Tapping the push icon in settings stops push for the app.
        assertTrue(JPushInterface.isPushStopped(settings));

        // On a phone with 2.6.3 installed, the server's 2.6.4 is an update: once storage may be written, the update
        // dialog hands the download to CheckUpdateService.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "2.6.3";
        Activity about = tapOpen(settings, R.id.comm_settings_about);
        assertEquals("V2.6.3", text(about, R.id.comm_about_version));
        assertEquals(CommPrivacyStatementActivity.class, tapOpen(about, R.id.comm_about_privacy_statement).getClass());
        tap(about, R.id.comm_about_check_update);
        // The update check first asks for storage permission; polling until a request is recorded
        // lets the check's answer arrive.
        waitUntil(() -> shadowOf(about).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        // The system's answer is delivered by hand with the same request code and permissions.
        about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        // The positive button hands the package URL to CheckUpdateService, which is read below as
        // the next started service.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("upload/app-release.apk", download.getStringExtra("url"));

        // Refused for good (the system will show the request no more), storage is not asked again; the update is offered.
        Activity refused = tapOpen(settings, R.id.comm_settings_about);
        tap(refused, R.id.comm_about_check_update);
        waitUntil(() -> shadowOf(refused).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest again = shadowOf(refused).getLastRequestedPermission();
        // Denied, with no further request following it.
        refused.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The last request is still the same object, so the screen did not ask again after the
        // denial.
        assertSame(again, shadowOf(refused).getLastRequestedPermission());
        // A new update dialog, distinct from the first, is shown even without storage permission.
        assertNotSame(update, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The password screen's own checks and a change that logs out are the authority test's (same screen). */
    @Test
    public void settingsOpenThePasswordChangeTheServerChecksAndTheMenuLogsOut() {
        // The new password is typed twice with the same value, so only the server's check of the
        // old one can fail.
        Activity password = tapOpen(menu(R.id.slide_user_settings), R.id.comm_settings_modify_password);
        changePassword(password, "654321", "abcd");
        confirm("确定修改密码么?");
        waitUntil(() -> "原密码错误".equals(toastText()));
        // After the server refuses, the password screen stays open.
        assertFalse(password.isFinishing());

        tap(shell, R.id.slide_user_exit);
        confirm("确定退出当前账号?");
        // Logging out finishes the shell and starts the login.
        waitUntil(shell::isFinishing);
        assertEquals(CommLoginActivity.class, started(shell).getClass());
        // The stored token is cleared to an empty string.
        assertEquals("", MySharedPreferences.getInstance(shell).getString("token"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToOneLogin() {
        Activity home = tab("home");
        waitUntil(() -> "滨江科技园".equals(text(home, R.id.net_home_title)));
        // Ends the session on the server directly, so the token the app holds is no longer known
        // there.
        TestServer.call(s -> HttpRequestUtilsSecond.getInstance().logout(s, withToken()));
        // The home's three requests fail together.
        ((PullToRefreshLayout) home.findViewById(R.id.net_home_refresh)).autoRefresh();
        waitUntil(shell::isFinishing);
        assertTrue(home.isFinishing());
        assertEquals("token过期", toastText());
        // The first started intent is the login, and the next is null, so the failing requests
        // started only one login between them.
        assertEquals(CommLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("", MySharedPreferences.getInstance(home).getString("token"));
    }

    // ---- helpers ----

    private static void waitUntil(BooleanSupplier done) {
        // Deadline of 20 seconds of wall time; the condition is checked before each round of
        // idling.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // Throws an AssertionError so that a timeout fails the test like any other assertion.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs every task posted to the main looper, including answers that background threads
            // handed back.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives background threads a chance to run before the condition is checked again.
            Thread.yield();
        }
    }

    /** The view's text, or null while the screen has no such view yet. */
    private static String text(Activity screen, int id) {
        // The cast assumes the id belongs to a TextView whenever it is present.
        TextView view = (TextView) screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String texts(Activity screen, int... ids) {
        StringBuilder b = new StringBuilder();
        // Separates the values with single spaces and no leading space. A missing view adds the
        // word "null", so the expected strings fail on it.
        for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(text(screen, id));
        return b.toString();
    }

    private static RequestParameter withToken() {
        // Parameters carrying only the token the app stored at login, for direct calls to the
        // server.
        RequestParameter p = new RequestParameter();
        p.setToken(MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getString("token"));
        return p;
    }

    private Intent tabIntent(String tag) {
        // The content intent the shell registered for the tag, read through the TabHost and
        // TabSpec shadows.
        return shadowOf(shadowOf(shell.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    /** The screen of the shell's tab, started as the TabHost would start it. */
    private Activity tab(String tag) {
        return start(tabIntent(tag));
    }

    /** Taps an entry of the shell's "more" popup; returns the screen it opened, or null. */
    private Activity more(int item) {
        // Opens the popup. Its content's first child is the grid of entries, and item is the child
        // index.
        shell.findViewById(R.id.more).performClick();
        View grid = ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        ((ViewGroup) grid).getChildAt(item).performClick();
        // Returns null when the tapped entry started nothing, as the NFC entry does with the
        // adapter off.
        Intent next = shadowOf(shell).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Taps an entry of the side menu and returns the screen it opened. */
    private Activity menu(int entry) {
        return tapOpen(shell, entry);
    }

    /** Taps a view after a frame has passed (ButterKnife drops a second tap within one frame). */
    private static void tap(Activity screen, int id) {
        // Idles before clicking so the frame passes, for the reason the Javadoc gives.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static Activity tapOpen(Activity screen, int id) {
        tap(screen, id);
        // Asserts that the tap started a screen and builds it.
        return started(screen);
    }

    private static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here when nothing was started, rather than with a null intent later.
        assertNotNull(next);
        return start(next);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // Loads the class named by the intent's component and builds it with that same intent;
            // setup takes it through create, start and resume.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns an unknown class into a test failure.
            throw new AssertionError(e);
        }
    }

    private static void confirm(String question) {
        // The latest dialog must be the app's confirmation layout with a dialog_tishi message and
        // a dialog_ok button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_tishi)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    private static void changePassword(Activity screen, String old, String entered) {
        ((EditText) screen.findViewById(R.id.comm_modify_password_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.comm_modify_password_new_pwd)).setText(entered);
        ((EditText) screen.findViewById(R.id.comm_modify_password_second_new_pwd)).setText(entered);
        // Submits through tap, so a frame passes after the text is entered.
        tap(screen, R.id.comm_modify_password_submit);
    }

    /**
     * Opens the row's detail (the alarm tab paused behind it), taps the action, confirms it, and comes back once the
     * server has taken the change.
     */
    private static void act(ActivityController<NetFireActivity> tab, ListView list, int row, int action, String question) {
        // Opens the detail with no class check.
        Activity detail = open(tab.get(), list, row, null);
        // Pausing before the action and resuming only after the detail has finished repeats going
        // to the detail and coming back. Anything the tab does on resume then runs after the
        // server has the change.
        tab.pause();
        tap(detail, action);
        confirm(question);
        waitUntil(detail::isFinishing);
        tab.resume();
    }

    private static View shownFragment(NetFireActivity fire) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fire.getSupportFragmentManager().getFragments()) {
            // Picks the first fragment that is marked visible and has a view; with the ViewPager,
            // that is the current page.
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        // Reached when no fragment is marked visible.
        throw new AssertionError("no page shown");
    }

    private static ListView shownList(NetFireActivity fire, int refresh) {
        return pullable(shownFragment(fire).findViewById(refresh));
    }

    private static ListView pullable(View refresh) {
        // The pull-to-refresh layout holds its list as the pullable view.
        return (ListView) ((PullToRefreshLayout) refresh).getPullableView();
    }

    private static ListView showTab(NetFireActivity fire, int tab) {
        ((RadioGroup) fire.findViewById(R.id.net_fire_rg)).check(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fire.getSupportFragmentManager().getFragments()) {
            // Only alarm-list fragments count, which leaves out the fire screen's other page
            // types.
            if (f instanceof NetAlarmListFragment && f.getUserVisibleHint() && f.getView() != null) {
                ListView list = pullable(f.getView().findViewById(R.id.net_alarm_refresh));
                // Returns only once the list has rows, so an empty tab times out.
                waitUntil(() -> list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** The recycler list of a pull-to-refresh layout, once the server's answer has filled it and it is laid out. */
    private static RecyclerView recycler(View refresh) {
        RecyclerView list = (RecyclerView) ((PullToRefreshLayout) refresh).getPullableView();
        // Waits for rows first, since nothing is laid out while the adapter is empty.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView makes view holders only when it is laid out, so measuring and laying it
        // out at a fixed size of 1080 by 3000 lets findViewHolderForAdapterPosition find the top
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Returns no holder for a position outside the laid-out area, so the caller must scroll
        // first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Activity open(Activity host, RecyclerView list, int position, Class<? extends Activity> target) {
        // Clicks the row's item view, so the row's own click handler starts the screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started(host, target);
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds the row from the adapter rather than from a laid-out child, so any position can
        // be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row and starts the screen it asked for with that very intent, checking its class if one is given. */
    private static Activity open(Activity host, ListView list, int position, Class<? extends Activity> target) {
        // The fresh row view goes in with the position as its id, and the list's item-click
        // listener does the starting.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return started(host, target);
    }

    private static Activity started(Activity host, Class<? extends Activity> target) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        // A null target accepts any started screen.
        if (target != null) assertEquals(target.getName(), next.getComponent().getClassName());
        return start(next);
    }
}
