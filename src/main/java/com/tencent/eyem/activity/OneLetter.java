/*
 * Shows the one_letter screen and, each time it is created, copies the "InstallChannel" manifest
 * meta-data value into the "EyePlanPassword" preferences under "Channel". Closing the screen is
 * handed to OneLetterCloseListener, which receives this activity.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.util.MetaDataReader;
import com.tencent.eyem.util.PreferenceHelper;

public class OneLetter  extends Activity {
	
	/***
	 * 关闭
	 */
	private ImageView mCloseButton;
	/***
	 * OneLetter Activity Context
	 */
	private Context mActivityContext;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.one_letter);
		
		mActivityContext = this;
		mCloseButton = (ImageView)findViewById(R.id.ivBack);
		
		// The copy runs on every onCreate, so the stored "Channel" is overwritten with the current
		// meta-data value each time the screen opens, not only on first launch.
		copyInstallChannel(mActivityContext);
		
		mCloseButton.setOnClickListener(new OneLetterCloseListener(this));
	}

	/**
	 * Copy Install Channel into the preferences
	 */
	private void copyInstallChannel(Context context)
	{
		MetaDataReader metaDataReader = new MetaDataReader();
		String channel = metaDataReader.readMetaData(context, "InstallChannel");
		
		PreferenceHelper preferenceHelper = new PreferenceHelper();
		preferenceHelper.putString(EyePlanApplication.getContext(), "EyePlanPassword", "Channel", channel, MODE_PRIVATE);		
	}	
}
