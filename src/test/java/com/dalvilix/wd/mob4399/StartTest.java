/*
 * Drives the whole launch once through AppLauncher, then checks the result, mostly from the lines
 * Recorder has logged. It expects the SDK init to report success and the wrapper to hold an init
 * activity. It also expects the splash to be exposed before it is dismissed, the splash activity
 * to be finishing and the launch to end on MainActivity.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertTrue;

import com.dalvilix.wd.example.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, and hands the activity the launch ended on to the
        // wrapper's onDestroy.
        WdSDKWrapper.getInstance().onDestroy(AppLauncher.next);
    }

    @Test
    public void launcherSetsUpShowsSplashAndOpensMainPage() throws Exception {
        AppLauncher.launch();
        List<String> logs = Recorder.logs();
        // The match is exact, so state 101 and the Chinese message must both be logged word for
        // word.
        assertTrue(logs.contains("onInit---initState:101, msg:4399 SDK初始化成功"));
        assertTrue(WdSDKWrapper.getInstance().hasInitActivity());
        // Compares first occurrences, so the first exposure line must come before the first
        // dismissal line.
        assertTrue(logs.indexOf("onSplashExposure") < logs.indexOf("onSplashDismissed"));
        assertTrue(AppLauncher.splash.isFinishing());
        assertTrue(AppLauncher.next instanceof MainActivity);
        // The main page's banner passes its switch, fetched from the backend during the splash.
        assertTrue(logs.contains("banner shown, param 1"));
    }
}
