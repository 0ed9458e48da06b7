// Stand-in server's route table (see StubServer): each path the app's HttpService/HttpServiceNew/NetUtils names,
// answered by a small handler over the seed's collections. Counts and statistics are computed from the records.
package com.bririlia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import static com.bririlia.stub.server.StubServer.Fail;
import static com.bririlia.stub.server.StubServer.Handler;
import static com.bririlia.stub.server.StubServer.Req;
import static com.bririlia.stub.server.StubServer.Route;
import static com.bririlia.stub.server.StubServer.TS;
import static com.bririlia.stub.server.StubServer.copy;
import static com.bririlia.stub.server.StubServer.sameId;
import static com.bririlia.stub.server.StubServer.str;
import static com.bririlia.stub.server.StubServer.toDouble;
import static com.bririlia.stub.server.StubServer.toInt;

/**
 * Each handler is a lambda over one request, and the constructor puts all of them into s.routes.
 * Handlers keep no state of their own. They read the JsonObjects the server's lookups return and
 * often change them in place, through addProperty, add and remove on records such as users, alarms
 * and patrol_reports, so a changed password, a read mark or a saved patrol result shows in later
 * responses.
 */
class Routes {

    /** alarm_type codes of the "alarms" records. */
    static final String FIRE = "1", FAULT = "2", PRESSURE = "3", LEVEL = "4", DISPLACEMENT = "5", DOOR = "6", OTHER = "7", OFFLINE = "8";
    /**
     * view() copies each of these from an alarm's company into the alarm row, but only where the
     * alarm record lacks the key, so a value on the alarm itself wins.
     */
    static final String[] COMPANY_FIELDS = {"company_name", "company_address", "contact_name", "contact_phone", "latitude", "longitude",
            "safety_manager_name", "safety_manager_work_phone", "controller_brand", "controller_model"};

    /**
     * The StubServer passed to the constructor. Every handler goes through it to reach the routes
     * map, the db collections, sessions, authCodes and today.
     */
    private final StubServer s;

    /**
     * Every route group is registered here, once, at construction. After that this class serves
     * requests only through the handlers left in s.routes.
     */
    Routes(StubServer server) {
        s = server;
        session();
        company();
        manager();
        charts();
        news();
        patrol();
        outside();
    }

    // ---- registration ----

    private void on(String path, Handler h) {
        // A plain route: all three Route flags are false.
        s.routes.put(path, new Route(h, false, false, false));
    }

    private void onNew(String path, Handler h) {
        // Sets the first Route flag. Used for the v4 and informatization paths that the comments
        // tie to HttpServiceNew.
        s.routes.put(path, new Route(h, true, false, false));
    }

    private void open(String path, Handler h) {
        // Sets the second Route flag. None of the handlers registered through it reads r.user:
        // login, update check, and the SMS code and reset steps.
        s.routes.put(path, new Route(h, false, true, false));
    }

    // ---- login, users, settings, feedback ----

    private void session() {
        open("/manager/v3/user/login/", r -> {
            // The login name is the first non-empty of username, phone and name. The loop keeps
            // the last user whose username or phone equals it, so with duplicate records the later
            // one logs in.
            String name = first(r.s("username"), r.s("phone"), r.s("name"));
            JsonObject u = null;
            for (JsonObject x : s.all("users")) if (name != null && (name.equals(str(x, "username")) || name.equals(str(x, "phone")))) u = x;
            // An unknown name and a wrong password give the same Fail with code "0". The password
            // is compared as plain text.
            if (u == null || !str(u, "password").equals(r.s("password"))) throw new Fail("0", "用户名或密码错误");
            JsonObject out = o("token", s.login(u), "user_id", str(u, "user_id"), "type", str(u, "type"), "name", str(u, "name"),
                    "role", str(u, "role"), "phone", str(u, "phone"), "work_phone", str(u, "work_phone"));
            // Authority users (type "1") get their authority's id and name. Everyone else gets
            // owner_id and the name of the company with that id.
            if (isAuthority(u)) {
                out.addProperty("fire_authorities_id", str(u, "fire_authorities_id"));
                out.addProperty("fire_authorities_name", str(authority(u), "fire_authorities_name"));
            } else {
                out.addProperty("owner_id", str(u, "owner_id"));
                out.addProperty("company_name", str(s.find("companies", "company_id", str(u, "owner_id")), "company_name"));
            }
            return out;
        });
        on("/manager/v3/user/logout/", r -> {
            s.sessions.remove(r.token);
            return new JsonObject();
        });
        on("/manager/v3/user/info/", r -> {
            // Returns a copy with the password removed, plus the name of the caller's authority
            // (found directly or through the caller's company).
            JsonObject out = noPassword(r.user);
            out.addProperty("fire_authorities_name", str(authority(r.user), "fire_authorities_name"));
            return out;
        });
        // company stays empty for authority users, and fire_authorities is resolved through
        // authority(), so company users get their company's authority too.
        on("/company/v3/user/info/", r -> o("user_id", str(r.user, "user_id"), "name", str(r.user, "name"), "role", str(r.user, "role"),
                "type", str(r.user, "type"), "phone", str(r.user, "phone"), "fire_authorities", str(authority(r.user), "fire_authorities_name"),
                "company", isAuthority(r.user) ? "" : str(s.find("companies", "company_id", str(r.user, "owner_id")), "company_name")));
        on("/manager/v3/user/newname/", r -> {
            // need() fails with code "0" when name is absent, so nothing is changed without a new
            // name.
            r.user.addProperty("name", need(r, "name"));
            return o("name", str(r.user, "name"));
        });
        on("/company/v3/user/changepasswordnew/", r -> {
            // The phone is checked only when one is sent. Both checks run before
            // need("newpassword"), so a request with a wrong old password gets the old-password
            // Fail even if it lacks the new one.
            if (r.s("phone") != null && !r.s("phone").equals(str(r.user, "phone"))) throw new Fail("0", "手机号与当前用户不符");
            if (!str(r.user, "password").equals(r.s("oldpassword"))) throw new Fail("0", "原密码错误");
            r.user.addProperty("password", need(r, "newpassword"));
            return new JsonObject();
        });
        on("/company/v3/user/editnew/", r -> {
            // With user_id the named user is edited, otherwise the caller. set() writes only the
            // fields the request carries, so absent fields keep their values.
            JsonObject u = r.s("user_id") == null ? r.user : s.find("users", "user_id", r.s("user_id"));
            set(u, r, "name", "role", "phone", "work_phone");
            return new JsonObject();
        });
        on("/company/v3/user/add/", r -> {
            String phone = need(r, "phone");
            // Phones must be unique across users. The check runs before anything is created.
            if (!s.where("users", u -> phone.equals(str(u, "phone"))).isEmpty()) throw new Fail("0", "该手机号已存在");
            // username defaults to the phone and password to "123456". The new user is type "2"
            // under the caller's owner_id. set() then adds the name, role and phone fields that
            // were sent.
            JsonObject u = o("username", first(r.s("username"), phone), "password", first(r.s("password"), "123456"), "type", "2",
                    "owner_id", str(r.user, "owner_id"), "create_time", s.now());
            set(u, r, "name", "role", "phone", "work_phone");
            return o("user_id", str(s.add("users", "user_id", u), "user_id"));
        });
        on("/company/v3/user/list/", r -> {
            // Staff are listed for owner_id, else company_id, else the caller's own owner_id. Each
            // copy drops the password and repeats type as user_type.
            String owner = first(r.s("owner_id"), r.s("company_id"), str(r.user, "owner_id"));
            List<JsonObject> staff = s.where("users", u -> sameId(str(u, "owner_id"), owner)).stream().map(u -> {
                JsonObject c = noPassword(u);
                c.addProperty("user_type", str(u, "type"));
                return c;
            }).collect(Collectors.toList());
            // total_count is a number here, whereas page() gives it as text.
            return o("total_count", staff.size(), "director", staff);
        });
        // pick() copies only the push keys the user record holds, so a user who never saved
        // settings gets an empty object.
        on("/manager/v3/user/push/", r -> pick(r.user, "fire_push", "fault_push", "water_push", "push_time", "push_count"));
        on("/manager/v3/set/push/", r -> {
            set(r.user, r, "fire_push", "fault_push", "water_push", "push_time", "push_count");
            return new JsonObject();
        });
        on("/manager/v3/user/introduction/", r -> s.db.getAsJsonObject("introduction"));
        open("/company/v3/checkupdate/", r -> s.db.getAsJsonObject("app"));
        // Shared by both feedback paths. content is the first non-empty of content and feedback.
        Handler feedback = r -> {
            JsonObject f = o("user_id", str(r.user, "user_id"), "content", first(r.s("content"), r.s("feedback")),
                    "contact_phone", r.s("contact_phone"), "file", r.list("file"), "create_time", s.now());
            // The check runs on the built record, so text sent only as feedback passes. When both
            // are empty the request fails and nothing is added.
            if (str(f, "content").isEmpty()) throw new Fail("0", "反馈内容不能为空");
            return o("feedback_id", str(s.add("feedback", "feedback_id", f), "feedback_id"));
        };
        on("/manager/v3/user/feedback/", feedback);
        on("/company/v3/feedback/", feedback);
        // Reset by SMS: the code is "sent" by printing it, as there is no SMS here.
        open("/manager/v2/authcode/", r -> {
            String phone = need(r, "phone");
            if (s.findOrNull("users", "phone", phone) == null) throw new Fail("0", "该手机号未注册");
            // Six digits, zero-padded: a draw of 42 gives "000042". A new request for the same
            // phone replaces the stored code.
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.authCodes.put(phone, code);
            System.out.println("stand-in SMS to " + phone + ": " + code);
            return new JsonObject();
        });
        open("/manager/v2/authcodecheck/", r -> {
            // Checking leaves the code in place, so it can be checked again and then used for the
            // reset.
            checkCode(r);
            return new JsonObject();
        });
        open("/manager/v2/user/resetpassword/", r -> {
            checkCode(r);
            // newpassword is used when sent, otherwise password is required. The code is removed
            // only after the password is set, so a failed reset keeps it usable.
            s.find("users", "phone", r.s("phone")).addProperty("password", r.s("newpassword") != null ? r.s("newpassword") : need(r, "password"));
            s.authCodes.remove(r.s("phone"));
            return new JsonObject();
        });
        // The authority's directory of contacts.
        on("/manager/v3/manager/users/", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            // Contacts are grouped by department in first-seen order. The response is a list of
            // those groups, each a list of contacts.
            for (JsonObject c : contacts(r)) groups.computeIfAbsent(str(c, "department"), k -> new ArrayList<>()).add(c);
            return new ArrayList<>(groups.values());
        });
        on("/manager/v3/user/search/", r -> {
            String k = first(r.s("keyword"), "");
            // The keyword is searched in name, phone, department and role joined together, so it
            // can match across a field boundary (name "Li" with phone "138" matches "i1"). An
            // empty keyword matches everyone.
            return contacts(r).stream().filter(c -> (str(c, "name") + str(c, "phone") + str(c, "department") + str(c, "role")).contains(k))
                    .collect(Collectors.toList());
        });
        Handler saveContact = r -> {
            String id = first(r.s("id"), r.s("user_id"));
            // Without id or user_id a new contact is added under the caller's authority, with
            // user_id as its id key. Otherwise the named contact is edited.
            JsonObject c = id == null ? s.add("contacts", "user_id", o("fire_authorities_id", str(r.user, "fire_authorities_id")))
                    : s.find("contacts", "user_id", id);
            set(c, r, "name", "phone", "work_phone", "role");
            // company_name from the request is stored as the contact's department, the key the
            // directory groups by.
            if (r.s("company_name") != null) c.addProperty("department", r.s("company_name"));
            return o("user_id", str(c, "user_id"));
        };
        on("/manager/v3/user/add/", saveContact);
        on("/manager/v3/contactor/newinfo/", saveContact);
    }

    private void checkCode(Req r) {
        // phone is required, and an absent or different code fails.
        String code = s.authCodes.get(need(r, "phone"));
        if (code == null || !code.equals(r.s("code"))) throw new Fail("0", "验证码错误");
    }

    private List<JsonObject> contacts(Req r) {
        // Contacts are those whose fire_authorities_id matches the caller's, compared with sameId.
        return s.where("contacts", c -> sameId(str(c, "fire_authorities_id"), str(r.user, "fire_authorities_id")));
    }

    // ---- company side ----

    private void company() {
        on("/company/v3/companydetail/", r -> s.find("companies", "company_id", companyId(r)));
        on("/company/v3/first_page/", r -> {
            String cid = companyId(r);
            JsonObject c = s.find("companies", "company_id", cid);
            List<JsonObject> as = alarms(r);
            // notice counts the caller's unread notifications. The alarm counts are unhandled
            // (status "0") alarms as text, and water_warnning sums pressure and level alarms.
            JsonObject out = o("name", str(c, "company_name"), "company_address", str(c, "company_address"),
                    "notice", String.valueOf(notificationsFor(r.user).stream().filter(n -> !isRead(n, r.user)).count()),
                    "fire", unhandled(as, FIRE), "fault", unhandled(as, FAULT), "water_warnning", unhandled(as, PRESSURE, LEVEL),
                    "off_location", unhandled(as, DISPLACEMENT), "fire_check_door", unhandled(as, DOOR), "news", latest("news", "report_time"));
            // Fifteen MM-dd labels, oldest first, with fire and fault counts per day from perDay.
            out.add("fifteen_static", o("date", dayLabels(15), "history_fire", perDay(typed(as, FIRE), 15), "history_fault", perDay(typed(as, FAULT), 15)));
            int[] w = new int[4];
            for (JsonObject d : s.where("water_devices", d -> sameId(str(d, "company_id"), cid) && "水压".equals(str(d, "device_type")))) {
                String st = str(d, "pression_status");
                // Offline is tested first, so an offline device counts only as offline whatever
                // its status. Otherwise a status containing "高" counts high, one containing "低"
                // counts low, and anything else counts normal.
                w[!"在线".equals(str(d, "is_online")) ? 3 : st.contains("高") ? 2 : st.contains("低") ? 1 : 0]++;
            }
            out.add("water_status_count", o("normal", "" + w[0], "low", "" + w[1], "high", "" + w[2], "offline", "" + w[3]));
            // Per day of the last week, the mean analog_value of that day's pressure alarms whose
            // component_type contains the system name, divided by 1000. A day without such alarms
            // gives 0.
            out.add("week_static", o("date", dayLabels(7), "hydrant", dailyMean(typed(as, PRESSURE), "消火栓"), "auto_spinkler", dailyMean(typed(as, PRESSURE), "喷淋")));
            return out;
        });
        // type: an alarm_type code, or none for every type (e.g. all false alarms: status "2").
        on("/company/v3/firealarmlist/", r -> {
            // alarms() also applies any status filter, so the status field below counts unhandled
            // rows among the rows already filtered. With status "1" it is always "0".
            List<JsonObject> as = r.s("type") == null ? alarms(r) : alarms(r, r.s("type"));
            JsonObject out = page(as, r, "alarm");
            out.addProperty("type", first(r.s("type"), ""));
            out.addProperty("status", unhandled(as));
            return out;
        });
        on("/company/v3/equipmentalarmlist/", r -> {
            // Only device-offline alarms (type "8"), with the type echoed back.
            JsonObject out = page(alarms(r, OFFLINE), r, "alarm");
            out.addProperty("type", OFFLINE);
            return out;
        });
        // type defaults to OTHER here and to FIRE in the next route.
        on("/company/v3/otheralarm/", r -> page(alarms(r, first(r.s("type"), OTHER)), r, "firealarm"));
        on("/company/v3/firealarm/", r -> page(alarms(r, first(r.s("type"), FIRE)), r, "firealarm"));
        // status: "0" revoke, "1" confirmed, "2" false alarm, "3" repaired.
        on("/company/v3/editfirealarm/", r -> {
            JsonObject a = s.find("alarms", "alarm_id", need(r, "alarm_id"));
            String st = need(r, "status");
            // "0" takes away the confirmation fields, "1" and "2" stamp the time and the caller's
            // name, and "3" marks a repair. Any other value fails.
            switch (st) {
                case "0":
                    for (String k : new String[]{"status_change_time", "confirm_person", "is_repair", "repair_time"}) a.remove(k);
                    break;
                case "1":
                case "2":
                    a.addProperty("status_change_time", s.now());
                    a.addProperty("confirm_person", str(r.user, "name"));
                    break;
                case "3":
                    // A repair needs an alarm already confirmed ("1"). False or unhandled alarms
                    // are refused.
                    if (!"1".equals(str(a, "status"))) throw new Fail("0", "请先确认报警");
                    a.addProperty("is_repair", "已修复");
                    a.addProperty("repair_time", s.now());
                    // Returns before status is written, so a repaired alarm keeps status "1" and
                    // is told apart by is_repair.
                    return new JsonObject();
                default:
                    throw new Fail("0", "状态错误");
            }
            a.addProperty("status", st);
            return new JsonObject();
        });
        on("/company/v3/watersystemdevice/", r -> {
            // An absent status_type becomes "", which waterStatus lets through, so every device of
            // the company is listed.
            String cid = companyId(r), t = first(r.s("status_type"), "");
            return page(s.where("water_devices", d -> sameId(str(d, "company_id"), cid) && waterStatus(d, t)), r, "water_device");
        });
        on("/company/v3/infowaterlevel/", r -> {
            // A copy, so adding water_level (taken from level_value) does not change the stored
            // device.
            JsonObject d = copy(s.find("water_devices", "id", need(r, "water_level_id")));
            d.addProperty("water_level", str(d, "level_value"));
            return d;
        });
        on("/company/v3/infomanometer/", r -> s.find("water_devices", "id", need(r, "manometer_id")));
        on("/company/v3/electricdevice/", r -> {
            String cid = companyId(r);
            return page(s.where("electric_devices", d -> sameId(str(d, "company_id"), cid)), r, "electric_device");
        });
        // Only the device_detail key of the matching device is returned.
        on("/company/v3/electricdevicedetail/", r -> pick(electric(r), "device_detail"));
        on("/company/v3/component/add/", r -> {
            String id = need(r, "id");
            // Ids must be new. The record goes straight into the components array under the id the
            // caller gave, rather than through s.add.
            if (s.findOrNull("components", "component_id", id) != null) throw new Fail("0", "该设施已添加");
            JsonObject c = o("component_id", id, "company_id", companyId(r));
            set(c, r, "component_name", "company_name", "building_name", "location", "scrap_date", "out_date", "model", "brand", "use_time",
                    "last_maintenance_time", "maintenance_content", "next_maintenance_time", "responsible_person", "responsible_phone",
                    "component_status", "system_type", "description");
            s.db.getAsJsonArray("components").add(c);
            return new JsonObject();
        });
        on("/company/v3/component/detail/", r -> s.find("components", "component_id", need(r, "id")));
        // Notifications: a company user sees those sent to its company; an authority user those its authority sent.
        Handler notifications = r -> page(notificationsFor(r.user).stream().map(n -> {
            JsonObject c = copy(n);
            c.addProperty("is_read", isRead(n, r.user) ? "1" : "0");
            c.remove("read_by");
            return c;
        }).collect(Collectors.toList()), r, "notification");
        on("/company/v3/notification/", notifications);
        on("/manager/v2/notificationmanager/", notifications);
        on("/company/v3/notification/{}/", r -> {
            JsonObject n = s.find("notifications", "notification_id", r.pathId);
            // Opening a notification's detail marks it read for the caller as a side effect.
            markRead(n, r.user);
            JsonObject c = copy(n);
            c.remove("read_by");
            return c;
        });
        on("/manager/v2/notificationstatus/", r -> {
            markRead(s.find("notifications", "notification_id", need(r, "notification_id")), r.user);
            return new JsonObject();
        });
        on("/manager/v2/sendnotification/", r -> {
            JsonArray to = new JsonArray();
            // The comma list is trimmed and blanks are dropped: " 3, ,5" gives ["3","5"]. Ids are
            // stored as JSON strings, the form notificationsFor looks for.
            for (String id : need(r, "to_owner_id").split(",")) if (!id.trim().isEmpty()) to.add(new JsonPrimitive(id.trim()));
            JsonObject n = o("fire_authorities_id", str(r.user, "fire_authorities_id"), "title", need(r, "title"), "content", need(r, "content"),
                    "sender", first(r.s("sender"), str(r.user, "name")), "send_time", s.now(), "to_owner_id", to, "read_by", new JsonArray());
            return o("notification_id", str(s.add("notifications", "notification_id", n), "notification_id"));
        });
        on("/manager/v2/companylist/", r -> {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject c : companies(r)) {
                // owner_id and name repeat company_id and company_name. Groups follow company_type
                // in first-seen order.
                JsonObject e = pick(c, "company_id", "company_name", "company_address", "company_type");
                e.addProperty("owner_id", str(c, "company_id"));
                e.addProperty("name", str(c, "company_name"));
                groups.computeIfAbsent(str(c, "company_type"), k -> new ArrayList<>()).add(e);
            }
            return new ArrayList<>(groups.values());
        });
        // Water level alarms and counts (HttpServiceNew).
        onNew("/company/v4/waterlevelalarms/", r -> page(alarms(r, LEVEL), r, "alarm"));
        onNew("/company/v4/statistic/waterlevel/", r -> {
            String cid = companyId(r);
            int[] n = new int[6];
            for (JsonObject d : s.where("water_devices", d -> sameId(str(d, "company_id"), cid) && "水位".equals(str(d, "device_type")))) {
                // An offline device counts in n[5] only. Its level and temperature statuses are
                // skipped.
                if (!"在线".equals(str(d, "is_online"))) {
                    n[5]++;
                    continue;
                }
                String l = str(d, "level_status"), t = str(d, "temperature_status");
                // "低" is tested before "高". Temperature adds to n[3] or n[4] on its own, so a
                // device at high level and low temperature raises both n[2] and n[3].
                n[l.contains("低") ? 1 : l.contains("高") ? 2 : 0]++;
                if (t.contains("低")) n[3]++;
                if (t.contains("高")) n[4]++;
            }
            // Counts are numbers, under the key spellings the response uses.
            return o("nomal_water_level", n[0], "low_water_level", n[1], "high_water_level", n[2], "low_water_temp", n[3], "high_water_temp", n[4], "offline", n[5]);
        });
        onNew("/company/v4/statistic/sevenday/", r -> {
            List<JsonObject> as = typed(alarms(r), LEVEL);
            JsonArray levels = new JsonArray(), temps = new JsonArray();
            // i runs from 6 down to 0, so the arrays go oldest day first. Each day holds the mean
            // water_level and water_temp of that day's level alarms, or 0 when there are none.
            for (int i = 6; i >= 0; i--) {
                String day = s.today.minusDays(i).toString();
                List<JsonObject> d = as.stream().filter(a -> str(a, "host_time").startsWith(day)).collect(Collectors.toList());
                levels.add(o("date", day, "water_level", mean(d, "water_level")));
                temps.add(o("date", day, "water_temp", mean(d, "water_temp")));
            }
            return o("water_levels", levels, "water_temps", temps);
        });
    }

    private boolean waterStatus(JsonObject d, String t) {
        String p = str(d, "pression_status"), l = str(d, "level_status"), tm = str(d, "temperature_status");
        // Exact matches on the stored status texts. An unknown or empty t lets every device
        // through.
        switch (t) {
            case "high_pression": return p.equals("高压报警");
            case "low_pression": return p.equals("低压报警");
            case "normal_pression": return p.equals("水压正常");
            case "low_level": return l.equals("低水位报警");
            case "high_level": return l.equals("高水位报警");
            case "normal_level": return l.equals("水位正常");
            case "low_temperature": return tm.equals("低温报警");
            case "high_temperature": return tm.equals("高温报警");
            case "normal_temperature": return tm.equals("温度正常");
            case "online": return str(d, "is_online").equals("在线");
            case "offline": return !str(d, "is_online").equals("在线");
            default: return true;
        }
    }

    private JsonObject electric(Req r) {
        // The first device whose dtu_id and loop_number both match. When none matches, the request
        // fails.
        for (JsonObject d : s.all("electric_devices"))
            if (sameId(str(d, "dtu_id"), r.s("dtu_id")) && sameId(str(d, "loop_number"), r.s("loop_number"))) return d;
        throw new Fail("0", "没有找到设备");
    }

    private List<JsonObject> notificationsFor(JsonObject u) {
        // Authority users see what their authority sent. Others see notifications whose
        // to_owner_id array holds their owner_id as a JSON string. The list is sorted newest first
        // by send_time text.
        List<JsonObject> ns = isAuthority(u)
                ? s.where("notifications", n -> sameId(str(n, "fire_authorities_id"), str(u, "fire_authorities_id")))
                : s.where("notifications", n -> n.getAsJsonArray("to_owner_id").contains(new JsonPrimitive(str(u, "owner_id"))));
        return sortDesc(ns, "send_time");
    }

    private boolean isRead(JsonObject n, JsonObject u) {
        return n.getAsJsonArray("read_by").contains(new JsonPrimitive(str(u, "user_id")));
    }

    private void markRead(JsonObject n, JsonObject u) {
        // A user id is added once, so repeated reads leave read_by unchanged.
        if (!isRead(n, u)) n.getAsJsonArray("read_by").add(new JsonPrimitive(str(u, "user_id")));
    }

    // ---- authority side ----

    private void manager() {
        on("/manager/v3/firstpage/new/", r -> {
            // fire_authorities_id picks the authority when sent. Otherwise the caller's own is
            // used, found directly or through the caller's company.
            JsonObject fa = r.s("fire_authorities_id") == null ? authority(r.user) : s.find("fire_authorities", "fire_authorities_id", r.s("fire_authorities_id"));
            List<JsonObject> as = alarms(r);
            // fault_notrepair_count counts fault alarms that are neither false ("2") nor marked
            // repaired.
            JsonObject out = o("fire_authorities_name", str(fa, "fire_authorities_name"), "fire_authorities_address", str(fa, "fire_authorities_address"),
                    "firemaybe_count", toInt(unhandled(as, FIRE)),
                    "fault_notrepair_count", typed(as, FAULT).stream().filter(a -> !"2".equals(str(a, "status")) && !"已修复".equals(str(a, "is_repair"))).count(),
                    "notification_count", notificationsFor(r.user).size(), "news", latest("news", "report_time"));
            out.add("beforenow_7", o("date", dayLabels(7), "firecount", perDay(typed(as, FIRE), 7), "faultcount", perDay(typed(as, FAULT), 7)));
            out.add("top10_fire", top(typed(as, FIRE)));
            out.add("top10_fault", top(typed(as, FAULT)));
            // Unhandled pressure and level alarms. views() runs again on rows alarms() has already
            // viewed, which adds the same derived fields to a fresh copy.
            List<JsonObject> water = withStatus(typed(as, PRESSURE, LEVEL), "0");
            out.add("watersystem", o("wateralarm_count", water.size(), "waterinfo", views(water)));
            return out;
        });
        on("/manager/v3/company_list_manager/", r -> {
            String k = first(r.s("keyword"), "");
            // The keyword is a substring test on company_name, and an empty keyword keeps every
            // company. company_count is counted before paging.
            List<JsonObject> cs = companies(r).stream().filter(c -> str(c, "company_name").contains(k)).map(c -> unit(c, r.user)).collect(Collectors.toList());
            JsonObject out = page(cs, r, "company");
            out.addProperty("company_count", cs.size());
            out.addProperty("fault_count", toInt(unhandled(alarms(r, FAULT))));
            return out;
        });
        // Only the request's companies that are in the caller's concerned list.
        on("/manager/v3/more/company/focus/", r -> page(companies(r).stream().filter(c -> concerned(r.user).contains(new JsonPrimitive(str(c, "company_id"))))
                .map(c -> unit(c, r.user)).collect(Collectors.toList()), r, "companyinfo"));
        on("/manager/v3/company_concerned_manager/", r -> {
            // The company is looked up first, so an unknown id fails before the list is touched,
            // and the stored id form is the one toggled.
            JsonPrimitive id = new JsonPrimitive(str(s.find("companies", "company_id", companyId(r)), "company_id"));
            JsonArray list = concerned(r.user);
            // A toggle: remove() reports whether the id was there, and if it was not, the id is
            // added. be_concerned is 1 after an add and 0 after a removal.
            if (!list.remove(id)) list.add(id);
            return o("be_concerned", list.contains(id) ? 1 : 0);
        });
        on("/manager/v3/company_detail_manager/", r -> {
            // A copy, so adding the authority name leaves the company record unchanged. The detail
            // goes out as a one-element array.
            JsonObject c = copy(s.find("companies", "company_id", companyId(r)));
            c.addProperty("fire_authorities_name", str(s.findOrNull("fire_authorities", "fire_authorities_id", str(c, "fire_authorities_id")), "fire_authorities_name"));
            JsonArray detail = new JsonArray();
            detail.add(c);
            return o("be_concerned", concerned(r.user).contains(new JsonPrimitive(str(c, "company_id"))) ? 1 : 0, "company_detail", detail);
        });
        on("/manager/v3/fire_alarm_list_manager/", r -> page(alarms(r, FIRE), r, "fire_alarm"));
        on("/manager/v3/fault_alarm_list_manager/", r -> {
            JsonObject out = page(alarms(r, FAULT), r, "fault_alarm");
            // total_size repeats the text total_count from page().
            out.add("total_size", out.get("total_count"));
            return out;
        });
        on("/manager/v3/fire_latest_ten/", r -> o("fire_alarm_ten", latestTen(r, FIRE)));
        on("/manager/v3/fault_latest_ten/", r -> o("fault_alarm_ten", latestTen(r, FAULT)));
        on("/manager/v3/fire_alarm_list_more/", r -> page(alarms(r, FIRE), r, "fire_alarm_list"));
        on("/manager/v3/fault_alarm_list_more/", r -> page(alarms(r, FAULT), r, "fault_alarm_list"));
        on("/manager/v3/water_list_more/", r -> page(alarms(r, PRESSURE, LEVEL), r, "water_alarm"));
        on("/manager/v2/firealarmmanager/", r -> page(alarms(r, FIRE), r, "firealarm"));
        on("/manager/v2/faultalarmlistmanager/", r -> page(alarms(r, FAULT), r, "faultalarm"));
        on("/manager/v2/equipmentalarmlistmanager/", r -> page(alarms(r, OFFLINE), r, "equipmentalarm"));
        on("/manager/v2/manometeralarmmanager/", r -> {
            JsonObject out = page(alarms(r, PRESSURE), r, "firealarm");
            out.add("total_count_all", out.get("total_count"));
            return out;
        });
        on("/manager/v3/autoalarm/", r -> page(alarms(r), r, "component_list"));
        on("/manager/v3/manometer_detail_manager/", r -> {
            String cid = companyId(r);
            List<JsonObject> ds = s.where("water_devices", d -> sameId(str(d, "company_id"), cid) && "水压".equals(str(d, "device_type")));
            int hi = 0, lo = 0;
            JsonArray pressures = new JsonArray();
            for (JsonObject d : ds) {
                hi += str(d, "pression_status").contains("高") ? 1 : 0;
                lo += str(d, "pression_status").contains("低") ? 1 : 0;
                // The pressure is pression_value times 1000, rounded: "0.35" gives 350. Each
                // device is counted high or low by its status text, and normal is the remainder.
                pressures.add(o("location", str(d, "location"), "pressure", (int) Math.round(toDouble(str(d, "pression_value")) * 1000)));
            }
            JsonArray info = new JsonArray();
            info.add(o("component_count", ds.size(), "manometer_high", hi, "manometer_low", lo, "manometer_normal", ds.size() - hi - lo));
            return o("component_info", info, "water_pressure", pressures);
        });
        on("/manager/v3/maintenance/report/", r -> {
            String cid = companyId(r);
            return page(sortDesc(s.where("maintenance_reports", m -> sameId(str(m, "company_id"), cid)), "report_time"), r, "maintenance_report");
        });
        on("/manager/v3/cameras/", r -> {
            String cid = companyId(r);
            return page(s.where("cameras", c -> sameId(str(c, "company_id"), cid)), r, "cameras");
        });
        // Monthly staff reports: one per month that holds alarms, newest first.
        on("/manager/v3/statistics/staff/reports/", r -> {
            Set<String> months = new java.util.TreeSet<>(Comparator.reverseOrder());
            // The first seven characters of host_time (yyyy-MM) name the month. The
            // reverse-ordered TreeSet drops repeats and puts the newest month first.
            for (JsonObject a : alarms(r)) months.add(str(a, "host_time").substring(0, 7));
            List<JsonObject> out = new ArrayList<>();
            for (String m : months) {
                LocalDate start = LocalDate.parse(m + "-01");
                // end_date is the day before the next month's first day. The title turns yyyy-MM
                // into the year, "年", the month and "月报表".
                out.add(o("start_date", start.toString(), "end_date", start.plusMonths(1).minusDays(1).toString(), "title", m.replace("-", "年") + "月报表"));
            }
            return out;
        });
        on("/manager/v3/statistics/staff/report/", r -> {
            // Any start_date is moved to its month's first day. The range is [first of month,
            // first of next month) by text, so host_times on the month's last day, at any hour,
            // are included.
            LocalDate start = LocalDate.parse(need(r, "start_date")).withDayOfMonth(1);
            String from = start.toString(), to = start.plusMonths(1).toString();
            List<JsonObject> as = between(alarms(r), "host_time", from, to);
            List<JsonObject> fire = typed(as, FIRE), fault = typed(as, FAULT);
            List<JsonObject> cs = companies(r);
            // App users are those whose owner_id is one of the request's companies.
            List<JsonObject> users = s.where("users", u -> cs.stream().anyMatch(c -> sameId(str(c, "company_id"), str(u, "owner_id"))));
            // Every count is text. The controller counts and app_user_disabled are fixed at "0".
            JsonObject out = o("fire_alarm_count", "" + fire.size(), "fire_unconfirm_count", unhandled(fire),
                    "fire_false_count", "" + withStatus(fire, "2").size(), "water_alarm_count", "" + typed(as, PRESSURE, LEVEL).size(),
                    "fault_count", "" + fault.size(), "controller_action_count", "0", "controller_start_count", "0", "controller_feedback_count", "0",
                    "fault_norepair_count", "" + fault.stream().filter(a -> !"已修复".equals(str(a, "is_repair"))).count(),
                    "manometer_norepair_count", unhandled(as, PRESSURE),
                    "app_user_total", "" + users.size(), "app_user_disabled", "0",
                    "app_user_increase", "" + between(users, "create_time", from, to).size(),
                    "company_total", "" + cs.size(), "net_in_company", "" + between(cs, "registration_time", from, to).size());
            out.add("alarm_companys", companyCounts(fire));
            out.add("fault_companys", companyCounts(fault));
            JsonArray zero = new JsonArray();
            // A company is listed once if any of its pressure devices reads exactly 0.
            for (JsonObject c : cs)
                if (s.where("water_devices", d -> sameId(str(d, "company_id"), str(c, "company_id")) && "水压".equals(str(d, "device_type"))
                        && toDouble(str(d, "pression_value")) == 0).size() > 0) zero.add(o("company_name", str(c, "company_name")));
            out.add("zerowater_companys", zero);
            return out;
        });
    }

    private JsonObject unit(JsonObject c, JsonObject user) {
        String cid = str(c, "company_id");
        // Today's alarms are those whose host_time starts with today's date. The counts here are
        // numbers, not text.
        List<JsonObject> today = s.where("alarms", a -> sameId(str(a, "company_id"), cid) && str(a, "host_time").startsWith(s.today.toString()));
        return o("company_id", cid, "company_name", str(c, "company_name"), "company_address", str(c, "company_address"),
                "fire_alarm_today_count", typed(today, FIRE).size(), "fault_alarm_today_count", typed(today, FAULT).size(),
                "auto_alarm_system", toInt(str(c, "auto_alarm_system")), "water_system", toInt(str(c, "water_system")),
                "be_concerned", concerned(user).contains(new JsonPrimitive(cid)) ? 1 : 0);
    }

    private JsonArray concerned(JsonObject user) {
        // The first call gives the user an empty concerned array, so the list lives on the user
        // record and later toggles change it.
        if (!user.has("concerned")) user.add("concerned", new JsonArray());
        return user.getAsJsonArray("concerned");
    }

    private JsonArray latestTen(Req r, String type) {
        JsonArray out = new JsonArray();
        // dtu_id, loop_number and component_number must all match. The newest ten by host_time are
        // kept.
        s.where("alarms", a -> type.equals(str(a, "alarm_type")) && sameId(str(a, "dtu_id"), r.s("dtu_id"))
                && sameId(str(a, "loop_number"), r.s("loop_number")) && sameId(str(a, "component_number"), r.s("component_number")))
                .stream().sorted(Comparator.comparing((JsonObject a) -> str(a, "host_time")).reversed()).limit(10).forEach(a -> {
                    String h = str(a, "host_time"), c = str(a, "status_change_time");
                    // The time is characters 11 to 16 (HH:mm) of host_time. last_time is the whole
                    // minutes to confirmation times 60, so 90 seconds gives "60". Unconfirmed
                    // alarms get "".
                    out.add(o("happend_date", h.substring(0, 10), "happend_time", h.substring(11, 16), "confirmed_time", c,
                            "confirm_person", str(a, "confirm_person"), "last_time", c.isEmpty() ? "" : "" + minutes(h, c) * 60));
                });
        return out;
    }

    private JsonArray companyCounts(List<JsonObject> as) {
        JsonArray out = new JsonArray();
        // Company names with their counts as text, most first, at most ten.
        top(as, 10).forEach((c, n) -> out.add(o("company_name", c, "count", "" + n)));
        return out;
    }

    // ---- charts of one unit (owner_id) and the authority's statistics ----

    private void charts() {
        on("/manager/v3/last_week_alarm_manager/", r -> {
            List<JsonObject> fire = typed(alarms(r), FIRE), fault = typed(alarms(r), FAULT);
            int[] fw = perDay(fire, 7), uw = perDay(fault, 7);
            int fs = java.util.Arrays.stream(fw).sum(), us = java.util.Arrays.stream(uw).sum();
            // Index 6 is today. Averages use integer division over 7 days, so 13 alarms give 1.
            return o("date", dayLabels(7), "fire_alarm_week", fw, "fault_alarm_week", uw, "fire_alarm_today", fw[6], "fault_alarm_today", uw[6],
                    "fire_alarm_count", fs, "fault_alarm_count", us, "fire_alarm_average", fs / 7, "fault_alarm_average", us / 7);
        });
        on("/manager/v3/alarm_count_monthes_manager/", r -> {
            List<String> months = new ArrayList<>();
            // Twelve yyyy-MM months, the oldest first and the current month last.
            for (int i = 11; i >= 0; i--) months.add(s.today.minusMonths(i).toString().substring(0, 7));
            List<JsonObject> as = alarms(r);
            return o("months", months, "fire", perMonth(typed(as, FIRE), months), "fault", perMonth(typed(as, FAULT), months));
        });
        on("/manager/v3/repairtime/fire/", r -> repairTimes(r, FIRE, "fire_avgtime"));
        on("/manager/v3/repairtime/fault/", r -> repairTimes(r, FAULT, "fault_avgtime"));
        on("/manager/v3/three_month_alarm_time/", r -> {
            // recent(…, 90) keeps today and the 89 days before. Alarms then fall into two-hour
            // buckets.
            List<JsonObject> as = recent(alarms(r), 90);
            return o("time", hourLabels(), "fire_values", perHours(typed(as, FIRE)), "fault_values", perHours(typed(as, FAULT)));
        });
        on("/manager/v3/top10/fire/", r -> topComponents(typed(alarms(r), FIRE)));
        on("/manager/v3/top10/fault/", r -> topComponents(typed(alarms(r), FAULT)));
        on("/manager/v3/component_percent_manager/", r -> {
            List<JsonObject> fire = typed(alarms(r), FIRE);
            JsonArray comps = new JsonArray();
            // Up to 100 component types with their fire counts, most first.
            top(fire, "component_type", 100).forEach((t, n) -> comps.add(o("component_type", t, "fire_count", n)));
            return o("all_alarm_count", fire.size(), "component", comps);
        });
        on("/manager/v3/statistics/dayreport/", r -> {
            List<JsonObject> as = alarms(r);
            int[] fw = perDay(typed(as, FIRE), 7), uw = perDay(typed(as, FAULT), 7);
            int fs = java.util.Arrays.stream(fw).sum(), us = java.util.Arrays.stream(uw).sum();
            // The same figures as last_week_alarm_manager, with every number turned into text and
            // the dates in full yyyy-MM-dd.
            return o("dates", days(7), "fires", strings(fw), "faults", strings(uw), "fire_alarm_today", "" + fw[6], "fault_alarm_today", "" + uw[6],
                    "fire_alarm_total", "" + fs, "fault_alarm_total", "" + us, "fire_alarm_avg", "" + fs / 7, "fault_alarm_avg", "" + us / 7);
        });
        on("/manager/v3/statistics/top10/", r -> {
            // The whole previous calendar month: from its first day up to, but not including, the
            // first day of this month.
            String from = s.today.minusMonths(1).withDayOfMonth(1).toString(), to = s.today.withDayOfMonth(1).toString();
            List<JsonObject> as = between(alarms(r), "host_time", from, to);
            return o("fire_top", topCompanies(typed(as, FIRE)), "fault_top", topCompanies(typed(as, FAULT)));
        });
        on("/manager/v3/statistics/threemonthreport/", r -> {
            List<String> months = new ArrayList<>();
            for (int i = 2; i >= 0; i--) months.add(s.today.minusMonths(i).toString().substring(0, 7));
            List<JsonObject> as = alarms(r);
            return o("dates", months, "fires", strings(perMonth(typed(as, FIRE), months)), "faults", strings(perMonth(typed(as, FAULT), months)));
        });
        on("/manager/v3/statistics/confirmrepairetimes/", r -> {
            List<JsonObject> as = recent(alarms(r), 90);
            // confirm_count counts fire and fault alarms confirmed ("1") in the last 90 days.
            // repair_count counts faults marked repaired in that time.
            return o("confirm_count", "" + withStatus(typed(as, FIRE, FAULT), "1").size(),
                    "repair_count", "" + typed(as, FAULT).stream().filter(a -> "已修复".equals(str(a, "is_repair"))).count());
        });
        on("/manager/v3/statistics/component/alarmpercent/", r -> {
            List<JsonObject> as = alarms(r);
            JsonArray fire = new JsonArray(), fault = new JsonArray();
            top(typed(as, FIRE), "component_type", 100).forEach((t, n) -> fire.add(o("component_type", t, "count", "" + n)));
            top(typed(as, FAULT), "component_type", 100).forEach((t, n) -> fault.add(o("component_type", t, "count", "" + n)));
            return o("fire_alarm_total", "" + typed(as, FIRE).size(), "fault_alarm_total", "" + typed(as, FAULT).size(),
                    "fire_components", fire, "fault_components", fault);
        });
        on("/manager/v3/statistics/happentimes/", r -> {
            List<JsonObject> as = recent(alarms(r), 90);
            return o("time", hourLabels(), "fire_values", perHours(typed(as, FIRE)), "fault_values", perHours(typed(as, FAULT)));
        });
    }

    private JsonObject repairTimes(Req r, String type, String key) {
        // Only alarms that have a status_change_time are used, and of those the ten newest. The
        // minutes are truncated, and the dates are MM-dd.
        List<JsonObject> done = alarms(r, type).stream().filter(a -> !str(a, "status_change_time").isEmpty()).limit(10).collect(Collectors.toList());
        List<String> dates = new ArrayList<>();
        List<Integer> mins = new ArrayList<>();
        for (JsonObject a : done) {
            dates.add(str(a, "host_time").substring(5, 10));
            mins.add((int) minutes(str(a, "host_time"), str(a, "status_change_time")));
        }
        return o("date", dates, key, mins);
    }

    private JsonArray topComponents(List<JsonObject> as) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        // Alarms are grouped by loop/component, for example "2/15". Stream sorting is stable, so
        // groups with equal counts keep first-seen order. Location is taken from each group's
        // first alarm, its newest.
        for (JsonObject a : as) by.computeIfAbsent(str(a, "loop_number") + "/" + str(a, "component_number"), k -> new ArrayList<>()).add(a);
        JsonArray out = new JsonArray();
        by.values().stream().sorted((x, y) -> y.size() - x.size()).limit(10).forEach(l -> out.add(o("count", "" + l.size(),
                "loop_number", str(l.get(0), "loop_number"), "component_number", str(l.get(0), "component_number"), "location", str(l.get(0), "location"))));
        return out;
    }

    private JsonArray topCompanies(List<JsonObject> as) {
        JsonArray out = new JsonArray();
        top(as, "company_id", 10).forEach((id, n) -> {
            // The top ten company ids, each with its company's name, address and count as text.
            JsonObject c = s.find("companies", "company_id", id);
            out.add(o("company_name", str(c, "company_name"), "company_address", str(c, "company_address"), "count", "" + n));
        });
        return out;
    }

    // ---- news, knowledge ----

    private void news() {
        // News newest first by report_time, each with its picture turned into a full URL by
        // article().
        on("/manager/v2/news/", r -> page(sortDesc(s.all("news"), "report_time").stream().map(n -> article(r, n)).collect(Collectors.toList()), r, "news"));
        on("/company/v3/news/{}/", r -> article(r, s.find("news", "news_id", r.pathId)));
        on("/manager/v2/knowledge/", r -> page(sortDesc(s.all("knowledge"), "create_time").stream().map(k -> article(r, k)).collect(Collectors.toList()), r, "knowledge"));
        on("/company/v3/knowledge/{}/", r -> article(r, s.find("knowledge", "knowledge_id", r.pathId)));
        // Fire knowledge as content blocks: one text block a paragraph, then the picture.
        on("/manager/v3/news/list/", r -> page(sortDesc(s.all("knowledge"), "create_time").stream().map(k -> {
            JsonArray blocks = new JsonArray();
            // One text block per line of content, empty lines included. A picture, when there is
            // one, adds a last block with a fixed 640×360 size.
            for (String para : str(k, "content").split("\n")) blocks.add(o("is_image", false, "text", para));
            if (!str(k, "picture_path").isEmpty()) blocks.add(o("is_image", true, "picture_address", r.base + "/" + str(k, "picture_path"), "width", 640, "height", 360));
            return o("news_id", str(k, "knowledge_id"), "title", str(k, "title"), "publishtime", str(k, "create_time"), "content", blocks);
        }).collect(Collectors.toList()), r, "news"));
    }

    /** A news or knowledge item with its picture as a full URL: news in picture_path, knowledge as "[url]" after its text. */
    private JsonObject article(Req r, JsonObject a) {
        JsonObject v = copy(a);
        // Without a picture path the copy is returned as stored.
        if (str(a, "picture_path").isEmpty()) return v;
        v.addProperty("picture_path", r.base + "/" + str(a, "picture_path"));
        if (a.has("knowledge_id")) v.addProperty("content", str(a, "content") + "[" + r.base + "/" + str(a, "picture_path") + "]");
        return v;
    }

    // ---- patrol and hidden perils (HttpServiceNew) ----

    private void patrol() {
        Handler companyList = r -> companies(r).stream().map(c -> {
            JsonObject e = pick(c, "company_id", "company_name", "company_address");
            // Each company row carries its number of patrol points.
            e.addProperty("patrol_point_count", s.where("patrol_points", p -> sameId(str(p, "company_id"), str(c, "company_id"))).size());
            return e;
        }).collect(Collectors.toList());
        onNew("/manager/v4/fireauthoritiesid/companys/", companyList);
        onNew("/manager/v4/patroltypes/", r -> s.all("patrol_types"));
        // Without patrol_type_id every problem is returned.
        onNew("/manager/v4/problems/", r -> s.where("problems", p -> r.s("patrol_type_id") == null || sameId(str(p, "patrol_type_id"), r.s("patrol_type_id"))));
        onNew("/manager/v4/startpatrol/", r -> {
            // The company is looked up, so an unknown id fails before a report is made. The report
            // starts unsubmitted and records the caller's type as user_type, which patrolled()
            // reads.
            String cid = str(s.find("companies", "company_id", first(r.s("patrol_company_id"), r.s("company_id"), str(r.user, "owner_id"))), "company_id");
            JsonObject rep = s.add("patrol_reports", "patrol_report_id", o("company_id", cid, "user_id", str(r.user, "user_id"),
                    "user_type", str(r.user, "type"), "start_time", s.now(), "submitted", "0"));
            return o("patrol_report_id", str(rep, "patrol_report_id"));
        });
        onNew("/manager/v4/patrolpoints/", r -> {
            String cid = first(r.s("company_id"), r.s("patrol_company_id"), str(r.user, "owner_id"));
            // Without patrol_report_id, rep stays null, and patrolled() falls back to the
            // company's latest report of each kind.
            JsonObject rep = r.s("patrol_report_id") == null ? null : s.find("patrol_reports", "patrol_report_id", r.s("patrol_report_id"));
            List<JsonObject> pts = s.where("patrol_points", p -> sameId(str(p, "company_id"), cid)).stream().map(p -> {
                JsonObject e = pick(p, "patrol_point_id", "location");
                e.addProperty("company_patroled", patrolled(p, rep, false) ? "1" : "0");
                e.addProperty("fire_authorities_patroled", patrolled(p, rep, true) ? "1" : "0");
                return e;
            }).collect(Collectors.toList());
            JsonObject out = page(pts, r, "patrolpoints");
            // The patrolled count uses the flag of the caller's own kind: authority or company.
            long done = pts.stream().filter(e -> "1".equals(str(e, isAuthority(r.user) ? "fire_authorities_patroled" : "company_patroled"))).count();
            out.addProperty("patrolled_count", "" + done);
            out.addProperty("no_patrolled_count", "" + (pts.size() - done));
            return out;
        });
        onNew("/company/v3/patrolpoint/patrolitems/", r -> {
            JsonObject p = copy(point(r));
            JsonArray items = new JsonArray();
            for (JsonObject i : itemsOf(p)) items.add(pick(i, "patrol_item_id", "patrol_type", "location"));
            p.add("patrolitems", items);
            return p;
        });
        onNew("/company/v4/patrolitems/", r -> {
            // report(r, false) may give null. Items then get an empty qualified value and an empty
            // hidden_peril_id.
            JsonObject rep = report(r, false);
            return page(itemsOf(point(r)).stream().map(i -> {
                JsonObject e = pick(i, "patrol_item_id", "patrol_type", "patrol_type_id", "location");
                JsonObject res = rep == null ? null : result(rep, str(i, "patrol_item_id"));
                String q = res == null ? "" : str(res, "qualified");
                // The result goes under the caller's kind of key, and the other kind's key is left
                // out.
                e.addProperty(isAuthority(r.user) ? "fire_authorities_qualified" : "company_qualified", q);
                JsonObject peril = rep == null ? null : peril(rep, str(i, "patrol_item_id"));
                e.addProperty("hidden_peril_id", peril == null ? "" : str(peril, "hidden_peril_id"));
                return e;
            }).collect(Collectors.toList()), r, "patrolitems");
        });
        // Point content: qualified 1 / 0 when every item has a result, -1 when not yet patrolled.
        onNew("/informatization/v1/patrol_point/id/", r -> {
            JsonObject p = point(r), rep = report(r, false);
            JsonObject out = pick(p, "patrol_point_id", "location", "content");
            // The side that is not the caller's is always -1.
            out.addProperty("company_qualified", isAuthority(r.user) ? -1 : pointResult(p, rep));
            out.addProperty("fire_authorities_qualified", isAuthority(r.user) ? pointResult(p, rep) : -1);
            // 1 only when the report in use has been submitted.
            out.addProperty("patrol_end", rep != null && "1".equals(str(rep, "submitted")) ? 1 : 0);
            return out;
        });
        Handler saveItems = r -> {
            JsonObject rep = report(r, true);
            // Items come from the patrol_items array when sent, otherwise from a single
            // patrol_item_id. Failing both, every item of the point is stored with the request's
            // qualified number, 1 by default.
            JsonArray items = r.p.has("patrol_items") ? r.p.getAsJsonArray("patrol_items") : new JsonArray();
            if (items.size() == 0 && r.s("patrol_item_id") != null) items.add(o("patrol_item_id", r.s("patrol_item_id"), "qualified", r.s("qualified")));
            if (items.size() == 0) {
                for (JsonObject i : itemsOf(point(r))) items.add(o("patrol_item_id", str(i, "patrol_item_id"), "qualified", "" + r.num("qualified", 1)));
            }
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject item = s.find("patrol_items", "patrol_item_id", str(it, "patrol_item_id"));
                JsonObject res = result(rep, str(item, "patrol_item_id"));
                // A result is created on the first save of an item in a report and updated on
                // later saves. An empty qualified is stored as "1".
                if (res == null) res = s.add("patrol_results", "result_id", o("patrol_report_id", str(rep, "patrol_report_id"),
                        "patrol_point_id", str(item, "patrol_point_id"), "patrol_item_id", str(item, "patrol_item_id")));
                res.addProperty("qualified", str(it, "qualified").isEmpty() ? "1" : str(it, "qualified"));
            }
            return new JsonObject();
        };
        onNew("/manager/v4/patrolitems/put/", saveItems);
        onNew("/manager/v4/patrolitem/put/", saveItems);
        onNew("/informatization/v1/patrol_point/put/", saveItems);
        // Both the item's result and its hidden peril in that report are removed, so the item
        // counts as not yet patrolled.
        onNew("/manager/v4/patrolitem/delete/", r -> {
            JsonObject rep = report(r, true);
            String item = need(r, "patrol_item_id");
            s.remove("patrol_results", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id")) && sameId(str(x, "patrol_item_id"), item));
            s.remove("hidden_perils", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id")) && sameId(str(x, "patrol_item_id"), item));
            return new JsonObject();
        });
        Handler commit = r -> {
            JsonObject rep = report(r, true);
            // After submitting there is no open report, so later calls that name no report fail
            // until a new patrol is started.
            rep.addProperty("submitted", "1");
            rep.addProperty("submit_time", s.now());
            return new JsonObject();
        };
        onNew("/manager/v4/patrolreport/put/", commit);
        onNew("/informatization/v1/patrol_report/add/", commit);
        // report(r, true) fails when no report is named and none is open.
        onNew("/manager/v4/patrolreport/status/", r -> o("submitted", str(report(r, true), "submitted")));
        onNew("/manager/v4/patrolreports/", r -> {
            // Submitted reports are already sorted newest first by submit_time, so both the month
            // groups and the rows in each come newest first.
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            List<JsonObject> reps = reports(r, true);
            for (JsonObject rep : reps) {
                JsonObject e = reportRow(rep);
                groups.computeIfAbsent(str(e, "month"), k -> new JsonArray()).add(e);
            }
            List<JsonObject> gs = new ArrayList<>();
            groups.forEach((m, l) -> gs.add(o("month", m, "patrolreports", l)));
            return page(gs, r, "patrolreportgroups");
        });
        onNew("/informatization/v1/patrol_reports/", r -> page(reports(r, true).stream().map(this::reportRow).collect(Collectors.toList()), r, "patrol_reports"));
        // The caller's patrols, one row a point of each report: qualified "1" when all its items were.
        onNew("/manager/v4/historypatrols/", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : reports(r, false)) {
                // Only the caller's own reports, submitted or not. Each point with results becomes
                // a row.
                if (!sameId(str(rep, "user_id"), str(r.user, "user_id"))) continue;
                pointResults(rep).forEach((pt, ok) -> rows.add(o("patrol_point_id", pt, "location", str(s.findOrNull("patrol_points", "patrol_point_id", pt), "location"),
                        "patrol_report_id", str(rep, "patrol_report_id"), "patrol_user_name", str(r.user, "name"),
                        "patrol_time", first(str(rep, "submit_time"), str(rep, "start_time")), "qualified", ok ? "1" : "0")));
            }
            return page(rows, r, "historypatrols");
        });
        onNew("/informatization/v1/patrol_report/id/", r -> {
            JsonObject rep = report(r, true), c = s.find("companies", "company_id", str(rep, "company_id"));
            JsonObject out = pick(c, "company_name", "company_address", "safety_responsibility_name", "safety_responsibility_phone", "safety_responsibility_work_phone");
            JsonObject by = s.findOrNull("users", "user_id", str(rep, "user_id"));
            out.addProperty("name", str(by, "name"));
            out.addProperty("patrol_company_name", isAuthority(by) ? str(authority(by), "fire_authorities_name") : str(c, "company_name"));
            out.addProperty("submit_time", str(rep, "submit_time"));
            Map<String, Boolean> points = pointResults(rep);
            // qualified and noqualified count only points with results. patrol_count counts every
            // point of the company, so points not visited appear in neither count.
            long ok = points.values().stream().filter(b -> b).count();
            out.addProperty("patrol_count", s.where("patrol_points", p -> sameId(str(p, "company_id"), str(rep, "company_id"))).size());
            out.addProperty("qualified_count", ok);
            out.addProperty("noqualified_count", points.size() - ok);
            JsonArray dangers = new JsonArray();
            for (JsonObject h : s.where("hidden_perils", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id"))))
                dangers.add(pick(perilView(h), "location", "hidden_peril_explain", "expect_fix_time", "hidden_peril_picture"));
            out.add("dangers", dangers);
            return out;
        });
        onNew("/manager/v4/statistic/patrolcount/", r -> {
            // Gives two numbers: submitted reports in the time range, then hidden perils of the
            // request's companies discovered in that range.
            List<JsonObject> reps = reports(r, true).stream().filter(x -> inRange(str(x, "submit_time"), r)).collect(Collectors.toList());
            Set<String> cs = ids(companies(r));
            long perils = s.where("hidden_perils", h -> cs.contains(str(h, "hidden_peril_company_id")) && inRange(str(h, "discover_time"), r)).size();
            List<Integer> out = new ArrayList<>();
            out.add(reps.size());
            out.add((int) perils);
            return out;
        });
        // Ranking by submitted patrols; type "1" last 7 days, "2" last 30, "3" last 365, else all.
        onNew("/manager/v4/patrolrank/", r -> {
            // type "1" gives 7 days, "2" 30, "3" 365. Anything else gives 100000 days, which in
            // effect counts every report.
            int days = "1".equals(r.s("type")) ? 7 : "2".equals(r.s("type")) ? 30 : "3".equals(r.s("type")) ? 365 : 100000;
            // since is today minus (days − 1), so 7 days means today and the six before, compared
            // as text with submit_time.
            String since = s.today.minusDays(days - 1).toString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : companies(r))
                out.add(o("company_name", str(c, "company_name"), "patrol_count", s.where("patrol_reports", x -> "1".equals(str(x, "submitted"))
                        && sameId(str(x, "company_id"), str(c, "company_id")) && str(x, "submit_time").compareTo(since) >= 0).size()));
            // Most submitted patrols first.
            out.sort((x, y) -> y.get("patrol_count").getAsInt() - x.get("patrol_count").getAsInt());
            return out;
        });
        onNew("/manager/v4/nopatrolcompanys/", r -> {
            String month = s.today.toString().substring(0, 7);
            // Companies with no submitted report whose submit_time falls in the current calendar
            // month.
            return page(companies(r).stream().filter(c -> s.where("patrol_reports", x -> "1".equals(str(x, "submitted"))
                    && sameId(str(x, "company_id"), str(c, "company_id")) && str(x, "submit_time").startsWith(month)).isEmpty())
                    .map(c -> pick(c, "company_id", "company_name", "company_address", "safety_responsibility_name", "safety_responsibility_phone"))
                    .collect(Collectors.toList()), r, "companys");
        });
        // Hidden perils ("dangers"); hidden_peril_id and danger_id are the same id.
        onNew("/manager/v4/hiddenperils/", r -> page(s.where("hidden_perils", h -> (r.s("patrol_report_id") == null || sameId(str(h, "patrol_report_id"), r.s("patrol_report_id")))
                && (r.s("patrol_item_id") == null || sameId(str(h, "patrol_item_id"), r.s("patrol_item_id")))
                && (r.s("patrol_point_id") == null || sameId(pointOf(h), r.s("patrol_point_id")))).stream().map(this::perilView).collect(Collectors.toList()), r, "hidden_perils"));
        // This path prefers hidden_peril_id and the next prefers danger_id. Both name the same id.
        onNew("/manager/v4/hiddenperil/id/", r -> perilView(s.find("hidden_perils", "hidden_peril_id", first(r.s("hidden_peril_id"), r.s("danger_id")))));
        onNew("/informatization/v1/danger/id/", r -> perilView(s.find("hidden_perils", "hidden_peril_id", first(r.s("danger_id"), r.s("hidden_peril_id")))));
        onNew("/informatization/v1/dangers/", r -> {
            Set<String> cs = ids(companies(r));
            // type is compared with repaired ("0" or "1"). The list is newest first by
            // discover_time.
            return page(sortDesc(s.where("hidden_perils", h -> cs.contains(str(h, "hidden_peril_company_id"))
                    && (r.s("type") == null || str(h, "repaired").equals(r.s("type")))), "discover_time").stream().map(this::perilView)
                    .collect(Collectors.toList()), r, "dangers");
        });
        Handler addPeril = r -> {
            // A patrol_report_id here means the report must exist. Within one report, a second add
            // for the same item finds and edits the first peril.
            JsonObject rep = r.s("patrol_report_id") == null ? null : report(r, true);
            JsonObject h = rep == null ? null : peril(rep, r.s("patrol_item_id"));
            if (h == null) {
                // Outside a report each call adds a new peril. discover_company_id stays empty for
                // authority users, and perilView then names their authority instead.
                h = s.add("hidden_perils", "hidden_peril_id", o("discover_person_name", str(r.user, "name"), "discover_time", s.now(), "repaired", "0",
                        "discover_company_id", isAuthority(r.user) ? "" : str(r.user, "owner_id"), "hidden_peril_picture", new JsonArray(), "repaired_picture", new JsonArray()));
                if (rep != null) {
                    JsonObject item = s.find("patrol_items", "patrol_item_id", need(r, "patrol_item_id"));
                    JsonObject res = result(rep, str(item, "patrol_item_id"));
                    if (res == null) res = s.add("patrol_results", "result_id", o("patrol_report_id", str(rep, "patrol_report_id"),
                            "patrol_point_id", str(item, "patrol_point_id"), "patrol_item_id", str(item, "patrol_item_id")));
                    // A peril found in a report marks that item's result unqualified, creating the
                    // result if needed. The peril takes the report's company.
                    res.addProperty("qualified", "0");
                    h.addProperty("hidden_peril_company_id", str(rep, "company_id"));
                }
            }
            editPeril(h, r);
            return o("hidden_peril_id", str(h, "hidden_peril_id"));
        };
        onNew("/manager/v4/hiddenperil/add/", addPeril);
        onNew("/manager/v4/hiddenperil/update/", addPeril);
        onNew("/informatization/v1/danger/add/", addPeril);
        onNew("/informatization/v1/hiddenperil/update/", r -> {
            editPeril(s.find("hidden_perils", "hidden_peril_id", first(r.s("danger_id"), r.s("hidden_peril_id"))), r);
            return new JsonObject();
        });
        Handler repair = r -> {
            JsonObject h = s.find("hidden_perils", "hidden_peril_id", first(r.s("danger_id"), r.s("hidden_peril_id")));
            // With no repaired_explain and no repaired_picture, only supervision_time is stamped
            // and the peril stays unrepaired.
            if (r.s("repaired_explain") == null && r.list("repaired_picture").isEmpty()) {
                h.addProperty("supervision_time", s.now());
                return new JsonObject();
            }
            h.addProperty("repaired", "1");
            h.addProperty("repaired_time", s.now());
            set(h, r, "repaired_explain");
            // Pictures are appended to the ones already stored.
            for (String p : r.list("repaired_picture")) h.getAsJsonArray("repaired_picture").add(new JsonPrimitive(p));
            return new JsonObject();
        };
        onNew("/informatization/v1/danger/put/", repair);
        onNew("/manager/v4/hiddenperil/put/", repair);
        onNew("/manager/v4/hiddenperil/image/delete/", r -> {
            JsonObject h = s.find("hidden_perils", "hidden_peril_id", first(r.s("hidden_peril_id"), r.s("danger_id")));
            for (String p : r.list("hidden_peril_picture")) {
                // Each given path is removed from both the peril's pictures and its repair
                // pictures.
                h.getAsJsonArray("hidden_peril_picture").remove(new JsonPrimitive(p));
                h.getAsJsonArray("repaired_picture").remove(new JsonPrimitive(p));
            }
            return new JsonObject();
        });
        onNew("/manager/v4/hiddenperils/delete/", r -> {
            List<String> ids = r.list("hidden_peril_ids");
            // Ids are compared with sameId, and unknown ids are ignored.
            s.remove("hidden_perils", h -> ids.stream().anyMatch(id -> sameId(id, str(h, "hidden_peril_id"))));
            return new JsonObject();
        });
    }

    private void editPeril(JsonObject h, Req r) {
        set(h, r, "patrol_report_id", "patrol_item_id", "hidden_peril_company_id", "discover_company_id", "expect_fix_time", "hidden_peril_explain", "location");
        if (r.p.has("problems")) {
            JsonArray ps = new JsonArray();
            // problems replaces the stored list. Comma lists are flattened and trimmed, so ["1,2",
            // " 3"] gives ["1","2","3"].
            for (String p : r.list("problems")) for (String id : p.split(",")) if (!id.trim().isEmpty()) ps.add(new JsonPrimitive(id.trim()));
            h.add("problems", ps);
        }
        // Pictures are appended, so sending the same path twice stores it twice.
        for (String p : r.list("hidden_peril_picture")) h.getAsJsonArray("hidden_peril_picture").add(new JsonPrimitive(p));
    }

    private JsonObject perilView(JsonObject h) {
        JsonObject v = copy(h);
        v.addProperty("danger_id", str(h, "hidden_peril_id"));
        // The company fields come from hidden_peril_company_id.
        JsonObject c = s.findOrNull("companies", "company_id", str(h, "hidden_peril_company_id"));
        for (String k : new String[]{"company_name", "company_address", "safety_responsibility_name", "safety_responsibility_phone", "safety_responsibility_work_phone"})
            v.addProperty(k, str(c, k));
        v.addProperty("name", str(h, "discover_person_name"));
        JsonObject d = s.findOrNull("companies", "company_id", str(h, "discover_company_id"));
        // Without a discovering company, the name is that of the authority of the user whose name
        // equals the discoverer's.
        v.addProperty("discover_company_name", d == null ? str(authority(s.findOrNull("users", "name", str(h, "discover_person_name"))), "fire_authorities_name") : str(d, "company_name"));
        JsonObject item = s.findOrNull("patrol_items", "patrol_item_id", str(h, "patrol_item_id"));
        // An empty location falls back to the location of the peril's patrol item.
        if (str(h, "location").isEmpty()) v.addProperty("location", item == null ? "" : str(item, "location"));
        JsonArray texts = new JsonArray();
        // Stored problem ids become the content text of each problem.
        if (h.has("problems")) for (JsonElement id : h.getAsJsonArray("problems"))
            texts.add(new JsonPrimitive(str(s.findOrNull("problems", "problem_id", id.getAsString()), "content")));
        v.add("problems", texts);
        if (!v.has("repaired_picture")) v.add("repaired_picture", new JsonArray());
        return v;
    }

    private JsonObject point(Req r) {
        return s.find("patrol_points", "patrol_point_id", need(r, "patrol_point_id"));
    }

    private List<JsonObject> itemsOf(JsonObject point) {
        // Copies, each with patrol_type set to its type's text.
        return s.where("patrol_items", i -> sameId(str(i, "patrol_point_id"), str(point, "patrol_point_id"))).stream().map(i -> {
            JsonObject e = copy(i);
            e.addProperty("patrol_type", str(s.findOrNull("patrol_types", "patrol_type_id", str(i, "patrol_type_id")), "type"));
            return e;
        }).collect(Collectors.toList());
    }

    private String pointOf(JsonObject peril) {
        return str(s.findOrNull("patrol_items", "patrol_item_id", str(peril, "patrol_item_id")), "patrol_point_id");
    }

    /** The report named by the request, else the caller's latest unsubmitted one (the app's item saves name none). */
    private JsonObject report(Req r, boolean needed) {
        // A named report is looked up directly, whoever started it.
        if (r.s("patrol_report_id") != null) return s.find("patrol_reports", "patrol_report_id", r.s("patrol_report_id"));
        List<JsonObject> open = s.where("patrol_reports", x -> sameId(str(x, "user_id"), str(r.user, "user_id")) && "0".equals(str(x, "submitted")));
        if (open.isEmpty() && needed) throw new Fail("0", "请先开始巡查");
        // Without a named report, the last open report of the caller in the collection's order is
        // used. needed decides between failing and returning null.
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    private List<JsonObject> reports(Req r, boolean submitted) {
        Set<String> cs = ids(companies(r));
        // Submitted reports are sorted newest first by submit_time. Otherwise all reports are
        // sorted newest first by start_time.
        return sortDesc(s.where("patrol_reports", x -> cs.contains(str(x, "company_id")) && (!submitted || "1".equals(str(x, "submitted")))),
                submitted ? "submit_time" : "start_time");
    }

    /** Each point a report visited: true when all its items were qualified. */
    private Map<String, Boolean> pointResults(JsonObject rep) {
        Map<String, Boolean> points = new LinkedHashMap<>();
        for (JsonObject x : s.where("patrol_results", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id"))))
            points.merge(str(x, "patrol_point_id"), "1".equals(str(x, "qualified")), Boolean::logicalAnd);
        return points;
    }

    private JsonObject reportRow(JsonObject rep) {
        JsonObject c = s.find("companies", "company_id", str(rep, "company_id")), by = s.findOrNull("users", "user_id", str(rep, "user_id"));
        JsonObject fa = s.findOrNull("fire_authorities", "fire_authorities_id", str(c, "fire_authorities_id"));
        List<JsonObject> res = s.where("patrol_results", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id")));
        // Counts are per item result, whereas the report detail counts per point.
        long ok = res.stream().filter(x -> "1".equals(str(x, "qualified"))).count();
        return o("patrol_report_id", str(rep, "patrol_report_id"), "company_id", str(c, "company_id"), "company_name", str(c, "company_name"),
                "patrol_company_name", str(c, "company_name"), "patrol_company_address", str(c, "company_address"), "patrol_user_name", str(by, "name"),
                "duty_phone", str(by, "phone"), "start_time", str(rep, "start_time"), "submit_time", str(rep, "submit_time"), "submitted", str(rep, "submitted"),
                "month", first(str(rep, "submit_time"), str(rep, "start_time")).substring(0, 7), "fire_authorities_name", str(fa, "fire_authorities_name"),
                "fire_authorities_phone", str(fa, "fire_authorities_phone"), "qualified_count", ok, "noqualified_count", res.size() - ok);
    }

    private JsonObject result(JsonObject rep, String item) {
        // The first result for this report and item, or null.
        for (JsonObject x : s.where("patrol_results", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id")) && sameId(str(x, "patrol_item_id"), item)))
            return x;
        return null;
    }

    private JsonObject peril(JsonObject rep, String item) {
        for (JsonObject h : s.where("hidden_perils", x -> sameId(str(x, "patrol_report_id"), str(rep, "patrol_report_id")) && sameId(str(x, "patrol_item_id"), item)))
            return h;
        return null;
    }

    /**
     * With items A qualified and B not, this gives 0. If B has no result yet it gives -1, as it
     * does without a report.
     */
    private int pointResult(JsonObject p, JsonObject rep) {
        if (rep == null) return -1;
        int q = 1;
        for (JsonObject i : itemsOf(p)) {
            JsonObject res = result(rep, str(i, "patrol_item_id"));
            if (res == null) return -1;
            if (!"1".equals(str(res, "qualified"))) q = 0;
        }
        return q;
    }

    /** Whether a point has results in the given report (or, without one, in the latest report) of the given kind of patroller. */
    private boolean patrolled(JsonObject p, JsonObject rep, boolean byAuthority) {
        // Without a report, the company's reports are tried newest first by start_time.
        List<JsonObject> reps = rep != null ? List.of(rep) : sortDesc(s.where("patrol_reports", x -> sameId(str(x, "company_id"), str(p, "company_id"))), "start_time");
        for (JsonObject x : reps) {
            // user_type "1" marks an authority report. Only the first report of the asked kind is
            // checked, so an older report with results does not count.
            if ("1".equals(str(x, "user_type")) != byAuthority) continue;
            return !s.where("patrol_results", y -> sameId(str(y, "patrol_report_id"), str(x, "patrol_report_id")) && sameId(str(y, "patrol_point_id"), str(p, "patrol_point_id"))).isEmpty();
        }
        return false;
    }

    private boolean inRange(String t, Req r) {
        return !t.isEmpty() && (r.s("start_time") == null || t.compareTo(r.s("start_time")) >= 0)
                && (r.s("end_time") == null || t.substring(0, 10).compareTo(r.s("end_time")) <= 0);
    }

    // ---- outside hosts of utilnew/NetUtils: geocode by address, weather by "lon,lat" ----

    private void outside() {
        // Route flags false, true, true. Addresses match when either contains the other, and an
        // empty address finds nothing. location is "longitude,latitude".
        s.routes.put("/v3/geocode/geo", new Route(r -> {
            String a = first(r.s("address"), "");
            JsonArray geo = new JsonArray();
            for (String coll : new String[]{"companies", "fire_authorities"})
                for (JsonObject x : s.all(coll)) {
                    String addr = first(str(x, "company_address"), str(x, "fire_authorities_address"));
                    if (!a.isEmpty() && (addr.contains(a) || a.contains(addr))) geo.add(o("formatted_address", addr, "location", str(x, "longitude") + "," + str(x, "latitude")));
                }
            return o("status", "1", "info", "OK", "count", "" + geo.size(), "geocodes", geo);
        }, false, true, true));
        s.routes.put("/telematics/v3/weather", new Route(r -> {
            String[] ll = first(r.s("location"), "").split(",");
            JsonObject best = null;
            // bd starts at 1, so only weather records closer than 1 unit of coordinate distance
            // can match.
            double bd = 1;
            for (JsonObject w : s.all("weather")) {
                String[] wl = str(w, "location").split(",");
                // A location without two parts gets distance 2, which never beats bd, so the
                // response is the error -3.
                double d = ll.length < 2 ? 2 : Math.hypot(toDouble(ll[0]) - toDouble(wl[0]), toDouble(ll[1]) - toDouble(wl[1]));
                if (d < bd) {
                    bd = d;
                    best = w;
                }
            }
            if (best == null) return o("error", -3, "status", "No result available");
            String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            JsonArray days = new JsonArray();
            for (JsonElement e : best.getAsJsonArray("weather_data")) {
                JsonObject w = e.getAsJsonObject();
                // Past dates are skipped by text comparison with today.
                if (str(w, "date").compareTo(s.today.toString()) < 0) continue;
                LocalDate d = LocalDate.parse(str(w, "date"));
                // Monday gives index 0. Only the first kept day carries the MM月dd日 date and the
                // now value.
                String label = week[d.getDayOfWeek().getValue() - 1] + (days.size() == 0 ? " " + d.format(DateTimeFormatter.ofPattern("MM月dd日")) + " (实时：" + str(w, "now") + ")" : "");
                days.add(o("date", label, "weather", str(w, "weather"), "temperature", str(w, "temperature"), "wind", str(w, "wind")));
            }
            JsonArray results = new JsonArray();
            results.add(o("currentCity", str(best, "currentCity"), "pm25", str(best, "pm25"), "weather_data", days));
            return o("error", 0, "status", "success", "date", s.today.toString(), "results", results);
        }, false, true, true));
    }

    // ---- shared helpers ----

    private boolean isAuthority(JsonObject u) {
        // Only type "1" is an authority user, and any other type counts as a company user.
        return "1".equals(str(u, "type"));
    }

    private JsonObject authority(JsonObject u) {
        String fa = str(u, "fire_authorities_id");
        // The user's own fire_authorities_id comes first. A company user without one gets the
        // authority of its company.
        if (fa.isEmpty() && u != null) fa = str(s.findOrNull("companies", "company_id", str(u, "owner_id")), "fire_authorities_id");
        return s.findOrNull("fire_authorities", "fire_authorities_id", fa);
    }

    private String companyId(Req r) {
        // The first non-empty of owner_id, company_id and the caller's owner_id.
        return first(r.s("owner_id"), r.s("company_id"), str(r.user, "owner_id"));
    }

    /** The companies a request is about: the one named, else the authority's (by the request's or the caller's id), else the caller's own. */
    private List<JsonObject> companies(Req r) {
        // A named company wins even for authority users, and fire_authorities_id lets a company
        // user ask for an authority's companies.
        String one = first(r.s("owner_id"), r.s("company_id"), r.s("patrol_company_id"));
        if (one != null) return s.where("companies", c -> sameId(str(c, "company_id"), one));
        if (isAuthority(r.user) || r.s("fire_authorities_id") != null) {
            String fa = first(r.s("fire_authorities_id"), str(r.user, "fire_authorities_id"));
            return s.where("companies", c -> sameId(str(c, "fire_authorities_id"), fa));
        }
        return s.where("companies", c -> sameId(str(c, "company_id"), str(r.user, "owner_id")));
    }

    private static Set<String> ids(List<JsonObject> companies) {
        Set<String> out = new HashSet<>();
        for (JsonObject c : companies) out.add(str(c, "company_id"));
        return out;
    }

    /** The alarms of the request's companies, newest first, as the list rows show them; filtered by type, status and host type. */
    private List<JsonObject> alarms(Req r, String... types) {
        Set<String> cs = ids(companies(r));
        String st = r.s("status"), fct = r.s("fire_control_type");
        // With no types every type is kept.
        List<JsonObject> as = s.where("alarms", a -> cs.contains(str(a, "company_id"))
                && (types.length == 0 || java.util.Arrays.asList(types).contains(str(a, "alarm_type"))));
        as = withStatus(as, st);
        // fire_control_type must match exactly when sent.
        if (fct != null) as.removeIf(a -> !fct.equals(str(a, "fire_control_type")));
        return views(sortDesc(as, "host_time"));
    }

    /** "0" unhandled, "1" handled (confirmed or false), "2" false alarms only. */
    private static List<JsonObject> withStatus(List<JsonObject> as, String st) {
        if (st == null) return as;
        // Statuses "0" and "2" match exactly. "1" keeps everything but "0", so false alarms count
        // as handled.
        return as.stream().filter(a -> "1".equals(st) ? !"0".equals(str(a, "status")) : st.equals(str(a, "status"))).collect(Collectors.toList());
    }

    private List<JsonObject> views(List<JsonObject> as) {
        return as.stream().map(this::view).collect(Collectors.toList());
    }

    /** An alarm record with its company's fields and the derived ones the list and detail screens read. */
    private JsonObject view(JsonObject a) {
        JsonObject v = copy(a), c = s.findOrNull("companies", "company_id", str(a, "company_id"));
        for (String k : COMPANY_FIELDS) if (!v.has(k)) v.addProperty(k, str(c, k));
        String change = str(a, "status_change_time");
        v.addProperty("receive_time", str(a, "host_time"));
        v.addProperty("status_change_time", change);
        // Characters 5 to 16 of a yyyy-MM-dd HH:mm… time give "MM-dd HH:mm". A shorter or empty
        // time gives "".
        v.addProperty("status_change_time_format", change.length() >= 16 ? change.substring(5, 16) : "");
        v.addProperty("accept_time", change);
        // confirm_type is empty while the alarm is unhandled, and otherwise repeats status.
        v.addProperty("confirm_type", "0".equals(str(a, "status")) ? "" : str(a, "status"));
        v.addProperty("is_history", "0".equals(str(a, "status")) ? "0" : "1");
        v.addProperty("fire_info", str(a, "fire_details"));
        v.addProperty("device_name", str(a, "component_type"));
        if (!v.has("device_type")) v.addProperty("device_type", str(a, "component_type"));
        // A handled fault without is_repair is shown as "未修复".
        if (FAULT.equals(str(a, "alarm_type")) && !"0".equals(str(a, "status")) && !v.has("is_repair")) v.addProperty("is_repair", "未修复");
        return v;
    }

    private static List<JsonObject> typed(List<JsonObject> as, String... types) {
        List<String> ts = java.util.Arrays.asList(types);
        return as.stream().filter(a -> ts.contains(str(a, "alarm_type"))).collect(Collectors.toList());
    }

    /** How many of these alarms (of the given types, or all) are unhandled, as text. */
    private static String unhandled(List<JsonObject> as, String... types) {
        return "" + withStatus(types.length == 0 ? as : typed(as, types), "0").size();
    }

    /** The records whose date under key k falls in [from, to). */
    private static List<JsonObject> between(List<JsonObject> xs, String k, String from, String to) {
        // Text comparison, so "yyyy-MM-dd HH:mm:ss" times fall in a half-open range of date
        // strings.
        return xs.stream().filter(x -> str(x, k).compareTo(from) >= 0 && str(x, k).compareTo(to) < 0).collect(Collectors.toList());
    }

    private List<JsonObject> recent(List<JsonObject> as, int days) {
        // Today and the days − 1 days before it.
        String since = s.today.minusDays(days - 1).toString();
        return as.stream().filter(a -> str(a, "host_time").compareTo(since) >= 0).collect(Collectors.toList());
    }

    private List<String> dayLabels(int n) {
        // Drops the yyyy- prefix, giving MM-dd.
        return days(n).stream().map(d -> d.substring(5)).collect(Collectors.toList());
    }

    /** The last n days up to today, as yyyy-MM-dd. */
    private List<String> days(int n) {
        List<String> out = new ArrayList<>();
        for (int i = n - 1; i >= 0; i--) out.add(s.today.minusDays(i).toString());
        return out;
    }

    private int[] perDay(List<JsonObject> as, int n) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            // Index n − 1 is today and index 0 is the oldest day.
            String day = s.today.minusDays(n - 1 - i).toString();
            for (JsonObject a : as) if (str(a, "host_time").startsWith(day)) out[i]++;
        }
        return out;
    }

    private static int[] perMonth(List<JsonObject> as, List<String> months) {
        int[] out = new int[months.size()];
        for (JsonObject a : as) {
            int i = months.indexOf(str(a, "host_time").substring(0, 7));
            // Alarms in months outside the list are ignored.
            if (i >= 0) out[i]++;
        }
        return out;
    }

    private static List<String> hourLabels() {
        List<String> out = new ArrayList<>();
        // Twelve labels, "0-2" to "22-24".
        for (int h = 0; h < 24; h += 2) out.add(h + "-" + (h + 2));
        return out;
    }

    private static int[] perHours(List<JsonObject> as) {
        int[] out = new int[12];
        // The hour is divided by 2, so 13 goes into bucket 6, the "12-14" label.
        for (JsonObject a : as) out[toInt(str(a, "host_time").substring(11, 13)) / 2]++;
        return out;
    }

    /** Per day of the last week, the mean pressure (MPa) of the pressure alarms whose component names the given system. */
    private List<Double> dailyMean(List<JsonObject> as, String system) {
        List<Double> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String day = s.today.minusDays(i).toString();
            out.add(mean(as.stream().filter(a -> str(a, "host_time").startsWith(day) && str(a, "component_type").contains(system))
                    .collect(Collectors.toList()), "analog_value") / 1000);
        }
        return out;
    }

    private static double mean(List<JsonObject> as, String k) {
        // An empty list gives 0.
        return as.stream().mapToDouble(a -> toDouble(str(a, k))).average().orElse(0);
    }

    private static long minutes(String from, String to) {
        // Both times must parse with TS. The result is truncated to whole minutes.
        return Duration.between(LocalDateTime.parse(from, TS), LocalDateTime.parse(to, TS)).toMinutes();
    }

    private static List<String> strings(int[] a) {
        return java.util.Arrays.stream(a).mapToObj(String::valueOf).collect(Collectors.toList());
    }

    /** The companies with the most of these alarms: names and counts, as DicHome's top-ten lists read them. */
    private JsonObject top(List<JsonObject> as) {
        List<String> names = new ArrayList<>(), counts = new ArrayList<>();
        top(as, 10).forEach((n, c) -> {
            names.add(n);
            counts.add("" + c);
        });
        return o("company_name", names, "company_count", counts);
    }

    private Map<String, Integer> top(List<JsonObject> as, int n) {
        Map<String, Integer> out = new LinkedHashMap<>();
        // Company names replace ids, so two companies with one name end up in one entry, holding
        // the later count.
        top(as, "company_id", n).forEach((id, c) -> out.put(str(s.findOrNull("companies", "company_id", id), "company_name"), c));
        return out;
    }

    private static Map<String, Integer> top(List<JsonObject> as, String key, int n) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject a : as) counts.merge(str(a, key), 1, Integer::sum);
        Map<String, Integer> out = new LinkedHashMap<>();
        // Stream sorting is stable, so equal counts keep first-seen order. At most n entries are
        // kept.
        counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(n).forEach(e -> out.put(e.getKey(), e.getValue()));
        return out;
    }

    private JsonObject latest(String coll, String timeKey) {
        List<JsonObject> l = sortDesc(s.all(coll), timeKey);
        // null when the collection is empty, and o() then leaves the key out.
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<JsonObject> sortDesc(List<JsonObject> l, String key) {
        // Sorts the given list in place and returns it. Keys are compared as text, newest first.
        l.sort(Comparator.comparing((JsonObject x) -> str(x, key)).reversed());
        return l;
    }

    /** One page of a list (page from 1, size 10 unless asked), with the totals the screens read. */
    private static JsonObject page(List<JsonObject> all, Req r, String key) {
        // With 23 rows and size 10, total_page is 3. Page 3 holds rows 20 to 22, and page 5 is
        // empty rather than an error. size and page below 1 become 1.
        int size = Math.max(1, r.num("size", 10)), page = Math.max(1, r.num("page", 1)), n = all.size();
        return o("total_count", "" + n, "total_page", "" + (n + size - 1) / size, "page", "" + page, "size", "" + size,
                key, all.subList(Math.min(n, (page - 1) * size), Math.min(n, page * size)));
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        // Keys the record lacks are left out rather than set to null.
        for (String k : keys) if (src.has(k)) out.add(k, src.get(k));
        return out;
    }

    private static JsonObject noPassword(JsonObject u) {
        JsonObject c = copy(u);
        c.remove("password");
        return c;
    }

    private static void set(JsonObject rec, Req r, String... keys) {
        // Only keys the request carries are written, each as text.
        for (String k : keys) if (r.s(k) != null) rec.addProperty(k, r.s(k));
    }

    private static String need(Req r, String k) {
        // A missing value fails with code "0" and the key's name.
        if (r.s(k) == null) throw new Fail("0", "缺少参数 " + k);
        return r.s(k);
    }

    /** The first non-empty value, else the last one. */
    private static String first(String... vs) {
        for (String v : vs) if (v != null && !v.isEmpty()) return v;
        // first(null, "") gives "". If every value is empty, the last one is returned even when it
        // is null.
        return vs[vs.length - 1];
    }

    /** A JSON object from key/value pairs; values may be text, numbers, booleans, JSON, arrays and collections. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        // kv must alternate keys and values. An odd count runs past the end of the array.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            // Null values leave their key out.
            if (v == null) continue;
            if (v instanceof JsonElement) out.add(k, (JsonElement) v);
            else if (v instanceof String) out.addProperty(k, (String) v);
            else if (v instanceof Number) out.addProperty(k, (Number) v);
            else if (v instanceof Boolean) out.addProperty(k, (Boolean) v);
            else out.add(k, StubServer.GSON.toJsonTree(v));
        }
        return out;
    }
}
