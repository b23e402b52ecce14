/*
 * Opens screens that the app has no route to and checks each one's own behaviour in a single test.
 * It covers the VIP guide's pager, the guide button's hand-off to login and then to the main
 * screen, and its banner stopping on destroy. It also covers the account form's button enabling,
 * the video preview playing its URL and closing, and two screens closing on back. The steps share
 * state only through the sign-in done midway.
 */
package com.bravevel.dd.reports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.view.login.LoginActivity;
import com.bravevel.dd.reports.view.login.SetAccountActivity;
import com.bravevel.dd.reports.view.me.VipInfoActivity;
import com.bravevel.dd.reports.view.person.FilePreviewActivity;
import com.bravevel.dd.reports.view.person.PersonDetailActivity;
import com.bravevel.dd.reports.view.person.VideoPreviewActivity;
import com.bravevel.dd.reports.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J28: the screens that nothing in the app opens still open when started and do their part. */
public class DirectScreensJobTest extends AppTest {

    @Test
    public void screensNothingOpensStillOpenAndDoTheirPart() {
        // VIP guide: its pager shows the guide pages; the button leads to login, then to the main screen.
        ActivityController<VipInfoActivity> guide = Robolectric.buildActivity(VipInfoActivity.class).setup();
        CustomViewPager pager = guide.get().findViewById(R.id.launch_pager);
        Set<String> hints = new HashSet<>();
        // The pager may not lay out every page at once, so each poll adds the tv1 text of whatever
        // children it holds, until three distinct hints have been gathered.
        assertTrue(waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                hints.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv1)).getText().toString());
            }
            return hints.size() == 3;
        }));
        assertTrue(hints.containsAll(Arrays.asList("Know your followers", "Track your posts", "Grow your account")));
        // Before signing in, the button starts the login screen.
        guide.get().findViewById(R.id.btn_lunch).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("demo_user");
        // After signIn, pausing and resuming the guide makes it start the main screen and finish
        // itself.
        guide.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();
        // Records the page after destroy and lets ten seconds of main-looper time pass; an
        // unchanged page shows that the auto-scroll stopped with the screen.
        int page = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(page, pager.getCurrentItem()); // the banner stops with its screen

        // Account form: its button is enabled only while the field holds text.
        SetAccountActivity form = Robolectric.buildActivity(SetAccountActivity.class).setup().get();
        EditText account = form.findViewById(R.id.asa_account_et);
        account.setText("demo_user");
        // Checks both directions: text enables the button, and clearing it disables it again.
        assertTrue(form.findViewById(R.id.asa_input_btn).isEnabled());
        account.setText("");
        assertFalse(form.findViewById(R.id.asa_input_btn).isEnabled());

        // Video preview: plays the URL it is handed and closes on its button.
        Intent video = new Intent(TIKRpMyApplication.instance, VideoPreviewActivity.class)
                .putExtra("key_skip_param", "{\"url\":\"https://img.example/video/7300000000000001001.mp4\"}");
        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, video).setup().get();
        VideoView videoView = player.findViewById(R.id.video);
        // The url field of the key_skip_param JSON becomes the video path, and the player is
        // already in the started state after setup.
        assertEquals("https://img.example/video/7300000000000001001.mp4", shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        player.findViewById(R.id.iv_close).performClick();
        assertTrue(player.isFinishing());

        // File preview and person detail: open, and back closes them.
        for (Class<? extends Activity> screen : Arrays.asList(FilePreviewActivity.class, PersonDetailActivity.class)) {
            // Built with no extras, each screen must stay open after setup and finish on back.
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            assertFalse(shown.isFinishing());
            shown.onBackPressed();
            assertTrue(shown.isFinishing());
        }
    }
}
