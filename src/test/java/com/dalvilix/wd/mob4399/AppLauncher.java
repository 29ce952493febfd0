/*
 * Boots the app from its launch intent under Robolectric, starting the backend first on the port
 * taken from the wd_server_url meta-data. launch() builds the splash activity. startNext() then
 * polls in real time through Recorder.waitFor until the splash starts another activity, and builds
 * that activity as well. splash and next are static fields that launch() sets.
 */
package com.dalvilix.wd.mob4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalvilix.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import wdbackend.WdBackend;

/**
 * The start: launches the app as Android does, under Robolectric, and prints the SDK's log as it
 * goes. Robolectric has made M4399App; the launcher activity starts, and the main looper runs in
 * real time until the splash has started the next page, which is then started too.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    static Activity splash;
    static Activity next;

    /**
     * Starts the WD backend stand-in on the port of wd_server_url.
     */
    static void startBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of the URL is used; the backend is started on that port.
        WdBackend.start(Uri.parse(AppUtils.getApplicationMetaData(app, "wd_server_url")).getPort());
    }

    /**
     * Runs the main looper in real time until an activity is started; then starts it.
     */
    static Activity startNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable.
        Intent[] intent = new Intent[1];
        Recorder.waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<Activity> page = (Class<Activity>) Class.forName(intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(page, intent[0]).setup().get();
    }

    static void launch() throws Exception {
        startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launcher.getComponent().getClassName());
        // The launcher intent is handed to SplashAdActivity, so the activity sees the same intent
        // a normal launch delivers.
        splash = Robolectric.buildActivity(SplashAdActivity.class, launcher).setup().get();
        next = startNext();
        System.out.println("splash finished: " + splash.isFinishing() + ", now on " + next.getClass().getName());
    }

    @Test
    public void launchApp() throws Exception {
        // Routes Log output, including the SDK's lines, to standard output.
        ShadowLog.stream = System.out;
        launch();
    }
}
