/*
 * Reads a patrol point id from an NFC tag and opens NFCInfoDetailActivity with it. While the
 * screen is resumed it claims foreground dispatch for every tag, so a tag scanned then arrives
 * through onNewIntent. A launch whose intent already carries a tag is read in onCreate. Both paths
 * go through readTag, which stops at the first text record it finds.
 */
package com.bririlia.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.ToastUtil;

/**
 * Waits for an NFC tag. The tag's NDEF text record holds a patrol point id, which is passed to
 * NFCInfoDetailActivity as "msg".
 */
public class NFCInfoActivity extends BaseActivity {

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_info);
        ((TextView) findViewById(R.id.toolbar_title)).setText("NFC巡查");
        // Null on a device without NFC, which is why the resume and pause hooks check for it.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Tags read while this screen is in front come back to it through onNewIntent.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 the flags must say mutable or immutable; it has to be mutable because
        // the system adds the tag's extras to this intent.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        // An intent that carries no NDEF messages, such as a normal launch, makes readTag return
        // without a toast.
        readTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch can only be turned on while the activity is resumed; null filters
        // and tech lists send every tag here.
        if (mNfcAdapter != null) mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must be turned off before the screen leaves the foreground, so this pairs with onResume.
        if (mNfcAdapter != null) mNfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readTag(intent);
    }

    private void readTag(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null) return;
        for (Parcelable message : messages) {
            for (NdefRecord record : ((NdefMessage) message).getRecords()) {
                ParsedNdefRecord parsed = TextRecord.parse(record);
                if (parsed != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", parsed.getViewText());
                    ActivityTransformUtil.startActivityByclassType(this, NFCInfoDetailActivity.class, bundle);
                    // Only the first text record of the first message that has one is used; later
                    // records and messages are ignored.
                    return;
                }
            }
        }
        // Reached only when messages were present but none held a text record.
        ToastUtil.show(this, "未读取到巡查点信息");
    }
}
