/*
 * Reacts to the main corner switch. When overlay drawing is allowed, and on Xiaomi with MIUI above
 * 8 the pop-up app op is also allowed, it shows or hides the corners, stores pref_enable_corner,
 * restarts the service if notifications are on and tells the activity. Otherwise it opens a dialog
 * that leads to the matching settings screen and turns the switch back off.
 */
package roundcorner.settings;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import com.welrovan.android13.R;

import util.ThemeSettings;
import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

public final class CornerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public CornerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean popupAllowed = true;
        // Below API 23 there is no overlay permission to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this.activity)) {
            if (TextUtils.equals("Xiaomi", Build.BRAND) && ThemeSettings.getMiuiVersion() > 8) {
                // MIUI keeps its own pop-up window permission, checked as app op 24
                AppOpsManager appOpsManager = (AppOpsManager) this.activity.getSystemService(Context.APP_OPS_SERVICE);
                try {
                    // checkOp(int, int, String) is reached by reflection and its result is unboxed
                    // by the Integer cast; Binder.getCallingUid() outside a binder call gives this
                    // app's own uid.
                    int permission = (Integer) AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class).invoke(appOpsManager, 24, Binder.getCallingUid(), this.activity.getPackageName());
                    // Any mode but MODE_ALLOWED counts as refused.
                    popupAllowed = permission == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                    Log.e("MiuiUtil", Log.getStackTraceString(e));
                    // A failed reflective lookup or call counts as refused, so the dialog path
                    // below runs.
                    popupAllowed = false;
                }
            }
            if (popupAllowed) {
                if (isChecked) {
                    this.activity.cornerController.show();
                } else {
                    this.activity.cornerController.hide();
                }
                PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("pref_enable_corner", isChecked).commit();
                // The notification preference defaults to true when it has never been set.
                if (PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).getBoolean("pref_show_notification", true)) {
                    RadiusCornerService.start(this.activity, true);
                }
                this.activity.updateCornerState(isChecked);
                return;
            }
        }
        // Reached when overlay drawing is denied or the MIUI pop-up check refused; Xiaomi devices
        // get the MIUI message, whose button goes through PermissionDialogListener kind 0.
        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
            new AlertDialog.Builder(this.activity).setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new PermissionDialogListener(this, 0)).show();
        } else {
            new AlertDialog.Builder(this.activity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new OverlaySettingsListener(this)).show();
        }
        // Both dialog paths end with the switch off, since nothing was shown or stored.
        this.activity.cornerSwitch.setChecked(false);
    }
}
