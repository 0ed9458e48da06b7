package com.bririlia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.fire.net.NetDisplacementDetailActivity;
import com.bririlia.activity.fire.net.NetDoorDetailActivity;
import com.bririlia.activity.fire.net.NetFireDetailActivity;
import com.bririlia.activity.fire.net.NetFireActivity;
import com.bririlia.activity.fire.net.NetOtherDetailActivity;
import com.bririlia.activity.fire.net.NetWaterDetailActivity;
import com.bririlia.activity.fire.net.NetWaterLevelDetailActivity;
import com.bririlia.activity.mail.NetMailListActivity;
import com.bririlia.activity.mine.CommContactUsActivity;
import com.bririlia.activity.mine.CommUserInfoActivity;
import com.bririlia.activity.more.ElectricFireActivity;
import com.bririlia.activity.more.ElectricFireDetailActivity;
import com.bririlia.activity.more.VideoMonitorActivity;
import com.bririlia.activity.notification.NetNotificationActivity;
import com.bririlia.activity.notification.NetNotificationDetailActivity;
import com.bririlia.activity.unit.VideoMonitoringActivity;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.fragment.fire.net.NetAlarmListFragment;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.nfc.NFCInfoActivity;
import com.bririlia.nfc.NFCInfoDetailActivity;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static com.bririlia.activity.mine.StartSessionTest.login;
import static com.bririlia.activity.mine.StartSessionTest.toastText;

/** The company user's screens against the stand-in server: each list shows the server's rows and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CompanyShellScreensTest {

    @Before
    public void logIn() {
        login("company", "123456");
    }

    @Test
    public void alarmTabsListTheirKindAndOpenItsDetail() {
        NetFireActivity fire = Robolectric.buildActivity(NetFireActivity.class).setup().get();
        // tab, first row as the seed has it (newest first), detail opened, a detail view and its text
        Object[][] tabs = {
                {R.id.net_fire_water, "喷淋压力表", NetWaterDetailActivity.class, R.id.net_water_detail_analog_value, "1.25MPa"},
                {R.id.net_fire_water_level, "水温计", NetWaterLevelDetailActivity.class, R.id.net_displacement_detail_code, "4℃"},
                {R.id.net_fire_displacement, "灭火器", NetDisplacementDetailActivity.class, R.id.net_displacement_detail_status, "离位"},
                {R.id.net_fire_door, "防火门", NetDoorDetailActivity.class, R.id.net_door_detail_status, "常闭门打开"},
                {R.id.net_fire_other, "可燃气体探测器", NetOtherDetailActivity.class, R.id.net_other_detail_status, "气体报警"},
        };
        for (Object[] tab : tabs) {
            ListView list = showTab(fire, (Integer) tab[0]);
            assertEquals(tab[1], rowText(list, 0, R.id.item_net_list_title));
            @SuppressWarnings("unchecked") Activity detail = open(fire, list, 0, (Class<? extends Activity>) tab[2]);
            assertEquals(tab[4], ((TextView) detail.findViewById((Integer) tab[3])).getText().toString());
        }

        // False alarms (fire tab first) open the fire detail with "error", which titles it a false report.
        ListView errors = showTab(fire, R.id.net_fire_error);
        assertEquals(2, errors.getAdapter().getCount());
        Activity detail = open(fire, errors, 0, NetFireDetailActivity.class);
        assertEquals("火警误报", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void notificationsListOpenAndMarkRead() {
        NetNotificationActivity list = Robolectric.buildActivity(NetNotificationActivity.class).setup().get();
        ListView rows = pullable(list.findViewById(R.id.net_notification_refresh));
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        assertEquals("未读", rowText(rows, 0, R.id.item_net_list_status));
        String title = rowText(rows, 0, R.id.item_net_list_title);

        Activity detail = open(list, rows, 0, NetNotificationDetailActivity.class);
        TextView shown = (TextView) detail.findViewById(R.id.net_notification_detail_title);
        waitUntil(() -> title.equals(shown.getText().toString()));

        ListView again = pullable(Robolectric.buildActivity(NetNotificationActivity.class).setup().get().findViewById(R.id.net_notification_refresh));
        waitUntil(() -> again.getAdapter().getCount() > 0);
        assertEquals("已读", rowText(again, 0, R.id.item_net_list_status));
    }

    @Test
    public void staffListGroupsTheCompanyUsersUnderTheirRoles() {
        NetMailListActivity mail = Robolectric.buildActivity(NetMailListActivity.class).setup().get();
        ListView rows = (ListView) mail.findViewById(R.id.net_mail_list);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        // Company 1 has 李华 (消防负责人), 王芳 (值班人员), 周强 (消防主管): three titles and three staff rows.
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("消防负责人", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.contact_type)).getText().toString());
        assertEquals("李华", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.worker_name)).getText().toString());
    }

    @Test
    public void electricAndVideoListsOpenTheirDevice() {
        ElectricFireActivity electric = Robolectric.buildActivity(ElectricFireActivity.class).setup().get();
        ListView devices = pullable(electric.findViewById(R.id.electric_fire_refresh));
        waitUntil(() -> devices.getAdapter().getCount() > 0);
        assertEquals("1号楼配电房总柜", rowText(devices, 0, R.id.item_net_list_title));
        Intent intent = click(electric, devices, 0, ElectricFireDetailActivity.class);
        assertEquals("E1001", ((ElectricEntry.ElectricDeviceBean) intent.getSerializableExtra("data")).getDtu_id());

        VideoMonitorActivity video = Robolectric.buildActivity(VideoMonitorActivity.class).setup().get();
        ListView cameras = (ListView) video.findViewById(R.id.video_monitor_list);
        waitUntil(() -> cameras.getAdapter().getCount() > 0);
        assertEquals("1号楼大厅", rowText(cameras, 0, R.id.item_net_list_title));
        intent = click(video, cameras, 0, VideoMonitoringActivity.class);
        assertEquals("cam12345", ((CamerasEntry.CamerasBean) intent.getExtras().getParcelable("camera")).getPassword());
    }

    @Test
    public void nfcTagOpensItsPatrolPoint() {
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("zh", "0000000001")});
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        NFCInfoActivity nfc = Robolectric.buildActivity(NFCInfoActivity.class, tag).setup().get();
        Intent next = shadowOf(nfc).getNextStartedActivity();
        assertEquals(NFCInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0000000001", next.getExtras().getString("msg"));
    }

    @Test
    public void userInfoSavesANewNameAndContactUsSendsFeedback() {
        CommUserInfoActivity info = Robolectric.buildActivity(CommUserInfoActivity.class).setup().get();
        EditText name = (EditText) info.findViewById(R.id.comm_user_info_name);
        waitUntil(() -> "李华".equals(name.getText().toString()));
        assertEquals("消防负责人", ((TextView) info.findViewById(R.id.comm_user_info_role)).getText().toString());
        name.setText("李华华");
        info.findViewById(R.id.comm_user_info_submit).performClick();
        waitUntil(info::isFinishing);
        RequestParameter p = new RequestParameter();
        p.setToken(MySharedPreferences.getInstance(info).getString("token"));
        UserInfoEntryN saved = TestServer.<UserInfoEntryN>call(s -> HttpRequestUtils.getInstance().getUserInfoN(s, p)).value;
        assertEquals("李华华", saved.getName());
        assertEquals("李华华", MySharedPreferences.getInstance(info).getString("name"));
        p.setName("李华"); // the server is shared by the run's tests
        TestServer.<OptionEntry>call(s -> HttpRequestUtils.getInstance().updateUserInfo(s, p));

        CommContactUsActivity contact = Robolectric.buildActivity(CommContactUsActivity.class).setup().get();
        contact.findViewById(R.id.comm_contact_us_submit).performClick();
        assertEquals("请输入您要反馈的内容", toastText());
        ((EditText) contact.findViewById(R.id.comm_contact_us_content)).setText("请回电");
        contact.findViewById(R.id.comm_contact_us_submit).performClick();
        waitUntil(contact::isFinishing);
    }

    // ---- helpers ----

    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static ListView pullable(View refresh) {
        return (ListView) ((PullToRefreshLayout) refresh).getPullableView();
    }

    private static ListView showTab(NetFireActivity fire, int tab) {
        ((android.widget.RadioGroup) fire.findViewById(R.id.net_fire_rg)).check(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fire.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetAlarmListFragment && f.getUserVisibleHint() && f.getView() != null) {
                ListView list = pullable(f.getView().findViewById(R.id.net_alarm_refresh));
                waitUntil(() -> list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no list shown");
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the intent it started, checking its target. */
    private static Intent click(Activity host, ListView list, int position, Class<?> target) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a row and starts the detail it asked for with that very intent. */
    private static Activity open(Activity host, ListView list, int position, Class<? extends Activity> target) {
        Intent next = click(host, list, position, target);
        return Robolectric.buildActivity(target, next).setup().get();
    }
}
