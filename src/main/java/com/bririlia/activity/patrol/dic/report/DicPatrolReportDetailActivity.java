/*
 * Shows one patrol report. onCreate binds the views, reads the network-mode flag, takes the
 * company title and report id from the launching intent, and then requests the report detail from
 * the server. When the response arrives, the listener fills the summary text views and derives the
 * count of unchecked points. It then appends one inflated row per recorded danger to the record
 * container, each row with its own strip of network images. Tapping an image opens a picture
 * viewer on that danger's images at the tapped one, and the toolbar back button closes the screen.
 */
package com.bririlia.activity.patrol.dic.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

public class DicPatrolReportDetailActivity extends BaseActivity {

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
     * Copied from the application in onCreate before initView reads it to pick the toolbar colour.
     */
    private boolean mIsNet;
    /**
     * Set from the intent extra "id" in initView. When that extra is absent it stays null and the
     * request is sent without a report id.
     */
    private String mPatrolReportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_patrol_report_detail);
        // Must follow setContentView, because the binder looks the views up in the inflated layout
        // and throws if a required one is missing.
        ButterKnife.bind(this);
        mIsNet = ((GlobalApplication) getApplication()).isNet;
        // initView must run before loadData, because it sets mPatrolReportId, which the request
        // reads.
        initView();
        loadData();
    }

    private void loadData() {
        HttpOnNextListener<PatrolReportDetailEntry> mOnNextListener = new HttpOnNextListener<PatrolReportDetailEntry>() {
            @Override
            public void onNext(PatrolReportDetailEntry patrolReportDetailEntry) {
                // A null entry leaves every view as the layout defines it.
                if (patrolReportDetailEntry != null) {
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

                    // Counts are shown with the unit 处 appended, so 12 becomes "12处".
                    patrolReportDetailPatrolPoint.setText(patrol_count + "处");
                    patrolReportDetailQualifiedPoint.setText(qualified_count + "处");
                    patrolReportDetailManualPoint.setText(noqualified_count + "处");
                    // Unchecked points are not sent by the server but derived as total minus
                    // qualified minus unqualified: for example 10 - 6 - 3 gives "1处".
                    patrolReportDetailUnPatrolPoint.setText((patrol_count - qualified_count - noqualified_count) + "处");

                    List<PatrolReportDetailEntry.Dangers> dangers = patrolReportDetailEntry.getDangers();
                    if (dangers != null) {
                        for (int i = 0; i < dangers.size(); i++) {
                            // Each danger gets a fresh row inflated without a parent, so the row
                            // takes the container's default layout params when addView attaches
                            // it.
                            View inflate = LayoutInflater.from(DicPatrolReportDetailActivity.this).inflate(R.layout.patrol_report_detail_record, null);
                            TextView mLocation = (TextView) inflate.findViewById(R.id.item_patrol_report_detail_location_content);
                            TextView mDesc = (TextView) inflate.findViewById(R.id.item_patrol_report_detail_desc_content);
                            TextView mTime = (TextView) inflate.findViewById(R.id.item_patrol_report_detail_time_content);
                            TextView title = (TextView) inflate.findViewById(R.id.patrol_report_detail_record_index);
                            LinearLayout imageContainer = (LinearLayout) inflate.findViewById(R.id.patrol_report_detail_record_image_container);
                            PatrolReportDetailEntry.Dangers danger = dangers.get(i);
                            // A null danger still adds its row, with its views left as inflated
                            // and no images.
                            if (danger != null) {
                                // Rows are numbered from one in Chinese numerals, so the third
                                // row's title ends in 三.
                                title.setText("详细记录" + toChinese(String.valueOf(i + 1)));
                                mLocation.setText(danger.getLocation());
                                mDesc.setText(danger.getHidden_peril_explain());
                                mTime.setText(danger.getExpect_fix_time());

                                List<String> hidden_peril_picture = danger.getHidden_peril_picture();
                                ArrayList<String> photoItems = new ArrayList<>();
                                photoItems.addAll(hidden_peril_picture);
                                // addImage fills this row's own container, so each danger shows
                                // only its own pictures.
                                addImage(imageContainer, hidden_peril_picture);
                            }

                            patrolReportDetailRecord.addView(inflate);
                        }
                    }

                }
            }
        };
        HttpSubscriber<PatrolReportDetailEntry> subscriber = new HttpSubscriber<>(mOnNextListener, this);

        RequestParameterNew RequestParameter = new RequestParameterNew();
        if (mPatrolReportId != null)
            RequestParameter.setPatrol_report_id(mPatrolReportId);
        // The user type is sent as the fixed value 6, and the token is read from shared
        // preferences under the key "token".
        RequestParameter.setUser_type_id(6);
        RequestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsNew.getInstance().getPatrolReportDetail(subscriber, RequestParameter);
    }

    /**
     * Index i holds the Chinese numeral for digit i.
     */
    String digits[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * units[k] is the unit written after a non-zero digit that has k + 1 digits to its right: 十
     * for one, 百 for two, and so on up to 千 for eleven.
     */
    String units[] = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

    /**
     * Converts a decimal digit string to Chinese numerals digit by digit. Each non-zero digit
     * except the last is followed by its place unit, and every other digit stands alone, so "12"
     * gives 一十二 and "105" gives 一百零五. Trailing 零 are then stripped, so "10" becomes 一十 and "100"
     * becomes 一百. It expects only ASCII digits, at most twelve of them, which is one more than the
     * size of the units table.
     */
    private String toChinese(String str) {
        String strTmp = "";
        int n = str.length();
        for (int i = 0; i < n; i++) {
            int num = str.charAt(i) - '0';
            if (i != n - 1 && num != 0) {
                strTmp += digits[num] + units[n - 2 - i];
            } else {
                strTmp += digits[num];
            }
        }
        /*去除尾部的0*/
        while (strTmp.endsWith(digits[0])) {
            strTmp = strTmp.substring(0, strTmp.length() - 1);
        }
        return strTmp;
    }


    /**
     * Clears the container, then adds one image cell per path with its delete icon hidden. Each
     * image is loaded with Glide from the server base address joined to the path by a slash. An
     * empty list leaves the container empty.
     */
    private void addImage(LinearLayout mImageContainer, List<String> imagePaths) {
        View inflate;
        mImageContainer.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            inflate = LayoutInflater.from(this).inflate(R.layout.image_delete, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
            ImageView imageViewDelete = (ImageView) inflate.findViewById(R.id.delete);
            imageViewDelete.setVisibility(View.GONE);
            final String path = imagePaths.get(i);
            Glide.with(this).load(GlobalApplication.ServiceIpSecond + '/' + path).into(imageView);
            // Captured for each cell so that the viewer opens at the tapped image.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives a copy of the whole list, the net flag set to true and
                    // the tapped index, so it can page through all of this danger's pictures.
                    Bundle b = new Bundle();
                    ArrayList<String> data = new ArrayList<>();
                    data.addAll(imagePaths);
                    b.putStringArrayList("pics", data);
                    b.putBoolean("net", true);
                    b.putInt("item", position);
                    ActivityTransformUtil.startActivityByclassType(DicPatrolReportDetailActivity.this, NetworkPictureActivity.class, b);
                }
            });

            // Every cell after the first gets a left margin of the x10 dimension, which spaces the
            // images apart without a gap before the first one.
            if (i != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, 0);
                inflate.setLayoutParams(params);

            }
            mImageContainer.addView(inflate);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("company");
            mPatrolReportId = intent.getStringExtra("id");
            // The company extra becomes the toolbar title only when it is non-empty. Otherwise the
            // layout's title stays.
            if (!TextUtils.isEmpty(data))
                mTitle.setText(data);
        }
        // In network mode both the status bar and the toolbar take the color_net colour. Otherwise
        // the layout's colours stay.
        if (mIsNet) {
            StatusBarCompat.compat(this, getResources().getColor(R.color.color_net));
            mToolbar.setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        mBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        // Only the back button is routed here through the binder's click listener. It closes the
        // screen through AppManager instead of calling finish directly.
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
