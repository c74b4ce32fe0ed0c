/*
 * Runnable that makes one view visible and then runs a RunnableDispatcher of kind 0 on it, on the
 * same call.
 */
package com.ixlevia.widget;

import android.view.View;

/**
 * Shows a menu item (kind 1, the only kind posted) and plays its show animation.
 */
public final class ShowMenuItemTask implements Runnable {
    public final View view;
    public final int kind;

    public ShowMenuItemTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        new RunnableDispatcher(view, 0).run();
    }
}
