/*
 * Shows the user's company details in two passes: first from values cached in shared preferences,
 * then from a server request whose result overwrites the views and refreshes the cache. onCreate
 * applies the network theme and status bar color, binds views, sets the title, fills in cached
 * values, then starts the request. Binding must come before initData because the TextView fields
 * are null until then. The request uses the stored token and owner id.
 */
package com.bririlia.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.mine.CompanyDetailEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

public class NetCompanyInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.net_user_info_company_name)
    TextView mCompanyName;
    @BindView(R.id.net_user_info_host_brand)
    TextView mHostBrand;
    @BindView(R.id.net_user_info_component_code)
    TextView mComponentCode;
    @BindView(R.id.net_user_info_contact)
    TextView mCompanyContact;
    @BindView(R.id.net_user_info_company_address)
    TextView mCompanyAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the inflated layout picks up the theme.
        if (((GlobalApplication) getApplication()).isNet) setTheme(R.style.BaseAppTheme);
        setContentView(R.layout.activity_net_company_info);
        ButterKnife.bind(this);
        boolean isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            //状态栏处理
            Window w = getWindow();
            // setStatusBarColor needs API 21, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                w.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
            View v = findViewById(R.id.toolbar);
            View view = v.findViewById(R.id.toolbarR);
            view.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        initView();
        initData();
        loadDate();
    }
    private void initData() {
        MySharedPreferences instance = MySharedPreferences.getInstance(this);
        mCompanyName.setText(instance.getString("c_company_name"));
        mHostBrand.setText(instance.getString("c_controller_brand"));
        mComponentCode.setText(instance.getString("c_company_id1"));
        // Contact shows "name:phone" when both are non-empty; otherwise the two are joined
        // directly, so only the present one shows, or nothing.
        if (!"".equals(instance.getString("c_contact_name")) && !"".equals(instance.getString("c_contact_phone"))) {
            mCompanyContact.setText(instance.getString("c_contact_name").concat(":").concat(instance.getString("c_contact_phone")));
        } else {
            mCompanyContact.setText(instance.getString("c_contact_name").concat(instance.getString("c_contact_phone")));
        }
        mCompanyAddress.setText(instance.getString("c_company_address"));
    }
    private void initView() {
        if (mTitle != null) {
            mTitle.setText("单位信息");
        }
    }

    private void loadDate() {
        MySharedPreferences instance = MySharedPreferences.getInstance(this);
        // The owner_id from preferences is sent as the company id of the request.
        String company_id = instance.getString("owner_id");
        String token = instance.getString("token");
        RequestParameter par = new RequestParameter();
        par.setToken(String.valueOf(token));
        par.setCompany_id(String.valueOf(company_id));
        HttpOnNextListener<CompanyDetailEntry> listener = new HttpOnNextListener<CompanyDetailEntry>() {
            @Override
            public void onNext(CompanyDetailEntry companyDetailEntry) {
                // A null result leaves the cached values on screen.
                if (companyDetailEntry != null) {
                    String company_name = companyDetailEntry.getCompany_name();
                    String controller_brand = companyDetailEntry.getController_brand();
                    String company_address = companyDetailEntry.getCompany_address();
                    String company_id = companyDetailEntry.getCompany_id();
                    // Null contact fields become empty strings so the concat calls and the
                    // separator check below work; for example, name "A" with a null phone displays
                    // "A".
                    String contact_name = companyDetailEntry.getContact_name() == null ? "" : companyDetailEntry.getContact_name();
                    String contact_phone = companyDetailEntry.getContact_phone() == null ? "" : companyDetailEntry.getContact_phone();
                    String controller_model = companyDetailEntry.getController_model();

                    mCompanyName.setText(company_name);
                    // Brand and model are concatenated and the bracket groups are turned into a
                    // list. "[X][Y]" plus "[Z]" gives "[X][Y][Z]"; then "][" becomes "、" and
                    // leftover brackets are dropped, showing "X、Y、Z".
                    String Asset_id = String.valueOf(controller_brand + controller_model);
                    String replace = Asset_id.replaceAll("\\]\\[", "\\、").replaceAll("\\[", "").replaceAll("\\]", "");
                    mHostBrand.setText(replace);
                    mComponentCode.setText(company_id);
                    if (!"".equals(contact_name) && !"".equals(contact_phone)) {
                        mCompanyContact.setText(contact_name.concat(":").concat(contact_phone));
                    } else {
                        mCompanyContact.setText(contact_name.concat(contact_phone));
                    }
                    mCompanyAddress.setText(company_address);
                    MySharedPreferences instance = MySharedPreferences.getInstance(NetCompanyInfoActivity.this);
                    instance.setString("c_company_name",company_name);
                    instance.setString("c_company_id1",company_id);
                    instance.setString("c_contact_name",contact_name);
                    instance.setString("c_contact_phone",contact_phone);
                    instance.setString("c_company_address",company_address);
                    // The cache stores the raw concatenation with brackets, so initData on the
                    // next visit shows that form until this request succeeds again.
                    instance.setString("c_controller_brand", String.valueOf(controller_brand + controller_model));


                }


            }
        };
        // The listener above is handed to the subscriber together with this activity;
        // getCompanyDetail issues the request.
        HttpSubscriber<CompanyDetailEntry> subscriber = new HttpSubscriber<CompanyDetailEntry>(listener, this);
        HttpRequestUtils.getInstance().getCompanyDetail(subscriber, par);
    }


    /**
     * Bound by the view binder to the toolbar back view, with debouncing.
     */
    @OnClick(R.id.toolbar_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closing goes through AppManager rather than finish().
                AppManager.getAppManager().finishActivity();
                break;
        }

    }
}
