/*
 * The store's subclass of the round-corner RippleView; it supplies the Runnable for each frame.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlevia.widget.RunnableDispatcher;

/**
 * The store's ripple; its frames run through RunnableDispatcher's default case.
 */
public class RippleView extends rounded.corners.roundcorner.Views.RippleView {
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Runnable nextFrame() {
        // Returns a fresh dispatcher of kind 7, bound to this view, on every call.
        return new RunnableDispatcher(this, 7);
    }
}
