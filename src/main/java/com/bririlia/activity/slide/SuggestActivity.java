/*
 * Feedback screen where the user enters content (capped at 300 characters) and an 11-character
 * phone, optionally picks up to two images, and submits them. onClick validates the inputs, stores
 * them in submitContent/submitPhone, then calls submitServer. submitServer sends the stored token
 * with the inputs, adding a multipart body from getRequestBody only when images were picked.
 * getRequestBody reads imagePaths and those two fields, so they must be set first.
 * onActivityResult refills imagePaths and the two thumbnails from the picker result, and
 * onTextChanged keeps the character counter and the length cap in step.
 */
package com.bririlia.activity.slide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.OptionEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;
import com.bririlia.widgets.photopicker.SelectModel;
import com.bririlia.widgets.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements TextWatcher {

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate, so
     * they are null before that call.
     */
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.suggest_content)
    EditText mContent;
    @BindView(R.id.suggest_phone)
    EditText mPhone;
    @BindView(R.id.suggest_photo)
    ImageView mPhoto;
    @BindView(R.id.selected_image1)
    ImageView mIcon1;
    @BindView(R.id.selected_image2)
    ImageView mIcon2;
    @BindView(R.id.suggest_content_limit)
    TextView mContentLimit;

    //记录选中的图片(缩略图)
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Kept as a field so the OK listener dismisses whichever dialog useDialog showed most
     * recently; each call replaces it.
     */
    private CustomDialog dialog;
    //选择相册返回
    private static final int REQUEST_CAMERA_CODE = 10;
    //预览
    private static final int REQUEST_PREVIEW_CODE = 20;
    private MultipartBody.Part body1 = null;
    private MultipartBody.Part body2 = null;
    /**
     * Set in onClick just before submitServer and read later by getRequestBody for the form parts.
     */
    private String submitContent;
    private String submitPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Must follow setContentView so the ids resolve, and must precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(String.valueOf("意见反馈"));
        // The activity itself is the TextWatcher, so onTextChanged below runs on every edit of the
        // content box.
        mContent.addTextChangedListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.suggest_submit,R.id.suggest_photo})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.suggest_submit:
                // Checks run in order and the first failure shows a dialog without sending
                // anything; for example, filled content with phone "12345" passes the first two
                // checks and fails the length check (5 is not 11).
                if (TextUtils.isEmpty(mContent.getText())){
                    useDialog("请输入必填项反馈内容");
                }else if (TextUtils.isEmpty(mPhone.getText())){
                    useDialog("请输入必填项联系电话");
                }else if (mPhone.getText().toString().length()!=11){
                    useDialog("请输入正确的联系电话\n固话或手机号");
                }else {
                    submitContent = mContent.getText().toString();
                    submitPhone = mPhone.getText().toString();
                    //上传
                    submitServer(submitContent,submitPhone);
                }
                break;
            case R.id.suggest_photo:
                //启动相册
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCamera(true);
                // The picker is capped at two, matching the two thumbnail slots, and is given the
                // current selection so it opens with those paths already chosen.
                intent.setMaxTotal(2);
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //可以根据多个请求代码来作相应的操作
        if (resultCode == -1) {

            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Cleared first so a new result replaces the old selection instead of
                    // appending to it; an empty or missing list hides both thumbnails.
                    imagePaths.clear();
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    if (list == null || list.size() == 0) {
                        mIcon1.setVisibility(View.GONE);
                        mIcon2.setVisibility(View.GONE);
                        break;
                    }
                    // Only indices 0 and 1 are kept, so a three-path result yields two stored
                    // paths. Index 0 hides mIcon2, which removes a stale second thumbnail when
                    // just one image comes back; index 1 shows it again.
                    for (int i = 0; i<list.size();i++){

                        if (i==0){
                            imagePaths.add(list.get(i));
                            Glide.with(this)
                                    .load(list.get(i))
                                    .placeholder(R.mipmap.photo_default_error)
                                    .error(R.mipmap.photo_default_error)
                                    .crossFade()
                                    .into(mIcon1);
                            mIcon1.setVisibility(View.VISIBLE);
                            mIcon2.setVisibility(View.GONE);
                        }else if (i==1){
                            imagePaths.add(list.get(i));
                            Glide.with(this)
                                    .load(list.get(i))
                                    .placeholder(R.mipmap.photo_default_error)
                                    .error(R.mipmap.photo_default_error)
                                    .crossFade()
                                    .into(mIcon2);
                            mIcon2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    break;
            }
        }
    }

    private void submitServer(String submitContent, String submitPhone) {
        String token = MySharedPreferences.getInstance(this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(token);
        requestParameter.setContact_phone(submitPhone);
        requestParameter.setContent(submitContent);

        HttpOnNextListener<OptionEntry> onNextListener = new HttpOnNextListener<OptionEntry>() {
            @Override
            public void onNext(OptionEntry optionEntry) {
                // A null response is ignored and the screen stays open; a non-null one shows a
                // toast and closes the activity.
                if (optionEntry!=null){
                    ToastUtil.show(SuggestActivity.this,"提交建议成功");
                    Log.i("TAG", "onNext: "+optionEntry.toString());
                    AppManager.getAppManager().finishActivity();
                }
            }
        };
        HttpSubscriber<OptionEntry> optionEntryHttpSubscriber = new HttpSubscriber<OptionEntry>(onNextListener,this);
        // Picks the request without a file body when nothing was selected, so getRequestBody is
        // only reached with at least one path.
        if (imagePaths == null || imagePaths.size()==0){
            HttpRequestUtilsSecond.getInstance().feedbackInfo(optionEntryHttpSubscriber,requestParameter);
        }else {
            HttpRequestUtilsSecond.getInstance().feedbackInfo(optionEntryHttpSubscriber,requestParameter,getRequestBody());
        }
    }

    /**
     * Builds a multipart form with content, contact_phone and one "file" part per image, with both
     * images under the same part name. It returns null for an empty list, and any size of two or
     * more sends only the first two paths.
     */
    private RequestBody getRequestBody() {
        RequestBody requestBody = null;
        if (imagePaths == null || imagePaths.size()==0){
        }else if (imagePaths.size()==1){
            File file1 = new File(imagePaths.get(0));
             requestBody = new MultipartBody.Builder()
                    //表单类型
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("content", submitContent)
                    .addFormDataPart("contact_phone", submitPhone)
                     .addFormDataPart("file", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1))
                    .build();
        }else {
            File file1 = new File(imagePaths.get(0));
            File file2 = new File(imagePaths.get(1));
             requestBody = new MultipartBody.Builder()
                    //表单类型
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("content", submitContent)
                    .addFormDataPart("contact_phone", submitPhone)
                    .addFormDataPart("file", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1))
                    .addFormDataPart("file", file2.getName(), RequestBody.create(MediaType.parse("image/*"), file2))
                    .build();
        }

        return requestBody;
    }

    /**
     * Shows a one-button notice: the title, divider and cancel button are hidden, and OK only
     * dismisses the dialog.
     */
    private void useDialog(String message) {
        View  dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) dialogView.findViewById(R.id.dialog_ok);
        mCancel.setTextColor(Color.parseColor("#999999"));
        mOK.setTextColor(Color.parseColor("#ce3f3b"));
        TextView mTishi = (TextView) dialogView.findViewById(R.id.dialog_tishi);
        dialogView.findViewById(R.id.title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_divide).setVisibility(View.GONE);
        mTishi.setMinLines(2);
        mTishi.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTishi.setText(message);
        mCancel.setVisibility(View.GONE);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The 300×200 dp size is converted to pixels for this device; setCancelable lets the back
        // key close it as well.
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300.0F),UtilHelper.dip2px(this, 200.0F), dialogView, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Required by TextWatcher; nothing to do before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * When a paste reaches 305 characters, the counter first shows "305/300" and the text is cut
     * to 300. That setText fires this method again, which shows "300/300" and stops because 300 is
     * not greater than 300. setSelection then moves the cursor to the end.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //实时禁止输入300个字符
        final int fontLength = 300;
        //输入完毕更新个数
        int editLength = charSequence.length();
        mContentLimit.setText(String.valueOf(editLength + "/300"));
        if (editLength > fontLength) {
            mContent.setText(String.valueOf(charSequence.subSequence(0, fontLength)));
            mContent.setSelection(fontLength);
        }
    }

    /**
     * Required by TextWatcher; onTextChanged already does all the work.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
