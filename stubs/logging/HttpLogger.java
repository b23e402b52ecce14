// Stand-in for okhttputils' com.zhy.http.okhttp.log.LoggerInterceptor (com.zhy:okhttputils, not served here):
// an okhttp interceptor that writes each request and its answer to android.util.Log under the given tag.
package logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLogger implements Interceptor {

    private final String tag;

    public HttpLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String line = request.method() + " " + request.url();
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            line += " " + buffer.readUtf8();
        }
        Log.d(tag, line);
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String answer = response.code() + " " + request.url();
        if (body != null && isText(body.contentType())) {
            // A text answer is logged only up to 64 KiB through peekBody, and the response goes on
            // unread, whereas okhttputils reads the whole body and rebuilds the response.
            answer += " " + response.peekBody(64 * 1024).string();
        }
        Log.d(tag, answer);
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
