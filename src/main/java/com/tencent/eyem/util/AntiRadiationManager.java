package com.tencent.eyem.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.tencent.eyem.service.AntiRadiationService;

import java.util.ArrayList;

public class AntiRadiationManager {
    /**
     * Rows are picked by the index from getColorIcons; see ColorPresets for the layout.
     */
    public static ArrayList colorPresets = new ColorPresets();

    private static AntiRadiationManager instance = null;
    static PreferenceHelper prefs = null;
    static Context appContext = null;
    boolean started = false;
    Class serviceClass = null;
    String colorType = null;
    String antiRate =null;
    String serviceName = null;
    AntiRadiationService radiationService = null;
    static  boolean running = false;

    /**
     * Each construction overwrites the static appContext and prefs, which the static load methods
     * and shouldShowFloatChecker read. An instance must therefore exist before those are called.
     */
    public AntiRadiationManager(final Context context) {
        appContext = context;
        prefs = new PreferenceHelper();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AntiRadiationManager getInstance(final Context context) {
        if(instance == null) {
            instance = new AntiRadiationManager(context);
        }//end if
        return instance;
    }//end getInstance

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }//end setColorType(final String)

    public void setAntiRate(String rateLevel) {
        this.antiRate = rateLevel;
    }

    public void setServiceName(String serviceName){
        this.serviceName = serviceName;
    }

    public void setServiceClass(final Class clsName) {
        this.serviceClass = clsName;
    }//end setServiceClass(final Class)

    /**
     * Unset counts as off; any stored value other than "OFF" counts as on.
     */
    public boolean isEnabled() {
        String enabled = prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isAntiRadiationOnKey);
        return enabled != null && !enabled.equals("OFF");
    }//end isEnabled

    public void stopRadiation() {
        // Sends the stop command and saves "OFF" only when the service flag is set and the feature
        // is on; otherwise nothing changes.
        if(PrefKeys.isAntiRadiationServiceRunning && isEnabled()) {
            Intent intent = new Intent(PrefKeys.serviceControlKey);
            intent.putExtra("cmd", PrefKeys.cmdStopServiceKey);
            appContext.sendBroadcast(intent);
            saveRadiationOff();
        }//end if
    }//end stopRadiation

    public void startColorMode() {
        // This broadcast uses cmdChangeBgColorKey as its action, not serviceControlKey like the
        // other commands. "ON" is saved whether or not anything receives it.
        Intent intent = new Intent(PrefKeys.cmdChangeBgColorKey);
        intent.putExtra("cmd", PrefKeys.cmdChangeBgColorKey);
        intent.putExtra("colorType", colorType);
        appContext.sendBroadcast(intent);
        saveRadiationOn();
    }

    public void startAntiRate() {
        Intent intent = new Intent(PrefKeys.serviceControlKey);
        intent.putExtra("cmd", PrefKeys.cmdChangeColorAndRateKey);
        intent.putExtra("colorType", colorType);
        intent.putExtra("antiRate", antiRate);
        appContext.sendBroadcast(intent);
        saveRadiationOn();
    }

    public void changeOverlayHeight(){
        Intent intent = new Intent(PrefKeys.serviceControlKey);
        intent.putExtra("cmd", PrefKeys.cmdChangeWmanagerHeightKey);
        appContext.sendBroadcast(intent);
    }

    public void restoreOverlayHeight() {
        Intent intent = new Intent(PrefKeys.serviceControlKey);
        intent.putExtra("cmd", PrefKeys.cmdRestoreWmanagerHeightKey);
        appContext.sendBroadcast(intent);
    }

    public void saveRadiationOn() {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isAntiRadiationOnKey, "ON", 0);
    }

    public void saveRadiationOff() {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isAntiRadiationOnKey, "OFF", 0);
    }

    public void saveColorPreset(String strColor) {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.colorTypeKey, strColor, 0);
        PrefKeys.savedColorName = strColor;
    }//end saveColorPreset

    public void saveAntiRate(String antiRate) {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.antiRateKey, antiRate, 0);
        // The string is stored before parsing. A non-numeric value is therefore saved, then throws
        // NumberFormatException before savedRateLevel changes.
        PrefKeys.savedRateLevel = Integer.parseInt(antiRate);
    }

    public static String loadAntiRate() {
        return prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.antiRateKey);
    }

    public static String loadColorPreset() {
        return  prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.colorTypeKey);
    }

    public boolean isRunning(){
        // running is static, so every instance shares the one flag.
        return running;
    }

    public void setRunning(boolean flag){
       running = flag;
    }

    public boolean shouldSkipRadiation() {
       return  !isEnabled() || !PrefKeys.isAntiRadiationServiceRunning;
    }

    public void registerAlarms() {
        // Separate request codes and actions keep the start and stop alarms from replacing each
        // other. Both fire on the hour.
        AlarmScheduler.getInstance().scheduleDailyBroadcast(appContext, PrefKeys.autoAntiRateStartHour, PrefKeys.alarmStartAntiRateKey, 10001);
        AlarmScheduler.getInstance().scheduleDailyBroadcast(appContext, PrefKeys.autoAntiRateStopHour, PrefKeys.alarmStopAntiRateKey, 10002);
    }


    public void saveAutoAntiRate(String state){
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isAutoAntiRateOnKey, state, 0);
    }

    public static String loadAutoAntiRate() {
        return prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isAutoAntiRateOnKey);
    }

    public static int[] getColorIcons(String colorName ) {
        // Index 0, for null or an unknown name, picks the row with no icon highlighted; indices 1
        // to 4 match the ColorPresets rows.
        int colorIndex = 0;
        if(colorName !=null) {
            if(colorName.equals("萌蓝"))
                colorIndex = 1;
            else if(colorName.equals("萌红" ))
                colorIndex = 2;
            else if(colorName.equals("萌灰" ))
                colorIndex = 3;
            else if(colorName.equals("萌绿" ))
                colorIndex = 4;
        }//end if
        return (int[])colorPresets.get(colorIndex);
    }//end getColorIcons

    public static boolean shouldShowFloatChecker() {
       // Applies only on Xiaomi or EMUI devices, and an unset preference counts as "YES".
       if(DeviceInfo.isXiaomi() || DeviceInfo.getEmuiVersion() > 0) {
           String needToShow = prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isNeedToCheckOsKey);
           if (needToShow == null || needToShow.equals("YES")) {
               return true;
           }
       }
        return false;
    }//end shouldShowFloatChecker

    public static boolean isNeedToShowGuide() {
        String needToShow = prefs.getString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isNeedToShowGuideKey);
        // Unset or "YES" shows the guide; any other value hides it.
        if(needToShow == null || needToShow.equals("YES")) {
            return true;
        }
        return false;
    }//end isNeedToShowGuide

    public void saveNeedToCheckOs(String flag) {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isNeedToCheckOsKey, flag, 0);
    }

    public void saveNeedToShowGuide(String flag) {
        prefs.putString(appContext, PrefKeys.antiRadiationProfileKey, PrefKeys.isNeedToShowGuideKey, flag, 0);
    }

    /**
     * Interpolates each channel linearly from its start value at rate 0 to its end value at rate
     * 50, truncating toward zero. Example for "萌红" at rate 25: argb(90, 135, 90, 30). Outside
     * 0..50 the values go past the end points and can leave 0..255, and Color.argb does no range
     * check.
     */
    public int computeColor(int rate, String colorType) {
        if(colorType == null) colorType = PrefKeys.defaultColorName;
        float alphaStart = 0;
        float alphaEnd = 0;
        float startGreen = 0;
        float endGreen = 0;
        float startBlue = 0;
        float endBlue  = 0;
        float startRed = 0;
        float endRed = 0;

        if(colorType.equals("萌蓝")) {
            alphaStart = 0;
            alphaEnd = 180;
            startGreen = 180;
            endGreen = 10;
            startBlue = 60;
            endBlue = 0;
            startRed = 200;
            endRed = 10;
        }else if(colorType.equals("萌绿")){
            alphaStart = 0;
            alphaEnd = 180;
            startGreen = 180;
            endGreen = 10;
            startBlue = 60;
            endBlue = 0;
            startRed = 200;
            endRed = 10;
        }
        else if(colorType.equals("萌红") ) {

            alphaStart = 0;
            alphaEnd = 180;
            startGreen = 120;
            endGreen = 60;
            startBlue = 60;
            endBlue = 0;
            startRed = 180;
            endRed =90 ;
        }
        else if(colorType.equals("萌灰")){
            alphaStart = 0;
            alphaEnd = 200;
            startGreen = 50;
            endGreen = 0;
            startBlue = 0;
            endBlue = 0;
            startRed = 50;
            endRed = 0;
        }
        else
            {
            // Any other name keeps alpha at 0 at both ends, so the result is fully transparent at
            // every rate.
            alphaStart = 0;
            alphaEnd = 0;
            startGreen = 180;
            endGreen = 10;
            startBlue = 60;
            endBlue = 0;
            startRed = 0;
            endRed = 0;

        }
        return Color.argb((int)(alphaStart + rate / 50.0 * (alphaEnd - alphaStart)),
                (int)(startRed + rate / 50.0 * (endRed - startRed)),
                (int)(startGreen + rate / 50.0 * (endGreen - startGreen)),
                (int)(startBlue + rate / 50.0 * (endBlue - startBlue)));
    }//end computeColor
}//end AntiRadiationManager
