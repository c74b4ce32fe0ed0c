/*
 * A touch listener that, on each press, schedules one shared RunnableDispatcher of kind 1 to run
 * after the system long-press timeout. It unschedules that task when the finger lifts or the
 * gesture is cancelled, and it resets longPressPerformed on every press.
 */
package com.weather.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixlevia.widget.RunnableDispatcher;

/**
 * Performs the view's long click when it is held past the long-press timeout.
 */
public final class LongPressChecker implements View.OnTouchListener {
    public final View view;
    public boolean longPressPerformed;
    /**
     * There is only one instance, so removeCallbacks finds the same runnable that postDelayed
     * queued.
     */
    final Runnable check = new RunnableDispatcher(this, 1);

    public LongPressChecker(View view) {
        this.view = view;
        // Replaces any touch listener the view had.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressPerformed = false;
                view.postDelayed(check, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(check);
                break;
        }
        // Consuming every event keeps the view's own onTouchEvent from running, and with it the
        // view's click handling.
        return true;
    }
}
