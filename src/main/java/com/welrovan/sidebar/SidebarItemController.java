/*
 * Posts work onto the container view's message queue: a MultiTaskRunnable of kind 6 once at
 * construction, and a DispatchRunnable of kind 6 on every onItemsChanged call. Nothing runs
 * synchronously, and several calls queue several runs.
 */
package com.welrovan.sidebar;

import android.view.View;

import launcher.tasks.DispatchRunnable;
import launcher.tasks.MultiTaskRunnable;

/**
 * Keeps the sidebar's rows in step with its items.
 */
public final class SidebarItemController {
    public final View containerView;

    public SidebarItemController(View containerView) {
        this.containerView = containerView;
        containerView.post(new MultiTaskRunnable(this, 6));
    }

    public void onItemsChanged() {
        containerView.post(new DispatchRunnable(this, 6));
    }
}
