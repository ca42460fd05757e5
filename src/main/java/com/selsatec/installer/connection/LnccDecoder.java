/*
 * Splits the cumulative byte stream of a session into protocol frames and writes each as an
 * LnccResponse to the decoder output, from where ConnectManager receives it. A frame is a 24-byte
 * big-endian header (4-byte id, 2-byte version and command, 4-byte sequence, crc and total length,
 * then four single bytes: content type, key number, active flag and id length), a name of
 * id-length bytes, and a body of totalLength - 24 - idLength bytes. As in any
 * CumulativeProtocolDecoder, returning false keeps the unread bytes until more arrive.
 */
package com.selsatec.installer.connection;

import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import com.selsatec.installer.util.Logger;

public class LnccDecoder extends CumulativeProtocolDecoder {
    /**
     * Static, so shared by every decoder instance; at its default of 0 the framed decoding below
     * runs.
     */
    private static int mode;

    /**
     * Reads exactly strLength bytes as UTF-8, so callers check remaining first; a null buffer or a
     * length below 1 gives an empty string, and a failed read or decode leaves null.
     */
    private String getStringFromBuffer(IoBuffer buffer, int strLength) {
        String result = null;
        if (buffer != null && strLength >= 1) {
            byte[] strByte = new byte[strLength];
            Logger.logError(Logger.getCallerTag(), "getStringFromBuffer == -->strLength=" + strLength
                    + "-->strByte=" + strByte);
            try {
                buffer.get(strByte);
                result = new String(strByte, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.logError(Logger.getCallerTag(), "getStringFromBuffer == -->buffer=" + buffer);
            return "";
        }
        return result;
    }

    @Override
    protected boolean doDecode(IoSession ioSession, IoBuffer in, ProtocolDecoderOutput out) throws InterruptedException {
        if (mode == 0) {
            // Four bytes are needed to read the id; a value that is not the header id stays
            // consumed, so the scan moves forward four bytes at a time until it lines up with a
            // frame.
            while (in.remaining() >= 4) {
                in.order(ByteOrder.BIG_ENDIAN);
                int remaining1 = in.remaining();
                Logger.logError("LNCCDecoder", "remaining1 = " + remaining1);
                // The mark sits before the id, so every reset replays the whole frame once more
                // bytes arrive.
                in.mark();
                int id = in.getInt();
                if (id == 1329808707) {// protocol header id
                    // remaining1 was taken before the id was read, so it is compared with the full
                    // 24-byte header.
                    if (remaining1 < 24) {
                        in.reset();
                        Logger.logError("LNCCDecoder", "The length of remaining less than lncc head length !remaining = " + remaining1);
                        return false;
                    }
                    char version = in.getChar();
                    char command = in.getChar();
                    int sequenceNumber = in.getInt();
                    int crc = in.getInt();
                    int totalLength = in.getInt();
                    byte contentType = in.get();
                    byte keyNum = in.get();
                    byte isActive = in.get();
                    byte idLength = in.get();
                    // idLength is a signed byte. A rejected header is not reset: its 24 bytes stay
                    // consumed and scanning resumes after them. For example, idLength 3 needs a
                    // totalLength of at least 27.
                    if (idLength < 0 || totalLength < 24 + idLength) {
                        Logger.logError("LNCCDecoder", "invalid lncc head idLength = " + idLength + " ,length = " + totalLength);
                        continue;
                    }
                    if (in.remaining() < idLength) {
                        in.reset();
                        Logger.logError("LNCCDecoder", "The length of remaining less than lncc id length !idLength = " + idLength);
                        return false;
                    }
                    byte[] nameBytes = new byte[idLength];
                    in.get(nameBytes);

                    // The name uses the platform default charset, unlike the UTF-8 text body.
                    String name = new String(nameBytes);
                    int remaining = in.remaining();
                    // Example: totalLength 40 with idLength 4 leaves a 12-byte body.
                    int length = totalLength - 24 - idLength;
                    if (contentType != 1) {
                        Logger.logError(Logger.getCallerTag(), "remaining2 = " + remaining + " ,length = " + totalLength);
                        if (remaining - length >= 0) {
                            byte[] data = null;
                            // A zero-length body stays null.
                            if (length != 0) {
                                data = new byte[length];
                                in.get(data);
                            }
                            LnccMessage message = new LnccResponse(id, version, command, sequenceNumber, totalLength, keyNum, contentType, isActive, idLength,
                                    data, name);
                            if (keyNum == 1) {
                                message.markSent();
                            }
                            out.write(message);
                            Logger.logInfo(Logger.getCallerTag(),
                                    "Id = 0x" + Integer.toHexString(id) +
                                            ",Version = " + (int) version + ",Command = " + (int) command + ",SequenceNumber = " +
                                            sequenceNumber + ",crc = " + crc + ",length = " + totalLength + ",keyNum = " + keyNum + ",contentType = " + contentType + ",isActive = " + isActive +
                                            ",idLength = " + idLength + ",name = " + name + ",lCrc = " + message.getCrc() + ",dataLegth = " + (data == null ? 0 : data.length) +
                                            ",data = " + Arrays.toString(data)
                            );
                        } else {
                            in.reset();
                            Logger.logError(Logger.getCallerTag(), "data length is to small length = " + totalLength +
                                    ",remaining = " + remaining + ",command = " + (int) command);
                            // The decoder thread pauses 300 ms before asking for more bytes.
                            Thread.sleep(3 * 100);
                            return false;
                        }
                    } else {
                        Logger.logError(Logger.getCallerTag(), "remaining2 = " + remaining + " ,length = " + totalLength);
                        if (remaining - length >= 0) {
                            // Content type 1 carries a UTF-8 text body; an empty body becomes null
                            // here rather than the empty string getStringFromBuffer would give.
                            String data = length != 0 ? getStringFromBuffer(in, length) : (null);
                            LnccMessage message = new LnccResponse(id, version, command, sequenceNumber, totalLength, keyNum, contentType, isActive, idLength,
                                    data, name);
                            out.write(message);
                            Logger.logInfo(Logger.getCallerTag(),
                                    "Id = 0x" + Integer.toHexString(id) +
                                            ",Version = " + (int) version + ",Command = " + (int) command + ",SequenceNumber = " +
                                            sequenceNumber + ",crc = " + crc + ",length = " + totalLength + ",keyNum = " + keyNum + ",contentType = " + contentType + ",isActive = " + isActive +
                                            ",idLength = " + idLength + ",name = " + name + ",lCrc = " + message.getCrc() + ",dataLegth = " + (data == null ? 0 : data.length()) +
                                            ",data = " + data
                            );
                        } else {
                            in.reset();
                            Logger.logError(Logger.getCallerTag(), "data length is to small length = " + totalLength +
                                    ",remaining = " + remaining + ",command = " + (int) command);
                            Thread.sleep(3 * 100);
                            return false;
                        }
                    }
                    int remaining2 = in.remaining();
                    if (in.remaining() >= 24) {
                        Logger.logError("LNCCDecoder", "doDecode next !remaining = " + remaining2);
                        // Another frame is decoded by recursion only when a full header is left;
                        // with fewer bytes true is returned and the framework calls again while
                        // bytes remain.
                        return doDecode(ioSession, in, out);
                    } else {
                        Logger.logError("LNCCDecoder", "doDecode finish1 remaining = " + remaining2);
                        return true;
                    }
                }
            }
            // Reached only when no frame was decoded in this call and fewer than 4 bytes remain.
            return false;
        } else {
            // Any other mode passes the buffer's whole backing array on, unframed.
            out.write(in.array());
        }
        return true;
    }
}
