/*
 * A FrameLayout whose AnimatorSet pulses its alpha from 1 to 0.3 and back over 800 ms, with a
 * GuideHolder as the set's listener. Each attach to a window posts a RunnableDispatcher of kind 5
 * for the holder, so the holder's task runs after the attach call returns.
 */
package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixlevia.widget.RunnableDispatcher;

import guideholder.GuideHolder;

/**
 * Guide to setting the launcher as default; its animation plays remainingRepeats times.
 */
public class GuideSetDefaultView extends FrameLayout {
    public int remainingRepeats = 3;
    public AnimatorSet guideAnimator = new AnimatorSet();
    /**
     * Built with this in a field initializer, before the constructor body adds it as the listener.
     */
    public final GuideHolder guideHolder = new GuideHolder(this);

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideAnimator.play(ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f).setDuration(800));
        guideAnimator.addListener(guideHolder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new RunnableDispatcher(guideHolder, 5));
    }
}
