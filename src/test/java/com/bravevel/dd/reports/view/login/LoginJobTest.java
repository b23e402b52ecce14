/*
 * Drives LoginActivity against the backend server: an empty username is refused with a toast, a
 * username opens the captcha dialog whose image can be refreshed, and the right code signs in. A
 * successful login is checked in the database row, the stored preferences, one AccountChangedEvent
 * on the event bus and the launcher then opening MainActivity. Other tests cover a wrong code, a
 * server that keeps refusing the captcha, which must be asked for twice and no more, and the
 * forgot-username hint.
 */
package com.bravevel.dd.reports.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.db.TikPersonData;
import com.bravevel.dd.reports.db.TikPersonDataDao;
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.bravevel.dd.reports.view.LaunchJobTest;
import com.bravevel.dd.reports.view.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import lang.AccountChangedEvent;

/** J3: login with the server's captcha, and the forgot-username hint. */
public class LoginJobTest extends AppTest {

    /**
     * Collects each AccountChangedEvent posted on the event bus once registered; the login test
     * expects exactly one.
     */
    public static class AccountEvents {
        final List<AccountChangedEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(AccountChangedEvent event) {
            seen.add(event);
        }
    }

    /** Types the username, taps Continue and waits for the captcha dialog with its image. */
    private static Dialog captchaFor(LoginActivity login, String username) {
        ((EditText) login.findViewById(R.id.asa_account_et)).setText(username);
        login.findViewById(R.id.asa_input_btn).performClick();
        // The condition holds only once the dialog shows and its image has a drawable, so callers
        // can compare drawables right away.
        assertTrue(waitFor(() -> shownDialogWith(R.id.et_code) != null
                && ((ImageView) shownDialogWith(R.id.et_code).findViewById(R.id.iv_code)).getDrawable() != null));
        return shownDialogWith(R.id.et_code);
    }

    @Test
    public void loginStoresTheAccountAndOpensTheMainScreen() {
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        // With first_launch false the launcher goes to login, not to the language screen reached
        // in StartJobTest.
        prefs.putBoolean("first_launch", false);
        AccountEvents events = new AccountEvents();
        // Registered before the login so the event posted on success is caught.
        EventBusUtil.register(events);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent toLogin = LaunchJobTest.nextStartedAfterDelays();
        LoginActivity login = launch(toLogin);

        // No username yet: a toast asks for one and no captcha dialog opens.
        login.findViewById(R.id.asa_input_btn).performClick();
        assertEquals(login.getString(R.string.noah_account_input), ShadowToast.getTextOfLatestToast());
        assertNull(shownDialogWith(R.id.et_code));

        Dialog dialog = captchaFor(login, "demo_user");
        ImageView image = dialog.findViewById(R.id.iv_code);
        Drawable first = image.getDrawable();
        // lastCaptchaCode is the code the server issued most recently, which the test reads in
        // order to type it.
        String firstCode = server.lastCaptchaCode();
        dialog.findViewById(R.id.iv_refresh).performClick();
        // A refresh must bring both a new code and a new drawable object; the reference comparison
        // fails if the old image is kept.
        assertTrue(waitFor(() -> !firstCode.equals(server.lastCaptchaCode()) && image.getDrawable() != first));

        EditText code = dialog.findViewById(R.id.et_code);
        dialog.findViewById(R.id.positiveButton).performClick();
        // An empty code is refused with the field's hint as the toast, and the dialog stays open.
        assertEquals(code.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        code.setText(server.lastCaptchaCode());
        dialog.findViewById(R.id.positiveButton).performClick();
        // The right code signs in and LoginActivity finishes.
        assertTrue(waitFor(login::isFinishing));

        TikPersonData row = TikPersonDataDaoUtil.getInstance().queryBuilder()
                .where(TikPersonDataDao.Properties.UniqueId.eq("demo_user")).unique();
        assertNotNull(row);
        assertEquals("7100000000000000001", row.getUserId());
        assertEquals("Demo User", row.getNickname());
        assertTrue(prefs.getBoolean("is_login", false));
        assertEquals("7100000000000000001", prefs.getString("USER_ID_TIK", ""));
        assertEquals("demo_user", prefs.getString("UNIQUE_ID", ""));
        assertEquals("Demo User", prefs.getString("USER_FULL_NAME", ""));
        assertEquals("https://img.example/avatar/demo_user.jpg", prefs.getString("user_pic_url", ""));
        // One login posts one account-change event.
        assertEquals(1, events.seen.size());

        // Delivers LoginActivity's result code and data to LaunchActivity as if returning from it;
        // the launcher then starts MainActivity.
        shadowOf(launch).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongCaptchaCodeGetsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = captchaFor(login, "demo_user");
        ((EditText) dialog.findViewById(R.id.et_code)).setText("x" + server.lastCaptchaCode());
        dialog.findViewById(R.id.positiveButton).performClick();

        // The toast shows the message text from the server's reply.
        assertTrue(waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_login", false));
    }

    @Test
    public void aCaptchaTheServerCannotGiveIsAskedForOnceMoreOnly() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // A second server on the loopback address and a free port answers every path with code 1
        // and "Busy", so the captcha request always fails.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            // Only captcha requests are counted, so other calls the login screen makes do not
            // change the count.
            if (exchange.getRequestURI().getPath().startsWith("/cap/captcha")) {
                asked.incrementAndGet();
            }
            byte[] body = "{\"code\":1,\"msg\":\"Busy\"}".getBytes(StandardCharsets.UTF_8);
            // The body length is passed up front, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + busy.getAddress().getPort());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.asa_account_et)).setText("demo_user");
            login.findViewById(R.id.asa_input_btn).performClick();
            // The failure is followed by exactly one retry: two requests and the server's message
            // as a toast.
            assertTrue(waitFor(() -> asked.get() >= 2 && "Busy".equals(ShadowToast.getTextOfLatestToast())));
            // Another second is let pass to show that no third request follows; the result of this
            // waitFor is ignored, since the wait itself is the point.
            long end = System.currentTimeMillis() + 1_000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(2, asked.get());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests on the busy
            // server.
            System.setProperty("backend.url", server.url());
            busy.stop(0);
        }
    }

    @Test
    public void forgotUsernameHintClosesOnTap() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.asa_forget_pwd).performClick();
        ForgetUserNameHintActivity hint = launch(nextStarted());
        hint.findViewById(R.id.fuhl_view).performClick();
        // A tap on the hint's view closes the screen.
        assertTrue(hint.isFinishing());
    }
}
