/*
 * Forwards an event and its value to OsUtil.onEvent, which hands them to MobclickAgent.
 */
package eventlog;

import android.content.Context;

import com.a13.launcher.util.OsUtil;

public final class EventLogger {
    public static void logEvent(Context context, String event, String value) {
        OsUtil.onEvent(context, event, value);
    }
}
