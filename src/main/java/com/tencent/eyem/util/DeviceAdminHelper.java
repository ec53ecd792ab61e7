package com.tencent.eyem.util;

import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceAdminHelper {

    private static PreferenceHelper prefs = null;

    public boolean isAdminActive(Object dpm, ComponentName componentName) {
        boolean result = false;
        try {
            Method dpm_isAdminActive = dpm.getClass().getMethod(
                    "isAdminActive", new Class[] {ComponentName.class});
            result = (Boolean) dpm_isAdminActive.invoke(dpm, componentName);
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

    public void removeAdmin(Object dpm, ComponentName componentName) {
        try {
            Method dpm_isAdminActive = dpm.getClass().getMethod(
                    "removeActiveAdmin", new Class[] {ComponentName.class});
            dpm_isAdminActive.invoke(dpm, componentName);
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

    public void setSwitchState(Context context, String state) {
        this.prefs = new PreferenceHelper();
        String str = this.prefs.getString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey);

        if (state.equals("open")) {
            if ((str == null) || (str.equals("close"))) {
                this.prefs.putString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey, "open", 0);
                return;
            }
        }
        else if ((state.equals("close")) && (
                (str == null) || (str.equals("open")))) {
            this.prefs.putString(context, PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey, "close", 0);
            return;
        }
    }
}
