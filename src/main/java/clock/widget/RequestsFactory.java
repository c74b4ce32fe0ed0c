/*
 * Builds a com.bumptech.glide.m from a com.bumptech.glide.b, a LifecycleHost, a RequestNode and a
 * Context.
 */
package clock.widget;

import android.content.Context;

public interface RequestsFactory {
    com.bumptech.glide.m createFetcher(com.bumptech.glide.b glideInstance, LifecycleHost lifecycle, RequestNode node, Context context);
}
