/*
 * Request or reply frame of the socket protocol, holding every header field plus a name and either
 * a text or a byte body. All public constructors call the package-private full constructor, which
 * stores the fields and, when given a negative length, works out the frame length from getBody.
 * getBody and getCrc recompute from the stored text or data on each call, so the length, CRC and
 * encoded body all come from the same bytes. The header and body fields are final; only the
 * received and sent flags change after construction.
 */
package com.selsatec.installer.connection;

import com.selsatec.installer.mina.AbsMinaManager;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * One frame of the socket protocol: the 24-byte header, the sender name and the body. Requests are
 * built with the public constructors and written by {@link LnccEncoder}; replies are read by
 * {@link LnccDecoder} into {@link LnccResponse}. The header layout is described in LnccEncoder.
 * <p>
 * The body is either text (a String, content type 1, sent as UTF-8, used for the JSON commands)
 * or raw bytes (content type 0). Which one is chosen by the constructor overload.
 * <p>
 * Constructor forms used by the senders:
 * <ul>
 * <li>{@code (command, appType, sequence, isActive, idLength, body, name)}: every request of
 * mina.Connection and mina.AbsMinaManager. appType goes into the keyNum byte (0 for this app),
 * sequence is 0, or the message id (1 for login and heartbeat, the caller's value for JSON
 * requests). isActive is 1.</li>
 * <li>{@code (id, command, sequence, keyNum, contentType, isActive, idLength, text, name)}: the
 * return-ok acknowledgement of mina.ReturnOkTask, which gives every header field itself.</li>
 * </ul>
 */
public class LnccMessage implements Message2 {

    /** "OCEC": the first int of every frame. */
    public static final int HEAD_ID = 0x4F434543;
    /** Length of the fixed header, before the name. */
    public static final int HEAD_LENGTH = 24;
    /** Content type of a text (UTF-8) body; any other value marks a raw byte body. */
    public static final byte CONTENT_TEXT = 1;
    /** Content type of a raw byte body. */
    public static final byte CONTENT_BYTES = 0;

    /**
     * Package-visible so the encoder encodes text with the same charset as getBody.
     */
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private final int id;
    private final char version;
    private final char command;
    private final int sequenceNumber;
    /**
     * Whole frame length in bytes: computed in the full constructor for locally built requests,
     * and for replies whatever value the caller passes in.
     */
    private final int length;
    private final byte keyNum;
    private final byte contentType;
    private final byte isActive;
    private final byte idLength;
    private final String name;
    private final String text;
    /**
     * Raw body for a non-text content type; text holds the body for content type 1, and the unused
     * one of the two is null.
     */
    private final byte[] data;

    /** Set by AbsMinaManager.sendPacket once the request is handed to the channel. */
    private boolean received;
    /** Set by LnccDecoder on a reply whose keyNum is 1. */
    private boolean sent;

    /**
     * A request with a raw byte body (content type 0).
     */
    public LnccMessage(int command, int appType, int sequenceNumber, int isActive, int idLength,
                       byte[] data, String name) {
        // The version is read from AbsMinaManager.protocolVersion when the message is built, so a
        // message built before a version change keeps the old value; length -1 asks the full
        // constructor to compute it.
        this(HEAD_ID, (char) AbsMinaManager.protocolVersion, (char) command, sequenceNumber, -1,
                (byte) appType, CONTENT_BYTES, (byte) isActive, (byte) idLength, data, null, name);
    }

    /**
     * A request with a text body (content type 1, UTF-8 on the wire).
     */
    public LnccMessage(int command, int appType, int sequenceNumber, int isActive, int idLength,
                       String text, String name) {
        this(HEAD_ID, (char) AbsMinaManager.protocolVersion, (char) command, sequenceNumber, -1,
                (byte) appType, CONTENT_TEXT, (byte) isActive, (byte) idLength, null, text, name);
    }

    /**
     * A text message whose header fields are all given by the caller.
     */
    public LnccMessage(int id, int command, int sequenceNumber, int keyNum, int contentType,
                       int isActive, int idLength, String text, String name) {
        // The contentType is stored as given, but only the text is passed on as body; with any
        // contentType other than 1, getBody finds data null and returns an empty array.
        this(id, (char) AbsMinaManager.protocolVersion, (char) command, sequenceNumber, -1,
                (byte) keyNum, (byte) contentType, (byte) isActive, (byte) idLength, null, text, name);
    }

    /**
     * Full form used by LnccResponse. A negative length is replaced by the length of the frame
     * this message encodes to.
     */
    LnccMessage(int id, char version, char command, int sequenceNumber, int length, byte keyNum,
                byte contentType, byte isActive, byte idLength, byte[] data, String text, String name) {
        this.id = id;
        this.version = version;
        this.command = command;
        this.sequenceNumber = sequenceNumber;
        this.keyNum = keyNum;
        this.contentType = contentType;
        this.isActive = isActive;
        this.idLength = idLength;
        this.data = data;
        this.text = text;
        this.name = name;
        // getBody runs after every field it reads has been assigned, and idLength is clamped the
        // same way as in the encoder; example: idLength 5 and text "{}" give 24 + 5 + 2 = 31.
        this.length = length >= 0 ? length : HEAD_LENGTH + Math.max(idLength, 0) + getBody().length;
    }

    /**
     * The body as it travels: the UTF-8 bytes of the text for content type 1, the raw bytes
     * otherwise. Never null.
     */
    byte[] getBody() {
        // Every content type other than CONTENT_TEXT, not only CONTENT_BYTES, uses the data array.
        if (contentType == CONTENT_TEXT) {
            // The text is encoded afresh on each call, so each call gets a new array, while the
            // data array is returned as stored.
            return text == null ? new byte[0] : text.getBytes(UTF_8);
        }
        return data == null ? new byte[0] : data;
    }

    public void markReceived() {
        received = true;
    }

    public void markSent() {
        sent = true;
    }

    @Override
    public char getCommand() {
        return command;
    }

    @Override
    public byte getActive() {
        return isActive;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public byte getContentType() {
        return contentType;
    }

    /**
     * Total frame length: header, name and body.
     */
    @Override
    public int getLength() {
        return length;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public byte getIdLength() {
        return idLength;
    }

    /**
     * CRC-32 of the body bytes. The encoder writes it into the header; on a reply it is the
     * locally computed value (the decoder logs it next to the received one).
     */
    @Override
    public long getCrc() {
        // A new CRC32 runs over the current body on every call; an empty body gives 0.
        CRC32 crc32 = new CRC32();
        crc32.update(getBody());
        return crc32.getValue();
    }

    @Override
    public char getVersion() {
        return version;
    }

    @Override
    public byte getKeyNum() {
        return keyNum;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        // The command is printed as its number, and the body and text are left out.
        return "LnccMessage{command=" + (int) command + ", seq=" + sequenceNumber + ", length=" + length
                + ", contentType=" + contentType + ", name=" + name + ", sent=" + sent
                + ", received=" + received + "}";
    }
}
