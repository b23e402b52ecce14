package com.bravevel.dd.reports.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events all go through the default EventBus.
 */
public class EventBusUtil {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Registering twice is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Whether anyone subscribes to events of this type. */
    public static boolean isRegistered(Class<?> eventType) {
        return EventBus.getDefault().hasSubscriberForEvent(eventType);
    }
}
