/*
 * Robolectric tests for the rounded-corner settings screen and the wallpaper cropper, with native
 * graphics for real pixels. MainActivity's switches, radius bar and colour and corner dialogs
 * write the default shared preferences. They also add, repaint or remove CornerView overlays in
 * the WindowManager, which corners() reads back. The draw helper is public and static because
 * other test classes render views with it. Overlay permission, Build.BRAND, SDK_INT and the
 * AsyncTask executor are static, so reset restores them after every test.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import com.welrovan.android13.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** The rounded-corner settings, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void reset() {
        ShadowSettings.setCanDrawOverlays(false);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "robolectric");
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Puts back the SDK level that refusedPermissionTurnsSwitchBackAndAsksForIt lowers to 24.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The overlay permission is granted before start, so switching corners on is kept rather than
     * refused.
     */
    MainActivity startWithCornersOn() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        activity.cornerSwitch.setChecked(true);
        return activity;
    }

    /**
     * Collects every CornerView added through the WindowManager, in the order added. The tests
     * treat index 0 as the top-left corner.
     */
    List<CornerController.CornerView> corners() {
        List<CornerController.CornerView> corners = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (view instanceof CornerController.CornerView) {
                corners.add((CornerController.CornerView) view);
            }
        }
        return corners;
    }

    /**
     * Measures with EXACTLY specs, lays out at the origin and draws into a fresh ARGB bitmap. The
     * result is the view as it would appear at width × height.
     */
    public static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The README's start command: the launcher screen, written to target/main-activity.png. */
    @Test
    public void startsLauncherScreen() throws Exception {
        View screen = start().getWindow().getDecorView();
        // A positive width shows the decor view has already been laid out by setup.
        assertTrue(screen.getWidth() > 0);
        // The path is relative to the working directory, which must contain target.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            draw(screen, screen.getWidth(), screen.getHeight()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void cornerSwitchShowsCornersAndStartsService() {
        MainActivity activity = startWithCornersOn();
        assertEquals(4, corners().size());
        assertTrue(prefs.getBoolean("pref_enable_corner", false));
        assertTrue(activity.radiusBar.isEnabled());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RadiusCornerService.class.getName(), started.getComponent().getClassName());
        // Running the started service posts the notification whose text is checked below.
        Robolectric.buildService(RadiusCornerService.class, started).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.corners_on),
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());

        // Starting the activity again while corners are on must not add duplicate overlays.
        start();
        assertEquals(4, corners().size());
        activity.cornerSwitch.setChecked(false);
        assertEquals(0, corners().size());
        // Turning the switch off removes all four overlays and disables the radius bar.
        assertFalse(activity.radiusBar.isEnabled());
    }

    @Test
    public void refusedPermissionTurnsSwitchBackAndAsksForIt() {
        MainActivity activity = start();
        activity.cornerSwitch.setChecked(true);
        // Without the permission the switch flips back off, and a dialog asks for the permission.
        assertFalse(activity.cornerSwitch.isChecked());
        assertEquals(0, corners().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.request_draw_over_app), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        // The settings intent is scoped to this package through its package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // A Xiaomi brand gets its own message but opens the same settings screen.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        activity.cornerSwitch.setChecked(true);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.miui_request_popup_window), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());

        // At SDK 24 the switch is still refused, with no corners added.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        activity.cornerSwitch.setChecked(true);
        assertFalse(activity.cornerSwitch.isChecked());
        assertEquals(0, corners().size());
    }

    @Test
    public void notificationSwitchStopsAndStartsService() {
        MainActivity activity = startWithCornersOn();
        // Clears what startWithCornersOn started, so the next checks see only this switch's
        // effect.
        shadowOf(app).clearStartedServices();
        activity.notificationSwitch.setChecked(false);
        assertEquals(RadiusCornerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("pref_show_notification", true));
        activity.notificationSwitch.setChecked(true);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void radiusBarRedrawsCorners() {
        MainActivity activity = startWithCornersOn();
        // One progress change updates the preference, the label and every corner's radius.
        activity.radiusBar.setProgress(30);
        assertEquals(30, prefs.getInt("pref_corner_radius", 0));
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_radius)).getText().toString());
        CornerController.CornerView topLeft = corners().get(0);
        assertEquals(30, topLeft.radius);
        Bitmap pixels = draw(topLeft, 30, 30);
        // The corner draws in black. Point (0,0) is about 42 px from (30,30) and point (20,20)
        // about 14 px, so only the first lies outside a radius-30 arc centred there.
        assertEquals(Color.BLACK, pixels.getPixel(0, 0));
        assertEquals(0, Color.alpha(pixels.getPixel(20, 20)));
    }

    @Test
    public void colourPickRepaintsCorners() {
        MainActivity activity = startWithCornersOn();
        activity.colorRow.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 in the colour list is red.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(Color.RED, prefs.getInt("pref_corner_color", 0));
        CornerController.CornerView corner = corners().get(0);
        assertEquals(Color.RED, corner.paint.getColor());

        activity.colorRow.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Picking again repaints the existing overlay instead of adding a new one.
        assertSame(corner, corners().get(0));
    }

    @Test
    public void cornerDialogKeepsChosenCorners() {
        MainActivity activity = startWithCornersOn();
        activity.cornersRow.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        // Lets the dialog's list lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(1);
        CheckBox box = row.findViewById(R.id.cb_choose_corner);
        // Every corner starts chosen.
        assertTrue(box.isChecked());
        row.performClick();
        // The display draws each frame that the ripple asks for.
        Canvas canvas = new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888));
        // The box flips only after the ripple's frames have run, so this draws and advances up to
        // 30 frames until it is unchecked.
        for (int frame = 0; frame < 30 && box.isChecked(); frame++) {
            row.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertFalse(box.isChecked());
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_choose_corner)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The four flags are saved in position order. Dropping position 1 leaves three overlays,
        // and the second of them is position 2.
        assertEquals("true,false,true,true", prefs.getString("pref_corner_positions", null));
        assertEquals(3, corners().size());
        assertEquals(2, corners().get(1).position);
    }

    @Test
    public void wallpaperCropperSetsChosenWallpaper() throws Exception {
        // Runs the cropper's AsyncTask inline, so the wallpaper is set before the idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File picture = new File(app.getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] flags = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK};
        // Item 0 sets only the system wallpaper and item 1 only the lock wallpaper. The reset
        // clears both before the next round, so the other flag's null check is valid.
        for (int which = 0; which < 2; which++) {
            WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class,
                    new Intent().setData(Uri.fromFile(picture))).setup().get();
            activity.setButton.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWallpaperManager wallpapers = shadowOf(app.getSystemService(WallpaperManager.class));
            assertEquals(40, wallpapers.getBitmap(flags[which]).getWidth());
            assertNull(wallpapers.getBitmap(flags[1 - which]));
            assertTrue(activity.isFinishing());
            ShadowWallpaperManager.reset();
        }
    }
}
