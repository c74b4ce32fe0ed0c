/*
 * A lazily made single instance that writes a boolean to a named private prefs file by handing the
 * editor to a RunnableDispatcher of kind 2 on a new thread.
 */
package prefs;

import android.content.Context;

import com.ixlevia.widget.RunnableDispatcher;

/**
 * Writes prefs, committing them off the UI thread.
 */
public final class PrefsHelper {
    static PrefsHelper instance;
    public final Context context;

    PrefsHelper(Context context) {
        // The static instance lives as long as the process, so it keeps the application context
        // rather than an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads calling at once still get one instance.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public void putBoolean(String file, String key, boolean value) {
        // The edit is built on the caller's thread, and each call starts a thread of its own.
        new Thread(new RunnableDispatcher(context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value), 2)).start();
    }
}
