/*
 * Opens the connectivity panel on Android 10 and later, and the wireless settings screen on older
 * releases.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public final class BubbleTextView {
    /** Opens the system's connectivity tools. */
    public static void showTools(Context context) {
        Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_INTERNET_CONNECTIVITY : Settings.ACTION_WIRELESS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
