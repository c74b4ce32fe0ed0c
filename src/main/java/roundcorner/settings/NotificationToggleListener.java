/*
 * Starts the corner service when the notification switch turns on and stops it when it turns off,
 * then stores the choice as pref_show_notification, the flag CornerToggleListener reads before
 * starting that service.
 */
package roundcorner.settings;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NotificationToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            RadiusCornerService.start(activity, true);
        } else {
            activity.stopService(new Intent(activity, RadiusCornerService.class));
        }
        // Stored after the start or stop call; commit writes it before returning.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("pref_show_notification", isChecked).commit();
    }
}
