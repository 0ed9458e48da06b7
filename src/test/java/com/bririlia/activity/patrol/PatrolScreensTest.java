package com.bririlia.activity.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.bluetooth.BluetoothListActivity;
import com.bririlia.activity.patrol.dic.DicPatrolSystemActivity;
import com.bririlia.activity.patrol.dic.query.SearchQueryPointActivity;
import com.bririlia.activity.patrol.net.NetworkPatrolSystemActivity;
import com.bririlia.activity.patrol.net.content.NetworkPatrolContentActivity;
import com.bririlia.activity.patrol.net.horse.NetHorseDetailActivity;
import com.bririlia.activity.patrol.net.report.NetworkPatrolReportDetailActivity;
import com.bririlia.db.DaoSession;
import com.bririlia.db.PatrolItem;
import com.bririlia.db.PatrolPoint;
import com.bririlia.db.PatrolReport;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.entry.patrol.ManualListEntry;
import com.bririlia.entry.patrol.PatrolReportDetailEntry;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.inuker.bluetooth.library.BluetoothClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The patrol screens against the stand-in server, as a company user (the company shell's patrol tab) unless said. */
@RunWith(RobolectricTestRunner.class)
public class PatrolScreensTest {

    private GlobalApplication app;

    @Before
    public void logIn() {
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        logIn("company");
        app.isNet = true;
        GlobalApplication.patrolReportId = null;
    }

    private void logIn(String user) {
        RequestParameter p = new RequestParameter();
        p.setUsername(user);
        p.setPassword("123456");
        LoginEntry login = TestServer.<LoginEntry>call(s -> HttpRequestUtilsSecond.getInstance().login2(s, p)).value;
        MySharedPreferences preferences = MySharedPreferences.getInstance(app);
        preferences.setString("token", login.getToken());
        preferences.setString("owner_id", login.getOwner_id() == null ? "" : login.getOwner_id());
        preferences.setString("fire_authorities_id", login.getFire_authorities_id() == null ? "" : login.getFire_authorities_id());
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static RecyclerView pulled(Activity activity, int refreshId) {
        return (RecyclerView) ((PullToRefreshLayout) activity.findViewById(refreshId)).getPullableView();
    }

    /** Waits for the list's rows and taps row {@code position}; returns the screen it started. */
    private static Intent tapRow(Activity activity, final RecyclerView list, final int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String startPatrol() {
        NetworkPatrolSystemActivity system = Robolectric.setupActivity(NetworkPatrolSystemActivity.class);
        click(system, R.id.patrol_system_start);
        waitFor(() -> GlobalApplication.patrolReportId != null);
        return GlobalApplication.patrolReportId;
    }

    private PatrolReportDetailEntry report(String id) {
        RequestParameterNew p = new RequestParameterNew();
        p.setToken(MySharedPreferences.getInstance(app).getString("token"));
        p.setPatrol_report_id(id);
        return TestServer.<PatrolReportDetailEntry>call(s -> HttpRequestUtilsNew.getInstance().getPatrolReportDetail(s, p)).value;
    }

    @Test
    public void startingAPatrolKeepsTheReportTheServerCreated() {
        String id = startPatrol();
        assertEquals("滨江科技园", report(id).getCompany_name());
        assertEquals(0, report(id).getPatrol_count());
    }

    @Test
    public void authorityPicksTheCompanyToPatrolAndSubmitsThePatrol() {
        logIn("admin");
        app.isNet = false;
        DicPatrolSystemActivity system = Robolectric.setupActivity(DicPatrolSystemActivity.class);
        click(system, R.id.patrol_system_start);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("江南实业有限公司", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        waitFor(() -> GlobalApplication.patrolReportId != null);
        String id = GlobalApplication.patrolReportId;

        click(system, R.id.patrol_system_finish);
        waitFor(() -> GlobalApplication.patrolReportId == null);
        PatrolReportDetailEntry report = report(id);
        assertEquals("江南实业有限公司", report.getCompany_name());
        assertNotNull(report.getSubmit_time());
    }

    @Test
    public void aScannedTagOpensItsPointsPatrolContent() {
        System.setProperty(BluetoothClient.DEVICES_PROPERTY, "FB0000000001,AB0000000002");
        startPatrol();
        NetworkPatrolSystemActivity system = Robolectric.setupActivity(NetworkPatrolSystemActivity.class);
        click(system, R.id.patrol_system_scan);
        Intent scan = shadowOf(system).getNextStartedActivity();
        assertEquals(BluetoothListActivity.class.getName(), scan.getComponent().getClassName());
        assertNull(scan.getStringExtra("flag"));

        BluetoothListActivity list = Robolectric.buildActivity(BluetoothListActivity.class, scan).setup().get();
        Intent point = tapRow(list, (RecyclerView) list.findViewById(R.id.bluetooth_recycle), 0);
        assertEquals(SearchQueryPointActivity.class.getName(), point.getComponent().getClassName());
        assertEquals("1", point.getStringExtra("id"));
    }

    /** Point 1 with its three items filled: the first two qualified, the third not, with its hidden peril. */
    private NetworkPatrolContentActivity fillPointOne(String picture) {
        Intent intent = new Intent(app, NetworkPatrolContentActivity.class).putExtra("id", "1");
        final NetworkPatrolContentActivity content = Robolectric.buildActivity(NetworkPatrolContentActivity.class, intent).setup().get();
        final LinearLayout items = (LinearLayout) content.findViewById(R.id.patrol_content_items);
        waitFor(() -> items.getChildCount() == 3);
        assertEquals("1号楼3层东侧", ((TextView) content.findViewById(R.id.patrol_content_location)).getText().toString());
        items.getChildAt(0).findViewById(R.id.item_patrol_content_qualified).performClick();
        items.getChildAt(1).findViewById(R.id.item_patrol_content_qualified).performClick();
        final View row = items.getChildAt(2);
        row.findViewById(R.id.item_patrol_content_unqualified).performClick();
        final ViewGroup problems = (ViewGroup) row.findViewById(R.id.item_patrol_content_problems);
        waitFor(() -> problems.getChildCount() > 0);
        problems.getChildAt(0).performClick();
        ((EditText) row.findViewById(R.id.item_patrol_content_explain)).setText("楼梯间堆放杂物");
        row.findViewById(R.id.item_patrol_content_fix_time).performClick();
        PopupWindow date = shadowOf(app).getLatestPopupWindow();
        List<View> confirm = new ArrayList<>();
        date.getContentView().findViewsWithText((ArrayList<View>) (List) confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        row.findViewById(R.id.item_patrol_content_add_picture).performClick();
        Intent picker = shadowOf(content).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture);
        shadowOf(content).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        return content;
    }

    @Test
    public void submittedResultsAndHiddenPerilShowInTheServersReport() throws Exception {
        String id = startPatrol();
        File picture = File.createTempFile("peril", ".png");
        picture.deleteOnExit();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        NetworkPatrolContentActivity content = fillPointOne(picture.getPath());
        click(content, R.id.patrol_content_submit);
        waitFor(content::isFinishing);

        PatrolReportDetailEntry report = report(id);
        assertEquals(3, report.getPatrol_count());
        assertEquals(2, report.getQualified_count());
        assertEquals(1, report.getNoqualified_count());
        PatrolReportDetailEntry.Dangers danger = report.getDangers().get(0);
        assertEquals("楼梯间堆放杂物", danger.getHidden_peril_explain());
        assertEquals(10, danger.getExpect_fix_time().length());
        assertEquals(1, danger.getHidden_peril_picture().size());
    }

    @Test
    public void withoutNetworkTheResultsAreKeptForTheCacheUpload() {
        String id = startPatrol();
        NetworkPatrolContentActivity content = fillPointOne("/sdcard/peril.png");
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        click(content, R.id.patrol_content_submit);
        assertTrue(content.isFinishing());

        DaoSession session = app.getDaoSession();
        PatrolReport cached = session.getPatrolReportDao().loadAll().get(0);
        assertEquals(id, cached.getPatrol_report_id());
        assertTrue(cached.getIsNet());
        PatrolPoint point = cached.getMPatrolPoints().get(0);
        assertEquals("1", point.getPatrol_point_id());
        List<PatrolItem> items = point.getMPatrolItems();
        assertEquals("1", items.get(0).getCompany_qualified());
        assertNull(items.get(0).getMHiddenPerils());
        assertEquals("0", items.get(2).getCompany_qualified());
        assertEquals("楼梯间堆放杂物", items.get(2).getMHiddenPerils().getHidden_peril_explain());
        assertEquals("/sdcard/peril.png", items.get(2).getMHiddenPerils().getMPictures().get(0).getPath());
        // Nothing reached the server.
        assertEquals(0, report(id).getPatrol_count());
    }

    @Test
    public void theHiddenPerilListOpensTheTappedPerilsDetail() {
        NetworkPatrolSystemActivity system = Robolectric.setupActivity(NetworkPatrolSystemActivity.class);
        Intent detail = tapRow(system, pulled(system, R.id.patrol_system_danger_refresh), 0);
        assertEquals(NetHorseDetailActivity.class.getName(), detail.getComponent().getClassName());
        ManualListEntry.DangersBean peril = detail.getParcelableExtra("hiddenPeril");
        assertEquals("滨江科技园", peril.getCompany_name());
        assertNotNull(peril.getDanger_id());
    }

    @Test
    public void theReportListOpensTheTappedReportsDetail() {
        NetworkPatrolSystemActivity system = Robolectric.setupActivity(NetworkPatrolSystemActivity.class);
        click(system, R.id.patrol_system_tab_report);
        Intent detail = tapRow(system, pulled(system, R.id.patrol_system_report_refresh), 0);
        assertEquals(NetworkPatrolReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("滨江科技园", detail.getStringExtra("company"));
        assertEquals("滨江科技园", report(detail.getStringExtra("id")).getCompany_name());

        // A picture of the report opens the viewer on the server's path.
        NetworkPatrolReportDetailActivity shown = Robolectric.buildActivity(NetworkPatrolReportDetailActivity.class, detail).setup().get();
        final LinearLayout records = (LinearLayout) shown.findViewById(R.id.patrol_report_detail_record);
        waitFor(() -> records.getChildCount() > 0);
        records.getChildAt(0).findViewById(R.id.image).performClick();
        Intent picture = shadowOf(shown).getNextStartedActivity();
        assertTrue(picture.getBooleanExtra("net", false));
        NetworkPictureActivity viewer = Robolectric.buildActivity(NetworkPictureActivity.class, picture).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.network_picture_pager)).getAdapter().getCount());
    }
}
