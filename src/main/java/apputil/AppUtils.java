/*
 * Static helpers that build a Toast from a string resource and close streams quietly.
 */
package apputil;

import android.content.Context;
import android.widget.Toast;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public final class AppUtils {
    public static Toast makeToast(Context context, int res, int duration) {
        return Toast.makeText(context, res, duration);
    }

    public static void closeInputStream(InputStream input) {
        close(input);
    }

    public static void closeOutputStream(OutputStream output) {
        close(output);
    }

    /**
     * Does nothing for null and swallows any exception from close, so callers never see a failure.
     */
    static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }
}
