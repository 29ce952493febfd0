/*
 * A test listener that implements both the wrapper listener and the full-screen video listener. It
 * appends every call to one list in arrival order, so tests can compare the whole sequence. It
 * also reads Robolectric's captured log messages, and polls a condition while running the main
 * looper in real time.
 */
package com.dalvilix.wd.mob4399;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvilix.wd.listener.WRewardVideoListener;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Test helper: records each listener call as "name:param", or "name" for the AdUnion listener.
 */
class Recorder implements WRewardVideoListener, OnAuFullScreenVideoAdListener {
    /**
     * Tests read this list directly. Nothing here ever clears it, so each test needs a new
     * Recorder.
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void onAdReady(int param) {
        calls.add("ready:" + param);
    }

    @Override
    public void onAdShow(int param) {
        calls.add("show:" + param);
    }

    @Override
    public void onAdFailed(int param, String msg) {
        calls.add("failed:" + param + ":" + msg);
    }

    @Override
    public void onAdClose(int param) {
        calls.add("close:" + param);
    }

    @Override
    public void onAdClick(int param) {
        calls.add("click:" + param);
    }

    @Override
    public void onAdComplete(int param) {
        calls.add("complete:" + param);
    }

    @Override
    public void onVideoAdLoaded() {
        calls.add("loaded");
    }

    @Override
    public void onVideoAdShow() {
        calls.add("show");
    }

    @Override
    public void onAdVideoBarClick() {
        calls.add("click");
    }

    @Override
    public void onVideoAdFailed(String msg) {
        calls.add("failed:" + msg);
    }

    @Override
    public void onVideoAdClosed() {
        calls.add("close");
    }

    @Override
    public void onVideoAdComplete(boolean isSkip) {
        // isSkip is written out as true or false, e.g. "complete:false" for a full play.
        calls.add("complete:" + isSkip);
    }

    static List<String> logs() {
        // Only message texts are kept, so callers check with contains for an exact whole message.
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Waits up to five seconds for what a background thread or a delayed message does, running the
     * main looper in real time meanwhile. Asks done once a step.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before any wait, so a condition that is already true returns
        // without sleeping.
        boolean isDone = done.getAsBoolean();
        for (int i = 0; i < 100 && !isDone; i++) {
            Thread.sleep(50);
            // Each round sleeps 50 ms of real time and advances the looper by 50 ms; 100 rounds
            // give the five seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            isDone = done.getAsBoolean();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(isDone);
    }
}
