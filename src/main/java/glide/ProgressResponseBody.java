/*
 * Wraps an OkHttp response body so every read passes through a ProgressSource tied to this body's
 * url, while the content type and length come unchanged from the wrapped body.
 */
package glide;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * A response body whose reads are reported for url.
 */
public final class ProgressResponseBody extends ResponseBody {
    public final String url;
    public final ResponseBody responseBody;
    BufferedSource source;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.url = url;
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // Gives -1 when the wrapped body's length is unknown.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and kept, so repeated calls share one buffer and one byte count; a fresh
        // wrapper each time would drop bytes already buffered and restart the count.
        if (source == null) {
            source = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return source;
    }
}
