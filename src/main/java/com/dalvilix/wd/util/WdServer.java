/*
 * Sends GET requests to the backend on a new thread each, so callers return at once and only logs
 * show the outcome. requestSwitch saves the response body in "wd_share" under SWITCH_KEY, where
 * BaseWrapper.init later reads it; sendEvent drops the body.
 */
package com.dalvilix.wd.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the WD backend named by the "wd_server_url" meta-data, each on its own thread: the ad
 * switch data of this app's channel, and event reports.
 */
public class WdServer {

    /**
     * Key in "wd_share" of the switch data: a JSON object keyed by openId.
     */
    public static final String SWITCH_KEY = "ad_switch";
    private static final String TAG = "WdServer";

    public static void requestSwitch(Context context) {
        get(context, "/switch", SWITCH_KEY);
    }

    /**
     * Example: sendEvent(ctx, "login", "a b") requests
     * <url>/event?channel=<channel>&name=login&data=a+b.
     */
    public static void sendEvent(Context context, String eventName, String eventData) {
        get(context, "/event", null, "name", eventName, "data", eventData);
    }

    /**
     * Sends GET url + path?channel=...&params, and saves the answer under saveKey when it is not
     * null.
     */
    private static void get(Context context, final String path, final String saveKey, final String... params) {
        // Only the application context reaches the thread, so a slow request does not hold an
        // activity.
        final Context appContext = context.getApplicationContext();
        final String url = AppUtils.getApplicationMetaData(appContext, "wd_server_url");
        // Without the URL nothing is sent, so no switch data is ever saved.
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "请检查'AndroidManifest.xml'文件中的'wd_server_url'标签元素");
            return;
        }
        // Read on the caller's thread; a null channel is sent as an empty value.
        final String channel = AppUtils.getApplicationMetaData(appContext, "channel");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    StringBuilder query = new StringBuilder(url).append(path).append("?channel=")
                            .append(URLEncoder.encode(channel == null ? "" : channel, "UTF-8"));
                    // Takes params as name-value pairs. Names go in as given, values are
                    // URL-encoded with null sent as empty, and an odd last element is skipped.
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        query.append('&').append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                    }
                    connection = (HttpURLConnection) new URL(query.toString()).openConnection();
                    // Connecting and reading each wait up to 5 seconds before an IOException ends
                    // the request.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Any status other than 200 ends the request without saving, so an older saved
                    // switch answer stays.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        LogUtils.e(TAG, path + "请求失败:" + connection.getResponseCode());
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    if (saveKey != null) {
                        // Overwrites the previous answer whole; the body is stored as UTF-8 text
                        // without checking that it is JSON.
                        SharedPrefsUtils.put(appContext, "wd_share", saveKey, body.toString("UTF-8"));
                    }
                    LogUtils.e(TAG, path + "请求成功");
                } catch (IOException e) {
                    LogUtils.e(TAG, path + "请求失败", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
