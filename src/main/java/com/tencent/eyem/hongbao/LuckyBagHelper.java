/*
 * Reacts to each red-packet event by playing an alert sound, reporting a stat and counting
 * reminders in preferences. A single instance is built from the first context passed to
 * getInstance. startListening creates the shared parser if needed, reloads the sound, registers
 * this instance as a listener and starts monitoring.
 */
package com.tencent.eyem.hongbao;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.tencent.eyem.R;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;

public class LuckyBagHelper implements HongbaoListener {
	
	

	public static HongbaoEventParser monitor = null;
	private static LuckyBagHelper instance = null;
	public SoundPool soundPool = null;
	private static int soundId = 0;
	
	public Context context;

	private LuckyBagHelper(Context context) {
		// The pool allows three concurrent streams; the bundled sound loads first, and reloadSound
		// may replace it.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 1);
		soundId = soundPool.load(context, R.raw.hongbao, 1);
		this.context = context;
	}


	public static LuckyBagHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LuckyBagHelper(context);
			instance.reloadSound();
		}
		return instance;
	}

	public void playSound(){
		
		soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}
	
	public void reloadSound() {
		PreferenceHelper prefHelper = new PreferenceHelper();
		String path = prefHelper.getString(context, PrefKeys.hongbaoSoundPrefName, PrefKeys.hongbaoSoundPathKey);
		// A stored path of four characters or fewer falls back to the bundled sound. Otherwise the
		// file is loaded, and soundId changes only if load returned a nonzero id.
		if(path==null ||  path.length() <=4){
			soundPool.unload(soundId);
			soundId = soundPool.load(context, R.raw.hongbao, 1);
		}else{
			soundPool.unload(soundId);
			int customSound = soundPool.load(path, 1);  //记录soundId
			if(customSound!=0)
			soundId = customSound;
			Log.i("HB","New HB sound is set");
		}
	}
	
	@Override
	public void onHongbao(String from, String info) {
		Log.d("HongbaoHelper", "luckbag recived");
		playSound();
		StatsReporter.getInstance().report(context, "40");
		
		PreferenceHelper prefHelper = new PreferenceHelper();
		// The count is kept as a string: a missing value becomes "1", and "3" becomes "4". A
		// non-numeric value throws here, and dispatch logs the exception.
		String times = prefHelper.getString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey);
		if (times == null ) {
			prefHelper.putString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey, "1", Context.MODE_PRIVATE);
		} else {
			int newTimes = Integer.valueOf(times)+1;
			prefHelper.putString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey, String.valueOf(newTimes), Context.MODE_PRIVATE);
		}
	}
	
	public void startListening(){
		if (monitor == null) {		
			 monitor = new HongbaoEventParser();
		}	 
		reloadSound();
		monitor.addListener(this);
		monitor.startMonitoring();
	}

}
