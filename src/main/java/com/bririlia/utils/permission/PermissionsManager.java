/*
 * A process-wide singleton that queues each waiting action with the full permission list it asked
 * for. A request asks the system only for the permissions not yet held. The next result answers
 * every queued action at once and then empties the queue. Both queue methods are synchronized on
 * the instance.
 */
package com.bririlia.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions. An action whose permissions are all held is answered at
 * once; otherwise it waits for the result, which BaseActivity hands on to notifyPermissionsChange.
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    /**
     * Parallel lists: index i of each belongs to the same request.
     */
    private final List<String[]> pendingPermissions = new ArrayList<>();
    private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // Queues the full list, not only the missing ones, so the answer checks each permission
        // the action needs.
        pendingPermissions.add(permissions);
        pendingActions.add(action);
        // Request code 1 for every request; results are matched to the queue, not to the code.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        List<String> denied = new ArrayList<>();
        // Stops at the shorter of the two arrays.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Copies and clears the queue first, so an action that asks again from its callback starts
        // a new queue instead of being answered by this result.
        List<PermissionsResultAction> actions = new ArrayList<>(pendingActions);
        List<String[]> asked = new ArrayList<>(pendingPermissions);
        pendingActions.clear();
        pendingPermissions.clear();
        for (int i = 0; i < actions.size(); i++) {
            String refused = null;
            // A permission missing from the result, such as one already held when asked, is not in
            // denied and counts as granted; e.g. asking camera and storage with only storage
            // requested and refused gives onDenied for storage.
            for (String permission : asked.get(i)) {
                if (denied.contains(permission)) {
                    refused = permission;
                    break;
                }
            }
            if (refused == null) {
                actions.get(i).onGranted();
            } else {
                actions.get(i).onDenied(refused);
            }
        }
    }
}
