/*
 * Persists each seek-bar position as pref_corner_radius, asks the corner controller to refresh
 * with only its second update flag true, and echoes the value in the label; the touch start and
 * stop callbacks do nothing.
 */
package roundcorner.settings;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import rounded.corners.roundcorner.MainActivity;

public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView valueLabel;

    public RadiusSeekListener(MainActivity activity, TextView valueLabel) {
        this.activity = activity;
        this.valueLabel = valueLabel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // fromTouch is ignored, so changes set from code are also committed, once per step;
        // dragging from 10 to 20 can write ten times.
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("pref_corner_radius", progress).commit();
        activity.cornerController.update(false, true, false);
        valueLabel.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
