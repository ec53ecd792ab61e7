// Stand-in for Tencent JCE's decoder: reads the fields JceOutputStream wrote, by tag, skipping the others.
package com.qq.taf.jce;

import static com.qq.taf.jce.JceOutputStream.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final ByteBuffer in;

    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    public String readString(int tag, boolean required) {
        return find(tag, required) ? new String(readBytes(), StandardCharsets.UTF_8) : null;
    }

    public int read(int value, int tag, boolean required) {
        return (int) read((long) value, tag, required);
    }

    public long read(long value, int tag, boolean required) {
        return find(tag, required) ? in.getLong() : value;
    }

    /** Reads a value shaped like proto: a byte[], a list whose first element shapes the elements, or a JceStruct. */
    public Object read(Object proto, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        if (proto instanceof byte[]) {
            return readBytes();
        }
        if (proto instanceof List) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (int n = in.getInt(); n > 0; n--) {
                list.add(read(((List<?>) proto).get(0), 0, true));
            }
            return list;
        }
        JceStruct struct;
        try {
            struct = ((JceStruct) proto).getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /** Moves past the head of the field with this tag; false (or an error if required) when the struct lacks it. */
    private boolean find(int tag, boolean required) {
        while (in.hasRemaining()) {
            int type = in.get(in.position());
            int at = in.get(in.position() + 1) & 0xff;
            if (type == STRUCT_END || at > tag) {
                break;
            }
            in.position(in.position() + 2);
            if (at == tag) {
                return true;
            }
            skip(type);
        }
        if (required) {
            throw new IllegalStateException("required field " + tag + " is missing");
        }
        return false;
    }

    private byte[] readBytes() {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return b;
    }

    private void skip(int type) {
        if (type == NUMBER) {
            in.position(in.position() + 8);
        } else if (type == STRING || type == BYTES) {
            int length = in.getInt();
            in.position(in.position() + length);
        } else if (type == LIST) {
            for (int n = in.getInt(); n > 0; n--) {
                int elementType = in.get();
                in.get();
                skip(elementType);
            }
        } else {
            skipToStructEnd();
        }
    }

    private void skipToStructEnd() {
        while (in.get(in.position()) != STRUCT_END) {
            int type = in.get();
            in.get();
            skip(type);
        }
        in.position(in.position() + 2);
    }
}
