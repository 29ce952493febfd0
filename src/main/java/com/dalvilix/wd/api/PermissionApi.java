/*
 * Permission contract: the implementation names its permissions, asks for the missing ones, and
 * settles the caller's action once the game forwards the system's answer.
 */
package com.dalvilix.wd.api;

import android.app.Activity;
import android.content.Context;

import com.dalvilix.wd.grant.PermissionsResultAction;

public interface PermissionApi {

    /**
     * The list that getPermissions asks for; WD exposes it to the game.
     */
    String[] getPermissionsArrays();

    /**
     * Asks for the permissions of getPermissionsArrays that are not granted yet.
     */
    void getPermissions(Activity activity, PermissionsResultAction permissionsAction);

    /**
     * To be called from the game's Activity.onRequestPermissionsResult.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean hasAllPermissions(Context context, String[] permissions);
}
