// Stand-in for okhttputils' com.zhy.http.okhttp.OkHttpUtils with its PostStringBuilder, GetBuilder and
// RequestCall (com.zhy:okhttputils, not served here), over the served okhttp3 3.14.9.
// One setting: the system property "backend.url" (e.g. http://127.0.0.1:8089). When it is set, a request to
// one of the app's hosts (api.example, api.service.example, store-api.example) goes to that scheme, host and
// port instead, with its path and query kept; when it is unset, every URL goes out as written.
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.StringResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {

    public static final String BACKEND_URL_PROPERTY = "backend.url";
    private static final List<String> BACKEND_HOSTS = Arrays.asList("api.example", "api.service.example", "store-api.example");

    private static volatile OkHttpClient client;

    private HttpClient() {
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The URL a request really goes to: see the backend.url setting at the top of this file. */
    public static HttpUrl resolveUrl(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend == null || backend.trim().isEmpty() || !BACKEND_HOSTS.contains(parsed.host())) {
            return parsed;
        }
        HttpUrl target = HttpUrl.get(backend.trim());
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    /** A POST whose body is one string of the given media type. */
    public static final class PostStringBuilder {
        private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");
        private String url;
        private Object tag;
        private String content;
        private MediaType mediaType;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            if (content == null) {
                throw new IllegalArgumentException("the content can not be null");
            }
            RequestBody body = RequestBody.create(mediaType != null ? mediaType : TEXT_PLAIN, content);
            return new RequestCall(new Request.Builder().url(resolveUrl(url)).tag(tag).post(body).build());
        }
    }

    /** A GET whose params go into the query string. */
    public static final class GetBuilder {
        private String url;
        private Object tag;
        private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder builder = resolveUrl(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(new Request.Builder().url(builder.build()).tag(tag).get().build());
        }
    }

    /**
     * Runs one request on okhttp's dispatcher. The callback hears, on the main thread: onBefore, then
     * onResponse with the parsed body (2xx) or onError (no answer, a non-2xx status whose code is in the
     * message, or a body that does not parse), then onAfter.
     */
    public static final class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final StringResponseCallback<T> callback) {
            final int id = 0;
            runOnMain(() -> callback.onBefore(request, id));
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            deliverError(call, new IOException("request failed, response code is: " + response.code()));
                            return;
                        }
                        final T result = callback.parseNetworkResponse(response, id);
                        mainHandler().post(() -> {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        });
                    } catch (Exception e) {
                        deliverError(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void deliverError(final Call call, Exception e) {
                    // Callers read the message (BaseJsonCallback looks for the status code in it).
                    final Exception error = e.getMessage() != null ? e : new IOException(e.toString(), e);
                    mainHandler().post(() -> {
                        callback.onError(call, error, id);
                        callback.onAfter(id);
                    });
                }
            });
        }
    }
}
