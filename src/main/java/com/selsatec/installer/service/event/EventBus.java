/*
 * Keeps a map from action string to listener list, guarded by synchronizing on the map. Each
 * message is moved to the main looper before being fanned out. register and unregister may be
 * called from any thread. Listeners run on whichever thread dispatch runs on, which is the calling
 * thread when no main looper exists.
 */
package com.selsatec.installer.service.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selsatec.installer.service.event.message.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-app event bus. Screens register an EventListener under an action string (language
 * changed, avatar changed, station created or modified, download progress ...) and
 * BroadcastSender.send/sendBroadcast hands every message sent under that action to those
 * listeners. Delivery is on the main thread: a message posted there is delivered before post
 * returns, one posted from another thread is handed to the main looper.
 */
public class EventBus {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built bus without
     * locking on every call.
     */
    private static volatile EventBus instance;

    /**
     * Lists are created on first register and removed once emptied, so a key that is present
     * always has at least one listener.
     */
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    /**
     * Created lazily on the first post from a non-main thread and reused for all later posts.
     */
    private Handler mainHandler;

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the listener for the action. A listener already registered for it is not added twice.
     */
    public void register(String action, EventListener listener) {
        if (action == null || listener == null) {
            return;
        }
        // The map lock serializes this with unregister and with the snapshot taken in dispatch.
        synchronized (listeners) {
            List<EventListener> list = listeners.get(action);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(action, list);
            }
            // contains uses equals. Registering the same listener twice for one action therefore
            // leaves one entry and gives one callback per message.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregister(String action, EventListener listener) {
        if (action == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            List<EventListener> list = listeners.get(action);
            if (list != null) {
                list.remove(listener);
                // Removing the empty list stops the map from keeping actions that no longer have
                // listeners.
                if (list.isEmpty()) {
                    listeners.remove(action);
                }
            }
        }
    }

    /**
     * Sends bundle under action to every listener registered for that action.
     */
    public void post(String action, Bundle bundle) {
        if (action == null) {
            return;
        }
        final EventMessage message = new EventMessage(action, bundle);
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null || Looper.myLooper() == mainLooper) {
            dispatch(message);
        } else {
            // Locking on this ensures only one Handler is created when two background threads post
            // at the same moment.
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(mainLooper);
                }
            }
            // A post from a background thread returns immediately. Listeners run later on the main
            // thread, in the order the messages were posted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    private void dispatch(EventMessage message) {
        List<EventListener> targets;
        synchronized (listeners) {
            List<EventListener> list = listeners.get(message.getAction());
            if (list == null || list.isEmpty()) {
                return;
            }
            // A copy, so a listener may unregister itself (or others) while being called.
            targets = new ArrayList<>(list);
        }
        // Listeners are called outside the lock, so one may register, unregister or post again
        // without deadlock. An exception thrown by one listener stops delivery to the rest.
        for (EventListener listener : targets) {
            listener.onEvent(message);
        }
    }
}
