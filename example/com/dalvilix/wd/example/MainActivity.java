/*
 * Sample host page that replaces the layout with a single text view and then asks the SDK's shared
 * wrapper instance for a banner. Every banner callback only writes a log line, so the page stays
 * as it is whether the banner loads, fails or closes.
 */
package com.dalvilix.wd.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.mob4399.WdSDKWrapper;

/**
 * The game's main page (the host's part, not the SDK's): the splash starts it through the
 * "main_activity" meta-data, and it shows a banner.
 */
public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("游戏主页");
        setContentView(page);
        Log.i(TAG, "main page shown");
        // The banner is requested on every onCreate, so a recreated activity asks again. The two
        // ints are slotIndex 0 and showParam 1.
        WdSDKWrapper.getInstance().showBanner(this, "banner_2001", "wd_unlimited", 0, 1, new WBaseListener() {
            @Override
            public void onAdReady(int param) {
                Log.i(TAG, "banner ready, param " + param);
            }

            @Override
            public void onAdShow(int param) {
                Log.i(TAG, "banner shown, param " + param);
            }

            @Override
            public void onAdFailed(int param, String msg) {
                Log.i(TAG, "banner failed, param " + param + ": " + msg);
            }

            @Override
            public void onAdClose(int param) {
                Log.i(TAG, "banner closed, param " + param);
            }

            @Override
            public void onAdClick(int param) {
                Log.i(TAG, "banner clicked, param " + param);
            }
        });
    }
}
