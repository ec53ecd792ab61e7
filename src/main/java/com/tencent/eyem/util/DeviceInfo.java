/*
 * Gathers device facts: the SDK level, whether the build brand matches a fixed name, whether a
 * Build method exists (found by reflection), and system properties read by running the getprop
 * shell command. getEmuiVersion builds on getSystemProperty and parses the text after the last
 * underscore as a float.
 */
package com.tencent.eyem.util;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DeviceInfo {

    private static ApplicationInfo appInfo = null;

    public static int getSdkVersion() {
        int v = 0;
        try {
            // Parses the string form of the SDK level; a non-numeric value leaves the result at 0.
            v = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return v;
    }

    public static boolean isXiaomi(){
        return "Xiaomi".equalsIgnoreCase(Build.BRAND);
    }
    public static float getEmuiVersion() {
        String emuiVersion = getSystemProperty("ro.build.version.emui");
        if(!TextUtils.isEmpty(emuiVersion)){
            try {
                // With no underscore, lastIndexOf gives -1 and si becomes 0, so the whole value is
                // parsed. For example, "x_3.1" yields 3.1, and an unparsable tail gives 0.
                int si = emuiVersion.lastIndexOf("_")+1;
                String version = emuiVersion.substring(si);
                return Float.valueOf(version);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    public static boolean hasSmartBar() {
        try {
            // Look up Build.hasSmartBar()
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when the method does not exist, so reaching this line means it
            // exists and the result is true.
            return method != null;
        } catch (Exception e) {
            // Ignore
        }

        return false;
    }
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept. It is null when getprop prints nothing, and null
            // is also returned when the command cannot be run.
            line = input.readLine();
            input.close();
            p.destroy();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }
}
