/*
 * Builds a ValueAnimator that sets the icon's rotation on every frame and keeps it in an
 * AnimatorHolder, with start and end angles and an overshoot interpolator beside it.
 */
package menuanim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import animholder.AnimatorHolder;

/**
 * Turns the menu icon between startValue and endValue degrees.
 */
public final class MenuIconAnimation {
    public final AnimatorHolder animatorRef;
    public float startValue = 0f;
    public float endValue = 135f;
    public final OvershootInterpolator interpolator = new OvershootInterpolator();

    public MenuIconAnimation(View icon) {
        ValueAnimator animator = new ValueAnimator();
        // The cast needs float values, so the animator must be given floats before it starts.
        animator.addUpdateListener(animation -> icon.setRotation((Float) animation.getAnimatedValue()));
        animatorRef = new AnimatorHolder(animator);
    }
}
