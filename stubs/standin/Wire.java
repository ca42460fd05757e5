package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Byte-level helpers of the stand-in backend: the 24-byte "OCEC" frame the app speaks over its TCP
 * connection (see connection.LnccDecoder) and the field encodings used inside binary bodies
 * (util.ResourceUtils): I = int32 big-endian, F = float32, D = float64, S = u16 UTF-8 byte length
 * followed by the bytes.
 */
public final class Wire {

    /** "OCEC", the first int of every frame. */
    public static final int MAGIC = 0x4F434543;
    /** Protocol version written into reply headers (AbsMinaManager.protocolVersion). */
    public static final int VERSION = 11;
    public static final int HEADER = 24;

    private Wire() {
    }

    /** One decoded frame (request or reply). */
    public static final class Frame {
        public final int command;
        public final int sequence;
        public final int contentType;
        public final String name;
        public final byte[] body;

        public Frame(int command, int sequence, int contentType, String name, byte[] body) {
            this.command = command;
            this.sequence = sequence;
            this.contentType = contentType;
            this.name = name == null ? "" : name;
            this.body = body == null ? new byte[0] : body;
        }

        /** The body as UTF-8 text. */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds one whole frame: magic, version, command, sequence (the app reads the result code
     * from it), crc 0, total length, content type (1 = UTF-8 text), keyNum 0, isActive 0, no name.
     */
    public static byte[] frame(int command, int sequence, int contentType, byte[] body) {
        if (body == null) body = new byte[0];
        ByteBuffer b = ByteBuffer.allocate(HEADER + body.length);
        b.putInt(MAGIC);
        b.putShort((short) VERSION);
        b.putShort((short) command);
        b.putInt(sequence);
        b.putInt(0);
        b.putInt(HEADER + body.length);
        b.put((byte) contentType);
        b.put((byte) 0);
        b.put((byte) 0);
        b.put((byte) 0);
        b.put(body);
        return b.array();
    }

    /** Builds a request frame the way the app does, with the user name after the header. */
    public static byte[] request(int command, int contentType, String name, byte[] body) {
        byte[] n = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        if (body == null) body = new byte[0];
        ByteBuffer b = ByteBuffer.allocate(HEADER + n.length + body.length);
        b.putInt(MAGIC);
        b.putShort((short) VERSION);
        b.putShort((short) command);
        b.putInt(0);
        b.putInt(0);
        b.putInt(HEADER + n.length + body.length);
        b.put((byte) contentType);
        b.put((byte) 1);
        b.put((byte) 1);
        b.put((byte) n.length);
        b.put(n);
        b.put(body);
        return b.array();
    }

    /**
     * Reads the next frame. Bytes before a magic number are skipped one at a time; a header whose
     * lengths do not add up is dropped. Returns null at the end of the stream.
     */
    public static Frame read(DataInputStream in) throws IOException {
        while (true) {
            int magic;
            try {
                magic = in.readInt();
            } catch (java.io.EOFException e) {
                return null;
            }
            while (magic != MAGIC) {
                int next = in.read();
                if (next < 0) return null;
                magic = (magic << 8) | next;
            }
            in.readUnsignedShort();
            int command = in.readUnsignedShort();
            int sequence = in.readInt();
            in.readInt();
            int total = in.readInt();
            int contentType = in.readByte();
            in.readByte();
            in.readByte();
            int idLength = in.readByte();
            if (idLength < 0 || total < HEADER + idLength) continue;
            byte[] name = new byte[idLength];
            in.readFully(name);
            byte[] body = new byte[total - HEADER - idLength];
            in.readFully(body);
            return new Frame(command, sequence, contentType, new String(name, StandardCharsets.UTF_8).replace("\0", ""), body);
        }
    }

    /** Writes binary bodies field by field. */
    public static final class Out {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Out i(int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
            return this;
        }

        public Out f(double v) {
            return i(Float.floatToIntBits((float) v));
        }

        public Out d(double v) {
            long l = Double.doubleToLongBits(v);
            i((int) (l >>> 32));
            return i((int) l);
        }

        public Out b(int v) {
            out.write(v);
            return this;
        }

        public Out s(String v) {
            byte[] bytes = v == null ? new byte[0] : v.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length >>> 8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
            return this;
        }

        public Out raw(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
            return this;
        }

        public byte[] bytes() {
            return out.toByteArray();
        }
    }

    /**
     * Reads binary bodies. Reading past the end yields 0 or "" and sets {@link #overrun}, so a
     * body that is shorter than a handler expects still gets an answer.
     */
    public static final class In {
        private final byte[] data;
        private int pos;
        public boolean overrun;

        public In(byte[] data) {
            this.data = data == null ? new byte[0] : data;
        }

        public int remaining() {
            return data.length - pos;
        }

        public int i() {
            if (remaining() < 4) {
                overrun = true;
                pos = data.length;
                return 0;
            }
            int v = ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16) | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
            pos += 4;
            return v;
        }

        public float f() {
            return Float.intBitsToFloat(i());
        }

        public double d() {
            long hi = i() & 0xFFFFFFFFL;
            long lo = i() & 0xFFFFFFFFL;
            return Double.longBitsToDouble((hi << 32) | lo);
        }

        public String s() {
            if (remaining() < 2) {
                overrun = true;
                pos = data.length;
                return "";
            }
            int len = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
            pos += 2;
            if (remaining() < len) {
                overrun = true;
                len = remaining();
            }
            String v = new String(data, pos, len, StandardCharsets.UTF_8);
            pos += len;
            return v;
        }
    }
}
