/*
 * A subclass of com.bumptech.glide.m that adds nothing of its own.
 */
package glide;

import android.content.Context;

import clock.widget.LifecycleHost;
import clock.widget.RequestNode;

/**
 * The app's request manager.
 */
public class AppRequestManager extends com.bumptech.glide.m {
    public AppRequestManager(com.bumptech.glide.b glide, LifecycleHost lifecycle, RequestNode node, Context context) {
        // Passes all four arguments unchanged to the superclass.
        super(glide, lifecycle, node, context);
    }
}
