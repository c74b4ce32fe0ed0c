/*
 * An OkHttp interceptor that lets the request proceed unchanged. It then returns a copy of the
 * response whose body is a ProgressResponseBody keyed by the request URL, with status and headers
 * kept.
 */
package glide;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so that its download progress is reported.
 */
public final class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(chain.request().url().toString(), response.body())).build();
    }
}
