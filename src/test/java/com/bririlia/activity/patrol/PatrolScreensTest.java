/*
 * Runs the patrol features end to end under Robolectric against TestServer, reaching each screen
 * as a user would. Each test logs in through StartSessionTest.login, then opens the company
 * shell's patrol tab or the authority shell's patrol entry. Navigation takes the next started
 * intent of a shell or screen and builds the activity it names with open. Network answers arrive
 * in their own time, so waitFor idles the main looper until a condition holds or twenty seconds
 * pass. Results are checked on screen and also by fetching the patrol report from the server
 * through report. The static GlobalApplication.patrolReportId marks the running patrol and is
 * cleared before each test.
 */
package com.bririlia.activity.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.TestServer;
import com.bririlia.activity.bluetooth.AddEquipActivity;
import com.bririlia.activity.bluetooth.ViewEquipActivity;
import com.bririlia.activity.mine.StartSessionTest;
import com.bririlia.activity.patrol.dic.DicPatrolSystemActivity;
import com.bririlia.activity.patrol.dic.query.SearchQueryPointActivity;
import com.bririlia.activity.patrol.net.NetworkPatrolSystemActivity;
import com.bririlia.activity.patrol.net.content.NetworkPatrolContentActivity;
import com.bririlia.activity.patrol.net.horse.NetHorseDetailActivity;
import com.bririlia.activity.patrol.net.report.NetworkPatrolReportDetailActivity;
import com.bririlia.db.PatrolPoint;
import com.bririlia.db.PatrolReport;
import com.bririlia.entry.patrol.PatrolReportDetailEntry;
import com.bririlia.http.HttpRequestUtilsNew;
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

/**
 * The patrol jobs from the start: the login screen opens the user's shell, then the company shell's patrol tab (by
 * its tab spec intent: Robolectric's TabHost embeds no tab screen) or the authority shell's more popup, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolScreensTest {

    /**
     * The test application, used for popup windows, system services, broadcasts, the DAO session
     * and preferences.
     */
    private GlobalApplication app;

    @Before
    public void setUp() {
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
        // The field is static, so clearing it keeps a value set in an earlier test from ending a
        // wait for a new patrol id at once.
        GlobalApplication.patrolReportId = null;
    }

    /**
     * Builds and sets up the activity class the intent names, looked up by name. The caller's
     * target type fixes T, so a wrong expectation shows up as a ClassCastException at the call
     * site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T shell(String user) {
        // Every user logs in with the same password; T is whatever shell that user's type opens.
        return open(shadowOf(StartSessionTest.login(user, "123456")).getNextStartedActivity());
    }

    private static NetworkPatrolSystemActivity patrolTab() {
        TabActivity shell = shell("company");
        click(shell, R.id.rb_patrol);
        // Tapping rb_patrol selects the tab; the current tab spec's content intent is then built
        // as a standalone activity.
        return open(shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
    }

    private DicPatrolSystemActivity dicPatrol() {
        Activity shell = shell("admin");
        // The admin shell reaches patrol through the more button's popup, found as the
        // application's latest popup window.
        click(shell, R.id.more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.xunchaxitong).performClick();
        return open(shadowOf(shell).getNextStartedActivity());
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once.
     * Otherwise each pass idles the main looper and sleeps 5 ms so other threads can work, and the
     * test fails with "timed out" after twenty seconds.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Object screen, int id) {
        // Accepts an Activity or a View, such as a fragment's view, because both offer
        // findViewById but share no type.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView pulled(Activity activity, int refreshId) {
        // The list inside a PullToRefreshLayout is its pullable view, which callers use as a
        // RecyclerView.
        return (RecyclerView) ((PullToRefreshLayout) activity.findViewById(refreshId)).getPullableView();
    }

    /** Waits for the list's rows and taps row {@code position}; returns the screen it started. */
    private static Intent tapRow(Activity activity, final RecyclerView list, final int position) {
        // The count must exceed position, so row 0 needs one loaded row.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // A RecyclerView creates view holders only during layout. A fixed 480 by 800 measure and
        // layout is therefore forced, or findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a scan button of the patrol screen, then the first tag the scan lists; returns the screen it opened. */
    private static <T extends Activity> T scanAndTap(Activity system, int button) {
        // The button starts a scan screen; the first row of its bluetooth_recycle list is tapped
        // and the screen that row starts is returned.
        click(system, button);
        Activity scan = open(shadowOf(system).getNextStartedActivity());
        return open(tapRow(scan, (RecyclerView) scan.findViewById(R.id.bluetooth_recycle), 0));
    }

    private void confirmDate() {
        // The date picker is the latest popup window; its confirm button is found by its text and
        // the first match is clicked.
        PopupWindow date = shadowOf(app).getLatestPopupWindow();
        List<View> confirm = new ArrayList<>();
        // findViewsWithText takes an ArrayList of views, hence the raw cast of the list.
        date.getContentView().findViewsWithText((ArrayList<View>) (List) confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    /** Answers the photo picker that the screen just started with one picture. */
    private static void pickPicture(Activity screen) throws Exception {
        // The picture is a temporary three-byte file with a .png name, removed when the JVM exits.
        File picture = File.createTempFile("photo", ".png");
        picture.deleteOnExit();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The result answers the exact intent the screen started, carrying the path list under
        // select_result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
    }

    private static String startPatrol(NetworkPatrolSystemActivity system) {
        click(system, R.id.patrol_system_start);
        // The id becomes non-null once the server accepts the start, and report() later fetches
        // that same id.
        waitFor(() -> GlobalApplication.patrolReportId != null);
        return GlobalApplication.patrolReportId;
    }

    private PatrolReportDetailEntry report(String id) {
        // The report is fetched straight from the server with the stored token, independent of any
        // screen; .value is the entry the request yields.
        RequestParameterNew p = new RequestParameterNew();
        p.setToken(MySharedPreferences.getInstance(app).getString("token"));
        p.setPatrol_report_id(id);
        return TestServer.<PatrolReportDetailEntry>call(s -> HttpRequestUtilsNew.getInstance().getPatrolReportDetail(s, p)).value;
    }

    @Test
    public void authorityPicksTheCompanyToPatrolAndSubmitsThePatrol() {
        // For the authority, starting a patrol first asks for a company in a list dialog; item 1
        // is chosen after its name is checked.
        DicPatrolSystemActivity system = dicPatrol();
        click(system, R.id.patrol_system_start);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("江南实业有限公司", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        waitFor(() -> GlobalApplication.patrolReportId != null);
        String id = GlobalApplication.patrolReportId;

        // Finishing clears patrolReportId, and then the saved id's report carries the chosen
        // company and a submit time.
        click(system, R.id.patrol_system_finish);
        waitFor(() -> GlobalApplication.patrolReportId == null);
        PatrolReportDetailEntry report = report(id);
        assertEquals("江南实业有限公司", report.getCompany_name());
        assertNotNull(report.getSubmit_time());
    }

    /** Point 1 with its three items filled: the first two qualified, the third not, with its hidden peril. */
    private NetworkPatrolContentActivity fillPointOne(NetworkPatrolContentActivity content) throws Exception {
        final LinearLayout items = (LinearLayout) content.findViewById(R.id.patrol_content_items);
        // The items and the point's location arrive by separate requests.
        waitFor(() -> items.getChildCount() == 3 && "1号楼3层东侧".equals(text(content, R.id.patrol_content_location)));
        // Items 0 and 1 are marked qualified, item 2 unqualified.
        items.getChildAt(0).findViewById(R.id.item_patrol_content_qualified).performClick();
        items.getChildAt(1).findViewById(R.id.item_patrol_content_qualified).performClick();
        final View row = items.getChildAt(2);
        row.findViewById(R.id.item_patrol_content_unqualified).performClick();
        final ViewGroup problems = (ViewGroup) row.findViewById(R.id.item_patrol_content_problems);
        // Marking an item unqualified loads its problem options asynchronously, so the first is
        // tapped only once it appears.
        waitFor(() -> problems.getChildCount() > 0);
        problems.getChildAt(0).performClick();
        ((EditText) row.findViewById(R.id.item_patrol_content_explain)).setText("楼梯间堆放杂物");
        // A fix time is set through the date popup, then one picture is attached through the
        // picker result.
        row.findViewById(R.id.item_patrol_content_fix_time).performClick();
        confirmDate();
        row.findViewById(R.id.item_patrol_content_add_picture).performClick();
        pickPicture(content);
        return content;
    }

    /** Counts are of points: the company's two, point one unqualified, point three qualified once patrolled. */
    private static void assertPointOneResults(PatrolReportDetailEntry report, int qualified) {
        assertEquals("滨江科技园", report.getCompany_name());
        assertEquals(2, report.getPatrol_count());
        assertEquals(qualified, report.getQualified_count());
        assertEquals(1, report.getNoqualified_count());
        PatrolReportDetailEntry.Dangers danger = report.getDangers().get(0);
        assertEquals("楼梯间堆放杂物", danger.getHidden_peril_explain());
        // Only the fix time's length is checked, not which date was picked.
        assertEquals(10, danger.getExpect_fix_time().length());
        assertEquals(1, danger.getHidden_peril_picture().size());
    }

    @Test
    public void aScannedTagsPointIsPatrolledAndTheServersReportShowsTheResults() throws Exception {
        // The scan lists the addresses set here; tapping row 0 is expected to open point one,
        // which fillPointOne checks by its location.
        System.setProperty(BluetoothClient.DEVICES_PROPERTY, "FB0000000001,AB0000000002");
        NetworkPatrolSystemActivity system = patrolTab();
        String id = startPatrol(system);
        // Typed as SearchQueryPointActivity yet passed to fillPointOne, so the screen must also be
        // a NetworkPatrolContentActivity.
        SearchQueryPointActivity content = scanAndTap(system, R.id.patrol_system_scan);
        click(fillPointOne(content), R.id.patrol_content_submit);
        waitFor(content::isFinishing);
        // Zero qualified points, since point three has not been patrolled in this test.
        assertPointOneResults(report(id), 0);
    }

    @Test
    public void withoutNetworkTheResultsAreCachedAndUploadedWhenTheNetworkIsBack() throws Exception {
        // A cached report whose point has no items is passed over, not left blocking the others.
        PatrolReport empty = new PatrolReport(null, "0", true, false);
        // Inserting the report first gives it the generated id that the point row then references.
        app.getDaoSession().getPatrolReportDao().insert(empty);
        app.getDaoSession().getPatrolPointDao().insert(new PatrolPoint(null, "2", empty.getId(), true));
        // The patrol starts while online, before the network is cut.
        String id = startPatrol(patrolTab());
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the device appear offline; the original NetworkInfo is kept
        // so it can be restored later.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Point one is opened directly by its id instead of through a scan.
        NetworkPatrolContentActivity content = fillPointOne(open(new Intent(app, NetworkPatrolContentActivity.class).putExtra("id", "1")));
        click(content, R.id.patrol_content_submit);
        // An offline submit finishes the screen at once, without waiting for the server.
        assertTrue(content.isFinishing());
        // A second point, cached as a report of its own: its one item qualified, no hidden peril.
        content = open(new Intent(app, NetworkPatrolContentActivity.class).putExtra("id", "3"));
        LinearLayout items = (LinearLayout) content.findViewById(R.id.patrol_content_items);
        waitFor(() -> items.getChildCount() == 1);
        items.getChildAt(0).findViewById(R.id.item_patrol_content_qualified).performClick();
        click(content, R.id.patrol_content_submit);

        List<PatrolReport> all = app.getDaoSession().getPatrolReportDao().loadAll();
        // Three rows: the seeded empty report and one per submitted point. The test later reads
        // getIsSubmit on these same objects, so it relies on the upload updating them in place.
        assertEquals(3, all.size());
        List<PatrolReport> cached = all.subList(1, 3);
        // The first cached report keeps the running patrol's id, and the server has no unqualified
        // point for it yet.
        assertEquals(id, cached.get(0).getPatrol_report_id());
        assertEquals(0, report(id).getNoqualified_count());

        // The app has been restarted meanwhile (no running patrol); the network comes back.
        GlobalApplication.patrolReportId = null;
        // Restoring the network and broadcasting CONNECTIVITY_ACTION starts the upload. Waiting on
        // the second cached report and then finding the first already submitted shows the empty
        // report did not block them.
        shadowOf(manager).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> cached.get(1).getIsSubmit());
        assertTrue(cached.get(0).getIsSubmit());
        // After the upload, point three counts as qualified and point one stays unqualified.
        assertPointOneResults(report(id), 1);
    }

    @Test
    public void aFacilityAddedToATagShowsWhenTheTagIsViewed() {
        System.setProperty(BluetoothClient.DEVICES_PROPERTY, "FB0000000009");
        NetworkPatrolSystemActivity system = patrolTab();
        AddEquipActivity add = scanAndTap(system, R.id.patrol_system_add_equip);
        // The add screen fills the facility code from the tapped tag.
        assertEquals("9", text(add, R.id.add_equip_code));
        ((EditText) add.findViewById(R.id.add_equip_name)).setText("室内消火栓");
        click(add, R.id.add_equip_out_time);
        confirmDate();
        String made = text(add, R.id.add_equip_out_time);
        assertEquals(10, made.length());
        // Tapping toolbar_revoke saves the facility; the wait ends when the screen finishes.
        click(add, R.id.toolbar_revoke);
        waitFor(add::isFinishing);

        final ViewEquipActivity view = scanAndTap(system, R.id.patrol_system_view_equip);
        waitFor(() -> text(view, R.id.view_equip_name).length() > 0);
        assertEquals("室内消火栓", text(view, R.id.view_equip_name));
        // The view screen shows the output date first, followed by a slash and the exit time.
        assertTrue(text(view, R.id.view_equip_out_exit_time).startsWith(made + "/"));
    }

    @Test
    public void aHiddenPerilFromTheListIsRectifiedAndItsDetailShowsTheRepair() throws Exception {
        NetworkPatrolSystemActivity system = patrolTab();
        // Row 0 of the hidden-peril list opens its detail, which is filled once the server
        // answers.
        final NetHorseDetailActivity detail = open(tapRow(system, pulled(system, R.id.patrol_system_danger_refresh), 0));
        waitFor(() -> text(detail, R.id.patrol_manual_detail_company_name).equals("滨江科技园"));
        click(detail, R.id.find_manual_detail_confirm);
        // Confirming starts the rectify screen, which takes a description, one picture and a
        // submit.
        Activity rectify = open(shadowOf(detail).getNextStartedActivity());
        ((EditText) rectify.findViewById(R.id.desc)).setText("已清理杂物");
        click(rectify, R.id.pic);
        pickPicture(rectify);
        click(rectify, R.id.submit);
        // The wait ends when the detail's repair section becomes visible.
        waitFor(() -> detail.findViewById(R.id.patrol_manual_detail_repair_layout).getVisibility() == View.VISIBLE);
        assertEquals("已清理杂物", text(detail, R.id.patrol_manual_detail_location_content_repair));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.repaired_picture)).getChildCount());
    }

    @Test
    public void theReportListOpensTheTappedReportsDetail() {
        NetworkPatrolSystemActivity system = patrolTab();
        // On the report tab, the tapped row's intent carries company and id extras, and the id is
        // checked against the server's copy.
        click(system, R.id.patrol_system_tab_report);
        Intent detail = tapRow(system, pulled(system, R.id.patrol_system_report_refresh), 0);
        assertEquals("滨江科技园", detail.getStringExtra("company"));
        assertEquals("滨江科技园", report(detail.getStringExtra("id")).getCompany_name());

        // A picture of the report opens the viewer on the server's path.
        NetworkPatrolReportDetailActivity shown = open(detail);
        final LinearLayout records = (LinearLayout) shown.findViewById(R.id.patrol_report_detail_record);
        waitFor(() -> records.getChildCount() > 0);
        records.getChildAt(0).findViewById(R.id.image).performClick();
        Intent picture = shadowOf(shown).getNextStartedActivity();
        // The net extra marks the picture as a server path for the viewer.
        assertTrue(picture.getBooleanExtra("net", false));
        NetworkPictureActivity viewer = open(picture);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.network_picture_pager)).getAdapter().getCount());
    }

    @Test
    public void theRankingShowsTheServersCountsAndTheTappedBarsCompany() {
        DicPatrolSystemActivity system = dicPatrol();
        click(system, R.id.patrol_system_tab_rank);
        // Idling after the tab switch lets the rank pager attach its fragments.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) system.findViewById(R.id.patrol_system_rank_pager);
        // Page 1 is read through the adapter's getItem, and its view must already exist after the
        // idle above.
        final View month = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> text(month, R.id.rank_count).length() > 0);
        // The last 30 days of the seed: 滨江科技园 two submitted patrols, the other two companies one or none each.
        assertEquals("NO.1", text(month, R.id.rank_num));
        assertEquals("滨江科技园", text(month, R.id.rank_company));
        assertEquals("2", text(month, R.id.rank_count));
        View chart = month.findViewById(R.id.rank_chart);
        // A tap at mid-width, 10 pixels from the top, is expected to land on the second-ranked
        // bar, switching the labels to NO.2 with a count of 1.
        float x = chart.getWidth() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("NO.2", text(month, R.id.rank_num));
        assertNotEquals("滨江科技园", text(month, R.id.rank_company));
        assertEquals("1", text(month, R.id.rank_count));
    }
}
