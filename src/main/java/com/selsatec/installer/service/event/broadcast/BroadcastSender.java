/*
 * Lazily created singleton wrapper around EventBus. Both methods end in EventBus.post, so a null
 * action is dropped there and delivery follows that class's threading rules.
 */
package com.selsatec.installer.service.event.broadcast;

import android.os.Bundle;

import com.selsatec.installer.service.event.EventBus;

/**
 * Sends an in-app event: the action and Bundle reach, as an EventMessage, every EventListener
 * registered on EventBus for that action. send and sendBroadcast are the same call.
 */
public class BroadcastSender {
    /**
     * volatile together with the double check in getInstance creates one instance without locking
     * on every later call.
     */
    private static volatile BroadcastSender instance;

    private BroadcastSender() {
    }

    public static BroadcastSender getInstance() {
        if (instance == null) {
            synchronized (BroadcastSender.class) {
                if (instance == null) {
                    instance = new BroadcastSender();
                }
            }
        }
        return instance;
    }

    public void send(String action, Bundle bundle) {
        EventBus.getInstance().post(action, bundle);
    }

    public void sendBroadcast(String action, Bundle bundle) {
        send(action, bundle);
    }
}
