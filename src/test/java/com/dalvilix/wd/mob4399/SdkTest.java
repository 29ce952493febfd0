/*
 * Robolectric tests of the SDK's permission flow, splash activity and network check. setUp builds
 * a plain activity and passes it to initActivity, and results records what the
 * PermissionsResultAction hears. Permissions are granted through Robolectric's shadow, and
 * SplashAdActivity is built from a given intent. nextStarted reports the next started activity by
 * class name, or by action for an intent without a component.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.dalvilix.wd.grant.PermissionsResultAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private final WdSDKWrapper sdk = WdSDKWrapper.getInstance();
    private final List<String> results = new ArrayList<>();
    private final PermissionsResultAction action = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied:" + permission);
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initActivity(activity, true, null);
    }

    private void grantAll() {
        // Grants every permission the SDK asks for, as listed by getPermissionsArrays.
        shadowOf(app).grantPermissions(sdk.getPermissionsArrays());
    }

    private void setMetaData(String key, String value) {
        // Changes the app's manifest meta-data at run time, so each test can clear or set the keys
        // the splash reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    private Activity splash(Intent intent) {
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing was started. An intent without a component, such as the app
        // details settings intent these tests expect, is reported by its action.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void permissionsAskedOnlyWhenMissingAndSettledByTheAnswer() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Three permissions are granted up front, so the request holds only the two location
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        sdk.getPermissions(activity, action);
        assertArrayEquals(location, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied location permission makes the action hear denied with that permission's name.
        sdk.onRequestPermissionsResult(4399, location, new int[]{granted, PackageManager.PERMISSION_DENIED});
        sdk.getPermissions(activity, action);
        // A result granting both settles the action with granted, yet hasAllPermissions reads the
        // real grant state, which this result does not change.
        sdk.onRequestPermissionsResult(4399, location, new int[]{granted, granted});
        assertFalse(sdk.hasAllPermissions(activity, location));

        grantAll();
        // Once every permission is granted, the action answers granted.
        sdk.getPermissions(activity, action);
        assertEquals(Arrays.asList("denied:" + location[1], "granted", "granted"), results);
    }

    @Test
    public void splashShownByTheGameFinishesWithoutMainPage() {
        sdk.showSplashAd(activity);
        // The splash is built from the intent that showSplashAd started, as it would be when
        // opened from the game.
        Intent invoke = shadowOf(app).getNextStartedActivity();
        splash(invoke);
        // Without permissions, the splash sends the user to the app details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted());

        grantAll();
        Activity splash = splash(invoke);
        assertFalse(splash.isFinishing());
        assertTrue(Recorder.logs().contains("onSplashExposure"));
        // Three seconds of looper time end the splash; a splash opened from the game starts no
        // main page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void launcherFallsBackWhenSetupFailsOrNoSplashId() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An empty app id makes setup fail, which is logged with the manifest hint; without
        // permissions, the user is sent to settings first.
        setMetaData("4399_appId", "");
        splash(launcher);
        assertTrue(Recorder.logs().contains("onInit---initState:110, msg:请检查'AndroidManifest.xml'文件中的'4399_appId'标签元素"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted());
        grantAll();
        // With permissions granted, a failed setup still finishes the splash and opens the main
        // page.
        assertTrue(splash(launcher).isFinishing());
        assertEquals("com.dalvilix.wd.example.MainActivity", nextStarted());

        setMetaData("4399_appId", "12345");
        // With a valid app id but no splash id, the splash also goes straight to the main page.
        setMetaData("splashAd_id", "");
        assertTrue(splash(launcher).isFinishing());
        assertEquals("com.dalvilix.wd.example.MainActivity", nextStarted());

        // A launch intent flagged BROUGHT_TO_FRONT finishes the splash without starting anything.
        assertTrue(splash(new Intent(launcher).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void checkNetworkTellsOnlyWhenOffline() {
        sdk.checkNetwork(activity);
        // The device is online by default, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A null active network is the case the check treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.checkNetwork(activity);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
