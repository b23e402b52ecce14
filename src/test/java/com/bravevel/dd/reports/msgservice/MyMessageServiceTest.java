/*
 * Drives the Firebase messaging service with a hand-built messaging-event intent that carries a
 * notification title and body. It then checks, through Robolectric's notification manager shadow,
 * that one notification was posted on the expected channel with that text. It also checks that a
 * subscriber registered on the app's event bus received exactly one ReceiveMsgEvent.
 */
package com.bravevel.dd.reports.msgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bravevel.dd.reports.utils.EventBusUtil;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.run.AppTest;
import lang.ReceiveMsgEvent;

/** J25: a push message shows a notification on the app's channel and tells the open screens. */
public class MyMessageServiceTest extends AppTest {

    /** Stands for an open screen that refreshes on a message, as the main screen, Me and Store tabs do. */
    public static class OpenScreen {
        /**
         * Counts ReceiveMsgEvent deliveries; the test expects exactly one for one push.
         */
        int refreshes;

        @Subscribe
        public void onReceiveMsg(ReceiveMsgEvent event) {
            refreshes++;
        }
    }

    @Test
    public void pushMessageShowsItsNotificationAndTellsTheOpenScreens() {
        Context app = RuntimeEnvironment.getApplication();
        OpenScreen screen = new OpenScreen();
        EventBusUtil.register(screen);

        // The gcm.notification extras are where the messaging library reads the title and body
        // from, and setClass routes the intent straight to this service.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setClass(app, MyMessageService.class)
                .putExtra("gcm.notification.title", "New followers").putExtra("gcm.notification.body", "3 people followed you");
        // Creating the service and delivering one start command is all it takes to process the
        // push; the checks below run right after, with no wait.
        Robolectric.buildService(MyMessageService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("my_channel_01", shown.getChannelId());
        // The channel must also be registered on the manager, not only named on the notification.
        assertTrue(manager.getNotificationChannel("my_channel_01") != null);
        assertEquals("New followers", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("3 people followed you", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, screen.refreshes);
    }
}
