package com.bririlia.activity.fire;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;

/**
 * Shows where an alarm is: the assets map page centred on the bundle's longitude and latitude,
 * with a marker named after the building. The bundle is the one DicFireDetailActivity received.
 */
public class CommMapRouteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_map_route);
        final Bundle data = ActivityTransformUtil.getData(getIntent());
        ((TextView) findViewById(R.id.toolbar_title)).setText(data.getString("location"));
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        WebView web = (WebView) findViewById(R.id.comm_map_route_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String lng = js(data.getString("longitude"));
                String lat = js(data.getString("latitude"));
                view.loadUrl("javascript: changeMapCenter(" + lng + "," + lat + ")");
                view.loadUrl("javascript: addMarker(" + lng + "," + lat + "," + js(data.getString("building_name")) + ")");
            }
        });
        web.loadUrl("file:///android_asset/appMap.html");
    }

    /** A JS string literal, quoted and escaped the way DicHomeActivity does it. */
    private static String js(String value) {
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r") + "'";
    }
}
