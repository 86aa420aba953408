// Stand-in for Umeng share (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context.getApplicationContext());
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
