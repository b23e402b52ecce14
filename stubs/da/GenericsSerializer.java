// Stand-in for okhttputils' com.zhy.http.okhttp.callback.IGenericsSerializator (com.zhy:okhttputils, not served
// here), under the name the callers use: turns a response body into an object of the callback's type.
package da;

public interface GenericsSerializer {
    <T> T fromJson(String json, Class<T> classOfT);
}
