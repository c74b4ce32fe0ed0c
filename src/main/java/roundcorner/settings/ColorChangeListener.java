/*
 * Stores a newly picked corner color under pref_corner_color and asks the activity's corner
 * controller to refresh, passing only the third update flag as true. A color equal to the one
 * ThemeSettings already reports is accepted without writing or redrawing.
 */
package roundcorner.settings;

import android.preference.Preference;
import android.preference.PreferenceManager;

import util.ThemeSettings;
import rounded.corners.roundcorner.MainActivity;

public final class ColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final MainActivity activity;

    public ColorChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference changePreference, Object newColor) {
        if (ThemeSettings.getCornerColor(activity.getApplicationContext()) == (Integer) newColor) {
            return true;
        }
        // commit writes before returning, so the color is stored before the controller update
        // runs.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("pref_corner_color", (Integer) newColor).commit();
        activity.cornerController.update(false, false, true);
        return true;
    }
}
