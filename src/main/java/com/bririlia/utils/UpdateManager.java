/*
 * Checks the server for a different app version and, if there is one, shows a dialog that starts
 * CheckUpdateService to download it. checkUpdate sends the request. Its callback compares version
 * names and then offers the update, asks for storage permission first, or optionally toasts that
 * the app is current. grantPermissions asks again while the system still shows the request, then
 * falls through to showNoticeDialog. On the permission path the context must be an Activity, since
 * it is cast to one.
 */
package com.bririlia.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.bririlia.entry.mine.CheckUpdateEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.service.CheckUpdateService;
import com.bririlia.utils.permission.PermissionsManager;
import com.bririlia.utils.permission.PermissionsResultAction;

/**
 * 检查更新类
 */

public class UpdateManager {

    private Context mContext;
    /**
     * Holds the change log from the last response; onNext sets it, and the permission callbacks
     * read it later.
     */
    private String version_info;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 版本更新检查
     */
    public void checkUpdate(final boolean isToast) {
        // Runs with the parsed response; a null entry does nothing, not even the toast.
        HttpOnNextListener<CheckUpdateEntry> checkUpdateEntryHttpOnNextListener = new HttpOnNextListener<CheckUpdateEntry>() {
            @Override
            public void onNext(CheckUpdateEntry checkUpdateEntry) {

                if (checkUpdateEntry != null) {
                    version_info = checkUpdateEntry.getChange_log();
                    String oldVersion = DeviceUtils.getVersionName(mContext);
                    String new_version = checkUpdateEntry.getNew_version();
                    final String url = checkUpdateEntry.getUrl();
                    // Any difference in version name counts as an update, not only a higher one: a
                    // local "1.2" against a server "1.1" still prompts.
                    if (!oldVersion.equals(new_version)) {

                        // Without storage permission, the dialog appears only after the permission
                        // request is answered.
                        boolean canWrite = PermissionsManager.getInstance().hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!canWrite) {
                            grantPermissions(url, new_version);
                        } else {
                            showNoticeDialog(version_info, url, new_version);
                        }
                    } else {
                        if (isToast)
                            ToastUtil.show(mContext, "当前已是最新版本");
                    }
                }
            }
        };
        HttpSubscriber<CheckUpdateEntry> checkUpdateEntryHttpSubscriber =
                new HttpSubscriber<CheckUpdateEntry>(checkUpdateEntryHttpOnNextListener, mContext);
        // No progress indicator is shown, so the check stays invisible unless the dialog or the
        // toast follows.
        checkUpdateEntryHttpSubscriber.setShowProgress(false);
        HttpRequestUtils.getInstance().checkUpdate(checkUpdateEntryHttpSubscriber);
    }

    /**
     * 动态申请存储权限，被拒绝且仍可再次询问时重新申请，否则直接提示更新
     */
    private void grantPermissions(final String url, final String version) {

        // The cast requires mContext to be an Activity; the answer arrives through
        // PermissionsResultAction.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) mContext,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        showNoticeDialog(version_info, url, version);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denial asks again straight away, unless the system will no longer show the request;
                        // then the update is offered anyway, as the download goes to the app's own folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {
                            grantPermissions(url, version);
                        } else {
                            showNoticeDialog(version_info, url, version);
                        }
                    }
                });
    }

    private void showNoticeDialog(String version_info, final String url, String version) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("更新提示");
        builder.setMessage(version_info);
        // The dialog cannot be dismissed with back or an outside touch, only with its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, CheckUpdateService.class);
                intent.putExtra("url", url);
                // The extra carries the installed version code, not the new version.
                intent.putExtra("version", DeviceUtils.getVersionCode(mContext));
                mContext.startService(intent);
            }
        });
        // The later button appears only when the new version name contains no '0'. "1.2.3" gets
        // it, while "1.0.1" or "2.10" leaves only the update button, forcing the update.
        if (version != null && !version.contains("0")) {
            builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }
}
