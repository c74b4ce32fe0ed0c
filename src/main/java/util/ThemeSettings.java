/*
 * Reads the saved corner colour, which is black until one is saved, and a MIUI version number from
 * a system property.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

public final class ThemeSettings {
    public static int getCornerColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt("pref_corner_color", Color.BLACK);
    }

    /** The number in ro.miui.ui.version.name ("V12" gives 12), or -1 when there is none. */
    public static int getMiuiVersion() {
        try {
            // android.os.SystemProperties is a hidden class, so it is reached by reflection; any
            // failure there, or a name with no digits, ends in the catch and gives -1.
            String name = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            return Integer.parseInt(name.replaceAll("\\D", ""));
        } catch (Exception e) {
            return -1;
        }
    }
}
