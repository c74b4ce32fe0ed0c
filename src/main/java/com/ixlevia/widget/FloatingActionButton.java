/*
 * A plain Button with a scale-and-fade entrance, used by the floating action menu.
 */
package com.ixlevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of a FloatingActionMenu.
 */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scales and fades the button in. */
    public void playShowAnimation() {
        // Resetting to zero first makes the animation start from hidden even if the button was
        // already showing; duration and interpolator are the ViewPropertyAnimator defaults.
        setScaleX(0f);
        setScaleY(0f);
        setAlpha(0f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).start();
    }
}
