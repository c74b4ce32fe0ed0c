/*
 * Static map from request url to the ProgressCallback that shows that download's progress,
 * reachable from any thread.
 */
package glide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import progress.ProgressCallback;

/**
 * The download progress listeners, by url.
 */
public final class ProgressRegistry {
    public static final Map<String, ProgressCallback> listeners = new ConcurrentHashMap<>();
}
