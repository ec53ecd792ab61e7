// Stand-in for Tencent JCE's encoder: each field is written as a (type, tag) head and its value.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class JceOutputStream {
    static final int NUMBER = 0, STRING = 1, BYTES = 2, LIST = 3, STRUCT_BEGIN = 4, STRUCT_END = 5;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    /** Writes a number, String, byte[], Collection or JceStruct under the tag; null writes nothing. */
    public void write(Object value, int tag) {
        if (value == null) {
            return;
        }
        try {
            if (value instanceof Number) {
                head(NUMBER, tag);
                out.writeLong(((Number) value).longValue());
            } else if (value instanceof String || value instanceof byte[]) {
                byte[] b = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
                head(value instanceof String ? STRING : BYTES, tag);
                out.writeInt(b.length);
                out.write(b);
            } else if (value instanceof Collection) {
                head(LIST, tag);
                out.writeInt(((Collection<?>) value).size());
                for (Object element : (Collection<?>) value) {
                    write(element, 0);
                }
            } else {
                head(STRUCT_BEGIN, tag);
                ((JceStruct) value).writeTo(this);
                head(STRUCT_END, 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void head(int type, int tag) throws IOException {
        out.writeByte(type);
        out.writeByte(tag);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
