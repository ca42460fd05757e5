/*
 * Abstract callback with a single method, so a screen can subclass it inline and register it on
 * EventBus once per action.
 */
package com.selsatec.installer.service.event;

import com.selsatec.installer.service.event.message.EventMessage;

/**
 * Receiver of in-app events. Register an instance on EventBus for each action it wants; onEvent
 * then gets every message sent under those actions (through BroadcastSender) on the main thread.
 */
public abstract class EventListener {

    public abstract void onEvent(EventMessage message);
}
