/*
 * Shows one hidden-peril record fetched from the server and lets the user open a rectification
 * screen for it. onCreate binds views and registers with EventBus, then runs initView, initData
 * and loadData in that order. That order means the click handler and the shared image layout
 * params exist, and the record id has been read from the intent, before the request goes out.
 * loadData's callback fills the text views, builds picture thumbnails through addImage, and
 * switches between the repair section and the confirm button by the repaired flag. A
 * superviseHiddenPerilSuccess event repeats loadData, and onDestroy unregisters from the bus.
 */
package com.bririlia.activity.patrol.net.horse;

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
 * Listens to its own views, so onClick must tell them apart by id.
 */
public class NetHorseDetailActivity extends BaseActivity implements View.OnClickListener
{
	private final String COMPLETE_STATUS = "4";
	private final String SUPERVISION = "1";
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
	@BindView(R.id.hidden_peril_picture)
	LinearLayout mHiddenPerilPicture;
	@BindView(R.id.repaired_picture)
	LinearLayout mRepairPicture;
	@BindView(R.id.image)
	ImageView mImage;
	/**
	 * Record id: read from the intent in initData, sent with each request, replaced by the
	 * server's danger_id on each response, and handed on by onClick.
	 */
	private String mHiddenPerilId;
	private boolean isBelongToday;
	/**
	 * Taken from mImage in initView; addImage gives this same object to every thumbnail, so all
	 * share mImage's size, and addImage must not run before initView.
	 */
	private ViewGroup.LayoutParams mLayoutParams;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_horse_detail);
		ButterKnife.bind(this);
		// Guarded so that a repeat registration on the default bus is skipped.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
		initView();
		initData();
		// Must follow initData because the request carries mHiddenPerilId; if the intent held no
		// record, the id is still null here.
		loadData();
	}
	
	private void initView()
	{
		findManualDetailConfirm.setOnClickListener(this);
		mLayoutParams = mImage.getLayoutParams();
	}
	
	private void loadData()
	{
		HttpOnNextListener<ManualDetailEntry> onNextListener = new HttpOnNextListener<ManualDetailEntry>()
		{
			@Override
			public void onNext(ManualDetailEntry detailEntry)
			{
				// A null response leaves the screen as it was.
				if (detailEntry != null)
				{
					mHiddenPerilId = detailEntry.getDanger_id();
					patrolManualDetailCompanyName.setText(detailEntry.getCompany_name());
					patrolManualDetailCompanyAddress.setText(detailEntry.getCompany_address());
					patrolManualDetailFireCharger.setText(detailEntry.getSafety_responsibility_name());
					// Two phone numbers joined by three spaces; a null number appears as the text
					// null through string concatenation.
					patrolManualDetailPhone.setText(detailEntry.getSafety_responsibility_phone() + "   " + detailEntry.getSafety_responsibility_work_phone());
					patrolManualDetailFindPerson.setText(detailEntry.getName());
					patrolManualDetailFindTime.setText(detailEntry.getDiscover_time());
					patrolManualDetailRectifyTime.setText(detailEntry.getExpect_fix_time());
					String location = detailEntry.getLocation();
					String hidden_peril_explain = detailEntry.getHidden_peril_explain();
					patrolManualDetailLocationContent.setText(location);
					patrolManualDetailDescContent.setText(hidden_peril_explain);
					List<String> hidden_peril_picture = detailEntry.getHidden_peril_picture();
					addImage(mHiddenPerilPicture, hidden_peril_picture);
					// A value of 0 hides the repair section and shows the confirm button. Any
					// other value, for example 1, shows the repair explanation, time and pictures
					// and hides the button, so this screen offers no way to rectify a repaired
					// record again.
					int repaired = detailEntry.getRepaired();
					if (repaired == 0)
					{
						patrolManualDetailRepairLayout.setVisibility(View.GONE);
						findManualDetailConfirm.setVisibility(View.VISIBLE);
					}
					else
					{
						patrolManualDetailRepairLayout.setVisibility(View.VISIBLE);
						findManualDetailConfirm.setVisibility(View.GONE);
						String repaired_explain = detailEntry.getRepaired_explain();
						String repaired_time = detailEntry.getRepaired_time();
						patrolManualDetailLocationContentRepair.setText(repaired_explain);
						patrolManualDetailDescContentRepair.setText(repaired_time);
						List<String> repaired_picture = detailEntry.getRepaired_picture();
						addImage(mRepairPicture, repaired_picture);
					}
				}
			}
		};
		// The request carries the saved token and the current record id, and the response arrives
		// in onNextListener above.
		String token = MySharedPreferences.getInstance(this).getString("token");
		RequestParameterNew requestParameter = new RequestParameterNew();
		requestParameter.setToken(token);
		requestParameter.setDanger_id(mHiddenPerilId);
		HttpSubscriber<ManualDetailEntry> subscriber = new HttpSubscriber<>(onNextListener, this);
		HttpRequestUtilsNew.getInstance().getManualDetail(subscriber, requestParameter);
	}
	
	/**
	 * Clears the container on every call, so a reload after an event replaces the thumbnails
	 * instead of appending to them; a null or empty list leaves the container empty.
	 */
	private void addImage(LinearLayout container, List<String> img)
	{
		container.removeAllViews();
		if (img != null && img.size() != 0)
		{
			for (int i = 0; i < img.size(); i++)
			{
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(mLayoutParams);
				// Copy of the loop index for the click handler to capture; tapping the third
				// thumbnail passes item 2.
				final int finalI = i;
				imageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Bundle bundle = new Bundle();
						// A new ArrayList is built because the bundle takes only that type; the
						// whole list goes along with the tapped index so the viewer starts at that
						// picture.
						ArrayList<String> data = new ArrayList<String>();
						data.addAll(img);
						bundle.putStringArrayList("pics", data);
						bundle.putBoolean("net",true);
						bundle.putInt("item", finalI);
						ActivityTransformUtil.startActivityByclassType(NetHorseDetailActivity.this, NetworkPictureActivity.class, bundle);
					}
				});
				container.addView(imageView);
				// Each entry is appended after a slash to GlobalApplication.ServiceIpSecond, and
				// the view is already in the container when Glide loads into it.
				Glide.with(this).load(GlobalApplication.ServiceIpSecond + "/" + img.get(i)).into(imageView);
			}
		}
	}
	
	private void initData()
	{
		// A missing bundle, or no parcel under hiddenPeril, leaves mHiddenPerilId null.
		Bundle bundle = ActivityTransformUtil.getData(getIntent());
		if (bundle != null)
		{
			ManualListEntry.DangersBean dangersBean = bundle.getParcelable("hiddenPeril");
			if (dangersBean != null)
			{
				mHiddenPerilId = dangersBean.getDanger_id();
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// Only the confirm button is given this listener, in initView.
		if (id == R.id.find_manual_detail_confirm)
		{
			Bundle bundle = new Bundle();
			bundle.putString("mHiddenPerilId", mHiddenPerilId);
			ActivityTransformUtil.startActivityByclassType(this, NetHorseRectifyActivity.class, bundle);
		}
	}
	
	/**
	 * Delivered on the main thread; only the superviseHiddenPerilSuccess status triggers a reload,
	 * and a null event or any other status is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void threadMode(EventBusEntry event)
	{
		if (event != null)
		{
			String status = event.getStatus();
			if ("superviseHiddenPerilSuccess".equals(status))
			{
				loadData();
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Unregisters before super.onDestroy so no later event reaches the finished activity.
		if (EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
}
