package roundcorner.settings;

import android.preference.Preference;
import android.preference.PreferenceManager;

import util.ThemeSettings;
import rounded.corners.roundcorner.MainActivity;

public final class ColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final MainActivity activity;

    public ColorChangeListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onPreferenceChange(Preference changePreference, Object newColor) {
        MainActivity activity2 = this.activity;
        if (ThemeSettings.getCornerColor(activity2.getApplicationContext()) == ((Integer) newColor).intValue()) {
            // Same colour: nothing is written and nothing is redrawn.
            return true;
        }
        PreferenceManager.getDefaultSharedPreferences(activity2.getApplicationContext()).edit().putInt("pref_corner_color", ((Integer) newColor).intValue()).commit();
        activity2.cornerController.update(false, false, true);
        // Returning true lets the Preference keep the new value.
        return true;
    }
}
