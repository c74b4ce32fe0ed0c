// Stand-in for the ironSource ad SDK's test-suite controller: its activity and container.
package com.ironsource;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class xb {
    public final WeakReference<Activity> a;
    public ViewGroup c;

    public xb(Activity activity, ViewGroup container) {
        a = new WeakReference<>(activity);
        c = container;
    }
}
