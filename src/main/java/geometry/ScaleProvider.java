/*
 * Returns a float scale for a given point and rectangle.
 */
package geometry;

import android.graphics.Point;
import android.graphics.RectF;

public interface ScaleProvider {
    float getScale(Point point, RectF rect);
}
