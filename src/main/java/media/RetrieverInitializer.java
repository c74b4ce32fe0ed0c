/*
 * Sets a MediaMetadataRetriever's data source from a data object of any type.
 */
package media;

import android.media.MediaMetadataRetriever;

public interface RetrieverInitializer {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object data);
}
