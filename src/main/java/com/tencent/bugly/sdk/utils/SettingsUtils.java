/*
 * Persists a few SDK settings (screenshot toggle, default volume, cached location text, last
 * account, current Tapd id and a debug-server flag) as key/value pairs in one private
 * SharedPreferences file. The public getters and setters hand off to private typed helpers. Those
 * helpers reopen the file by name on every call, so the singleton caches no values and any Context
 * of the same app sees the same data. Each getter supplies its own fallback when a key was never
 * written.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtils {


	private static final String SCREEN_SHOT_ENABLE = "screen_shot_enable";
	/**
	 * Every helper opens the file by this name, so renaming it would leave values already stored
	 * under the old name unreachable.
	 */
	private final String SETTINGS_FILE_NAME = "bugly_sdk";

	/**
	 * Created lazily by getInstance. Setting it to null in destroy makes the next getInstance
	 * build a fresh object.
	 */
	private static SettingsUtils settingsUtil = null;
	private static final String LOCATION_LOCATION = "location_location";
	private static final String LOCATION_ADDRESS = "location_address";
	private static final String LOCATION_SPEED = "location_speed";

	/**
	 * Key of the default-volume int. It is an instance field, but it is constant like the static
	 * keys.
	 */
	private final String VALUE_DEFAULT_VOLUME = "VALUE_DEFAULT_VOLUME";
	private static final String LAST_ACCOUNT = "last_account";
	private static final String SETTING_CURRENT_TAPD_ID = "current_tapd_id";
	private static final String IS_DEBUG_ENV = "is_debug_server";


	/**
	 * Returns the shared instance, creating it on the first call or on the first call after
	 * destroy.
	 */
	public static SettingsUtils getInstance() {
		if (settingsUtil == null) {
			settingsUtil = new SettingsUtils();
		}
		return settingsUtil;
	}
	
	public void destroy(){
		settingsUtil = null;
	}

	/**
	 * Uses commit, which writes synchronously before returning, so a read right after this call
	 * sees the new value.
	 */
	private void setPreferences(Context context, String name, String value) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(name, value);
		editor.commit();
	}

	private String getPreferences(Context context, String name,
			String defaultValue) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		return share.getString(name, defaultValue);
	}

	private void setBooleanPreferences(Context context, String name,
			boolean value) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	/**
	 * This two-argument form falls back to false when the key is absent. The overload below lets
	 * callers choose the fallback.
	 */
	private Boolean getBooleanPreferences(Context context, String name) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		return share.getBoolean(name, false);
	}

	private Boolean getBooleanPreferences(Context context, String name,
			boolean defaultValue) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		return share.getBoolean(name, defaultValue);
	}

	public void setScreenShotEnable(Context context, boolean value) {
		setBooleanPreferences(context, SCREEN_SHOT_ENABLE, value);
	}

	public boolean getScreenShotEnable(Context context) {
		// Screenshots count as enabled until a caller stores false.
		return getBooleanPreferences(context, SCREEN_SHOT_ENABLE, true);
	}
	
	

	private void setIntPreferences(Context context, String name, int value) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	private int getIntPreferences(Context context, String name) {
		SharedPreferences share = context.getSharedPreferences(
				SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
		// An absent key reads as 0, so a volume that was never set looks the same as a stored 0.
		return share.getInt(name, 0);
	}

	public void setDefaultVolume(Context context, int value) {
		setIntPreferences(context, VALUE_DEFAULT_VOLUME, value);
	}

	public int getDefaultVolume(Context context) {
		return getIntPreferences(context, VALUE_DEFAULT_VOLUME);
	}

	public  void setLocationLocation(Context context,
			String value) {
		setPreferences(context, LOCATION_LOCATION, value);
	}

	public String getLocationLocation(Context context) {
		// Unset location reads as the text "0.0,0.0", not null.
		return getPreferences(context, LOCATION_LOCATION, "0.0,0.0");
	}

	public void setLocationAddress(Context context, String value) {
		setPreferences(context, LOCATION_ADDRESS, value);
	}

	public String getLocationAddress(Context context) {
		// Unset address reads as "n/a".
		return getPreferences(context, LOCATION_ADDRESS, "n/a");
	}

	public void setLocationSpeed(Context context, String value) {
		setPreferences(context, LOCATION_SPEED, value);
	}

	public String getLocationSpeed(Context context) {
		return getPreferences(context, LOCATION_SPEED, "0.0");
	}

	public void setLastAccount(Context context, String value) {
		setPreferences(context, LAST_ACCOUNT, value);
	}

	public String getLastAccount(Context context) {
		// Returns null when no account was ever saved, so callers must check for null.
		return getPreferences(context, LAST_ACCOUNT, null);
	}

	public void setSettingCurrentTapdId(Context context, String value) {
		setPreferences(context, SETTING_CURRENT_TAPD_ID, value);
	}

	public String getSettingCurrentTapdId(Context context) {
		String result = getPreferences(context, SETTING_CURRENT_TAPD_ID, "-1");
		// Covers a null result despite the "-1" fallback. In that case "-1" is written back, so
		// the key holds a concrete value afterwards.
		if (result == null){
			result = "-1";
			setSettingCurrentTapdId(context,result);
		}
		return result;
	}

	public void setIsDebugEnv(Context context, boolean value) {
		setBooleanPreferences(context, IS_DEBUG_ENV, value);
	}

	public boolean getIsDebugEnv(Context context) {
		// Defaults to false, so a fresh install reads as not using the debug server.
		return getBooleanPreferences(context, IS_DEBUG_ENV, false);
	}

}
