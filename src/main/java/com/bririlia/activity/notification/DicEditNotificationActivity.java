/*
 * Screen for composing a notification. The user types a title of up to 20 characters and a body,
 * picks recipients in AddContactActivity, and sends everything to the server. Title edits flow
 * through the TextWatcher callbacks, which update the character counter and the overstep flag that
 * send checks first. The picker's result replaces checkData and owners, and send joins owners into
 * a recipient string for the request. Back navigation, from the toolbar or the system key, goes
 * through a confirmation dialog before the activity is finished.
 */
package com.bririlia.activity.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.EventBusEntry;
import com.bririlia.entry.SortModel;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;
import com.bririlia.widgets.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DicEditNotificationActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolbar_revoke)
    TextView mSend;
    @BindView(R.id.dic_edit_notification_flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.dic_edit_notification_content)
    EditText mContent;
    @BindView(R.id.dic_edit_new_notification_title)
    EditText mTitle;
    @BindView(R.id.dic_edit_new_notification_title_current_num)
    TextView mCurrentNum;
    @BindView(R.id.dic_edit_new_notification_title_total_num)
    TextView mTotalNum;
    /**
     * True while the title is longer than 20 characters. It is set in afterTextChanged and cleared
     * in onTextChanged.
     */
    private boolean overstep;
    /**
     * Owner ids of the chosen recipients, in the order the picker returned them. The list is
     * rebuilt on every accepted picker result.
     */
    private List<String> owners;
    /**
     * The most recently shown back-confirmation dialog, which its own buttons read to dismiss it.
     */
    private CustomDialog dialog;
    //已选联系人
    ArrayList<SortModel> checkData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_edit_notification);
        ButterKnife.bind(this);
        // initView runs before initData, so owners is still null while the listeners are attached.
        // Nothing reads owners until a click or a result arrives.
        initView();
        initData();
    }
    
    private void initData() {
        owners = new ArrayList<String>();
    }

    private void initView() {
        //设置标题
        if (mBarTitle != null) {
            mBarTitle.setText("编辑新通知");
        }
        if (mSend != null) {
            mSend.setVisibility(View.VISIBLE);
            mSend.setText("发送");
        }
        if (mTitle != null) {
            // The activity itself watches the title, so the counter updates as the user types.
            mTitle.addTextChangedListener(this);
        }
    }
    
    @OnClick({
            R.id.toolbar_back,
            R.id.toolbar_revoke,
            R.id.dic_edit_notification_add_contact
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                useDialog();
                break;
            case R.id.toolbar_revoke:
                send();
                break;
            case R.id.dic_edit_notification_add_contact:
                Intent intent = new Intent(this, AddContactActivity.class);
                // Contacts chosen earlier are passed to the picker under the key hasCheck. When
                // none have been chosen, the intent carries no extras.
                if (checkData != null && checkData.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("hasCheck", checkData);
                    intent.putExtras(bundle);
                }
                // Request code 110 is not checked on return, because onActivityResult reacts only
                // to the result code.
                startActivityForResult(intent, 110);
                break;
        }
    }

    private void send() {
        // Checks run in a fixed order and stop at the first failure with a toast: title length,
        // empty title, empty content, then no recipients.
        if (overstep) {
            ToastUtil.show(DicEditNotificationActivity.this, "标题字数太长");
            return;
        }
        if (TextUtils.isEmpty(mTitle.getText())) {
            ToastUtil.show(DicEditNotificationActivity.this, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(mContent.getText())) {
            ToastUtil.show(DicEditNotificationActivity.this, "内容不能为空");
            return;
        }
        if (owners == null || owners.size() == 0) {
            ToastUtil.show(DicEditNotificationActivity.this, "收件人不能为空");
            return;
        }
        final String title = mTitle.getText().toString();
        final String content = mContent.getText().toString();
        // Each owner id is followed by a comma, so owners ["7", "9"] yields "7,9,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < owners.size(); i++) {
            sb.append(owners.get(i)).append(",");
        }
        // The sender name and the token are read from shared preferences, not entered on this
        // screen.
        MySharedPreferences instance = MySharedPreferences.getInstance(this);
        String name = instance.getString("name");
        String token = instance.getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setTitle(String.valueOf(title));
        requestParameter.setContent(String.valueOf(content));
        requestParameter.setTo_owner_id(String.valueOf(sb.toString()));
        requestParameter.setSender(String.valueOf(name));
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object object) {
                // Only a non-null response counts as success. It shows a toast, posts an
                // addSuccess event on the default EventBus, and finishes the current activity
                // through AppManager.
                if (object != null) {
                    ToastUtil.show(DicEditNotificationActivity.this, "发送成功");
                    EventBus.getDefault().post(new EventBusEntry("addSuccess", null));
                    AppManager.getAppManager().finishActivity();
                }
            }
        };
        HttpSubscriber<Object> httpSubscriber = new HttpSubscriber<>(onNextListener, this);
        HttpRequestUtils.getInstance().sendNotification(httpSubscriber, requestParameter);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with non-null data changes anything. Any other result leaves the current
        // recipients as they were.
        switch (resultCode) {
            case RESULT_OK://Activity.RESULT_OK 添加收件人
                if (data != null) {
                    checkData = data.getExtras().getParcelableArrayList("checkData");
                    // The chips and owners are cleared first, so the new selection replaces the
                    // old one instead of adding to it.
                    mFlowLayout.removeAllViews();
                    owners.clear();
                    for (int i = 0; i < checkData.size(); i++) {
                        TextView contactView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dic_contact, null);
                        contactView.setText(checkData.get(i).getName());
                        // At most ten contact chips are shown, and at index 10 a single summary
                        // label with the total count is added. For 12 contacts this gives ten
                        // chips plus a label showing 12, while owners still receives all 12 ids.
                        if (i < 10) {
                            mFlowLayout.addView(contactView);
                        }
                        if (i == 10) {
                            TextView textView = new TextView(this);
                            textView.setText("已添加" + checkData.size() + "家收件人");
                            mFlowLayout.addView(textView);
                        }
                        String owner_id = checkData.get(i).getOwner_id();
                        owners.add(owner_id);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        useDialog();
    }

    private void useDialog() {
        // Each call inflates a new dialog view and creates a new CustomDialog, which replaces the
        // one stored in dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Confirm dismisses the dialog and then finishes the activity via AppManager. Cancel only
        // dismisses it, so the draft stays as it was.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity();
                }
            }
        });
        // The dialog is 300 by 200 density-independent pixels, converted to pixels for the current
        // screen.
        dialog = new CustomDialog(this,
                UtilHelper.dip2px(this, 300.0F),
                UtilHelper.dip2px(this, 200.0F),
                view,
                R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the full title length, including any characters beyond the limit.
        int len = s.length();
        mCurrentNum.setText(String.valueOf(len));
        // Only a title of 20 or fewer characters is handled here: it restores the grey colours and
        // clears overstep. Typing a 21st character turns both counters red, and deleting it turns
        // them grey again.
        if (len <= 20) {
            mTotalNum.setTextColor(getResources().getColor(R.color.text_93));
            mCurrentNum.setTextColor(Color.parseColor("#939393"));
            overstep = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged for the same edit, so for a 21-character title the flag ends up
        // true.
        if (s.length() > 20) {
            mTotalNum.setTextColor(Color.RED);
            mCurrentNum.setTextColor(Color.RED);
            overstep = true;
        }
    }
}
