/*
 * Runs a download as an AsyncTask. onPreExecute reports 0 on the UI thread, doInBackground streams
 * the body into filePath and publishes the percent, and onPostExecute reports success or failure
 * from the boolean result.
 */
package themedownload;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into filePath, telling the listener the percent done and the outcome.
 */
public final class ThemeDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    public final Context context;
    public final String url;
    public final String filePath;
    public final DownloadListener listener;

    public ThemeDownloadTask(Context context, String url, String filePath, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onDownloadProgress(0);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and then no percent is published.
            long length = connection.getContentLengthLong();
            // Both streams close even when a read or write throws, and FileOutputStream replaces
            // any file already at filePath.
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(filePath)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        // Computed in long before the cast, so large files cannot overflow: 4096
                        // of 8192 bytes gives 50.
                        publishProgress((int) (done * 100 / length));
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onDownloadProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            listener.onDownloadSuccess();
        } else {
            listener.onDownloadFailed();
        }
    }
}
