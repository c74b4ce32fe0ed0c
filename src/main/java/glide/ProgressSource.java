/*
 * Forwards each read to the wrapped source and adds its size to bytesRead. After every read it
 * runs, on the same thread, a MultiTaskRunnable of kind 13 built on this source, which reaches the
 * url through progressBody.
 */
package glide;

import java.io.IOException;

import launcher.tasks.MultiTaskRunnable;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Counts the bytes read from a response and reports them after each read.
 */
public final class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody progressBody;
    public long bytesRead;

    public ProgressSource(ProgressResponseBody progressBody, Source delegate) {
        super(delegate);
        this.progressBody = progressBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // -1 marks the end of the stream, so it is not counted; the task below still runs for that
        // final read.
        if (read != -1) {
            bytesRead += read;
        }
        new MultiTaskRunnable(this, 13).run();
        return read;
    }
}
