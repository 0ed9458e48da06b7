/*
 * Fetches the server's instructions text with the stored login token and shows its title and body
 * under a fixed toolbar, whose back button closes the screen through AppManager. The two text
 * views are captured as final locals so that the anonymous listener can fill them when the
 * response arrives.
 */
package com.bririlia.activity.slide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.InstructionsEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

/**
 * 使用说明: the instructions text the server keeps for authority users.
 */
public class InstructionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_instructions);
        ((TextView) findViewById(R.id.toolbar_title)).setText("使用说明");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        final TextView title = (TextView) findViewById(R.id.slide_instructions_title);
        final TextView content = (TextView) findViewById(R.id.slide_instructions_content);
        HttpOnNextListener<InstructionsEntry> listener = new HttpOnNextListener<InstructionsEntry>() {
            @Override
            public void onNext(InstructionsEntry instructionsEntry) {
                // A null entry leaves both text views as the layout set them, so the screen stays
                // blank rather than failing.
                if (instructionsEntry != null) {
                    title.setText(instructionsEntry.getTitle());
                    content.setText(instructionsEntry.getContent());
                }
            }
        };
        RequestParameter parameter = new RequestParameter();
        // The token is read from preferences under "token" each time the screen opens, and the
        // request carries nothing else.
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsSecond.getInstance().getIntroduction(new HttpSubscriber<InstructionsEntry>(listener, this), parameter);
    }
}
