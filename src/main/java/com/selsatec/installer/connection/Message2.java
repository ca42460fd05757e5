/*
 * Read-only view of one decoded frame: the getters mirror the header fields LnccDecoder reads (id,
 * version, command, sequence number, length, content type, key number, active flag, id length)
 * plus the name, the text or byte body, and a crc. It also holds three constant color tables.
 */
package com.selsatec.installer.connection;

import android.graphics.Color;

public interface Message2 {
    int[] secondaryColors = {

            Color.rgb(217, 69, 119), Color.rgb(251, 175, 87), Color.rgb(98, 87, 166),
            Color.rgb(8, 132, 184)};

    int[] extendedColors = {
            Color.parseColor("#86cdd3"), Color.parseColor("#f0ae55"),

            Color.parseColor("#85a5d0"), Color.parseColor("#efacac"),

            Color.parseColor("#70c3af"),
            Color.parseColor("#f6f09a"),
    };

    int[] primaryColors = {
            Color.rgb(217, 69, 119), Color.rgb(251, 175, 87), Color.rgb(98, 87, 166),
            Color.rgb(8, 132, 184)};

    char getCommand();

    byte getActive();

    int getId();

    byte getContentType();

    int getLength();

    String getName();

    int getSequenceNumber();

    byte getIdLength();

    long getCrc();

    char getVersion();

    byte getKeyNum();

    String getText();

    byte[] getData();
}
