package roundcorner.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OverlaySettingsListener implements DialogInterface.OnClickListener {
    public final CornerToggleListener owner;

    public OverlaySettingsListener(CornerToggleListener owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CornerToggleListener cornerToggleListener = this.owner;
        // The package: URI opens the overlay permission page for this app only.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + cornerToggleListener.activity.getPackageName()));
        cornerToggleListener.activity.startActivity(intent);
        // Dismissed after the settings screen has been started.
        dialog.dismiss();
    }
}
