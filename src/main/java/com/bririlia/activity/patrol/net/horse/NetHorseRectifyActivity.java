/*
 * Lets a user describe how a reported hazard was repaired, attach up to five photos, and submit
 * both as one multipart form. The hazard id comes from the launching intent's bundle. The photo
 * picker returns paths into imagePaths, and addImage rebuilds the thumbnail strip from that list
 * after each pick or delete. Submit requires a non-empty trimmed description and at least one
 * photo, then sendData uploads with the stored token and, on success, posts an event and finishes
 * through AppManager. A text watcher caps the description at 50 characters and keeps the counter
 * label in step.
 */
package com.bririlia.activity.patrol.net.horse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.patrol.NetworkPictureActivity;
import com.bririlia.entry.EventBusEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.widgets.TitleBarView;
import com.bririlia.widgets.photopicker.SelectModel;
import com.bririlia.widgets.photopicker.intent.PhotoPickerIntent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetHorseRectifyActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.titleBar)
    TitleBarView mTitleBar;

    @BindView(R.id.desc)
    EditText mDesc;
    @BindView(R.id.pic)
    ImageView mPic;
    @BindView(R.id.limit)
    TextView mLimit;
    @BindView(R.id.dic_horse_add_pic_container)
    LinearLayout mImageContainer;
    @BindView(R.id.submit)
    RelativeLayout mSubmit;
    /**
     * Id of the hazard being repaired, read from the "mHiddenPerilId" bundle key and sent as the
     * danger_id form part; it stays null when the intent carries no bundle.
     */
    private String mHiddenPerilId;

    /**
     * Local file paths of the chosen photos, in display and upload order; this one list feeds the
     * thumbnail strip, the picker's preselection and the request body.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Request code under which onActivityResult handles the photo picker's result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_horse_rectify);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            mHiddenPerilId = (String) bundle.get("mHiddenPerilId");
        }
    }

    private void initView() {
        // These calls replace the debouncing listeners installed by the generated binder, so
        // clicks reach onClick directly without debouncing.
        mPic.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mDesc.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.pic,R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic:
                selectImage();
                break;
            case R.id.submit:
                // Description is checked before photos, so when both are missing only the
                // description toast is shown.
                if (TextUtils.isEmpty(mDesc.getText().toString().trim())) {
                    ToastUtil.show(NetHorseRectifyActivity.this, "请填写相关描述");
                } else if (imagePaths == null || imagePaths.size() < 1) {
                    ToastUtil.show(NetHorseRectifyActivity.this, "请添加相关照片");
                } else {
                    sendData();
                }
                break;
        }
    }

    private void sendData() {
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Screens listening on the default EventBus learn of the successful repair through
                // this tag, after which AppManager's finishActivity is called.
                EventBus.getDefault().post(new EventBusEntry("superviseHiddenPerilSuccess",null));
                AppManager.getAppManager().finishActivity();
            }
        };
        RequestParameterNew mRequestParam = new RequestParameterNew();
        // The token saved under "token" in shared preferences is attached to the upload request.
        mRequestParam.setToken(MySharedPreferences.getInstance(NetHorseRectifyActivity.this).getString("token"));
        HttpSubscriber<Object> mSubscriber = new HttpSubscriber<Object>(listener, NetHorseRectifyActivity.this);
        HttpRequestUtilsNew.getInstance().repairManual(mSubscriber, getRequestBody(), mRequestParam);
    }

    public RequestBody getRequestBody() {
        MultipartBody.Builder mBuilder = new
                MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("danger_id", mHiddenPerilId)
                .addFormDataPart("repaired_explain", mDesc.getText().toString().trim());

        // Each photo becomes its own part under the repeated name repaired_picture, carrying its
        // file name, so three photos give three file parts besides the two text fields.
        for (int i = 0; i < imagePaths.size(); i++) {
            File tempFile = new File(imagePaths.get(i));
            mBuilder.addFormDataPart("repaired_picture", tempFile.getName(), RequestBody.create(MediaType.parse("image/*"), tempFile));
        }
        return mBuilder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker was seeded with the current paths, so its result is the whole new
                    // selection and replaces the list instead of adding to it.
                    imagePaths.clear();
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    if (list != null) {
                        imagePaths.addAll(list);
                        addImage();
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    break;
            }
        }
    }

    private void addImage() {
        mImageContainer.removeAllViews();
        // The loop runs one step past the last image to append the upload tile. With 3 paths, i =
        // 0 to 2 inflate thumbnails and i = 3 adds the tile; with 5 paths that last step adds
        // nothing.
        for (int i = 0; i <= imagePaths.size(); i++) {
            if (i < imagePaths.size()) {
                View mView = LayoutInflater.from(this).inflate(R.layout.image_delete, null);
                ImageView image = (ImageView) mView.findViewById(R.id.image);
                // Copy of the index for the click handler, which opens the full-screen viewer at
                // this photo over a copy of the current list, with net set to false.
                final int finalI = i;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        ArrayList<String> mPices = new ArrayList<>();
                        mPices.addAll(imagePaths);
                        bundle.putStringArrayList("pics", mPices);
                        bundle.putBoolean("net", false);
                        bundle.putInt("item", finalI);
                        ActivityTransformUtil.startActivityByclassType(NetHorseRectifyActivity.this, NetworkPictureActivity.class, bundle);
                    }
                });
                String path = imagePaths.get(i);
                Glide.with(this).load(path).into(image);

                View deleteView = mView.findViewById(R.id.delete);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is removed by value, so if it appears twice only its first
                        // entry goes. The strip is then rebuilt so each tile's index matches the
                        // list again.
                        mImageContainer.removeView(mView);
                        imagePaths.remove(path);
                        addImage();
                    }
                });

                // Every thumbnail except the first gets a left margin, spacing the tiles apart.
                if (i != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.x4), 0, 0, 0);

                    mView.setLayoutParams(lp);
                }
                mImageContainer.addView(mView);
            } else {

                // The upload tile shows only while fewer than five photos are chosen, matching the
                // picker limit of 5; with no photos it is the only tile and gets no margin.
                if (imagePaths.size() < 5) {
                    ImageView image = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.y126), getResources().getDimensionPixelSize(R.dimen.y126));
                    if (i != 0) {
                        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.x4), 0, 0, 0);
                    }
                    image.setLayoutParams(lp);
                    image.setImageResource(R.mipmap.patrol_adit_icon_upload);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectImage();
                        }
                    });
                    mImageContainer.addView(image);
                }
            }
        }
    }

    private void selectImage() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Multi-select with camera, at most 5 in total, preselecting the current paths so the
        // picker returns the whole selection.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCamera(true);
        intent.setMaxTotal(5);
        intent.setSelectedPaths(imagePaths);
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text longer than 50 characters is cut to its first 50 and the cursor is moved to the
        // end. setText calls this method again, which then finds 50 characters and only updates
        // the label, so pasting 60 characters leaves 50 and shows "50/50".
        if (s.length() > 50) {
            CharSequence strNew = s.subSequence(0, 50);
            mDesc.setText(strNew);
            mDesc.setSelection(strNew.length());
        }
        mLimit.setText(String.valueOf(mDesc.getText().toString().length() + "/50"));
    }
}
