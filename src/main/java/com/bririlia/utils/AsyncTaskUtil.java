/*
 * Fetches the URL given as the first execute argument with httpUtil.getJson off the UI thread,
 * then hands the text to the subclass's doJSON on the UI thread.
 */
package com.bririlia.utils;

import android.os.AsyncTask;

/**
 * 异步网络调用类
 */

public abstract class AsyncTaskUtil extends AsyncTask<String, Void, String> {

    private HttpGetUtil httpUtil = HttpGetUtil.getClient();

    @Override
    protected String doInBackground(String... params) {

        return httpUtil.getJson(params[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        doJSON(s);
    }

    public abstract void doJSON(String result);
}
