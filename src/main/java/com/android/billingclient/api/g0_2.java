package com.android.billingclient.api;

import android.view.View;

import com.ixlevia.widget.RunnableDispatcher;

/**
 * Shows a menu item (kind 1, the only kind posted) and plays its show animation.
 */
public final class g0_2 implements Runnable {
    public final View view;
    public final int kind;

    public g0_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        new RunnableDispatcher(view, 0).run();
    }
}
