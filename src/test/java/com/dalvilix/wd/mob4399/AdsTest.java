/*
 * Robolectric tests of the SDK wrapper's banner, interstitial, native interstitial and reward
 * video flows, each run on an activity from SwitchDataTest.readyActivity. A Recorder collects
 * listener calls as "name:param" strings, and each test asserts their exact order. The int passed
 * to each show call returns as the param of every callback, so every recorded call can be matched
 * to the test's own request. tearDown destroys the SDK's ads on the activity, so no dialog or
 * container outlives a test.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final WdSDKWrapper sdk = WdSDKWrapper.getInstance();
    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SwitchDataTest.readyActivity();
    }

    @After
    public void tearDown() {
        sdk.onDestroy(activity);
    }

    /**
     * The ad container the last wrapper put on the decor view.
     */
    private FrameLayout lastContainer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The container is taken to be the decor view's last child, so it must be read straight
        // after the call that adds it.
        return (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
    }

    private void closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking close and then idling the main looper lets the posted close and reload
        // callbacks run before the assertions.
        dialog.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsAtSavedPositionUntilClosed() {
        // The saved gravity 49 must come back as TOP | CENTER_HORIZONTAL, as the assertion below
        // checks, together with the saved top margin of 30.
        SharedPrefsUtils.put(activity, "wd_share", "banner_position_1", "{\"gravity\":49,\"topMargin\":30}");
        sdk.showBanner(activity, "banner_1", "wd_unlimited", 0, 1, recorder);
        FrameLayout container = lastContainer();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(30, params.topMargin);
        // Clicking the ad view inside the container records click after ready and show.
        container.findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList("ready:1", "show:1", "click:1"), recorder.calls);
        sdk.closeBanner(activity);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialShowsAndLoadsAnewWhenClosed() {
        sdk.showInterstitialAd(activity, "pop_1", "wd_unlimited", 0, 2, recorder);
        closeLatestDialog();
        // A new ready follows close, so the interstitial loads again without being asked.
        assertEquals(Arrays.asList("ready:2", "show:2", "close:2", "ready:2"), recorder.calls);
        sdk.showInterstitialAd(activity, "pop_1", "wd_unlimited", 0, 2, recorder);
        // The second show opens a dialog that onDestroy must dismiss.
        sdk.onDestroy(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nativeInterstitialLandsInCentredContainer() {
        sdk.showNativeInterstitialAd(activity, "native_1", "wd_unlimited", 0, 3, recorder);
        FrameLayout container = lastContainer();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The native ad is the container's only child until its close button removes it.
        assertEquals(1, container.getChildCount());
        container.findViewById(android.R.id.closeButton).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("ready:3", "show:3", "close:3"), recorder.calls);
    }

    @Test
    public void rewardVideoCompletesAndCloses() {
        sdk.showRewardVideo(activity, "reward_1", "wd_unlimited", 0, 4, recorder);
        closeLatestDialog();
        // Complete comes before close, and the trailing ready shows that closing starts a fresh
        // load.
        assertEquals(Arrays.asList("ready:4", "show:4", "complete:4", "close:4", "ready:4"), recorder.calls);
    }

    @Test
    public void emptyPosIdFailsThroughListener() {
        // An empty posId does not throw; it is reported through onAdFailed with the given param 8.
        sdk.getInterstitialWrapper(activity, "", "wd_unlimited", 0, 8, recorder);
        assertEquals(Collections.singletonList("failed:8:posId is empty"), recorder.calls);
    }

    @Test
    public void failingBannerRetriesThreeTimesAtMost() {
        BannerWrapper banner = sdk.getBannerWrapper(activity, "", "wd_unlimited", 0, 9, recorder);
        // No position is saved for this banner, and the assertion shows the default placement is
        // bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) lastContainer().getLayoutParams()).gravity);
        assertTrue(banner.showAd());
        // showAd still returns true, and there are four failures in all: the first load plus three
        // retries, the cap the test name states.
        assertEquals(Collections.nCopies(4, "failed:9:posId is empty"), recorder.calls);
    }

    @Test
    public void rewardVideoShownBeforeReadyFailsAndLoadsAgain() {
        RewardVideoWrapper video = sdk.getRewardVideoWrapper(activity, "", "wd_unlimited", 0, 10, recorder);
        // showAd returns false when nothing is loaded. The not-ready failure is followed by
        // another load attempt, which fails the same way.
        assertFalse(video.showAd());
        assertEquals(Arrays.asList("failed:10:posId is empty", "failed:10:9999992,广告未准备好，'激励视频'展示失败",
                "failed:10:posId is empty"), recorder.calls);
        // destroyAd is called twice to check that a second call does not throw.
        video.destroyAd();
        video.destroyAd();
    }
}
