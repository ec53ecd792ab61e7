package com.tencent.bugly.sdk.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 上传校验用的MD5 (小写十六进制)
 */
public class Md5Helper {
    public static final String MD5_KEY = "YOUR_BUGLY_MD5_KEY";

    public static String calculateMD5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    public static String getMd5(String text) throws Exception {
        return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
    }

    private static String toHex(byte[] bytes) {
        return String.format("%032x", new BigInteger(1, bytes));
    }
}
