// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging, not served
// here): the registration token is made once per install (a random UUID kept in the app's SharedPreferences
// "firebase_messaging") and handed over through an already completed gms Task.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        try {
            SharedPreferences prefs = currentApplication().getSharedPreferences("firebase_messaging", 0);
            synchronized (FirebaseMessaging.class) {
                String token = prefs.getString("token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    prefs.edit().putString("token", token).apply();
                }
                return Tasks.forResult(token);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The running app, found the way Firebase's own start-up would (no context is passed in). */
    private static Application currentApplication() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
