/*
 * Drives the app's request classes, HttpRequestUtils and HttpRequestUtilsSecond, against
 * TestServer. TestServer.call runs a lambda that issues one request with the value it is given and
 * returns a Result with either value or error set. Three private helpers build RequestParameter
 * objects: one logs in, one sets only a token, and one collects the alarm ids from a filtered
 * first page. The tests cover login fields for two account types, a refused password, a fault
 * alarm page checked against figures recomputed from the seed file, an alarm edit that moves the
 * alarm between status lists, and a token refused after logout.
 */
package com.bririlia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririlia.TestServer;
import com.bririlia.TestServer.Result;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.entry.mine.LoginEntry;
import com.bririlia.entry.mine.UserInfoEntryN;
import com.bririlia.entry.unit.FaultAlarmEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The app's request classes against the stand-in server: login, a computed list, an edit, the token check. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    /**
     * Logs in through login2 and returns the whole Result, so a caller can read either the
     * LoginEntry or the error.
     */
    private static Result<LoginEntry> login(String name, String password) {
        RequestParameter p = new RequestParameter();
        p.setUsername(name);
        p.setPassword(password);
        return TestServer.call(s -> HttpRequestUtilsSecond.getInstance().login2(s, p));
    }

    /**
     * Authenticated calls start from a fresh RequestParameter that carries only the token, and
     * each caller adds the other fields it needs.
     */
    private static RequestParameter withToken(String token) {
        RequestParameter p = new RequestParameter();
        p.setToken(token);
        return p;
    }

    /**
     * Returns the alarm ids on page 1 for the given owner, type and status. Each call sends a new
     * request, so it reflects edits made between calls.
     */
    private static List<String> alarmIds(String token, String owner, String type, String status) {
        RequestParameter p = withToken(token);
        p.setOwner_id(owner);
        p.setType(type);
        p.setStatus(status);
        p.setPage("1");
        List<String> ids = new ArrayList<>();
        for (FireAlarmEntryNet.AlarmBean a : TestServer.<FireAlarmEntryNet>call(s -> HttpRequestUtils.getInstance().getFireAlarmNet(s, p)).value.getAlarm())
            ids.add(a.getAlarm_id());
        return ids;
    }

    @Test
    public void loginReturnsTheFieldsTheAppStores() {
        LoginEntry authority = login("admin", "123456").value;
        assertFalse(authority.getToken().isEmpty());
        assertEquals("1", authority.getType());
        assertEquals("张明", authority.getName());
        assertEquals("大队长", authority.getRole());
        assertEquals("13800000001", authority.getPhone());
        assertEquals("1", authority.getFire_authorities_id());
        // A type "2" login carries an owner id and leaves the authority id null.
        LoginEntry company = login("company", "123456").value;
        assertEquals("2", company.getType());
        assertEquals("1", company.getOwner_id());
        assertNull(company.getFire_authorities_id());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Result<LoginEntry> r = login("admin", "654321");
        // A refused login sets only the error, and that error's message is the server's error
        // text.
        assertNull(r.value);
        assertEquals("用户名或密码错误", r.error.getMessage());
    }

    @Test
    public void faultListIsTheSeedsFaultsOfTheUnitNewestFirstAndPaged() throws Exception {
        List<JsonObject> expected = new ArrayList<>();
        // The expected page is computed from the seed file, read by a path relative to the test's
        // working directory, rather than written into the test.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject();
            // The test treats the unit's fault alarms as the seed alarms with company_id "3" and
            // alarm_type "2". Setting owner_id "3" in the request selects that unit.
            if (a.get("company_id").getAsString().equals("3") && a.get("alarm_type").getAsString().equals("2")) expected.add(a);
        }
        // host_time is sorted as text and then reversed to put the newest first. This gives time
        // order only because all the times share one fixed-width format.
        expected.sort(Comparator.comparing((JsonObject a) -> a.get("host_time").getAsString()).reversed());
        RequestParameter p = withToken(login("admin", "123456").value.getToken());
        p.setOwner_id("3");
        p.setPage("1");
        p.setSize("2");
        FaultAlarmEntry page = TestServer.<FaultAlarmEntry>call(s -> HttpRequestUtilsSecond.getInstance().getFaultAlarm(s, p)).value;
        assertEquals(String.valueOf(expected.size()), page.getTotal_size());
        // The page count is the ceiling of the total divided by the page size of 2. For example, 5
        // fault alarms give (5 + 1) / 2 = 3 pages.
        assertEquals(String.valueOf((expected.size() + 1) / 2), page.getTotal_page());
        assertEquals(2, page.getFault_alarm().size());
        // Only the first two expected entries are compared, matching the page size, so the seed
        // needs at least two such alarms.
        for (int i = 0; i < 2; i++) {
            assertEquals(expected.get(i).get("location").getAsString(), page.getFault_alarm().get(i).getLocation());
            assertEquals(expected.get(i).get("component_number").getAsString(), page.getFault_alarm().get(i).getComponent_number());
        }
    }

    @Test
    public void confirmedAlarmMovesFromTheUnhandledToTheHandledList() {
        String token = login("shiye", "123456").value.getToken();
        // The first unhandled, status "0", type "2" alarm of owner "2" is the one confirmed by
        // setting status "1".
        List<String> unhandled = alarmIds(token, "2", "2", "0");
        String id = unhandled.get(0);
        RequestParameter edit = withToken(token);
        edit.setAlarm_id(id);
        edit.setStatus("1");
        // A null error means the edit was accepted. The returned value itself is not inspected.
        assertNull(TestServer.call(s -> HttpRequestUtils.getInstance().editFireAlarm(s, edit)).error);
        assertFalse(alarmIds(token, "2", "2", "0").contains(id));
        assertTrue(alarmIds(token, "2", "2", "1").contains(id));
    }

    @Test
    public void tokenAfterLogoutGets1001() {
        String token = login("company", "123456").value.getToken();
        assertEquals("李华", TestServer.<UserInfoEntryN>call(s -> HttpRequestUtils.getInstance().getUserInfoN(s, withToken(token))).value.getName());
        // Logout must succeed with the same token. After that, the same token is refused.
        assertNull(TestServer.call(s -> HttpRequestUtilsSecond.getInstance().logout(s, withToken(token))).error);
        Throwable e = TestServer.<UserInfoEntryN>call(s -> HttpRequestUtils.getInstance().getUserInfoN(s, withToken(token))).error;
        // The refusal arrives as an HttpRuntimeException with result code 1001. Any other
        // exception type would fail this cast.
        assertEquals("1001", ((HttpRuntimeException) e).getResultCode());
    }
}
