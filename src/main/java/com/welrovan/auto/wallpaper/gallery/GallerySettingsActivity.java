/*
 * Makes a FrameLayout holding a full-screen dark overlay the content. It then posts a
 * MultiTaskRunnable of kind 5 on the overlay, so that task runs after the view is attached.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import launcher.tasks.MultiTaskRunnable;

/**
 * Gallery settings; a cover hides the screen until it is laid out.
 */
public class GallerySettingsActivity extends Activity {
    public View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        overlayView = new View(this);
        // The colour is fully opaque, so nothing behind the overlay shows.
        overlayView.setBackgroundColor(0xFF303030);
        layout.addView(overlayView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView(layout);
        overlayView.post(new MultiTaskRunnable(this, 5));
    }
}
