/*
 * Each start re-reads the prefs. If pref_show_notification is off, the service stops; otherwise it
 * posts an ongoing notification saying whether pref_enable_corner is on. It posts with notify
 * rather than startForeground, cancels the notification by the same id in onDestroy, and cannot be
 * bound.
 */
package rounded.corners.roundcorner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.welrovan.android13.R;

/**
 * Keeps an ongoing notification that says whether the rounded corners are on, while
 * pref_show_notification holds.
 */
public class RadiusCornerService extends Service {
    static final int NOTIFICATION_ID = 1;

    /** refresh: the notification is rebuilt from the prefs on every start. */
    public static void start(Context context, boolean refresh) {
        // If the service is already running, no second one is made; only another onStartCommand is
        // delivered.
        context.startService(new Intent(context, RadiusCornerService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Stopping with START_NOT_STICKY keeps the system from restarting the service, and
        // onDestroy removes any notification left from an earlier start.
        if (!prefs.getBoolean("pref_show_notification", true)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Notification.Builder builder;
        // From API 26 a builder needs a channel; creating it again with the same id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("corner", getString(R.string.enable_corner), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "corner");
        } else {
            builder = new Notification.Builder(this);
        }
        boolean on = prefs.getBoolean("pref_enable_corner", false);
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.clock_theme_ic_1_preview).setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(on ? R.string.corners_on : R.string.corners_off)).build());
        // The system may recreate the service with a null intent, which this code never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
