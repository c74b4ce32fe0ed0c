/*
 * Callbacks for a download's percent done, its success and its failure.
 */
package themedownload;

public interface DownloadListener {
    void onDownloadProgress(int percent);

    void onDownloadSuccess();

    void onDownloadFailed();
}
