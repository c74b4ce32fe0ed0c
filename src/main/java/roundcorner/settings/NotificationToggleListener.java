package roundcorner.settings;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public NotificationToggleListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity activity2 = this.activity;
        if (isChecked) {
            RadiusCornerService.start(activity2, true);
        } else {
            // Stopping goes through the activity so the service is stopped from that context.
            activity2.stopService(new Intent(activity2, RadiusCornerService.class));
        }
        PreferenceManager.getDefaultSharedPreferences(activity2.getApplicationContext()).edit().putBoolean("pref_show_notification", isChecked).commit();
    }
}
