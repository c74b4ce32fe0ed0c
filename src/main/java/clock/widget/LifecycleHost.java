/*
 * Host that registers LifecycleCallbacks and can start a given one.
 */
package clock.widget;

public interface LifecycleHost {
    void registerCallback(LifecycleCallback callback);

    void startCallback(LifecycleCallback callback);
}
