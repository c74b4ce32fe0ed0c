/*
 * Callback that a LifecycleHost calls when it starts.
 */
package clock.widget;

public interface LifecycleCallback {
    void onStart();
}
