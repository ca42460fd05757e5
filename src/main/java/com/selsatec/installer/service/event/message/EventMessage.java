/*
 * Immutable pair of action and Bundle, built once by EventBus.post for each message. That same
 * instance is handed to every listener of the action.
 */
package com.selsatec.installer.service.event.message;

import android.os.Bundle;

/**
 * One event on the in-app event bus: the action string it was sent under (for example
 * "ontech.smart.cloud.system.language") and the Bundle sent with it, which may be null.
 * getAction, getName and getType all return the action; getBundle, getExtras and getData all
 * return the Bundle.
 */
public class EventMessage {
    /**
     * The fields are final, but the Bundle object is shared. A listener that changes it affects
     * the listeners called after it.
     */
    private final String action;
    private final Bundle bundle;

    public EventMessage(String action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return action;
    }

    public String getType() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle getExtras() {
        return bundle;
    }

    public Bundle getData() {
        return bundle;
    }

    @Override
    public String toString() {
        return "EventMessage{action=" + action + ", bundle=" + bundle + "}";
    }
}
