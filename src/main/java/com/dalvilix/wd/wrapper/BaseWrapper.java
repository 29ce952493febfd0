/*
 * Common state of one ad wrapper. init must run before the switch fields mean anything: it stores
 * the ids and placement, then resets mAdBean and canShow and fills them from the saved switch
 * data.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.util.WdServer;
import com.dalvilix.wd.listener.WBaseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Base of the channel's ad wrappers. init takes the ad switch for mOpenId from the switch data
 * that SDK setup saved in "wd_share".
 *
 * @param <T> the listener type the subclass calls
 */
public abstract class BaseWrapper<T extends WBaseListener> {

    /**
     * Weak, so a wrapper kept across screens does not hold a finished activity; get() may return
     * null.
     */
    protected WeakReference<Activity> mActivity;
    protected String mAdId;
    /**
     * The ad switch's id in the switch data.
     */
    protected String mOpenId;
    /**
     * The placement: every listener call and daily-counter key carries it.
     */
    protected int mParam;
    protected T mListener;
    protected AdBean mAdBean;
    /**
     * False until switch data has been fetched.
     */
    protected boolean canShow;

    protected void init(Activity activity, String adId, String openId, int param, int slot) {
        mActivity = new WeakReference<>(activity);
        mAdId = adId;
        mOpenId = openId;
        mParam = param;
        String data = (String) SharedPrefsUtils.get(activity, "wd_share", WdServer.SWITCH_KEY, "");
        // Reset on every init, so values from an earlier call never survive missing or broken
        // data.
        mAdBean = new AdBean(false, -1, 1f);
        canShow = false;
        if (TextUtils.isEmpty(data)) {
            LogUtils.e("BaseWrapper", "广告开关数据还未请求到---openId:" + openId + ", slot:" + slot);
            return;
        }
        try {
            JSONObject item = new JSONObject(data).optJSONObject(openId == null ? "" : openId);
            // An openId missing from the data is a wrong switch: the ad counts as free.
            mAdBean = item == null ? new AdBean(true, -1, 1f) : new AdBean(item.optBoolean("free"),
                    item.optInt("showLimit", -1), (float) item.optDouble("showRate", 1));
            // Reached only when the data parsed, whether or not openId was found in it.
            canShow = true;
        } catch (JSONException e) {
            // Unparsable data leaves canShow false and the unlimited default in place.
            LogUtils.e("BaseWrapper", "广告开关数据解析失败", e);
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdListener(WBaseListener listener) {
        // Unchecked: because of erasure the cast never fails here, so a listener of the wrong type
        // only throws where the subclass uses it as T.
        mListener = (T) listener;
    }

    public abstract void initAd();

    public abstract void loadAd();

    public abstract boolean showAd();

    public abstract void destroyAd();
}
