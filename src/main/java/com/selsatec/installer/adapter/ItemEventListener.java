/*
 * Reports an event ID with a row position and a data item of any type.
 */
package com.selsatec.installer.adapter;

public interface ItemEventListener {
    <T> void onItemEvent(int eventId, int position, T dataBean);
}
