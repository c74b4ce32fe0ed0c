// Stand-in for the Umeng analytics SDK: events are written to the log, tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    /**
     * Only writes to the log, while the Umeng SDK records and reports the event.
     */
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i("MobclickAgent", event + " " + value);
    }
}
