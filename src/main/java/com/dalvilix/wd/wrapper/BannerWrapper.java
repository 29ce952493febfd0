/*
 * Banner base that adds closing and reads the banner position saved in "wd_share". It falls back
 * to bottom-centre without margins when nothing usable is stored.
 */
package com.dalvilix.wd.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.bean.PositionBean;
import com.dalvilix.wd.listener.WBaseListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BannerWrapper extends BaseWrapper<WBaseListener> {

    private static final int DEFAULT_GRAVITY = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    /**
     * This class neither sets nor reads it; it is left to subclasses.
     */
    protected boolean isAdReady;
    protected PositionBean mPositionBean;

    public abstract void closeBanner();

    /**
     * @return the position saved as JSON under key in "wd_share", else bottom and centred with no
     * margins
     */
    protected PositionBean initPosition(Context context, String key) {
        String json = (String) SharedPrefsUtils.get(context, "wd_share", key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject position = new JSONObject(json);
                // Missing keys fall back per field: {"topMargin":20} gives the default gravity, a
                // top margin of 20 and 0 elsewhere.
                return new PositionBean(position.optInt("gravity", DEFAULT_GRAVITY),
                        position.optInt("topMargin"), position.optInt("bottomMargin"),
                        position.optInt("leftMargin"), position.optInt("rightMargin"));
            } catch (JSONException e) {
                // Text that is not a JSON object lands here, and the default position follows.
                LogUtils.e("BannerWrapper", "Banner位置解析失败:" + json, e);
            }
        }
        return new PositionBean(DEFAULT_GRAVITY, 0, 0, 0, 0);
    }
}
