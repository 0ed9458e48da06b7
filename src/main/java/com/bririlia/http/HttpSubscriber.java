/*
 * Wraps one RxJava request so a loading dialog appears when it starts and closes on the first of
 * onNext, onError, onCompleted or a user cancel. Attached pull-to-refresh layouts are finished
 * with 0 on success and 1 on failure or cancel. Results go to the HttpOnNextListener. Errors
 * become toast messages chosen by their type, and an HTTP 401 or result code "1001" sends the user
 * back to the login screen and clears the stored token. Configure the progress flag, dialog and
 * layouts before subscribing, because onStart reads them.
 */
package com.bririlia.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.bririlia.R;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class HttpSubscriber<T> extends Subscriber<T> implements HttpCancelListener, DialogInterface.OnCancelListener  {
    /**
     * 回调接口
     */
    private HttpOnNextListener onNextListener;
    /** 等待框 */
    private HttpLoadingDialog progressLoadingDialog;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Each layout is finished once and then set to null, so a later onNext, onError or onCancel on
     * the same subscriber does not finish it a second time.
     */
    private PullToRefreshLayout refresh;
    private PullToRefreshLayout loadMore;
    private static final String DEFAULT_MSG = "数据加载中...";

    /**
     * 是否显示等待对话框
     */
    private boolean isShowProgress = true;

    /**
     * 构造
     * @param onNextListener
     * @param context
     */
    public HttpSubscriber(HttpOnNextListener onNextListener, Context context) {
        this.onNextListener = onNextListener;
        // The dialog is built even if showing it is later turned off; it is then never shown or
        // dismissed.
        progressLoadingDialog = new HttpLoadingDialog (context , DEFAULT_MSG);
        this.context = context;
        // Defaults to not cancelable. With setCancel(true), a cancel of the dialog reaches
        // onCancel(DialogInterface) through the listener that onStart registers.
        setCancel(false);
    }

    public void setLoadMore(PullToRefreshLayout loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefresh(PullToRefreshLayout refresh) {
        this.refresh = refresh;
    }

    /**
     * 是否能取消
     * @param cancel
     */
    public void setCancel(boolean cancel) {
        if(null != progressLoadingDialog) {
            progressLoadingDialog.setCancelable(cancel);
        }
    }

    /**
     * 是否显示等待
     * @param showProgress
     */
    public void setShowProgress(boolean showProgress) {
        // Set this before subscribing. onStart, onCompleted, onNext and onError all test this
        // flag, so turning it off after the dialog is shown leaves the dialog open.
        isShowProgress = showProgress;

    }

    /**
     * 修改等待框的提示文字
     * @param msg
     */
    public void setMsg(String msg) {
        if(progressLoadingDialog != null){
            progressLoadingDialog.setMsg(msg);
        }
    }

    /**
     * 开始Http请求，显示等待Dialog
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            if (isShowProgress && progressLoadingDialog != null) {
                // Registering this subscriber as the cancel listener is what lets a dialog cancel
                // unsubscribe the request.
                progressLoadingDialog.setOnCancelListener(this);
                progressLoadingDialog.show();
            }
        }catch (Exception e){
            // A failure to show the dialog is only printed, so the request still runs without it.
            e.printStackTrace();
        }
    }

    /**
     * 请求完成，关闭等待Dialog
     */
    @Override
    public void onCompleted() {
        try {
            if(isShowProgress && null != progressLoadingDialog) {
                progressLoadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 隐藏进度条，处理请求异常
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // An HttpOnNextListenerNew gets every error before any toast is shown; a plain
        // HttpOnNextListener gets no error callback at all.
        if (onNextListener instanceof HttpOnNextListenerNew) {
            ((HttpOnNextListenerNew) onNextListener).onError(e);
        }

        // Connectivity is checked first, so a timeout while offline shows the no-network message,
        // not the timeout message.
        if (!isConnected(context)) {
            Toast.makeText(context, "无可用网络，请检查您的网络状态", Toast.LENGTH_SHORT).show();
            Log.i("TAG", "无可用网络，请检查您的网络状态");
        }
        else if(e instanceof SocketTimeoutException) {
            Toast.makeText(context, "连接超时，请重新连接", Toast.LENGTH_SHORT).show();
            Log.i("TAG", "连接超时，请重新连接 ");
        }
        else if(e instanceof ConnectException) {
            Toast.makeText(context, "连接服务器异常", Toast.LENGTH_SHORT).show();
            Log.i("TAG", "连接服务器异常");
        }
        else if(e instanceof UnknownHostException) {
            Toast.makeText(context , "未知主机", Toast.LENGTH_SHORT).show();
            Log.i("TAG", "未知主机");
        }
        else if(e instanceof HttpException) {
            // Only 401, 404 and 500 get a message here; any other HTTP status, such as 403, shows
            // nothing.
            if(((HttpException) e).response().code() == 401) {
                reLogin();
                Toast.makeText(context, "授权过期，请重新登录", Toast.LENGTH_SHORT).show();
                Log.i("TAG", "授权过期，请重新登录");
            }
            else if (((HttpException) e).response().code() == 404) {
                Toast.makeText(context, "无效的请求路径", Toast.LENGTH_SHORT).show();
                Log.i("TAG", "无效的请求路径");
            }
            else if(((HttpException) e).response().code() == 500) {
                Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                Log.i("TAG", "服务器异常");
            }
        }
        else if(e instanceof JsonSyntaxException) {
            Toast.makeText(context, "解析异常", Toast.LENGTH_SHORT).show();
            Log.i("TAG", "解析异常");
        }
        else if (e instanceof HttpRuntimeException) {
            String resultCode = ((HttpRuntimeException) e).getResultCode();

            // The server-side result code "1001" is handled like an HTTP 401: back to login, and
            // the server's message is shown.
            if ("1001".equals(resultCode)){
                reLogin();
                Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                Log.i("TAG", e.getMessage() + "");
            }
            // 1002 交给 HttpOnNextListenerNew 自己处理，不再提示
            else if (!"1002".equals(resultCode) || !(onNextListener instanceof HttpOnNextListenerNew)) {
                // For example, "1002" with a plain HttpOnNextListener still shows a toast, because
                // that listener has no onError of its own.
                Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                Log.i("TAG", e.getMessage() + "");
            }
        }
        else {
            // Appending "" means a null message shows as the text "null" and does not throw.
            Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
            Log.i("TAG", e.getMessage() + "");
        }

        try{
            if (isShowProgress && progressLoadingDialog != null) {
                progressLoadingDialog.dismiss();
            }

            if (refresh != null){
                // Failure and cancel report 1 to the layouts; onNext reports 0.
                refresh.refreshFinish(1);
                refresh = null;
            }

            if (loadMore != null) {
                loadMore.loadmoreFinish(1);
                loadMore = null;
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }

    }

    private void reLogin(){
        // A screen's requests fail together; the first one has already gone back to the login.
        if ("".equals(MySharedPreferences.getInstance(context).getString("token"))) return;
        // Every open activity is finished before the login screen starts, so back navigation
        // cannot return to a screen whose token has expired.
        AppManager.getAppManager().finishAllActivity();
        ActivityTransformUtil.startActivityByclassType(context, CommLoginActivity.class, null);

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }

        // Clearing the token last makes the empty-token guard stop the other requests that fail in
        // the same batch.
        MySharedPreferences.getInstance(context).setString("token", "");
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        if (onNextListener != null) {
            // The listener sees the result before the dialog is dismissed and the layouts are
            // finished.
            onNextListener.onNext(t);
        }

        try {
            if (isShowProgress && progressLoadingDialog != null) {
                progressLoadingDialog.dismiss();
            }

            if (refresh != null) {
                // 0 tells the refresh layout that loading succeeded.
                refresh.refreshFinish(0);
                refresh = null;
            }

            if (loadMore != null) {
                loadMore.loadmoreFinish(0);
                loadMore = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 处理取消加载时的内容
     */
    @Override
    public void onCancel() {
        // Unsubscribing first keeps a late onNext or onError from reaching the listener after the
        // UI has been reset.
        if (!this.isUnsubscribed()) {
            unsubscribe();
        }
        try {
            if (isShowProgress && progressLoadingDialog != null) {
                progressLoadingDialog.dismiss();
            }

            if (refresh != null){
                refresh.refreshFinish(1);
                refresh = null;
            }

            if (loadMore != null) {
                loadMore.loadmoreFinish(1);
                loadMore = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 处理取消加载时的内容
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Routes a dialog cancel into the same cleanup as a programmatic cancel.
        onCancel();
    }

    private static boolean isConnected(Context context) {
        // Returns true only when an active network exists, reports isConnected() and is in state
        // CONNECTED; a missing ConnectivityManager counts as offline.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected())
            {
                // 当前网络是连接的
                if (info.getState() == NetworkInfo.State.CONNECTED)
                {
                    // 当前所连接的网络可用
                    return true;
                }
            }
        }
        return false;
    }
}
