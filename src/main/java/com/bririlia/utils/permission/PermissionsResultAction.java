package com.bririlia.utils.permission;

/**
 * Answer to a permission request: onGranted once all are held, or onDenied with one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
