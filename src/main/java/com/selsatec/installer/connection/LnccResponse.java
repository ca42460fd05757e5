/*
 * Reply frame that adds one derived value to LnccMessage, the result code. Its two constructors
 * match the text and byte cases of a decoded frame. nextSequence reads the code from the JSON
 * result field or from the first four body bytes, and falls back to the header sequence number.
 */
package com.selsatec.installer.connection;

import com.selsatec.installer.entity.ResultJsonBean;
import com.google.gson.Gson;

/**
 * A frame received from the server (built by LnccDecoder), or the local "session closed" notice
 * that ConnectManager builds for every request still waiting.
 * <p>
 * How the result code is read: {@link #nextSequence()} is what AbsMinaManager hands to every
 * reply handler as the result (0 = success). It is taken from the body, where the server puts the
 * outcome of the request:
 * <ul>
 * <li>text body (content type 1): the int field {@code "result"} of the JSON object
 * (a missing field counts as 0);</li>
 * <li>byte body (any other content type) of 4 bytes or more: the first int, big-endian (the
 * binary parsers read the same int as the first field of the reply);</li>
 * <li>no body, or a text body that is not a JSON object: the header sequence number.</li>
 * </ul>
 * So ConnectManager's notice, which carries a random number in the sequence field and
 * {@code {"result":-1111,...}} as its text, reaches the handlers as -1111. A server should also put
 * the result code in the header sequence field, which covers the empty-body replies (1006).
 */
public class LnccResponse extends LnccMessage {

    public LnccResponse(int id, char version, char command, int sequenceNumber, int length, byte keyNum,
                        byte contentType, byte isActive, byte idLength, byte[] data, String name) {
        super(id, version, command, sequenceNumber, length, keyNum, contentType, isActive, idLength,
                data, null, name);
    }

    public LnccResponse(int id, char version, char command, int sequenceNumber, int length, byte keyNum,
                        byte contentType, byte isActive, byte idLength, String text, String name) {
        super(id, version, command, sequenceNumber, length, keyNum, contentType, isActive, idLength,
                null, text, name);
    }

    /**
     * The result code of this reply, as described in the class comment.
     */
    public int nextSequence() {
        if (getContentType() == CONTENT_TEXT) {
            String text = getText();
            // Only text that starts with a brace after trimming is passed to Gson, so plain-text
            // replies skip parsing and use the sequence number.
            if (text != null && text.trim().startsWith("{")) {
                try {
                    ResultJsonBean bean = new Gson().fromJson(text, ResultJsonBean.class);
                    if (bean != null) {
                        return bean.result;
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON is logged here and then handled like non-JSON text, through
                    // the sequence number below.
                    e.printStackTrace();
                }
            }
            return getSequenceNumber();
        }
        byte[] data = getData();
        if (data != null && data.length >= 4) {
            // Assembled big-endian; masking each byte with 0xFF stops sign extension, e.g. bytes
            // FF FF FB 29 give -1239.
            return ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        }
        // Byte bodies of 1 to 3 bytes also land here and fall back to the sequence number.
        return getSequenceNumber();
    }
}
