package app.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravevel.dd.reports.view.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import dd.zw.bravevel.reports.R;

/** Runs the app under Robolectric against the backend stand-in with the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0, Paths.get("stubs/backend/sample-data.json"));
        System.setProperty("backend.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /**
     * Robolectric gives each test a new Application in the same JVM: the app's singletons are
     * emptied after each test, as a new process would find them.
     */
    @After
    public void resetProcessState() throws Exception {
        for (String name : new String[]{"com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil",
                "com.bravevel.dd.reports.db.util.TikPersonHomeDataDaoUtil", "com.bravevel.dd.reports.utils.AccountManager",
                "com.bravevel.dd.reports.base.ActivityStack", "com.bravevel.dd.reports.utils.ConfirmDialogHelper",
                "com.bravevel.dd.reports.utils.LoadingToastUtil", "com.bravevel.dd.reports.utils.MainThreadUtil",
                "com.bravevel.dd.reports.utils.SpHelper", "com.bravevel.dd.reports.utils.DeviceInfo",
                "com.bravevel.dd.reports.utils.AppOpenManager", "config.AppState", "config.DebugConfig",
                "org.greenrobot.eventbus.EventBus", "com.google.firebase.messaging.FirebaseMessaging",
                "com.google.firebase.analytics.FirebaseAnalytics", "skin.support.SkinCompatManager",
                "com.android.billingclient.api.StubBilling", "app.home.HomeFragment"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.set(null, null);
                } else if (!Modifier.isFinal(modifiers) && field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                }
            }
        }
    }

    /** Signs in through the login screen as a user does, with the captcha the server drew. */
    public static void signIn(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.asa_account_et)).setText(username);
        String before = server.lastCaptchaCode();
        login.findViewById(R.id.asa_input_btn).performClick();
        waitFor(() -> server.lastCaptchaCode() != null && !server.lastCaptchaCode().equals(before)
                && shownDialogWith(R.id.et_code) != null
                && ((ImageView) shownDialogWith(R.id.et_code).findViewById(R.id.iv_code)).getDrawable() != null);
        Dialog dialog = shownDialogWith(R.id.et_code);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.lastCaptchaCode());
        dialog.findViewById(R.id.positiveButton).performClick();
        if (!waitFor(login::isFinishing)) {
            throw new AssertionError("login did not finish: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Fails unless the view has a height and lies within its window, where a user sees and taps it. */
    public static void assertOnWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getHeight() == 0 || at[1] < 0 || at[1] + view.getHeight() > view.getRootView().getHeight()) {
            throw new AssertionError("off the window: " + view + " at y " + at[1] + " of " + view.getRootView().getHeight());
        }
    }

    /** The showing dialog that holds a view with this id, or null. */
    public static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Lets the main looper run, with the network, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The next activity the app asked to start, waiting for it like a host. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
