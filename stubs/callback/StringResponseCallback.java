// Stand-in for okhttputils' com.zhy.http.okhttp.callback.GenericsCallback<T> (com.zhy:okhttputils, not served
// here). Callers subclass it with a concrete type argument: the body is handed over as the String itself when
// that type is String, otherwise through the serializer given to the constructor. http.HttpClient runs the
// request and calls these methods on the main thread: onBefore, then onResponse or onError, then onAfter.
package callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import da.GenericsSerializer;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringResponseCallback<T> {

    protected GenericsSerializer mGenericsSerializator;

    public StringResponseCallback(GenericsSerializer serializer) {
        mGenericsSerializator = serializer;
    }

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
    }

    /** Called by http.HttpClient off the main thread for a 2xx answer. */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        Class<?> type = responseType();
        if (type == String.class) {
            return (T) body;
        }
        return (T) mGenericsSerializator.fromJson(body, type);
    }

    /** The class bound to T by the subclass chain, e.g. Foo for new BaseJsonCallback<Foo>(..) {}. */
    private Class<?> responseType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = getClass(); c != null && c != StringResponseCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) superType;
                TypeVariable<?>[] vars = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
        }
        Type t = bound.get(StringResponseCallback.class.getTypeParameters()[0]);
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        throw new IllegalStateException("response type of " + getClass().getName() + " is not a concrete class");
    }
}
