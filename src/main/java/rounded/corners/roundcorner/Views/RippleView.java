/*
 * Each click starts a circle that grows from the view's centre over frameCount steps, one every
 * frameMillis. draw itself asks for each next frame, and frame is -1 while idle.
 */
package rounded.corners.roundcorner.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixlevia.widget.RunnableDispatcher;

/**
 * A FrameLayout that plays a growing translucent circle on a click, then tells rippleListener.
 */
public class RippleView extends FrameLayout {
    public OnRippleCompleteListener rippleListener;
    public int frameMillis = 10;
    public int frameCount = 20;
    public int frame = -1;
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips its own draw by default; without this the ripple would never be
        // painted.
        setWillNotDraw(false);
        setClickable(true);
        ripplePaint.setColor(0x40000000);
    }

    @Override
    public boolean performClick() {
        // A click during a ripple restarts it from frame 0.
        frame = 0;
        invalidate();
        return super.performClick();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (frame < 0) {
            return;
        }
        // The radius grows from 0 at frame 0 to the longer side at frameCount; on a 200 by 100
        // view, frame 10 of 20 gives 100.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(getWidth(), getHeight()) * frame / (float) frameCount, ripplePaint);
        // Frames 0 to 20 are drawn, 21 in all, about 200 ms at 10 ms apart; frame returns to -1
        // before the listener runs.
        if (frame++ < frameCount) {
            postDelayed(nextFrame(), frameMillis);
        } else {
            frame = -1;
            if (rippleListener != null) {
                rippleListener.onComplete(this);
            }
        }
    }

    /** The task that asks for the next frame. */
    protected Runnable nextFrame() {
        return new RunnableDispatcher(this, 4);
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
