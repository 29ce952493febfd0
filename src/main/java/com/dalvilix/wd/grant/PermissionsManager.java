package com.dalvilix.wd.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks the system for missing permissions and keeps each action until the answer, passed on by
 * notifyPermissionsChange, settles it.
 */
public class PermissionsManager {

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
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            synchronized (mPendingActions) {
                mPendingActions.put(action, missing);
            }
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Runnable> settled = new ArrayList<>();
        synchronized (mPendingActions) {
            Iterator<Map.Entry<PermissionsResultAction, Set<String>>> iterator = mPendingActions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<PermissionsResultAction, Set<String>> entry = iterator.next();
                final PermissionsResultAction action = entry.getKey();
                Set<String> waiting = entry.getValue();
                for (int i = 0; i < permissions.length && i < results.length; i++) {
                    if (!waiting.contains(permissions[i])) {
                        continue;
                    }
                    if (results[i] != PackageManager.PERMISSION_GRANTED) {
                        final String denied = permissions[i];
                        settled.add(new Runnable() {
                            @Override
                            public void run() {
                                action.onDenied(denied);
                            }
                        });
                        waiting.clear();
                        break;
                    }
                    waiting.remove(permissions[i]);
                    if (waiting.isEmpty()) {
                        settled.add(new Runnable() {
                            @Override
                            public void run() {
                                action.onGranted();
                            }
                        });
                    }
                }
                if (waiting.isEmpty()) {
                    iterator.remove();
                }
            }
        }
        // The actions run outside the lock, so one may ask again at once.
        for (Runnable runnable : settled) {
            runnable.run();
        }
    }
}
