/*
 * Shows one patrol report: it reads the report id and company name from the launching intent,
 * requests the report detail from the server, and fills the header fields, the four point counts
 * and one inflated row per danger record. onCreate fixes the order: the layout is set and views
 * bound, then initView reads the intent, then loadData sends the request using the id initView
 * stored. Each danger row gets a title built by toChinese and a strip of network images; tapping
 * an image opens a picture viewer at that image's position. The back button closes the screen
 * through AppManager.
 */
package com.bririlia.activity.patrol.net.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.patrol.NetworkPictureActivity;
import com.bririlia.entry.patrol.PatrolReportDetailEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Field values are filled only by the request callback; until it arrives the views keep their
 * layout defaults.
 */
public class NetworkPatrolReportDetailActivity extends BaseActivity {


    @BindView(R.id.toolbarR)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.patrol_report_detail_company_name)
    TextView patrolReportDetailCompanyName;
    @BindView(R.id.patrol_report_detail_company_address)
    TextView patrolReportDetailCompanyAddress;
    @BindView(R.id.patrol_report_detail_fire_charger)
    TextView patrolReportDetailFireCharger;
    @BindView(R.id.patrol_report_detail_phone)
    TextView patrolReportDetailPhone;
    @BindView(R.id.patrol_report_detail_patrol_company)
    TextView patrolReportDetailPatrolCompany;
    @BindView(R.id.patrol_report_detail_patrol_person)
    TextView patrolReportDetailPatrolPerson;
    @BindView(R.id.patrol_report_detail_patrol_time)
    TextView patrolReportDetailPatrolTime;
    @BindView(R.id.patrol_report_detail_patrol_point)
    TextView patrolReportDetailPatrolPoint;
    @BindView(R.id.patrol_report_detail_un_patrol_point)
    TextView patrolReportDetailUnPatrolPoint;
    @BindView(R.id.patrol_report_detail_qualified_point)
    TextView patrolReportDetailQualifiedPoint;
    @BindView(R.id.patrol_report_detail_manual_point)
    TextView patrolReportDetailManualPoint;
    @BindView(R.id.patrol_report_detail_record)
    LinearLayout patrolReportDetailRecord;

    /**
     * Copied from the application in onCreate before initView reads it to choose the toolbar and
     * status bar colour.
     */
    private boolean mIsNet;
    /**
     * Null when the intent carries no "id" extra; loadData then leaves the report id unset on the
     * request.
     */
    private String mPatrolReportId;

    /**
     * Indexed by digit value, so digits[0] is the zero sign that toChinese strips from the end of
     * a result.
     */
    String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by n - 2 - i in toChinese: for the digit second from the right the index is 0,
     * giving "十", then "百", "千", "万" and so on leftwards.
     */
    String[] units = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up the annotated
        // view ids in the content view.
        setContentView(R.layout.activity_network_patrol_report_detail);
        ButterKnife.bind(this);
        // initView and loadData must follow binding, as both write to bound views; loadData must
        // also follow initView, which sets mPatrolReportId.
        mIsNet = ((GlobalApplication) getApplication()).isNet;

        initView();

        loadData();
    }

    private void loadData() {
        HttpOnNextListener<PatrolReportDetailEntry> onNextListener = new HttpOnNextListener<PatrolReportDetailEntry>() {
            @Override
            public void onNext(PatrolReportDetailEntry patrolReportDetailEntry) {

                // A null entry leaves every view unchanged.
                if (patrolReportDetailEntry != null) {
                    //刷新Ui
                    patrolReportDetailCompanyName.setText(patrolReportDetailEntry.getCompany_name());
                    patrolReportDetailCompanyAddress.setText(patrolReportDetailEntry.getCompany_address());
                    patrolReportDetailFireCharger.setText(patrolReportDetailEntry.getSafety_responsibility_name());
                    patrolReportDetailPhone.setText(patrolReportDetailEntry.getSafety_responsibility_phone());
                    patrolReportDetailPatrolCompany.setText(patrolReportDetailEntry.getPatrol_company_name());
                    patrolReportDetailPatrolPerson.setText(patrolReportDetailEntry.getName());
                    patrolReportDetailPatrolTime.setText(patrolReportDetailEntry.getSubmit_time());

                    int noqualified_count = patrolReportDetailEntry.getNoqualified_count();
                    int patrol_count = patrolReportDetailEntry.getPatrol_count();
                    int qualified_count = patrolReportDetailEntry.getQualified_count();

                    patrolReportDetailPatrolPoint.setText(patrol_count + "处");
                    patrolReportDetailQualifiedPoint.setText(qualified_count + "处");
                    patrolReportDetailManualPoint.setText(noqualified_count + "处");
                    // The unpatrolled count is derived rather than read: with patrol_count 10,
                    // qualified_count 6 and noqualified_count 3, the label shows "1处".
                    patrolReportDetailUnPatrolPoint.setText(patrol_count - qualified_count - noqualified_count + "处");

                    List<PatrolReportDetailEntry.Dangers> dangers = patrolReportDetailEntry.getDangers();

                    if (dangers != null) {
                        View view = null;
                        TextView mLocation;
                        TextView mDesc;
                        TextView mTime;
                        TextView title;
                        LinearLayout mImageContainer;

                        for (int i = 0; i < dangers.size(); i++) {
                            // Inflated with a null parent, so each row is sized by the container
                            // it is added to below.
                            view = LayoutInflater.from(NetworkPatrolReportDetailActivity.this).inflate(R.layout.patrol_report_detail_record, null);
                            mLocation = (TextView) view.findViewById(R.id.item_patrol_report_detail_location_content);
                            mDesc = (TextView) view.findViewById(R.id.item_patrol_report_detail_desc_content);
                            mTime = (TextView) view.findViewById(R.id.item_patrol_report_detail_time_content);
                            title = (TextView) view.findViewById(R.id.patrol_report_detail_record_index);
                            mImageContainer = (LinearLayout) view.findViewById(R.id.patrol_report_detail_record_image_container);

                            PatrolReportDetailEntry.Dangers dangers1 = dangers.get(i);

                            // A null danger entry still gets its inflated row added below, with
                            // the layout's default texts and no images.
                            if (dangers1 != null) {
                                // Records are numbered from one: the first row's title is "详细记录"
                                // followed by toChinese("1"), which is "一".
                                title.setText("详细记录"+ toChinese(String.valueOf(i + 1)));
                                mLocation.setText(dangers1.getLocation());
                                mDesc.setText(dangers1.getHidden_peril_explain());
                                mTime.setText(dangers1.getExpect_fix_time());
                                List<String> hidden_peril_picture = dangers1.getHidden_peril_picture();
                                ArrayList<String> photo_items = new ArrayList<>();
                                photo_items.addAll(hidden_peril_picture);
                                // addImage clears this row's image container before filling it.
                                addImage(mImageContainer, hidden_peril_picture);
                            }
                            // Rows are appended in list order, so the record titles count up from
                            // the top.
                            patrolReportDetailRecord.addView(view);
                        }
                    }
                }
            }
        };

        HttpSubscriber<PatrolReportDetailEntry> subscriber = new HttpSubscriber<>(onNextListener, this);

        RequestParameterNew requestParameter = new RequestParameterNew();
        // Without an id the request is sent with no report id, along with the fixed user type and
        // the stored token.
        if (mPatrolReportId != null) {
            requestParameter.setPatrol_report_id(mPatrolReportId);
        }
        requestParameter.setUser_type_id(2);
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        // The result arrives through the subscriber, which calls onNext above with the parsed
        // entry.
        HttpRequestUtilsNew.getInstance().getPatrolReportDetail(subscriber, requestParameter);
    }

    /**
     * Spells a string of ASCII digits as Chinese numerals. Any non-digit, or more than 12 digits,
     * indexes outside digits or units. For example, "12" gives "一十二", and "101" gives "一百零一".
     */
    private String toChinese(String string) {
        String result = "";
        int n = string.length();
        for (int i = 0; i < n; i++) {
            int num = string.charAt(i) - '0';
            if (i != n - 1 && num != 0) {
                // A nonzero digit that is not the last one gets both its numeral and the unit for
                // its place.
                result += digits[num] + units[n - 2 - i];
            } else {
                result += digits[num];
            }
        }
        // A zero digit always appends "零", so trailing zeros are trimmed here: "20" builds "二十零"
        // and becomes "二十"; "100" builds "一百零零" and becomes "一百".
        while (result.endsWith(digits[0])) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private void addImage(LinearLayout mImageContainer, final List<String> imagePaths) {
        // Clearing first ensures the container shows exactly the given paths, even if it was
        // filled before.
        mImageContainer.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.image_delete, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            View delete = view.findViewById(R.id.delete);

            // The delete control in the shared image layout is hidden, because this screen only
            // displays images.
            delete.setVisibility(View.GONE);
            String path = imagePaths.get(i);
            // Each stored path is treated as relative to GlobalApplication.ServiceIpSecond and
            // joined to it with a single "/".
            Glide.with(this).load(GlobalApplication.ServiceIpSecond + "/" + path).into(imageView);

            // The loop index is copied to a final local so the click listener can send the tapped
            // image's position as "item".
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    ArrayList<String> data = new ArrayList<String>();
                    // The whole list is copied into a new ArrayList because
                    // Bundle.putStringArrayList takes an ArrayList, and the viewer receives all
                    // images with "net" set to true.
                    data.addAll(imagePaths);
                    bundle.putStringArrayList("pics", data);
                    bundle.putBoolean("net", true);
                    bundle.putInt("item", finalI);
                    ActivityTransformUtil.startActivityByclassType(NetworkPatrolReportDetailActivity.this, NetworkPictureActivity.class, bundle);
                }
            });

            // Only images after the first get a left margin of the x10 dimension, so the strip
            // starts flush with the container's edge.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                view.setLayoutParams(layoutParams);
            }

            mImageContainer.addView(view);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // An empty or missing "company" extra leaves the layout's default title in place.
            String dataCompany = intent.getStringExtra("company");
            mPatrolReportId = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(dataCompany)) {
                mTitle.setText(dataCompany);
            }
        }

        // When the application flag isNet is set, both the status bar and the toolbar are tinted
        // with color_net.
        if (mIsNet) {
            StatusBarCompat.compat(this, getResources().getColor(R.color.color_net));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        // The back button is made visible on every launch; its click is handled by onClick.
        mBack.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closing goes through AppManager's finishActivity and not through this activity's
                // own finish.
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }
}
