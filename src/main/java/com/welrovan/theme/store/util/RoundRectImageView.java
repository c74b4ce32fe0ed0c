/*
 * Draws the ImageView's drawable clipped to a rectangle with rounded corners when a shared flag
 * allows path clipping, and falls back to plain ImageView drawing otherwise. The corner size comes
 * from a dimension resource read in the constructor, and the fixed 14 px per corner is used only
 * if that resource resolves to 0. The clip path is built on the first clipped draw from the view's
 * size at that moment and is reused for every later draw.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.android13.R;

import util.NetworkUtil;

public class RoundRectImageView extends ImageView {
    /**
     * Built lazily in onDraw and never rebuilt, so it keeps the dimensions from the first clipped
     * draw.
     */
    public Path clipPath;

    /**
     * Replaced in the constructor by the preview_corner dimension; a value of 0 switches every
     * corner to its fixed fallback.
     */
    public int cornerRadius = 14;
    public final int cornerTopLeft;
    public final int cornerTopRight;
    public final int cornerBottomRight;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        cornerTopLeft = 14;
        cornerTopRight = 14;
        cornerBottomRight = 14;

        cornerRadius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!NetworkUtil.canClipPath) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no drawable, or one with zero intrinsic width or height, the method draws
            // nothing.
            return;
        }

        int dwidth = drawable.getIntrinsicWidth();
        int dheight = drawable.getIntrinsicHeight();
        if (dwidth ==0 || dheight ==0) {
            return;
        }

        Matrix matrix = getImageMatrix();
        // With no image matrix and no top padding, the drawable is drawn as is, without clipping
        // or a padding offset.
        if (matrix == null && getPaddingTop() == 0 && getPaddingTop() == 0) {
            drawable.draw(canvas);
            return;
        }

        // The count taken before save lets restoreToCount undo the clip, translation and matrix
        // together.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        if (clipPath == null) {
            clipPath = new Path();
            // Both bottom corners use the bottom-right size, and each corner is a quadratic curve
            // whose control point is the corner itself. For a 200 by 100 view with radius 14, the
            // path runs from (14,0) to (0,14), down to (0,86), to (14,100), along to (186,100), to
            // (200,86), up to (200,14), to (186,0) and back to the start.
            int topLeftDiameter = cornerRadius == 0 ? cornerTopLeft : cornerRadius;
            int topRightDiameter = cornerRadius == 0 ? cornerTopRight : cornerRadius;
            int bottomRightDiameter = cornerRadius == 0 ? cornerBottomRight : cornerRadius;

            int width = getWidth();
            int height = getHeight();
            clipPath.reset();
            clipPath.moveTo(topLeftDiameter, 0);
            clipPath.quadTo(0, 0, 0, topLeftDiameter);
            clipPath.lineTo(0, height - bottomRightDiameter);
            clipPath.quadTo(0, height, bottomRightDiameter, height);
            clipPath.lineTo(width - bottomRightDiameter, height);
            clipPath.quadTo(width, height, width, height - bottomRightDiameter);
            clipPath.lineTo(width, topRightDiameter);
            clipPath.quadTo(width, 0, width - topRightDiameter, 0);
            clipPath.lineTo(topLeftDiameter, 0);
            clipPath.close();
        }

        canvas.clipPath(clipPath);
        // Padding and the image matrix are applied after clipping, so the clip stays in view
        // coordinates and covers the full view.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        if (matrix != null) {
            canvas.concat(matrix);
        }

        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
