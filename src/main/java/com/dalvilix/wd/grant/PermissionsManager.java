/*
 * Keeps runtime permission requests pending until the system answers. A request settles its action
 * at once when nothing is missing; otherwise it stores the action with its missing set. Each
 * answer strikes granted permissions off every pending action, then settles the actions that have
 * nothing left or got a refusal. One shared instance holds all pending actions, so requests from
 * different screens are tracked together.
 */
package com.dalvilix.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Asks the system for missing permissions and keeps each action until the answer, passed on by
 * notifyPermissionsChange, settles it.
 */
public class PermissionsManager {

    /**
     * notifyPermissionsChange takes no request code, so answers are matched by permission name
     * alone.
     */
    private static final int REQUEST_CODE = 4399;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    /**
     * Each waiting action with the permissions it still waits for.
     */
    private final Map<PermissionsResultAction, Set<String>> mPendingActions = new LinkedHashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        // Keeps the asked order and drops repeats.
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, no answer will come, so the action runs here.
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            // Keyed by the action itself, so asking again with the same action replaces its set. A
            // null action still gets the dialog, but nothing waits for the answer.
            mPendingActions.put(action, missing);
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        // Each settled action with the permission it was refused, or null when all were granted.
        Map<PermissionsResultAction, String> settled = new LinkedHashMap<>();
        Iterator<Map.Entry<PermissionsResultAction, Set<String>>> iterator = mPendingActions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PermissionsResultAction, Set<String>> entry = iterator.next();
            Set<String> waiting = entry.getValue();
            // Example: an action waits for CAMERA and STORAGE. An answer granting CAMERA leaves it
            // waiting for STORAGE, and a later answer refusing STORAGE settles it with
            // onDenied(STORAGE).
            for (int i = 0; i < permissions.length && i < results.length && !waiting.isEmpty(); i++) {
                // remove is false for a permission this action never waited for, so another
                // action's refusal cannot settle it.
                if (waiting.remove(permissions[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                    settled.put(entry.getKey(), permissions[i]);
                    waiting.clear();
                }
            }
            if (waiting.isEmpty()) {
                // putIfAbsent keeps a refusal recorded above and adds null only when every waited
                // permission was granted.
                settled.putIfAbsent(entry.getKey(), null);
                iterator.remove();
            }
        }
        // The actions run once the map is settled, so one may ask again at once.
        for (Map.Entry<PermissionsResultAction, String> entry : settled.entrySet()) {
            if (entry.getValue() == null) {
                entry.getKey().onGranted();
            } else {
                entry.getKey().onDenied(entry.getValue());
            }
        }
    }
}
