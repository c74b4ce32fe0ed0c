/*
 * Passes an analytics event and its value straight to Umeng's MobclickAgent.
 */
package com.a13.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class OsUtil {
    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
