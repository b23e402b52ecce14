package api;

import com.google.gson.Gson;

import da.GenericsSerializer;

/**
 * Turns a response body into the callback's type with Gson.
 */
public class ApiRequest implements GenericsSerializer {
    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
