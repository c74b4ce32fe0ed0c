package roundcorner.settings;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import rounded.corners.roundcorner.MainActivity;

public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView valueLabel;

    public RadiusSeekListener(MainActivity activity2, TextView valueLabel2) {
        this.activity = activity2;
        this.valueLabel = valueLabel2;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        MainActivity activity2 = this.activity;
        // Stored before update(...) so that the redraw can read the new value.
        PreferenceManager.getDefaultSharedPreferences(activity2.getApplicationContext()).edit().putInt("pref_corner_radius", progress).commit();
        activity2.cornerController.update(false, true, false);
        TextView textView = this.valueLabel;
        StringBuilder sb = new StringBuilder();
        // The label shows the raw progress number with no unit.
        sb.append(progress);
        textView.setText(sb.toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
