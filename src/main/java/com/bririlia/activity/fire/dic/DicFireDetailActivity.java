/*
 * Shows one fire hazard record whose fields are passed in by the launching screen through
 * ActivityTransformUtil. onCreate calls assignView, initView and initData in that order, because
 * the later two read the view fields that assignView fills in. The title comes from the "type"
 * key, and five more keys fill the detail texts. Tapping the location text forwards the same
 * extras to CommMapRouteActivity, and tapping back closes the screen.
 */
package com.bririlia.activity.fire.dic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.fire.CommMapRouteActivity;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * 消防 已隐患详情
 */
public class DicFireDetailActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * These fields are filled by findViewById in assignView; initView checks them for null before
     * using them.
     */
    private TextView mTitle;
    private ImageView mBack;
    private TextView mRevoke;
    private TextView mBuilding;
    private TextView mLocation;
    private TextView mDescribe;
    private TextView mTime;
    private TextView mContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_fire_detail);
        // This has to run first, because initView and initData use the fields it sets.
        assignView();
        initView();
        initData();
    }

    private void initData() {
        // The keys read here must match the ones the launching screen put into the extras; a
        // missing key gives null for that field.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        String building_name = bundle.getString("building_name");
        String location = bundle.getString("location");
        String fire_details = bundle.getString("fire_details");
        String host_time = bundle.getString("host_time");
        String contacts = bundle.getString("contacts");
        
        mBuilding.setText(building_name);
        mLocation.setText(location);
        mDescribe.setText(fire_details);
        mTime.setText(host_time);
        mContacts.setText(contacts);
    }

    private void initView() {
        if(mBack != null){
            mBack.setOnClickListener(this);
        }
        if(mTitle != null){
            // The toolbar title shows the caller's "type" value rather than a fixed string.
            String type = ActivityTransformUtil.getData(getIntent()).getString("type");
            mTitle.setText(type);
        }
        if(mRevoke != null){
            // The toolbar's revoke action is hidden on this screen.
            mRevoke.setVisibility(View.GONE);
        }
        if(mLocation != null){
            // Makes the location text clickable; onClick routes this to the map screen.
            mLocation.setOnClickListener(this);
        }
        
    }

    private void assignView() {
        mBack = (ImageView) findViewById(R.id.toolbar_back);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mRevoke = (TextView) findViewById(R.id.toolbar_revoke);
        mBuilding = (TextView) findViewById(R.id.dic_fire_detail_building);
        mLocation = (TextView) findViewById(R.id.dic_fire_detail_location);
        mDescribe = (TextView) findViewById(R.id.dic_fire_detail_describe);
        mTime = (TextView) findViewById(R.id.dic_fire_detail_time);
        mContacts = (TextView) findViewById(R.id.dic_fire_detail_contacts);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the back button and the location text are
        // handled; any other id does nothing.
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.dic_fire_detail_location:
                // The extras are read again and forwarded whole, so the map screen gets the same
                // keys this screen received.
                Bundle bundle = ActivityTransformUtil.getData(getIntent());
                ActivityTransformUtil.startActivityByclassType(this,CommMapRouteActivity.class,bundle);
                break;
        }
    }
}
