/*
 * Opens the system overlay-permission screen for this app's package when the dialog button is
 * pressed, then dismisses the dialog; CornerToggleListener attaches it on non-Xiaomi devices.
 */
package roundcorner.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OverlaySettingsListener implements DialogInterface.OnClickListener {
    public final CornerToggleListener owner;

    public OverlaySettingsListener(CornerToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + owner.activity.getPackageName()));
        owner.activity.startActivity(intent);
        dialog.dismiss();
    }
}
