/*
 * Sends a form-encoded POST on a background thread and passes the response body to the subclass's
 * callBack on the UI thread. The first execute argument is the URL, and the rest are name/value
 * pairs. A session id held in the shared static PHPSESSID is attached as a cookie.
 */
package com.bririlia.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Post方式异步请求调用类
 */

public abstract class PostTaskUtil extends AsyncTask<String, Void, String> {

    private Context context = null;                 //上下文
    /**
     * Static, so a value set once applies to every later task in the process.
     */
    public static String PHPSESSID = null;          //SESSION_ID


    public PostTaskUtil(Context context) {

        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {

        String re = null;

        String url = params[0];
        HttpParams httpParameters = new BasicHttpParams();
        // Both connecting and waiting for data give up after 20 seconds, which ends in the catch
        // block.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
        HttpConnectionParams.setSoTimeout(httpParameters, 20000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httpPost = new HttpPost(url);

        if (PHPSESSID != null)
            httpPost.setHeader("Cookie", "PHPSESSID=" + PHPSESSID);

        ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
        // Arguments after the URL must come in name/value pairs: execute(url, "a", "1", "b", "2")
        // posts a=1&b=2. An odd count makes params[i + 1] run past the end.
        for (int i = 1; i < params.length; i += 2) {
            paramList.add(new BasicNameValuePair(params[i], params[i + 1]));
        }

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // A non-200 status leaves re null, while any exception returns an empty string, so
            // callBack can tell the two apart.
            if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                re = EntityUtils.toString(httpResponse.getEntity());

            }
        } catch (Exception e) {
            e.printStackTrace();
            re ="";
        }
        return re;
    }

    @Override
    public void onPostExecute(String re) {

        super.onPostExecute(re);
        callBack(re);
    }

    public abstract void callBack(String result);
}
