/*
 * Holds an activity and a ProgressBar and sets the bar to the percent it is given.
 */
package progress;

import android.app.Activity;
import android.widget.ProgressBar;

/**
 * Shows a download's percent in a ProgressBar of its activity.
 */
public final class ProgressCallback {
    public final Activity activity;
    public final ProgressBar progressBar;

    public ProgressCallback(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * With the bar's default maximum of 100, the percent fills it directly, and ProgressBar keeps
     * values within 0 to max.
     */
    public void onProgress(int percent) {
        progressBar.setProgress(percent);
    }
}
