// Stand-in for Tencent JCE's displayer: writes a struct's fields as readable text.
package com.qq.taf.jce;

import java.util.Collection;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /** One line per field, "name: value", indented by level; structs and lists nest one level deeper. */
    public void display(Object value, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            display("}", null);
        } else if (value instanceof Collection) {
            sb.append(((Collection<?>) value).size()).append(" [\n");
            for (Object element : (Collection<?>) value) {
                new JceDisplayer(sb, level + 1).display(element, null);
            }
            display("]", null);
        } else {
            sb.append(text(value)).append('\n');
        }
    }

    /** The values on one line, separated by '|'. */
    public void displaySimple(Object value, boolean hasNext) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            int left = ((Collection<?>) value).size();
            for (Object element : (Collection<?>) value) {
                displaySimple(element, --left > 0);
            }
            sb.append(']');
        } else {
            sb.append(text(value));
        }
        if (hasNext) {
            sb.append('|');
        }
    }

    private static String text(Object value) {
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
        return String.valueOf(value);
    }
}
