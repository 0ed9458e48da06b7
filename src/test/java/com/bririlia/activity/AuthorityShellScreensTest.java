/*
 * Drives the app's authority-user screens end to end under Robolectric. Each test starts from
 * @Before, which marks the guide as seen, runs the start screen and logs in as "admin" to reach
 * the MainActivity shell, then works one tab, the side menu or the "more" popup. Screens are not
 * launched by Robolectric: next() pops the application's next started intent and builds that
 * activity by hand, so each step that starts a screen must be followed by next() or started() in
 * order, or later checks read the wrong intent. Expected values are sometimes fetched straight
 * from the server through the app's request classes with TestServer.call. Tests that change server
 * data restore it in finally blocks because one server serves every test of the run.
 */
package com.bririlia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.mine.CommAboutActivity;
import com.bririlia.activity.mine.CommContactUsActivity;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.activity.mine.CommModifyPasswordActivity;
import com.bririlia.activity.mine.CommStartActivity;
import com.bririlia.activity.more.DicMoreDataStatisticDetailActivity;
import com.bririlia.activity.more.DicMoreDataStatisticListActivity;
import com.bririlia.activity.more.DicMoreFaultAlarmDetailActivity;
import com.bririlia.activity.more.DicMoreFaultListActivity;
import com.bririlia.activity.more.DicMoreFireAlarmDetailActivity;
import com.bririlia.activity.more.DicMoreFireAlarmListActivity;
import com.bririlia.activity.more.DicMoreFireKnowledgeActivity;
import com.bririlia.activity.more.DicMoreFireKnowledgeDetailActivity;
import com.bririlia.activity.more.DicMoreFocusOnActivity;
import com.bririlia.activity.more.DicMoreWaterListActivity;
import com.bririlia.activity.more.ElectricFireDetailActivity;
import com.bririlia.activity.more.WaterLevelDetailActivity;
import com.bririlia.activity.more.WaterPressureActivity;
import com.bririlia.activity.news.DicKnowledgeDetailActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.news.DicNewsDetailActivity;
import com.bririlia.activity.notification.AddContactActivity;
import com.bririlia.activity.notification.DicEditNotificationActivity;
import com.bririlia.activity.notification.DicNotificationActivity;
import com.bririlia.activity.slide.InstructionsActivity;
import com.bririlia.activity.slide.SetupActivity;
import com.bririlia.activity.slide.SlideDirectoryActivity;
import com.bririlia.activity.slide.SlidePersonalActivity;
import com.bririlia.activity.slide.SuggestActivity;
import com.bririlia.activity.statistical.CountDayActivity;
import com.bririlia.activity.statistical.CountTopActivity;
import com.bririlia.activity.unit.DataReportChartActivity;
import com.bririlia.activity.unit.DicConnectedUnitDetailActivity;
import com.bririlia.activity.unit.DicConnectedUnitDetailInfoActivity;
import com.bririlia.activity.unit.DicMaintenanceReportDetailActivity;
import com.bririlia.activity.unit.FaultAlarmDetailActivity;
import com.bririlia.activity.unit.FireAlarmDetailActivity;
import com.bririlia.activity.unit.VideoMonitoringActivity;
import com.bririlia.adapter.GuideVpAdapter;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.entry.home.DicHomeEntry;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.widgets.PopUpView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.bririlia.activity.mine.StartSessionTest.toastText;

/**
 * The authority shell's jobs, each from the program's start: the launcher, the login as the seed's authority user,
 * then the shell's tab, menu or button, against the stand-in server (shared by the run's tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorityShellScreensTest {

    private MainActivity shell;

    @Before
    public void startAndLogIn() {
        // Must run before any screen sends a request: it points GlobalApplication's server
        // addresses at the test server and turns ButterKnife's taps back on.
        TestServer.start();
        // A returning user: the guide was seen on an earlier start.
        MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setBoolean(GuideVpAdapter.isFirst, true);
        // setup() runs create, start, resume and visible. The one second of looper time that
        // follows lets the start screen's timed move to the login screen run, so next() finds that
        // intent.
        Robolectric.buildActivity(CommStartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // logIn() types "admin" with the seed password, waits for the login screen to finish and
        // returns the MainActivity it started.
        shell = (MainActivity) logIn(next(CommLoginActivity.class), "123456");
    }

    @Test
    public void homeShowsCountsChartsWeatherAndMapRefreshesAndOpensItsLists() {
        // tab() opens the home tab's own activity, because Robolectric's TabHost does not embed
        // it.
        Activity home = tab(R.id.rb_home);
        RequestParameter p = token();
        p.setFire_authorities_id("1");
        // The home data is fetched again straight from the server with the session's token, so the
        // expected counts come from the same seed the screen shows rather than from fixed numbers.
        DicHomeEntry data = TestServer.<DicHomeEntry>call(s -> HttpRequestUtils.getInstance().getDicHome(s, p)).value;
        // Waits for the temperature and the fire count together, so the later assertions read a
        // screen whose answers have both arrived.
        await(() -> text(home, R.id.dic_home_temperature).equals("26℃") && text(home, R.id.dic_home_fire_count).equals("" + data.getFiremaybe_count()));
        assertEquals("" + data.getFault_notrepair_count(), text(home, R.id.dic_home_fault_count));
        assertEquals("" + data.getWatersystem().getWateralarm_count(), text(home, R.id.dic_home_water_count));
        RecyclerView week = (RecyclerView) home.findViewById(R.id.dic_home_line_graph);
        // The week list always has seven rows.
        assertEquals(7, week.getAdapter().getItemCount());
        // Row 0 shows today's date and index 6 of the server's seven fire counts. The list
        // therefore shows the newest day first, while the server's array ends with it.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")), text(row(week, 0), R.id.item_net_home_fifteen_linegraph_date));
        assertEquals("火警" + data.getBeforenow_7().getFirecount().get(6), text(row(week, 0), R.id.item_net_home_fifteen_linegraph_fire));
        String marker = shadowOf((WebView) home.findViewById(R.id.dic_home_web)).getLastLoadedUrl();
        // The map gets its marker through a "javascript: addMarker(" URL loaded into the WebView;
        // a null field from the answer would show up as the text "null" inside that URL.
        assertTrue(marker.startsWith("javascript: addMarker(") && !marker.contains("null"));

        // A company confirms one of its fires; pulling the home again shows one fire fewer.
        RequestParameter company = new RequestParameter();
        company.setUsername("shiye");
        company.setPassword("123456");
        // A second login, as the company user "shiye", whose token is used only for the
        // company-side calls that follow.
        company.setToken(TestServer.<LoginEntry>call(s -> HttpRequestUtilsSecond.getInstance().login2(s, company)).value.getToken());
        company.setOwner_id("2");
        company.setType("1");
        company.setStatus("0");
        company.setPage("1");
        // Picks the first alarm on page 1 among those with status "0" for owner "2". The status is
        // then set to "1" before the edit request is sent.
        company.setAlarm_id(TestServer.<FireAlarmEntryNet>call(s -> HttpRequestUtils.getInstance().getFireAlarmNet(s, company)).value.getAlarm().get(0).getAlarm_id());
        company.setStatus("1");
        TestServer.call(s -> HttpRequestUtils.getInstance().editFireAlarm(s, company));
        ((PullToRefreshLayout) home.findViewById(R.id.dic_home_refresh)).autoRefresh();
        // autoRefresh() reloads the home from the server, and the fire count must fall by exactly
        // one from the count fetched at the start of the test.
        await(() -> text(home, R.id.dic_home_fire_count).equals("" + (data.getFiremaybe_count() - 1)));

        // buttons and screens pair by index: tapping buttons[i] must start screens[i]. Both arrays
        // must keep the same length and order.
        int[] buttons = {R.id.dic_home_notice, R.id.dic_home_news, R.id.dic_home_to_fire, R.id.dic_home_to_fault, R.id.dic_home_to_water};
        Class<?>[] screens = {DicNotificationActivity.class, DicNewsActivity.class, DicMoreFireAlarmListActivity.class,
                DicMoreFaultListActivity.class, DicMoreWaterListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home.findViewById(buttons[i]));
            // Only the started intent's class is checked; these screens are never built, and each
            // started() consumes its intent before the next tap.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        tap(home.findViewById(R.id.dic_home_menu));
        // The menu button opens the side menu, whose user name view becomes shown.
        assertTrue(shell.findViewById(R.id.slide_user_name).isShown());
    }

    @Test
    public void newsTabPagesNewsAndKnowledgeAndOpensEachWithItsTextAndPicture() {
        Activity news = tab(R.id.rb_dynamic);
        ViewPager pager = (ViewPager) news.findViewById(R.id.dic_news_pager);
        // The pager's adapter is set only once the news answer has arrived, so the test waits for
        // it and for a non-empty title before reading the page counter.
        await(() -> pager.getAdapter() != null && !text(pager, R.id.dic_news_icon_title_fragment).isEmpty());
        assertEquals("1/1", text(news, R.id.dic_news_page));
        assertEquals("高层建筑消防演练圆满完成", text(pager, R.id.dic_news_first_title_fragment));
        tap(pager.findViewById(R.id.dic_news_icon_layout_fragment));
        // The detail screen must show the same title as the tapped item, and its picture counts as
        // loaded once the ImageView has a drawable.
        Activity item = next(DicNewsDetailActivity.class);
        await(() -> ((ImageView) item.findViewById(R.id.dic_news_detail_icon)).getDrawable() != null);
        assertEquals(text(pager, R.id.dic_news_icon_title_fragment), text(item, R.id.dic_news_detail_icon_title));
        assertTrue(text(item, R.id.dic_news_detail_content).startsWith("为做好夏季火灾防控工作"));

        // Switching to the knowledge tab swaps the pager's pages, so the test waits for the
        // knowledge title view to exist and be filled.
        tap(news.findViewById(R.id.dic_news_tab_knowledge));
        await(() -> pager.findViewById(R.id.dic_knowledge_icon_title_fragment) != null && !text(pager, R.id.dic_knowledge_icon_title_fragment).isEmpty());
        tap(pager.findViewById(R.id.dic_knowledge_icon_layout_fragment));
        Activity knowledge = next(DicKnowledgeDetailActivity.class);
        await(() -> ((ImageView) knowledge.findViewById(R.id.dic_knowledge_detail_icon)).getDrawable() != null);
        assertEquals("灭火器的正确使用方法", text(knowledge, R.id.dic_knowledge_detail_icon_title));
        // The picture's address rides at the end of the text in brackets; the screen shows the text without it.
        assertEquals("一拔保险销。\n二握喷管。\n三压压把，对准火焰根部喷射。", text(knowledge, R.id.dic_knowledge_detail_content));
    }

    @Test
    public void notificationsMarkReadAndOneWrittenToPickedCompaniesShowsInTheList() {
        // The notice list is reached from the home tab's notice button, not from a tab of its own.
        tap(tab(R.id.rb_home).findViewById(R.id.dic_home_notice));
        Activity notices = next(DicNotificationActivity.class);
        RecyclerView list = list(notices, R.id.dic_more_list_refresh);
        // Waits until at least two rows have arrived, so the count saved as before is taken after
        // the first page is in.
        row(list, 1);
        int before = list.getAdapter().getItemCount();
        assertEquals("未读", text(row(list, 0), R.id.item_dic_notification_state));
        tap(row(list, 0));
        // Tapping an unread row marks it read, and the row's state text is updated in place.
        await(() -> "已读".equals(text(row(list, 0), R.id.item_dic_notification_state)));

        tap(notices.findViewById(R.id.toolbar_revoke));
        Activity edit = next(DicEditNotificationActivity.class);
        tap(edit.findViewById(R.id.dic_edit_notification_add_contact));
        Intent pick = started();
        // open() builds the contact picker from the intent the edit screen started. The test must
        // carry the picker's result back itself, because nothing routes it to the edit screen.
        Activity picker = open(pick, AddContactActivity.class);
        RecyclerView companies = (RecyclerView) picker.findViewById(R.id.add_contact_list);
        // Rows 0 and 2 are picked; the receivers' flow layout then holds one TextView per company,
        // in picking order.
        tap(row(companies, 0));
        tap(row(companies, 2));
        tap(picker.findViewById(R.id.toolbar_revoke));
        // Hands the picker's result code and intent to the edit screen as if it had come back from
        // startActivityForResult, using the same intent the edit screen started.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ViewGroup receivers = (ViewGroup) edit.findViewById(R.id.dic_edit_notification_flow_layout);
        assertEquals("滨江科技园", ((TextView) receivers.getChildAt(0)).getText().toString());
        assertEquals(2, receivers.getChildCount());
        // Picking again starts from the companies already picked.
        tap(edit.findViewById(R.id.dic_edit_notification_add_contact));
        // Opening the picker again passes the two picked companies in the "hasCheck" extra.
        assertEquals(2, started().getParcelableArrayListExtra("hasCheck").size());

        ((EditText) edit.findViewById(R.id.dic_edit_notification_content)).setText("本周内清理消防通道。");
        tap(edit.findViewById(R.id.toolbar_revoke));
        // With content but no title, submit is refused with a toast. toastText() is shared from
        // StartSessionTest.
        assertEquals("标题不能为空", toastText());
        ((EditText) edit.findViewById(R.id.dic_edit_new_notification_title)).setText("消防通道检查");
        tap(edit.findViewById(R.id.toolbar_revoke));
        await(edit::isFinishing);
        // After the edit screen finishes, the notice list behind it reloads and gains one row,
        // shown first.
        await(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("消防通道检查", text(row(list, 0), R.id.item_dic_notification_title));
    }

    @Test
    public void unitTabSearchesAndAUnitShowsItsHeaderInfoAndEightTabs() {
        Activity units = tab(R.id.rb_company);
        RecyclerView list = list(units, R.id.dic_connected_unit_refresh);
        // Waits for at least three units, so the search that follows has narrowed a longer list
        // down to one.
        row(list, 2);
        ((EditText) units.findViewById(R.id.dic_connected_unit_keyword)).setText("科技");
        tap(units.findViewById(R.id.dic_connected_unit_search));
        await(() -> list.getAdapter().getItemCount() == 1);
        // The count label follows the search result.
        assertEquals("联网单位 1 家", text(units, R.id.dic_connected_unit_count));
        tap(row(list, 0));
        Activity unit = next(DicConnectedUnitDetailActivity.class);
        // The unit screen's header is filled from its answer, and the percentage text marks that
        // it has arrived.
        await(() -> text(unit, R.id.dic_connected_unit_detail_info_percent).equals("信息完整度: 85.00%"));
        assertEquals("消防主管: 李华", text(unit, R.id.dic_connected_unit_detail_manager_name));

        // Unfollowed, it leaves the followed list; followed again, it is back.
        assertEquals("已关注", text(unit, R.id.dic_connected_unit_detail_concern));
        tap(unit.findViewById(R.id.dic_connected_unit_detail_concern));
        await(() -> text(unit, R.id.dic_connected_unit_detail_concern).equals("未关注"));
        // While the unit screen stays open, the followed list is opened from the shell's popup;
        // with the unit unfollowed it shows the no-data layout.
        Activity followed = more(R.id.dic_connected_unit_detail_concern, DicMoreFocusOnActivity.class);
        await(() -> followed.findViewById(R.id.comm_no_data_layout).isShown());
        tap(unit.findViewById(R.id.dic_connected_unit_detail_concern));
        await(() -> text(unit, R.id.dic_connected_unit_detail_concern).equals("已关注"));
        // Following again puts the unit back as row 0 of a freshly opened followed list.
        assertEquals("滨江科技园", text(row(list(more(R.id.dic_connected_unit_detail_concern, DicMoreFocusOnActivity.class),
                R.id.dic_more_list_refresh), 0), R.id.item_dic_connected_unit_name));

        tap(unit.findViewById(R.id.dic_connected_unit_detail_report));
        assertEquals("已报备", text(unit, R.id.dic_connected_unit_detail_report));
        // call() confirms the call dialog and grants the permission, after which the dial intent
        // is the next started activity.
        call(unit, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:0571-86660001", started().getDataString());
        tap(unit.findViewById(R.id.dic_connected_unit_detail_company_detail));
        Activity info = next(DicConnectedUnitDetailInfoActivity.class);
        await(() -> text(info, R.id.dic_connected_unit_detail_info_maintenance_name).equals("安盾消防维保"));
        assertEquals("滨江中队", text(info, R.id.dic_connected_unit_detail_info_center));

        // Data report: each of its six rows opens its chart, filled from the server.
        for (int chartRow : new int[]{R.id.data_report_first, R.id.data_report_second, R.id.data_report_third,
                R.id.data_report_four, R.id.data_report_five, R.id.data_report_eight}) {
            // Each row starts a DataReportChartActivity; the first Chart in its view tree must
            // receive at least one entry from the server.
            tap(unit.findViewById(chartRow));
            Chart<?> chart = views(next(DataReportChartActivity.class).getWindow().getDecorView(), Chart.class).get(0);
            await(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        }

        // Fire alarms of the automatic alarm hosts; one opens its component's latest ten.
        View fires = tabView(unit, R.id.dic_connected_unit_detail_fire_alarm);
        // tabView() taps the tab button and returns the view of the fragment that is then visible.
        RecyclerView fireList = list(fires, R.id.fire_alarm_refresh);
        row(fireList, 0);
        tap(fires.findViewById(R.id.fire_type));
        // Row 0 of the type filter popup narrows the list to alarm-host fire alarms. Every row
        // shown afterwards must carry the same host type.
        tap(popupRow(0));
        await(() -> text(row(fireList, 1), R.id.item_fire_alarm_unit_component_number).equals("部件号: 1回路12号"));
        for (int i = 0; i < fireList.getAdapter().getItemCount(); i++) {
            assertEquals("主机类型: 火灾报警控制器", text(row(fireList, i), R.id.item_dic_fire_type));
        }
        tap(row(fireList, 1));
        RecyclerView ten = (RecyclerView) next(FireAlarmDetailActivity.class).findViewById(R.id.fire_alarm_detail_recycler);
        // Waits for at least four rows of the component's latest alarms before counting them.
        row(ten, 3);
        int n = ten.getAdapter().getItemCount();
        assertEquals("确认人 李华持续时间 25分钟0秒", text(row(ten, 0), R.id.item_fire_alarm_detail_last_time));
        assertEquals(View.VISIBLE, row(ten, 0).findViewById(R.id.item_fire_alarm_detail_last_line).getVisibility());
        // The connecting line shows under the first row and is hidden, keeping its space, under
        // the last one, so the timeline ends at the oldest alarm.
        assertEquals(View.INVISIBLE, row(ten, n - 1).findViewById(R.id.item_fire_alarm_detail_last_line).getVisibility());

        View faults = tabView(unit, R.id.dic_connected_unit_detail_fault_alarm);
        View fault = row(list(faults, R.id.fault_alarm_refresh), 0);
        tap(fault);
        Activity faultDetail = next(FaultAlarmDetailActivity.class);
        // The detail screen shows the component number without the label that the list row puts in
        // front of it, so only the end of the row's text is compared.
        assertTrue(text(fault, R.id.item_fault_alarm_unit_component_number).endsWith(text(faultDetail, R.id.fire_alarm_detail_component_number)));

        // Water system: a low-pressure alarm shows red and opens its gauge; the low-level filter leaves the tank,
        // whose page works out the water it holds.
        View water = tabView(unit, R.id.dic_connected_unit_detail_water_check);
        RecyclerView devices = list(water, R.id.water_system_refresh);
        TextView pressure = (TextView) row(devices, 0).findViewById(R.id.water_system_tem_value);
        assertEquals("低压报警", text(row(devices, 0), R.id.water_system_tem_name));
        // The low-pressure alarm row's value is drawn in the app's red colour resource.
        assertEquals(unit.getResources().getColor(R.color.color_f3544a), pressure.getCurrentTextColor());
        tap(row(devices, 0));
        Activity gauge = next(WaterPressureActivity.class);
        // The gauge screen's threshold arrives from the server, so the test waits for it.
        await(() -> text(gauge, R.id.low_pressure_threshold).equals("0.2"));
        tap(water.findViewById(R.id.water_system_type));
        // Row 3 of the filter popup leaves a single device, the tank opened next.
        tap(popupRow(3));
        await(() -> devices.getAdapter().getItemCount() == 1);
        tap(row(devices, 0));
        // Opened before the device's details arrive, the calculator still gets the level once they have.
        ActivityController<WaterLevelDetailActivity> opening = Robolectric.buildActivity(WaterLevelDetailActivity.class, started()).create();
        opening.get().findViewById(R.id.water_level_calculate_water).performClick();
        Activity tank = opening.start().resume().visible().get();
        // The location label marks that the device's details have arrived.
        await(() -> text(tank, R.id.product_location).equals("屋顶消防水箱"));
        tap(tank.findViewById(R.id.water_level_calculate_water));
        View calculator = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // views() lists the dialog's views depth-first in tree order, so index 0 and 1 are its
        // first two input fields.
        List<EditText> sides = views(calculator, EditText.class);
        sides.get(0).setText("10");
        sides.get(1).setText("5");
        List<TextView> texts = views(calculator, TextView.class);
        // The last TextView in tree order is taken as the calculate button, and the one before it
        // as the result; reordering the dialog's layout changes both indexes.
        tap(texts.get(texts.size() - 1));
        // The expected volume is the calculator's result for inputs 10 and 5 together with the
        // tank's details from the server.
        assertEquals("水量：17.50 立方米（吨）", texts.get(texts.size() - 2).getText().toString());

        tap(row(list(tabView(unit, R.id.dic_connected_unit_detail_electric_fire), R.id.dic_unit_list_refresh), 0));
        Activity electric = next(ElectricFireDetailActivity.class);
        // The electric-fire detail has no single value view to read, so any TextView in the tree
        // showing the current reading passes.
        await(() -> views(electric.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("120mA")));

        View components = row(list(tabView(unit, R.id.dic_connected_unit_detail_component_list), R.id.dic_unit_list_refresh), 0);
        assertEquals("手动报警按钮  3回路14号", text(components, R.id.item_dic_unit_row_title));

        tap(row(list(tabView(unit, R.id.dic_connected_unit_detail_maintenance_report), R.id.dic_unit_list_refresh), 0));
        ViewPager pages = (ViewPager) next(DicMaintenanceReportDetailActivity.class).findViewById(R.id.maintenance_report_detail_pager);
        // The report detail pages one picture per page, two here, and the first page's ImageView
        // must get its drawable.
        assertEquals(2, pages.getAdapter().getCount());
        await(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);

        tap(row(list(tabView(unit, R.id.dic_connected_unit_detail_video_monitoring), R.id.dic_unit_list_refresh), 0));
        Activity video = next(VideoMonitoringActivity.class);
        // The video screen fills its port from the device row it was opened from.
        assertEquals("8000", text(video, R.id.video_port));
        // Logged in to the camera (stand-in SDK) and previewing.
        assertEquals("退出", text(video, R.id.video_login));
        assertEquals("停止", text(video, R.id.video_preview));
    }

    @Test
    public void morePopupOpensFollowedUnitsAlarmsReportsAndKnowledge() {
        // The followed list shows the seeded unit without a follow step in this test, because the
        // unit test that unfollows it follows it again before ending.
        assertEquals("滨江科技园", text(row(list(more(R.id.dic_connected_unit_detail_concern, DicMoreFocusOnActivity.class),
                R.id.dic_more_list_refresh), 0), R.id.item_dic_connected_unit_name));

        View fire = row(list(more(R.id.fireList, DicMoreFireAlarmListActivity.class), R.id.dic_more_list_refresh), 0);
        tap(fire);
        Activity fireDetail = next(DicMoreFireAlarmDetailActivity.class);
        assertEquals(text(fire, R.id.item_dic_more_alarm_company), text(fireDetail, R.id.dic_more_fire_alarm_detail_company_name));
        // The detail's latest-alarms layout gets one child per alarm from the server, so any child
        // means that answer arrived.
        await(() -> ((ViewGroup) fireDetail.findViewById(R.id.dic_more_fire_alarm_detail_ten_info)).getChildCount() > 0);
        call(fireDetail, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:0571-86660001", started().getDataString());

        View fault = row(list(more(R.id.faultList, DicMoreFaultListActivity.class), R.id.dic_more_list_refresh), 0);
        tap(fault);
        Activity faultDetail = next(DicMoreFaultAlarmDetailActivity.class);
        assertEquals(text(fault, R.id.item_dic_more_alarm_company), text(faultDetail, R.id.dic_more_fault_alarm_company_name));
        await(() -> ((ViewGroup) faultDetail.findViewById(R.id.dic_more_fault_alarm_ten_info)).getChildCount() > 0);
        // Refused the call permission, the screen stays and places no call.
        call(faultDetail, PackageManager.PERMISSION_DENIED);
        assertEquals("未获得拨打电话权限", toastText());
        assertNull(started());

        RecyclerView waters = list(more(R.id.waterList, DicMoreWaterListActivity.class), R.id.dic_more_list_refresh);
        // Each water-alarm row shows the device type and its reading; row 0 and row 1 come in the
        // server's order.
        assertEquals("喷淋压力表: 1250", text(row(waters, 1), R.id.item_dic_more_alarm_type));
        assertEquals("水温计: 4", text(row(waters, 0), R.id.item_dic_more_alarm_type));

        View report = row(list(more(R.id.main_data_statistic, DicMoreDataStatisticListActivity.class), R.id.dic_more_list_refresh), 0);
        tap(report);
        Activity month = next(DicMoreDataStatisticDetailActivity.class);
        assertEquals(text(report, R.id.item_dic_more_title), text(month, R.id.toolbar_title));
        // The month's fire count ends with its unit character once the statistic answer has
        // arrived.
        await(() -> text(month, R.id.dic_more_data_statistic_fire_alarm_amount).endsWith("起"));

        View knowledge = row(list(more(R.id.sense, DicMoreFireKnowledgeActivity.class), R.id.dic_more_list_refresh), 0);
        tap(knowledge);
        Activity article = next(DicMoreFireKnowledgeDetailActivity.class);
        assertEquals(text(knowledge, R.id.item_dic_more_title), text(article, R.id.dic_more_fire_knowledge_detail_title));
        // The article's body is laid out as several TextViews, so any one containing the expected
        // line passes.
        assertTrue(views(article.findViewById(R.id.dic_more_fire_knowledge_detail_content_layout), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().contains("一拔保险销。")));
    }

    @Test
    public void statisticsTabShowsTheDayChartAndBothTopTens() {
        // The statistics screen is the rb_me tab's activity.
        Activity stats = tab(R.id.rb_me);
        tap(stats.findViewById(R.id.statistical_analysis_day));
        Activity day = next(CountDayActivity.class);
        LineChart chart = (LineChart) day.findViewById(R.id.count_day_chart);
        await(() -> chart.getData() != null);
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The x axis label of entry 6 is today's date as month/day without padding, so the last of
        // the seven points is today.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("M/d")), chart.getXAxis().getFormattedLabel(6));
        int fires = 0;
        // Adds up the y values of the seven points; the total label must show that sum, so the
        // label and the chart come from the same data.
        for (int i = 0; i < 7; i++) fires += (int) chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        assertEquals("火警总数\n" + fires + "起", text(day, R.id.count_day_fire_total));

        tap(stats.findViewById(R.id.statistical_analysis_top));
        Activity top = next(CountTopActivity.class);
        ListView fireTop = (ListView) top.findViewById(R.id.count_top_fire_list);
        await(() -> fireTop.getAdapter().getCount() > 0);
        assertEquals("丨上月火警报警Top10单位", text(top, R.id.count_top_title));
        assertEquals("NO.1", text(fireTop.getAdapter().getView(0, null, fireTop), R.id.item_horizontal_top));
        // The segment's second child switches the screen from the fire Top 10 list to the fault
        // one and changes the title.
        tap(((ViewGroup) top.findViewById(R.id.count_top_segment)).getChildAt(1));
        ListView faultTop = (ListView) top.findViewById(R.id.count_top_fault_list);
        assertTrue(faultTop.isShown() && !fireTop.isShown() && faultTop.getAdapter().getCount() > 0);
        assertEquals("丨上月故障报警Top10单位", text(top, R.id.count_top_title));
    }

    @Test
    public void sideMenuShowsTheUserAndOpensItsPages() throws Exception {
        // The side menu's user fields fill from the server after login; the department is waited
        // for first, and the other two fields are read after it.
        await(() -> text(shell, R.id.slide_user_department).equals("滨江区消防救援大队"));
        assertEquals("张明", text(shell, R.id.slide_user_name));
        assertEquals("大队长", text(shell, R.id.slide_user_profession));

        tap(shell.findViewById(R.id.slide_user_personal));
        Activity personal = next(SlidePersonalActivity.class);
        await(() -> !text(personal, R.id.slide_personal_department).isEmpty());
        ((EditText) personal.findViewById(R.id.slide_personal_name)).setText("张明远");
        tap(personal.findViewById(R.id.toolbar_revoke));
        // The finally block puts the seed name back on the server even if the wait fails, because
        // other tests read the menu's name as the seed value.
        try {
            await(() -> text(shell, R.id.slide_user_name).equals("张明远"));
        } finally {
            RequestParameter p = token();
            p.setName("张明");
            TestServer.<java.util.Map>call(s -> HttpRequestUtilsSecond.getInstance().changeUserName(s, p));
        }

        tap(shell.findViewById(R.id.slide_user_directories));
        Activity directory = next(SlideDirectoryActivity.class);
        RecyclerView people = (RecyclerView) directory.findViewById(R.id.slide_directory_list);
        // Waits for three entries: the directory interleaves letter header rows with people rows,
        // so row 0 is a header and row 1 a name.
        row(people, 2);
        assertEquals("C", text(row(people, 0), R.id.item_slide_directory_letter));
        assertEquals("黄磊", text(row(people, 1), R.id.item_slide_directory_name));
        ((EditText) directory.findViewById(R.id.slide_directory_keyword)).setText("中队");
        tap(directory.findViewById(R.id.slide_directory_search));
        // The keyword search leaves one person.
        await(() -> people.getAdapter().getItemCount() == 1 && text(row(people, 0), R.id.item_slide_directory_name).equals("黄磊"));

        tap(shell.findViewById(R.id.slide_user_contact));
        Activity contact = next(CommContactUsActivity.class);
        ((EditText) contact.findViewById(R.id.comm_contact_us_content)).setText("请回电");
        tap(contact.findViewById(R.id.comm_contact_us_submit));
        // A submitted contact message closes the screen.
        await(contact::isFinishing);

        // Settings: a push switch is saved and read back by the next visit.
        tap(shell.findViewById(R.id.slide_user_settings));
        Activity setup = next(SetupActivity.class);
        ImageView waterPush = (ImageView) setup.findViewById(R.id.dic_setup_water_push);
        await(() -> waterPush.getDrawable() != null);
        // The switch image is compared by the drawable resource it was created from; a tap must
        // change that resource.
        int before = shadowOf(waterPush.getDrawable()).getCreatedFromResId();
        tap(waterPush);
        await(() -> shadowOf(waterPush.getDrawable()).getCreatedFromResId() != before);
        // A second SetupActivity built from scratch must show the changed resource, so the setting
        // was saved and read back, not only redrawn.
        ImageView again = (ImageView) open(new Intent(setup, SetupActivity.class), SetupActivity.class).findViewById(R.id.dic_setup_water_push);
        await(() -> again.getDrawable() != null && shadowOf(again.getDrawable()).getCreatedFromResId() != before);

        // Feedback with text and two photos from the picker.
        tap(setup.findViewById(R.id.dic_setup_feedback));
        Activity suggest = next(SuggestActivity.class);
        tap(suggest.findViewById(R.id.suggest_photo));
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("feedback", ".png");
            photo.deleteOnExit();
            // Each temp file holds three bytes and is deleted on exit; the photo picker is never
            // run.
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            photos.add(photo.getPath());
        }
        // The picker's answer is delivered by hand: its intent is the one the photo button
        // started, and the paths travel in the "select_result" extra.
        shadowOf(suggest).receiveResult(started(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        // The second photo slot is shown once two photos are in.
        assertTrue(suggest.findViewById(R.id.selected_image2).isShown());
        ((EditText) suggest.findViewById(R.id.suggest_content)).setText("希望增加夜间推送开关");
        ((EditText) suggest.findViewById(R.id.suggest_phone)).setText("13800000001");
        tap(suggest.findViewById(R.id.suggest_submit));
        await(suggest::isFinishing);
        assertEquals("提交建议成功", toastText());

        tap(setup.findViewById(R.id.dic_setup_about));
        Activity about = next(CommAboutActivity.class);
        // The about screen shows the version string from the app's build.
        assertEquals("V2.6.4", text(about, R.id.comm_about_version));
        tap(about.findViewById(R.id.comm_about_check_update));
        // The update check answers with a toast after a server reply, so the test waits for it.
        await(() -> "当前已是最新版本".equals(toastText()));

        tap(shell.findViewById(R.id.slide_user_instructions));
        assertTrue(text(next(InstructionsActivity.class), R.id.slide_instructions_content).startsWith("首页查看辖区警情概况"));
    }

    @Test
    public void exitLogsOutAndAChangedPasswordIsCheckedThenLogsOut() {
        tap(shell.findViewById(R.id.slide_user_exit));
        // The exit dialog's OK logs out; the shell finishes and the login screen is started.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        await(shell::isFinishing);
        shell = (MainActivity) logIn(next(CommLoginActivity.class), "123456");

        tap(shell.findViewById(R.id.slide_user_password));
        Activity change = next(CommModifyPasswordActivity.class);
        // Each row holds the new password, its repeat and the toast it must cause: first too
        // short, then not matching.
        String[][] tries = {{"abc", "abc", "密码长度为4-15位"}, {"654321", "654320", "两次密码不一致"}};
        for (String[] t : tries) {
            password(change, t[0], t[1]);
            assertEquals(t[2], toastText());
        }
        password(change, "654321", "654321");
        try {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            await(change::isFinishing);
            // A successful change clears the saved token to an empty string and returns to the
            // login screen.
            assertEquals("", MySharedPreferences.getInstance(change).getString("token"));
            // The new password opens the shell again.
            logIn(next(CommLoginActivity.class), "654321");
        } finally {
            // The finally block sets the admin password back to the seed value for the other
            // tests. The login result is null when the change never reached the server, and then
            // nothing is sent.
            RequestParameter p = new RequestParameter();
            p.setUsername("admin");
            p.setPassword("654321");
            LoginEntry login = TestServer.<LoginEntry>call(s -> HttpRequestUtilsSecond.getInstance().login2(s, p)).value;
            if (login != null) {
                p.setToken(login.getToken());
                p.setPhone(login.getPhone());
                p.setOldpassword("654321");
                p.setNewpassword("123456");
                TestServer.<OptionEntry>call(s -> HttpRequestUtils.getInstance().updatePassword(s, p));
            }
        }
    }

    // ---- the user's steps ----

    private static Activity logIn(Activity login, String password) {
        ((EditText) login.findViewById(R.id.comm_login_name)).setText("admin");
        ((EditText) login.findViewById(R.id.comm_login_password)).setText(password);
        // The submit starts a login request; await() polls until the login screen finishes after
        // the answer.
        tap(login.findViewById(R.id.comm_login_submit));
        await(login::isFinishing);
        return next(MainActivity.class);
    }

    /**
     * The old password is always the seed value, so only the two new fields change between tries.
     */
    private static void password(Activity change, String first, String second) {
        ((EditText) change.findViewById(R.id.comm_modify_password_old_pwd)).setText("123456");
        ((EditText) change.findViewById(R.id.comm_modify_password_new_pwd)).setText(first);
        ((EditText) change.findViewById(R.id.comm_modify_password_second_new_pwd)).setText(second);
        tap(change.findViewById(R.id.comm_modify_password_submit));
    }

    /** Robolectric's TabHost embeds no tab screen: the radio button switches the tab, whose intent is then started. */
    private Activity tab(int radio) {
        tap(shell.findViewById(radio));
        // After the radio tap, the TabHost's current tab spec holds the intent of the tab's
        // screen, which is opened next.
        Intent content = shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        // Activity.class skips the class check in open(), because a tab can start any screen.
        return open(content, Activity.class);
    }

    /** A button of the "more" popup over the tab bar, and the screen it opens. */
    private Activity more(int button, Class<? extends Activity> screen) {
        // The more button shows a PopupWindow; the latest popup's content view holds the buttons.
        tap(shell.findViewById(R.id.more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
        return next(screen);
    }

    private static View tabView(Activity unit, int radio) {
        tap(unit.findViewById(radio));
        // The fragment list can hold nulls, and the first visible fragment is taken as the one the
        // tab shows.
        for (Fragment f : ((FragmentActivity) unit).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) return f.getView();
        }
        // Fails when tapping the button left no fragment visible.
        throw new AssertionError("no tab shown");
    }

    /** Confirms the screen's call dialog: no call starts until the call permission the screen asks for is answered. */
    private static void call(Activity screen, int answer) {
        tap(screen.findViewById(R.id.dic_connected_unit_detail_call));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        // The screen must have asked for a permission, and the started ACTION_REQUEST_PERMISSIONS
        // intent is consumed here so that it does not reach the caller's next started().
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric does not answer the request, so the answer is passed straight to the
        // screen's callback with the request's own code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
    }

    private static View popupRow(int pos) {
        // The latest popup must be a PopUpView, whose list holds the filter choices.
        return row(((PopUpView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getListView(), pos);
    }

    // ---- plumbing ----

    private static RequestParameter token() {
        RequestParameter p = new RequestParameter();
        // The token saved in shared preferences by the app's login; after logout it is the empty
        // string.
        p.setToken(MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getString("token"));
        return p;
    }

    private static Intent started() {
        // Pops the next intent started through the application and returns null when none is left;
        // each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the last step started, which must be of the given class, opened. */
    private static Activity next(Class<? extends Activity> screen) {
        return open(started(), screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, Class<? extends Activity> screen) {
        // The intent must name the expected screen, unless Activity.class was given to accept any.
        if (screen != Activity.class) assertEquals(screen.getName(), intent.getComponent().getClassName());
        try {
            // Builds the named class with its intent and runs the whole setup so the screen is
            // visible and its views are laid out.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A click, then the main looper runs (ButterKnife takes a second click only after that). */
    private static void tap(View view) {
        view.performClick();
        // idle() runs the tasks queued so far, including ButterKnife's re-enabling of taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity screen, int refresh) {
        return list(screen.getWindow().getDecorView(), refresh);
    }

    private static RecyclerView list(View root, int refresh) {
        // The refresh layout wraps the list; getPullableView() returns the list inside it.
        return (RecyclerView) ((PullToRefreshLayout) root.findViewById(refresh)).getPullableView();
    }

    /** Row pos of the list once the server's answer has filled it that far. */
    private static View row(RecyclerView list, int pos) {
        await(() -> list.getAdapter().getItemCount() > pos);
        // The list must be measured and laid out, here at 1080 by 3000 pixels, before it binds
        // view holders. A row that does not fit in that height gets no holder, and reading its
        // itemView then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root comes before its children, and children go in index order, so the list follows
        // the tree's drawing order.
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Fails with a cast error if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // The limit is 20 seconds of wall-clock time, since the answers come from the server on
        // other threads.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen never got there");
            // Each round runs the main looper, where Rx delivers answers, then sleeps 5 ms so
            // background threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
