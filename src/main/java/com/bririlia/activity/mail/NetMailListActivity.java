/*
 * Loads the company's staff list once when the screen opens and turns it into rows for a list
 * adapter that starts empty. loadData sends the stored token and owner_id. Its listener passes the
 * answer through grouped, which reorders the users into one block per role, each led by a
 * synthetic title row, and then appends the result to the adapter.
 */
package com.bririlia.activity.mail;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.NetMailListAdapter;
import com.bririlia.entry.mine.UserListEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录: the company's staff, grouped by role. Each group starts with a title row (user_type
 * "布局", which NetMailListAdapter shows as its role).
 */
public class NetMailListActivity extends BaseActivity {

    private NetMailListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_mail_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通讯录");
        // The adapter starts with an empty list so the ListView can be attached before the network
        // answer arrives; the rows come only from onNext.
        adapter = new NetMailListAdapter(this, new ArrayList<UserListEntry.DirectorBean>());
        ((ListView) findViewById(R.id.net_mail_list)).setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        RequestParameter parameter = new RequestParameter();
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        parameter.setToken(preferences.getString("token"));
        parameter.setOwner_id(preferences.getString("owner_id"));
        HttpOnNextListener<UserListEntry> listener = new HttpOnNextListener<UserListEntry>() {
            @Override
            public void onNext(UserListEntry entry) {
                // A null entry or a null director list adds nothing, and nothing is shown to the
                // user for it here.
                if (entry != null && entry.getDirector() != null) adapter.addAll(grouped(entry.getDirector()));
            }
        };
        HttpRequestUtils.getInstance().getUserList(new HttpSubscriber<UserListEntry>(listener, this), parameter);
    }

    /**
     * LinkedHashMap keeps roles in the order each first appears, and users keep their input order
     * within a role; e.g. users u1(A), u2(B), u3(A) give the rows: title A, u1, u3, title B, u2.
     */
    private static List<UserListEntry.DirectorBean> grouped(List<UserListEntry.DirectorBean> users) {
        Map<String, List<UserListEntry.DirectorBean>> groups = new LinkedHashMap<>();
        for (UserListEntry.DirectorBean user : users) {
            // String.valueOf turns a null role into the text "null", so users without a role are
            // gathered into one group under that title instead of failing.
            String role = String.valueOf(user.getRole());
            if (!groups.containsKey(role)) {
                // The title row is a new bean with only role and user_type set; every other field
                // keeps its default.
                UserListEntry.DirectorBean title = new UserListEntry.DirectorBean();
                title.setRole(role);
                title.setUser_type("布局");
                groups.put(role, new ArrayList<UserListEntry.DirectorBean>());
                groups.get(role).add(title);
            }
            groups.get(role).add(user);
        }
        List<UserListEntry.DirectorBean> rows = new ArrayList<>();
        for (List<UserListEntry.DirectorBean> group : groups.values()) rows.addAll(group);
        return rows;
    }
}
