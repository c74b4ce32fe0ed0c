/*
 * Draws rounded screen corners as small overlay windows. show reads the radius, colour and enabled
 * corners from the default prefs, adds one CornerView per enabled corner through WindowManager and
 * records it in cornerViews, and hide removes every recorded view. show always calls hide first,
 * so showing twice never stacks views, and update re-runs show only while the corners are shown.
 * One instance is kept per application context, so every screen reaches the same list of added
 * views.
 */
package rounded.corners.roundcorner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import util.ThemeSettings;

/**
 * Draws the rounded screen corners: one overlay view per enabled corner, in the order top left,
 * top right, bottom left, bottom right.
 */
public class CornerController {
    public static final int DEFAULT_RADIUS = 20;
    /**
     * Indexed by the same i as the saved positions and CornerView's position, so all three must
     * keep one order.
     */
    static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};

    public final Context context;
    public final WindowManager windowManager;
    /**
     * The views now added to the window manager; hide removes exactly these before clearing the
     * list.
     */
    public final ArrayList<View> cornerViews = new ArrayList<>();
    public boolean shown;

    static CornerController instance;

    /** The app's one controller, so a recreated screen still reaches the corners it showed. */
    public static CornerController getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CornerController(context.getApplicationContext());
        }
        return instance;
    }

    public CornerController(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** The saved "true"/"false" of each corner; all four are on until a choice is saved. */
    public static String[] positions(Context context) {
        // When the pref is missing, all four are on; "true,false,true,true" leaves only the top
        // right off.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("pref_corner_positions", "true,true,true,true").split(",");
    }

    public void show() {
        hide();
        shown = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        int radius = prefs.getInt("pref_corner_radius", DEFAULT_RADIUS);
        String[] positions = positions(context);
        for (int i = 0; i < positions.length; i++) {
            // Boolean.parseBoolean is true only for "true" in any letter case, so any other text
            // skips that corner.
            if (!Boolean.parseBoolean(positions[i])) {
                continue;
            }
            // Each window is radius by radius pixels. It takes no touch or focus, so input falls
            // through, and LAYOUT_IN_SCREEN lets the gravity place it at the screen's own corner.
            // TYPE_APPLICATION_OVERLAY needs API 26 and the overlay permission, and addView throws
            // without that permission.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(radius, radius,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            params.gravity = GRAVITY[i];
            View view = new CornerView(context, i, radius, ThemeSettings.getCornerColor(context));
            windowManager.addView(view, params);
            cornerViews.add(view);
        }
    }

    public void hide() {
        shown = false;
        for (View view : cornerViews) {
            windowManager.removeView(view);
        }
        cornerViews.clear();
    }

    /** Re-reads the prefs and re-adds the shown corners; hidden corners stay hidden. */
    public void update(boolean positions, boolean radius, boolean color) {
        if (shown) {
            show();
        }
    }

    /** Paints the corner colour outside a quarter circle of the radius. */
    public static class CornerView extends View {
        public final int position;
        public final int radius;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CornerView(Context context, int position, int radius, int color) {
            super(context);
            this.position = position;
            this.radius = radius;
            paint.setColor(color);
        }

        /**
         * Scaling by -1 about the square's centre mirrors it in place: position 1 flips x, 2 flips
         * y, and 3 (3 % 2 is 1 and 3 > 1) flips both.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn as the top-left corner, mirrored for the others
            canvas.scale(position % 2 == 1 ? -1 : 1, position > 1 ? -1 : 1, radius / 2f, radius / 2f);
            // The path runs from the corner (0,0) along the top edge to (radius,0). It then
            // follows the circle centred at (radius,radius) from its top at 270 degrees, back 90
            // degrees to (0,radius), and closes to (0,0), so it fills only the area outside the
            // curve.
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(radius, 0);
            path.arcTo(new RectF(0, 0, 2 * radius, 2 * radius), 270, -90);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
