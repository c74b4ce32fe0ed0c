// Stand-in for material's MaterialBackOrchestrator: registers its back callback at overlay priority.
package com.google.android.material.motion;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class MaterialBackOrchestrator {
    public final View view;
    public final OnBackInvokedCallback callback;
    public OnBackInvokedDispatcher dispatcher;

    public MaterialBackOrchestrator(View view, OnBackInvokedCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void startListeningForBackCallbacksWithPriorityOverlay() {
        // There is no API-level check here, while material skips registration below API 33, where
        // findOnBackInvokedDispatcher does not exist.
        dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
        }
    }
}
