/*
 * Screen where the user writes a rectification description of up to 50 characters, attaches up to
 * five photos, and uploads them as one multipart form. onCreate binds the views and wires
 * listeners, then reads the id from the launching bundle. Tapping pic or the upload tile opens the
 * photo picker, and its result replaces imagePaths and rebuilds the thumbnail row in addImage.
 * imagePaths is the shared state: the picker, the thumbnails, their delete buttons and
 * getRequestBody all read or change it. Submit checks the text and the photo count before sendData
 * posts the form with the stored token.
 */
package com.bririlia.activity.patrol.dic.horse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DicHorseRectifyActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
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
     * Request code for the photo picker; onActivityResult replaces the selection when it returns
     * with RESULT_OK.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Local file paths of the chosen photos, in picker order; it is empty until the first
     * selection, and the picker and upload tile keep it at five or fewer.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Read from the launch bundle under the key mHiddenPerilId and sent as the danger_id field; it
     * stays null if no bundle was passed.
     */
    private String mHiddenPerilId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_horse_rectify);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Bundle        data          = ActivityTransformUtil.getData(getIntent());
        if (data != null) {
            mHiddenPerilId = (String) data.get("mHiddenPerilId");
        }
    }

    private void initView() {
        // These calls replace the debouncing listeners that binding set on pic and submit, so
        // clicks on both reach onClick through the activity itself.
        mPic.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // The activity is its own watcher, so afterTextChanged enforces the 50-character limit and
        // updates the counter.
        mDesc.addTextChangedListener(this);
    }


    @OnClick({R.id.pic, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic:
                selectImage();
                break;
            case R.id.submit:
                // The description is checked first, after trimming, so whitespace alone counts as
                // empty; the photo check runs only if it passes, and sendData only if both pass.
                if (TextUtils.isEmpty(mDesc.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写相关描述");
                    break;
                }
                if (imagePaths == null || imagePaths.size() < 1) {
                    ToastUtil.show(this, "请添加相关照片");
                    break;
                }
                sendData();
                break;
        }
    }

    /**
     * 发布数据
     */
    private void sendData() {
        // On a delivered result, posts the superviseHiddenPerilSuccess event on the default
        // EventBus and then finishes through AppManager.
        HttpOnNextListener onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new EventBusEntry("superviseHiddenPerilSuccess", null));
                AppManager.getAppManager().finishActivity();
            }
        };

        RequestParameterNew           map = new RequestParameterNew();
        // The token stored under "token" in shared preferences goes with the multipart body as a
        // request parameter.
        map.setToken(MySharedPreferences.getInstance(this).getString("token"));

        HttpSubscriber<Object> httpSubscriber = new
                HttpSubscriber<Object>(onNextListener, this);
        HttpRequestUtilsNew.getInstance().repairManual(httpSubscriber, getRequestBody(), map);
    }

    /**
     * 添加图片
     *
     * @return 返回RequestBody的body
     */
    public RequestBody getRequestBody() {
        // The body is built when sendData runs, so it uses the trimmed text and the photo list as
        // they are at submit time.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("danger_id", mHiddenPerilId)
                .addFormDataPart("repaired_explain", mDesc.getText().toString().trim());
        // Every photo is added under the same field name, repaired_picture, with its file name.
        // For example, two photos give four parts: danger_id, repaired_explain and two
        // repaired_picture parts.
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            requestBody.addFormDataPart("repaired_picture", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return requestBody.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the current selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker was given the current paths as preselected, so its result is the
                    // complete new selection; clearing first keeps paths from being duplicated.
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

    /**
     * 更新图片
     */
    private void addImage() {
        mImageContainer.removeAllViews();
        int size = imagePaths.size();
        // The loop runs one step past the last photo to place the upload tile. For example, with 3
        // photos, steps 0 to 2 add thumbnails and step 3 adds the tile, giving 4 children; with 5
        // photos the last step adds nothing.
        for (int i = 0; i <= size; i++) {
            if (i < imagePaths.size()) {
                final View itemView = LayoutInflater.from(this).inflate(R.layout.image_delete, null);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                final int index = i;
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        ArrayList<String> datas = new ArrayList<String>();
                        datas.addAll(imagePaths);
                        bundle.putStringArrayList("pics", datas);
                        bundle.putBoolean("net", false);
                        // The tapped thumbnail's position goes to the viewer along with a copy of
                        // all paths, so that it opens at that photo.
                        bundle.putInt("item", index);
                        ActivityTransformUtil.startActivityByclassType(DicHorseRectifyActivity.this, NetworkPictureActivity.class, bundle);
                    }
                });
                final String path = imagePaths.get(i);
                Glide.with(this).load(path).into(image);
                itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageContainer.removeView(itemView);
                        // This removes the first path equal to this one, then rebuilds the row so
                        // each thumbnail's captured index matches the list again.
                        imagePaths.remove(path);
                        addImage();
                    }
                });
                // Every tile after the first gets a left margin, which spaces the tiles out
                // without a leading gap.
                if (i != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(getResources().getDimensionPixelSize(R.dimen.x4), 0, 0, 0);
                    itemView.setLayoutParams(params);
                }
                mImageContainer.addView(itemView);
            } else {
                // The upload tile appears only while fewer than five photos are chosen, matching
                // the picker's maximum.
                if (imagePaths.size() < 5) {
                    ImageView addView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.y126), getResources().getDimensionPixelSize(R.dimen.y126));
                    if (i != 0) {
                        params.setMargins(getResources().getDimensionPixelSize(R.dimen.x4), 0, 0, 0);
                    }
                    addView.setLayoutParams(params);
                    addView.setImageResource(R.mipmap.patrol_adit_icon_upload);
                    addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectImage();
                        }
                    });
                    mImageContainer.addView(addView);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text longer than 50 characters is cut back to 50. The setText call fires this watcher
        // again with 50 characters, so pasting 60 characters leaves 50 and shows "50/50", with the
        // cursor at the end.
        if (s.length() > 50) {
            CharSequence text = s.subSequence(0, 50);
            mDesc.setText(text);
            mDesc.setSelection(text.length());
        }
        // The counter is rebuilt from the field's current text, so it also stays right after a
        // truncation.
        mLimit.setText(mDesc.getText().toString().length() + "/50");
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        PhotoPickerIntent intent = new PhotoPickerIntent(DicHorseRectifyActivity.this);
        // Multi-select mode with the camera option shown lets one picker visit both take photos
        // and choose from the gallery.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCamera(true);
        intent.setMaxTotal(5); // 最多选择照片数量
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

}
