// Stand-in for Glide's RequestManager: started through its lifecycle, loads nothing.
package com.bumptech.glide;

import android.content.Context;

import clock.widget.LifecycleCallback;
import clock.widget.LifecycleHost;
import clock.widget.RequestNode;

public class m implements LifecycleCallback {
    public boolean started;

    public m(b glide, LifecycleHost lifecycle, RequestNode node, Context context) {
        lifecycle.startCallback(this);
    }

    @Override
    public void onStart() {
        started = true;
    }
}
