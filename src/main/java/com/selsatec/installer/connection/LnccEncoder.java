/*
 * MINA protocol encoder that turns one Message2 into a single big-endian IoBuffer frame. It
 * zero-pads or cuts the name to idLength bytes and picks the body bytes. It then takes the total
 * length from those sizes and writes the header fields in wire order, followed by the name and the
 * body. The session argument is never read.
 */
package com.selsatec.installer.connection;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.nio.ByteOrder;

/**
 * Writes a {@link Message2} as one frame; the mirror of {@link LnccDecoder}. Installed by
 * ConnectManager in the "codec" filter.
 * <p>
 * Request frame layout (all big-endian, no padding, no terminator; the length field frames it):
 * <pre>
 * off  size  field           value written for a request
 *   0   4    id              0x4F434543 ("OCEC")
 *   4   2    version         AbsMinaManager.protocolVersion (11; 5 after a visitor login)
 *   6   2    command         the command number (unsigned 16 bit)
 *   8   4    sequenceNumber  0; 1 for login (1200) and heartbeat (1006); the caller's value for the
 *                            JSON requests (sendProgress, usually 1)
 *  12   4    crc             CRC-32 of the body bytes (low 32 bits)
 *  16   4    totalLength     24 + idLength + bodyLength
 *  20   1    contentType     1 = body is UTF-8 text (JSON), 0 = body is binary
 *  21   1    keyNum          the app type, 0
 *  22   1    isActive        1
 *  23   1    idLength        length of the name field in bytes (the user name's length)
 *  24   n    name            the user name, UTF-8, cut or zero-padded to idLength bytes
 * 24+n  m    body            the text as UTF-8 (contentType 1) or the raw bytes (contentType 0)
 * </pre>
 * Reply frames use the same layout (LnccDecoder); see LnccResponse for the result code.
 */
public class LnccEncoder extends ProtocolEncoderAdapter {

    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        Message2 msg = (Message2) message;
        // getIdLength returns a byte, so after clamping idLength is 0 to 127; a negative value
        // gives an empty name field and a 0 in the idLength byte.
        int idLength = Math.max(msg.getIdLength(), 0);
        byte[] name = new byte[idLength];
        if (msg.getName() != null) {
            byte[] nameBytes = msg.getName().getBytes(LnccMessage.UTF_8);
            // A name longer than idLength is cut at that byte count; a shorter one leaves the rest
            // of the array as zero padding, e.g. "ab" with idLength 4 gives 61 62 00 00.
            System.arraycopy(nameBytes, 0, name, 0, Math.min(nameBytes.length, idLength));
        }
        byte[] body;
        // An LnccMessage supplies its body bytes directly; any other Message2 is read through
        // getText or getData according to its content type, and null becomes an empty body.
        if (msg instanceof LnccMessage) {
            body = ((LnccMessage) msg).getBody();
        } else if (msg.getContentType() == LnccMessage.CONTENT_TEXT) {
            body = msg.getText() == null ? new byte[0] : msg.getText().getBytes(LnccMessage.UTF_8);
        } else {
            body = msg.getData() == null ? new byte[0] : msg.getData();
        }
        // Example: idLength 4 and a 10-byte body give 24 + 4 + 10 = 38, which is also the buffer
        // capacity, so the puts below fill it exactly.
        int totalLength = LnccMessage.HEAD_LENGTH + idLength + body.length;

        IoBuffer buffer = IoBuffer.allocate(totalLength, false);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(msg.getId());
        // putChar writes the char as an unsigned 16-bit value in the big-endian order set above.
        buffer.putChar(msg.getVersion());
        buffer.putChar(msg.getCommand());
        buffer.putInt(msg.getSequenceNumber());
        // Only the low 32 bits of the CRC fit the field; the int cast keeps those bits unchanged,
        // so the value may print as negative.
        buffer.putInt((int) msg.getCrc());
        buffer.putInt(totalLength);
        buffer.put(msg.getContentType());
        buffer.put(msg.getKeyNum());
        buffer.put(msg.getActive());
        buffer.put((byte) idLength);
        buffer.put(name);
        buffer.put(body);
        // flip sets the limit to the bytes written and the position to 0, so the whole frame is
        // sent from its first byte.
        buffer.flip();
        out.write(buffer);
    }
}
