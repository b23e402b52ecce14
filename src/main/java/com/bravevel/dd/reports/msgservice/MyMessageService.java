/*
 * Handles incoming Firebase Cloud Messaging messages by turning each message's notification title
 * and body into a system notification and then posting an event on the event bus. Below Android
 * 8.0 the notification is built with NotificationCompat and no channel. From 8.0 a
 * default-importance channel is registered first and the notification is bound to it. Any failure
 * while building or posting the notification is caught, so the event is still posted.
 */
package com.bravevel.dd.reports.msgservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.Logger;

import dd.zw.bravevel.reports.R;

import config.DebugConfig;
import lang.ReceiveMsgEvent;

public class MyMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Serialising the whole message with Gson happens only in debug builds.
        if (DebugConfig.DEBUG) {
            Logger.log("mssage:" + new Gson().toJson(message));
        }
        Notification notification = null;
        try {
            NotificationManager notificationManager = (NotificationManager) TIKRpMyApplication.instance.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //版本低于8.0
                // getNotification() is null for data-only messages; the exception that follows
                // lands in the catch below and no notification is shown.
                notification = new NotificationCompat.Builder(TIKRpMyApplication.instance)
                        .setContentTitle(message.getNotification().getTitle())
                        .setContentText(message.getNotification().getBody())
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setVibrate(new long[]{0, 1000, 1000, 1000})
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setOnlyAlertOnce(true)
                        .build();
            } else {

                //构建一个通知通道
                NotificationChannel channel = new NotificationChannel("my_channel_01", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
                // Registering a channel whose id already exists does not add a second one, so
                // repeating this for every message keeps a single channel.
                notificationManager.createNotificationChannel(channel);

                notification = new Notification.Builder(TIKRpMyApplication.instance, "my_channel_01")
                        .setChannelId("my_channel_01")
                        .setContentTitle(message.getNotification().getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setContentText(message.getNotification().getBody())
                        .setDefaults(Notification.DEFAULT_ALL) //默认声音，震动等
                        .setVibrate(new long[]{0, 1000, 1000, 1000}) //离散震动
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .build();
            }
            // The fixed id makes each new message replace the previous notification instead of
            // stacking another.
            notificationManager.notify(111123, notification);
        } catch (Exception e) {

        }
        // Screens that show server data reload it when a message arrives.
        EventBusUtil.post(new ReceiveMsgEvent());
    }

}
