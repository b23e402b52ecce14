// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): the skin manager. It keeps the chosen skin's name and loader strategy, persists them in the
// SharedPreferences "skin_support" so that loadSkin() restores them at the next start, and answers each
// listener at once (onStart, then onSuccess). Views are not re-themed here.
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.load.SkinLoaderStrategy;

public final class SkinCompatManager {

    private static volatile SkinCompatManager instance;

    private final SharedPreferences prefs;
    private final List<SkinLoaderStrategy> strategies = new ArrayList<>();
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private String skinName = "";
    private int strategy = -1;

    private SkinCompatManager(Context context) {
        prefs = context.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    /** Makes the manager of this app; the app calls it once at start (each new Application, as in tests, gets its own). */
    public static SkinCompatManager init(Context context) {
        instance = new SkinCompatManager(context.getApplicationContext());
        return instance;
    }

    /** Null until init(Context) has run. */
    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy loaderStrategy) {
        strategies.add(loaderStrategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    /** Restores the skin saved by the last loadSkin(name, listener, strategy). */
    public void loadSkin() {
        loadSkin(prefs.getString("skin_name", ""), null, prefs.getInt("skin_strategy", -1));
    }

    public void loadSkin(String name, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        skinName = name == null ? "" : name;
        this.strategy = strategy;
        prefs.edit().putString("skin_name", skinName).putInt("skin_strategy", strategy).apply();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
