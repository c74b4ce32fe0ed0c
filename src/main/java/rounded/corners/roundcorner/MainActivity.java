/*
 * Settings screen for the rounded corners. onCreate loads the saved prefs into the switches, seek
 * bar and label, shows the corners through the shared CornerController when they are enabled, and
 * only then attaches a listener to each control. The colour row opens a list dialog whose choice
 * goes to colorPreference's change listener. The corners row opens a checklist that saves the
 * enabled positions and asks the controller to redraw. updateCornerState greys out the dependent
 * controls while the corners are off.
 */
package rounded.corners.roundcorner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.welrovan.android13.R;

import roundcorner.settings.ColorChangeListener;
import roundcorner.settings.CornerAdapter;
import roundcorner.settings.CornerToggleListener;
import roundcorner.settings.NotificationToggleListener;
import roundcorner.settings.RadiusSeekListener;

/**
 * Settings screen of the rounded screen corners; the app's launcher activity.
 */
public class MainActivity extends Activity {
    /**
     * The colour dialog's choice index picks from this array, so R.array.corner_colors must list
     * its items in this order and have no more than four.
     */
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.BLUE};

    public CornerController cornerController;
    public Switch cornerSwitch;
    public Switch notificationSwitch;
    public SeekBar radiusBar;
    public TextView colorRow;
    public TextView cornersRow;
    public Preference colorPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Given this activity, getInstance still keys on the application context, so a recreated
        // activity reaches the same controller and its views.
        cornerController = CornerController.getInstance(this);
        cornerSwitch = findViewById(R.id.sw_corner);
        notificationSwitch = findViewById(R.id.sw_notification);
        radiusBar = findViewById(R.id.sb_radius);
        colorRow = findViewById(R.id.tv_color);
        cornersRow = findViewById(R.id.tv_corners);
        TextView radiusLabel = findViewById(R.id.tv_radius);

        boolean enabled = prefs.getBoolean("pref_enable_corner", false);
        // The saved states are set before any listener is attached, so loading them fires nothing;
        // for the same reason show is called directly below.
        cornerSwitch.setChecked(enabled);
        notificationSwitch.setChecked(prefs.getBoolean("pref_show_notification", true));
        int radius = prefs.getInt("pref_corner_radius", CornerController.DEFAULT_RADIUS);
        radiusBar.setProgress(radius);
        radiusLabel.setText(String.valueOf(radius));
        if (enabled) {
            cornerController.show();
        }
        updateCornerState(enabled);

        cornerSwitch.setOnCheckedChangeListener(new CornerToggleListener(this));
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        radiusBar.setOnSeekBarChangeListener(new RadiusSeekListener(this, radiusLabel));
        // This Preference is never added to a screen and only holds the colour change listener;
        // the dialog calls that listener directly with the chosen colour.
        colorPreference = new Preference(this);
        colorPreference.setOnPreferenceChangeListener(new ColorChangeListener(this));
        colorRow.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(R.array.corner_colors,
                (dialog, which) -> colorPreference.getOnPreferenceChangeListener().onPreferenceChange(colorPreference, COLORS[which])).show());
        cornersRow.setOnClickListener(v -> showCornerDialog());
    }

    public void updateCornerState(boolean enabled) {
        notificationSwitch.setEnabled(enabled);
        radiusBar.setEnabled(enabled);
        colorRow.setEnabled(enabled);
        cornersRow.setEnabled(enabled);
    }

    private void showCornerDialog() {
        CornerAdapter adapter = new CornerAdapter();
        adapter.context = this;
        adapter.labels = getResources().getStringArray(R.array.corner_positions);
        adapter.values = CornerController.positions(this);
        // Boolean.valueOf is true only for "true" in any letter case, so each box starts from the
        // saved string; the OK button saves this same array.
        adapter.checked = new Boolean[adapter.values.length];
        for (int i = 0; i < adapter.values.length; i++) {
            adapter.checked[i] = Boolean.valueOf(adapter.values[i]);
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setView(list).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Joining the Boolean array writes "true,false,..." in the form positions() reads
            // back, and update then re-shows the corners from it only if they are shown.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString("pref_corner_positions", TextUtils.join(",", adapter.checked)).commit();
            cornerController.update(true, false, false);
        }).show();
    }
}
