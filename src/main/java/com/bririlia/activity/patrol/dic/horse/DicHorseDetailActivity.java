/*
 * Shows one hidden-peril record fetched from the server and, while it is unrepaired, lets the user
 * go on to a rectify screen. onCreate binds the views, reads the record id from the launch intent,
 * then requests the details. The response callback fills the text fields and builds rows of
 * thumbnails. It then shows either the repair section or the confirm button, depending on the
 * repaired flag. mHiddenPerilId is the shared state: it is set from the intent, sent with the
 * request, replaced by the server's id, and passed to the rectify screen. An EventBus event with
 * status superviseHiddenPerilSuccess reloads the record.
 */
package com.bririlia.activity.patrol.dic.horse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.patrol.NetworkPictureActivity;
import com.bririlia.entry.EventBusEntry;
import com.bririlia.entry.patrol.ManualDetailEntry;
import com.bririlia.entry.patrol.ManualListEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查各列表隐患详情界面
 */
public class DicHorseDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.patrol_manual_detail_company_name)
    TextView patrolManualDetailCompanyName;
    @BindView(R.id.patrol_manual_detail_company_address)
    TextView patrolManualDetailCompanyAddress;
    @BindView(R.id.patrol_manual_detail_fire_charger)
    TextView patrolManualDetailFireCharger;
    @BindView(R.id.patrol_manual_detail_phone)
    TextView patrolManualDetailPhone;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.patrol_manual_detail_find_person)
    TextView patrolManualDetailFindPerson;
    @BindView(R.id.patrol_manual_detail_find_time)
    TextView patrolManualDetailFindTime;
    @BindView(R.id.patrol_manual_detail_rectify_time)
    TextView patrolManualDetailRectifyTime;
    @BindView(R.id.patrol_manual_detail_location_icon)
    ImageView patrolManualDetailLocationIcon;
    @BindView(R.id.patrol_manual_detail_location_hint)
    TextView patrolManualDetailLocationHint;
    @BindView(R.id.patrol_manual_detail_location_content)
    TextView patrolManualDetailLocationContent;
    @BindView(R.id.patrol_manual_detail_desc_icon)
    ImageView patrolManualDetailDescIcon;
    @BindView(R.id.patrol_manual_detail_desc_hint)
    TextView patrolManualDetailDescHint;
    @BindView(R.id.patrol_manual_detail_desc_content)
    TextView patrolManualDetailDescContent;
    @BindView(R.id.patrol_manual_detail_location_content_repair)
    TextView patrolManualDetailLocationContentRepair;
    @BindView(R.id.patrol_manual_detail_desc_content_repair)
    TextView patrolManualDetailDescContentRepair;
    @BindView(R.id.patrol_manual_detail_repair_layout)
    LinearLayout patrolManualDetailRepairLayout;
    @BindView(R.id.patrol_manual_detail_location_icon_repair)
    ImageView patrolManualDetailLocationIconRepair;
    @BindView(R.id.patrol_manual_detail_location_hint_repair)
    TextView patrolManualDetailLocationHintRepair;
    @BindView(R.id.find_manual_detail_confirm)
    TextView findManualDetailConfirm;
    private final String COMPLETE_STATUS = "4";//完成状态
    private final String SUPERVISION = "1";
    @BindView(R.id.hidden_peril_picture)
    LinearLayout mHiddenPerilPicture;
    @BindView(R.id.repaired_picture)
    LinearLayout mRepairPicture;
    private String mHiddenPerilId;
    @BindView(R.id.image)
    ImageView mImage;
    /**
     * Taken from the mImage view in the layout. addImage gives this same object to every
     * thumbnail, so each thumbnail takes that view's sizing.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private boolean isBelongToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_horse_detail);
        // After this call the @BindView fields are non-null, which initView and the loader rely
        // on.
        ButterKnife.bind(this);
        // The isRegistered check keeps the same subscriber from being registered a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Order matters here. initView stores mLayoutParams, which addImage needs. initData sets
        // mHiddenPerilId before loadData puts it in the request. Running loadData earlier would
        // send a null id.
        initView();
        initData();
        loadData();
    }

    private void initView() {
        findManualDetailConfirm.setOnClickListener(this);
        mLayoutParams = mImage.getLayoutParams();
    }

    //获取隐患信息
    private void loadData() {
        HttpOnNextListener<ManualDetailEntry> onNextListener = new HttpOnNextListener<ManualDetailEntry>() {
            @Override
            public void onNext(ManualDetailEntry manualDetailEntry) {
                // The callback runs after loadData has returned; a null entry leaves the screen
                // unchanged.
                if (manualDetailEntry != null) {
                    // From here on, the confirm button forwards the id the server returned, not
                    // the one read from the intent.
                    mHiddenPerilId = manualDetailEntry.getDanger_id();
                    patrolManualDetailCompanyName.setText(manualDetailEntry.getCompany_name());
                    patrolManualDetailCompanyAddress.setText(manualDetailEntry.getCompany_address());
                    patrolManualDetailFireCharger.setText(manualDetailEntry.getSafety_responsibility_name());
                    // The personal phone and the work phone share one line, separated by three
                    // spaces.
                    patrolManualDetailPhone.setText(manualDetailEntry.getSafety_responsibility_phone()
                            + "   " + manualDetailEntry.getSafety_responsibility_work_phone());
                    patrolManualDetailFindPerson.setText(manualDetailEntry.getName());
                    patrolManualDetailFindTime.setText(manualDetailEntry.getDiscover_time());
                    patrolManualDetailRectifyTime.setText(manualDetailEntry.getExpect_fix_time());
                    String location = manualDetailEntry.getLocation();
                    String hidden_peril_explain = manualDetailEntry.getHidden_peril_explain();
                    patrolManualDetailLocationContent.setText(location);
                    patrolManualDetailDescContent.setText(hidden_peril_explain);
                    List<String> hidden_peril_picture = manualDetailEntry.getHidden_peril_picture();
                    // addImage empties the row first, so a reload after an event replaces the
                    // thumbnails rather than appending to them.
                    addImage(mHiddenPerilPicture, hidden_peril_picture);
                    int repaired = manualDetailEntry.getRepaired();
                    // repaired 0 hides the repair section and shows the confirm button. Any other
                    // value, for example 1, shows the repair explanation, time and pictures and
                    // hides the button.
                    if (repaired == 0) {
                        patrolManualDetailRepairLayout.setVisibility(View.GONE);
                        findManualDetailConfirm.setVisibility(View.VISIBLE);
                    } else {
                        patrolManualDetailRepairLayout.setVisibility(View.VISIBLE);
                        findManualDetailConfirm.setVisibility(View.GONE);
                        String repaired_explain = manualDetailEntry.getRepaired_explain();
                        String repaired_time = manualDetailEntry.getRepaired_time();
                        // The repair explanation goes into the location-content field and the
                        // repair time into the description field of the repair section.
                        patrolManualDetailLocationContentRepair.setText(repaired_explain);
                        patrolManualDetailDescContentRepair.setText(repaired_time);
                        List<String> repaired_picture = manualDetailEntry.getRepaired_picture();
                        addImage(mRepairPicture, repaired_picture);
                    }
                }
            }
        };
        // The stored token goes with the request. mHiddenPerilId selects the record and is null if
        // the intent carried none.
        String token = MySharedPreferences.getInstance(this).getString("token");
        RequestParameterNew requestParameter = new RequestParameterNew();
        requestParameter.setToken(token);
        requestParameter.setDanger_id(mHiddenPerilId);
        HttpSubscriber<ManualDetailEntry> subscriber = new HttpSubscriber<ManualDetailEntry>(onNextListener, this);
        HttpRequestUtilsNew.getInstance().getManualDetail(subscriber, requestParameter);
    }

    //添加隐患图片
    private void addImage(LinearLayout linearLayout, final List<String> img) {
        // Clearing first means the row shows exactly the pictures in img; a null or empty list
        // leaves it blank.
        linearLayout.removeAllViews();
        if (img == null || img.size() == 0) {
            return;
        }
        // Each path becomes one clickable thumbnail. Its index i is captured as finalI so that a
        // tap opens the viewer at that picture; tapping the third thumbnail, for example, sends
        // item 2.
        for (int i = 0; i < img.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mLayoutParams);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The full list is copied into an ArrayList because Bundle stores string lists
                    // only in that type. It is sent with the net flag set to true and the start
                    // index.
                    ArrayList<String> data = new ArrayList<>();
                    data.addAll(img);
                    bundle.putStringArrayList("pics", data);
                    bundle.putBoolean("net", true);
                    bundle.putInt("item", finalI);
                    ActivityTransformUtil.startActivityByclassType(DicHorseDetailActivity.this,
                            NetworkPictureActivity.class, bundle);
                }
            });
            linearLayout.addView(imageView);
            // The URL is ServiceIpSecond, a slash, then the path from the server, so a path
            // "pics/a.jpg" becomes ServiceIpSecond + "/pics/a.jpg". Glide.with(this) ties the load
            // to this activity's lifecycle.
            Glide.with(this).load(GlobalApplication.ServiceIpSecond + "/" +img.get(i)).into(imageView);
        }
    }


    private void initData() {
        // The record arrives as a parcelable under the key hiddenPeril. A missing bundle or record
        // leaves mHiddenPerilId null.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            ManualListEntry.DangersBean hiddenPeril = bundle.getParcelable("hiddenPeril");
            if (hiddenPeril != null) {
                mHiddenPerilId = hiddenPeril.getDanger_id();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_manual_detail_confirm: {
                Bundle bundle = new Bundle();
                // Only the record id is passed on, under the key mHiddenPerilId.
                bundle.putString("mHiddenPerilId", mHiddenPerilId);
                ActivityTransformUtil.startActivityByclassType(this, DicHorseRectifyActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * The event is delivered on the main thread. Events with any other status are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void threadMode(EventBusEntry eventBusEntry) {
        if (eventBusEntry != null) {
            String status = eventBusEntry.getStatus();
            if ("superviseHiddenPerilSuccess".equals(status)) {
                loadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the finished activity
        // and drops the bus's reference to it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
