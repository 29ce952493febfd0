/*
 * Tests the full-screen video wrapper through the SDK, and the loader c_2 directly. The video
 * shows as an AlertDialog: in these tests the positive button leads to complete and the negative
 * button to close. pressOnVideo clicks one button and idles the main looper so the resulting
 * callbacks run. The loader tests build an AdPositionMeta from the given positions and record the
 * loader's listener calls, which carry no param.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dalvilix.wd.wrapper.BaseWrapper;
import com.dalvilix.wd.wrapper.FullVideoWrapper;
import com.elvatix.adunion.b.c.c_2;
import com.elvatix.adunion.b.d.b.d;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {

    private final WdSDKWrapper sdk = WdSDKWrapper.getInstance();
    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SwitchDataTest.readyActivity();
    }

    private void pressOnVideo(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullVideoPlaysAndLoadsAgain() {
        sdk.showFullVideo(activity, "full_1", "wd_unlimited", 0, 5, recorder);
        pressOnVideo(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("ready:5", "show:5", "complete:5", "close:5", "ready:5"), recorder.calls);
    }

    @Test
    public void skipIsReportedAsClose() {
        assertTrue(sdk.getFullVideoWrapper(activity, "full_1", "wd_unlimited", 0, 6, recorder).showAd());
        pressOnVideo(DialogInterface.BUTTON_NEGATIVE);
        // A skip records close twice and no complete, matching the test name's claim that a skip
        // is reported as close.
        assertEquals(Arrays.asList("ready:6", "show:6", "close:6", "close:6", "ready:6"), recorder.calls);
    }

    @Test
    public void showAfterActivityIsCollectedFails() throws Exception {
        FullVideoWrapper video = sdk.getFullVideoWrapper(activity, "full_1", "wd_unlimited", 0, 7, recorder);
        // Clearing the wrapper's private WeakReference by reflection makes it look as if the
        // activity has been garbage collected.
        Field field = BaseWrapper.class.getDeclaredField("mActivity");
        field.setAccessible(true);
        ((WeakReference<?>) field.get(video)).clear();
        assertFalse(video.showAd());
        // ready still arrives, because loading ran before the reference was cleared; only the show
        // fails.
        assertEquals(Arrays.asList("ready:7", "failed:7:9999992,activity对象为空，'全屏视频'展示失败"), recorder.calls);
    }

    private c_2 load(AdPosition... positions) {
        // Every loader here uses posId full_9 and the int argument 1; only the positions differ.
        c_2 loader = new c_2(new AdPositionMeta("full_9", Arrays.asList(positions)));
        loader.a(activity, 1, recorder);
        return loader;
    }

    @Test
    public void loaderFallsBackToTheNextPosition() {
        // The first position has an empty code id and fails, so the loader moves on and loads the
        // second; only one loaded call is recorded and no failure.
        c_2 loader = load(new AdPosition("toutiao", ""), new AdPosition("toutiao", "code_2"));
        assertTrue(loader.b());
        assertEquals(Collections.singletonList("loaded"), recorder.calls);
    }

    @Test
    public void loaderFailsOnceWithTheLastMessageWhenAllFail() {
        // Each loader reports a single failure carrying its last position's message: the SDK's
        // error for an empty code id, then the missing-platform message for "gdt", which has no
        // video object.
        assertFalse(load(new AdPosition("toutiao", ""), new AdPosition("toutiao", "")).b());
        assertFalse(load(new AdPosition("toutiao", ""), new AdPosition("gdt", "code_2")).b());
        assertEquals(Arrays.asList("failed:40006,code id is empty", "failed:" + com.elvatix.adunion.a.a.b("gdt")),
                recorder.calls);
    }

    @Test
    public void loaderWithoutConfigFails() {
        // A null config fails at once with the posId hint.
        new c_2(null).a(activity, 1, recorder);
        assertEquals(Collections.singletonList("failed:Can not load ad,please check the posId is correct"), recorder.calls);
    }

    @Test
    public void toutiaoSetupIsSkippedWithoutPlatformData() {
        // A null PlatformData must end in a log line rather than an exception, as the log check
        // below shows.
        new d().a(activity, null);
        assertTrue(Recorder.logs().contains("初始化失败platformData == null"));
    }
}
