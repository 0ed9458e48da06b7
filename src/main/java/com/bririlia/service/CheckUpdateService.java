/*
 * Downloads an update package and hands it to the system installer. onStartCommand resolves the
 * address, names the target file by version and starts a worker thread. The worker downloads, then
 * posts the outcome to the main thread, which either installs or shows a failure toast and then
 * stops the service for that start. The service is not bound and is not restarted if killed.
 */
package com.bririlia.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bririlia.GlobalApplication;
import com.bririlia.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Started by UpdateManager with extras "url" (the new package) and "version". It downloads the
 * package into the app's files and then offers it to the installer.
 */
public class CheckUpdateService extends Service {

    /**
     * Bound to the main looper so the toast and the install intent run on the UI thread after the
     * worker finishes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an address there is nothing to do; stopping with this start id leaves other
        // starts running.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String given = intent.getStringExtra("url");
        // A path without a host is on the app's server, as the server's image paths are.
        final String url = given.startsWith("http") ? given : GlobalApplication.ServiceIpSecond + "/" + given;
        // Kept in the app's external files folder, e.g. version 2.1 gives update_2.1.apk;
        // downloading the same version again overwrites it.
        final File file = new File(getExternalFilesDir(null), "update_" + intent.getExtras().get("version") + ".apk");
        ToastUtil.show(this, "正在下载新版本...");
        // Network access is not allowed on the main thread, so the download runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) install(file);
                        else ToastUtil.show(CheckUpdateService.this, "下载失败");
                        // stopSelf(startId) stops the service only if this was the latest start,
                        // so a newer download is not cut off.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read wait up to 20 seconds before throwing, which ends the
            // download as failed.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                } finally {
                    // The inner finally closes the file before the outer one closes the stream and
                    // the connection, on success and failure alike.
                    out.close();
                }
            } finally {
                in.close();
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0 a file URI passed to another app throws, so the file is shared as a
        // content URI through a FileProvider with this authority, and the installer gets read
        // access.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because a Service is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
