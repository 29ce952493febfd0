/*
 * Checks under Robolectric how the wrapper gates ads on the switch data kept in the wd_share
 * preferences under WdServer.SWITCH_KEY. That data is either fetched from the local backend or
 * written straight from stubs/switch.json. It is then applied per named switch: unknown, wd_free,
 * wd_rate0, wd_limit2 or wd_unlimited. Each refusal reaches the listener as a
 * "failed:id:code,message" entry in recorder.calls. Tests that need the backend start it and wait
 * until the fetch has been saved; the others write the data themselves. Every test destroys its
 * activity afterwards.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.util.WdServer;
import com.dalvilix.wd.util.WdUtils;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SwitchDataTest {

    private final WdSDKWrapper sdk = WdSDKWrapper.getInstance();
    /**
     * Collects each listener call as a string such as "ready:5", "show:5" or
     * "failed:7:code,message", in call order.
     */
    private final Recorder recorder = new Recorder();
    private Activity activity;

    /**
     * Saves the backend stand-in's switch data, as a fetch does.
     */
    static void saveSwitchData(Activity activity) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // folder; WdBackend answers /switch with this same file.
        SharedPrefsUtils.put(activity, "wd_share", WdServer.SWITCH_KEY,
                new String(Files.readAllBytes(Paths.get("stubs", "switch.json")), "UTF-8"));
    }

    /**
     * An activity with the SDK set up and the switch data saved.
     */
    static Activity readyActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes null for the init callback, so nothing is recorded for init by this helper.
        WdSDKWrapper.getInstance().initActivity(activity, true, null);
        saveSwitchData(activity);
        return activity;
    }

    @Before
    public void setUp() {
        // A fresh plain Activity for each test, taken through its lifecycle by setup() so the SDK
        // can use it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        sdk.onDestroy(activity);
    }

    @Test
    public void switchDataFromBackendReachesTheBanner() throws Exception {
        // Without the backend, the fetch that the next init makes never stores anything, and the
        // wait below would not end.
        AppLauncher.startBackend();
        sdk.initActivity(activity, true, (state, msg) -> recorder.calls.add("init:" + state));
        // An empty saved value means no switch data yet; the wait ends once the fetch has written
        // a nonempty one.
        Recorder.waitFor(() -> !"".equals(SharedPrefsUtils.get(activity, "wd_share", WdServer.SWITCH_KEY, "")));
        // Same switch wd_limit2 and ad id 5 each time, so all three calls count against one daily
        // limit.
        for (int i = 0; i < 3; i++) {
            sdk.showBanner(activity, "banner_1", "wd_limit2", 0, 5, recorder);
        }
        // Two a day: the third is refused without a listener call.
        assertEquals(Arrays.asList("init:101", "ready:5", "show:5", "ready:5", "show:5"), recorder.calls);

        // A switch name that is not in the data makes showAd return false and gives id 6 a failure
        // with code 9999992.
        assertFalse(sdk.getBannerWrapper(activity, "banner_1", "no_such_switch", 0, 6, recorder).showAd());
        assertTrue(recorder.calls.contains("failed:6:9999992,广告开关未打开或使用了错误的广告开关"));
    }

    @Test
    public void eventReachesBackend() throws Exception {
        AppLauncher.startBackend();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures stdout in UTF-8 with autoflush, because the backend prints every /event query
        // it receives.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // WdBackend prints "WdBackend event: " plus the decoded query, so the data's own '&'
            // and '=' appear unescaped after data=, and contains() matches inside that line.
            sdk.tdEvent("level_up", "lv=2&gold=10");
            Recorder.waitFor(() -> printed.toString().contains("event: channel=m4399&name=level_up&data=lv=2&gold=10"));
        } finally {
            // Restored in finally so that a failed wait does not leave stdout captured for later
            // tests.
            System.setOut(out);
        }
    }

    /**
     * Builds an interstitial for pop_1 with id 7 on the given switch, then clears the calls so
     * only what showAd records is kept. It returns the first of those; if showAd records nothing,
     * get(0) throws.
     */
    private String refusal(String openId) {
        InterstitialWrapper wrapper = sdk.getInterstitialWrapper(activity, "pop_1", openId, 0, 7, recorder);
        recorder.calls.clear();
        assertFalse(wrapper.showAd());
        return recorder.calls.get(0);
    }

    @Test
    public void refusedBeforeSwitchDataIsFetched() {
        // Cleared in case a fetch of an earlier test ends late.
        SharedPrefsUtils.put(activity, "wd_share", WdServer.SWITCH_KEY, "");
        // An empty string is how the wrapper tells that the switch data has not been fetched;
        // expected message: the ad-switch data has not been requested yet.
        assertEquals("failed:7:9999992,广告开关数据还未请求到，'插屏广告'展示失败", refusal("wd_unlimited"));
    }

    @Test
    public void refusedWhenFreeOrAtRateZero() throws Exception {
        saveSwitchData(activity);
        assertEquals("failed:7:9999992,广告开关未打开或使用了错误的广告开关", refusal("wd_free"));
        // wd_free fails with 9999992 like an unknown switch, while wd_rate0 fails with its own
        // code, 9999994.
        assertEquals("failed:7:9999994,本次不展示'插屏广告'", refusal("wd_rate0"));
    }

    @Test
    public void dailyLimitRestartsOnANewDay() throws Exception {
        saveSwitchData(activity);
        // Yesterday in the same yyyyMMdd form the counter keys use, so the key below is
        // <yesterday>_interstitial_7.
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        // Yesterday's count is already at the limit of 2; the two shows that follow must still
        // pass, because the counter key includes the day.
        SharedPrefsUtils.put(activity, "wd_share", yesterday + "_interstitial_7", 2);
        InterstitialWrapper wrapper = sdk.getInterstitialWrapper(activity, "pop_1", "wd_limit2", 0, 7, recorder);
        assertTrue(wrapper.showAd());
        assertTrue(wrapper.showAd());
        // Both shows were counted under today's key: 0 + 1 + 1 = 2.
        assertEquals(2, SharedPrefsUtils.get(activity, "wd_share", WdUtils.getCurrentDay() + "_interstitial_7", 0));
        assertEquals("failed:7:9999993,展示次数已达上限，'插屏广告'展示失败", refusal("wd_limit2"));
        // After the refusal, nothing beyond the one failure was recorded.
        assertEquals(Collections.emptyList(), recorder.calls.subList(1, recorder.calls.size()));
    }
}
