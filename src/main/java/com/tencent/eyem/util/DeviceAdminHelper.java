package com.tencent.eyem.util;

import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceAdminHelper {

    private static PreferenceHelper prefs = null;

    /**
     * Calls isAdminActive through reflection on whatever object is passed; any reflective failure
     * is printed and reported as false.
     */
    public boolean isAdminActive(Object dpm, ComponentName componentName) {
        boolean result = false;
        try {
            Method isAdminActiveMethod = dpm.getClass().getMethod(
                    "isAdminActive", new Class[] {ComponentName.class});
            result = (Boolean) isAdminActiveMethod.invoke(dpm, componentName);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell whether the admin was removed.
     */
    public void removeAdmin(Object dpm, ComponentName componentName) {
        try {
            Method removeActiveAdminMethod = dpm.getClass().getMethod(
                    "removeActiveAdmin", new Class[] {ComponentName.class});
            removeActiveAdminMethod.invoke(dpm, componentName);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "open" and "close" are acted on. A value is written only when nothing is stored or the
     * stored value is the opposite. state must not be null.
     */
    public void setSwitchState(Context context, String state) {
        this.prefs = new PreferenceHelper();
        String savedState = this.prefs.getString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey);

        if (state.equals("open")) {
            if ((savedState == null) || (savedState.equals("close"))) {
                this.prefs.putString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey, "open", 0);
                return;
            }
        }
        else if ((state.equals("close")) && (
                (savedState == null) || (savedState.equals("open")))) {
            this.prefs.putString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey, "close", 0);
            return;
        }
    }
}
