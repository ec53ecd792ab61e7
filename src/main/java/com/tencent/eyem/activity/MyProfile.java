package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;

/**
 * User Profile Manager, which responsible for showing applications status.
 */
public class MyProfile extends Activity {
	Bitmap avatarBitmap;
	ImageView wxUserLogo;
	Context context;
	
	private ImageView backButton;
	private TextView radiationSwitchValue;
	private TextView hongbaoValue;
	private TextView childSwitchValue;
	private TextView locationValue;
	private TextView wxUserIdLabel;
	private RelativeLayout eyeTestReportLayout;
	private RelativeLayout logoutLayout;
 	private com.tencent.eyem.util.AntiRadiationManager serviceManager = null;
 	
 	com.tencent.eyem.util.PreferenceHelper prefs = new com.tencent.eyem.util.PreferenceHelper();
 	
	/** Shows whether anti-radiation is on. */
	private void showRadiationSwitch(TextView radiationSwitchValue){
		// The same AntiRadiationManager.getInstance call that MainActivity uses, so both screens
		// read the same enabled state.
		serviceManager = com.tencent.eyem.util.AntiRadiationManager.getInstance(this);
		
		if(serviceManager.isEnabled() == true){
			radiationSwitchValue.setText("已开启");
		} else {
			radiationSwitchValue.setText("未开启");
		}
	}
	
	/** Shows whether child protection is set. */
	private void showChildSwitch(TextView childSwitchValue){
		boolean status = getChildSwitchStatus();
		
		if(status == true){
			childSwitchValue.setText("已设置");
		} else {
			childSwitchValue.setText("未设置");
		}
	}
	
	/** Shows whether location is on. */
	private void showLocationSwitch(TextView locationValue){
		boolean status = getLocationSwitchStatus();
		
		if(status == true){
			locationValue.setText("已开启");
		} else {
			locationValue.setText("未开启");
		}
	}
	
	/**
	 * To get child-protection switch status.
	 * @return true if a password status is stored
	 */
	public boolean getChildSwitchStatus(){
		boolean status;
		
		// Only the presence of a stored password status counts; its value is not checked.
		if(prefs.getString(getApplicationContext(), "EyePlanPassword", "PasswordStatus")!= null){			
			status = true;
		} else {
			status = false;
		}
		return status;
	}
	
	/**
	 * To get location switch status.
	 * @return true if a location has been got
	 */
	public boolean getLocationSwitchStatus(){
		boolean status;
		
		// This read also overwrites the shared LockState.locationSwitch with the stored value.
		LockState.locationSwitch = prefs.getString(context, "EyePlanLocation", "IsLocationGot");
		
		// Only a missing value or "false" counts as off; any other stored string shows location as
		// on.
		if(LockState.locationSwitch == null || (LockState.locationSwitch !=null
				&& LockState.locationSwitch.equals("false"))){
			status = false;
		} else{
			status = true;
		}
		return status;
	}
	
	/** Shows the stored WeChat nickname. */
	private void showWxUserId(TextView wxUserIdLabel){
		// A NullPointerException here is ignored, so the label keeps the text from the layout.
		try{
			wxUserIdLabel.setText(prefs.getString(context, 
					com.tencent.eyem.util.PrefKeys.wxUserInfoPrefName,com.tencent.eyem.util.PrefKeys.nicknameKey));
		}catch(NullPointerException e1){
			
		}

	}
		
	/** Loads the avatar in a background thread. */
	private void loadAvatar(){
		try{
			// Loading runs on its own thread. A NullPointerException while creating or starting it
			// is ignored and no avatar is shown.
			MyProfileAvatarLoader avatarLoader = new MyProfileAvatarLoader(this);
			avatarLoader.start();
		} catch(NullPointerException e2) {
			
		}
	}

	/** Shows the stored hongbao remind count. */
	private void showHongbao(TextView hongbaoValue){
		com.tencent.eyem.util.PreferenceHelper helper = new com.tencent.eyem.util.PreferenceHelper();

		try{
			String remindTimes = helper.getString(context, 
					com.tencent.eyem.util.PrefKeys.wxUserInfoPrefName,com.tencent.eyem.util.PrefKeys.hongbaoRemindTimesKey);
			
			// With no stored count the label shows 0.
			if(remindTimes == null){
				remindTimes = "0";
			}
			hongbaoValue.setText(remindTimes +"次");
		}catch(NullPointerException e3){
			
		}

	}
	
	Handler handler = new MyProfileHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile);
		
		// context must be set before bindViews, because the show methods read preferences through
		// it.
		context = this;
		
		bindViews();
		// Opening the profile clears the pending location-activation flag.
		com.tencent.eyem.util.PrefKeys.isLocationActivationPending = false;
		
	}
	
	/**
	 * To bind views according to their view ID to locate their exact positions in
	 * which views would be place.
	 */
	private void bindViews(){
		
		/** Bind with id. */
		this.backButton = (ImageView)findViewById(R.id.ivBack);
		this.wxUserLogo = (ImageView)findViewById(R.id.ivWxUserLogo);
		this.wxUserIdLabel = (TextView)findViewById(R.id.tvWxUserId);
		this.childSwitchValue = (TextView)findViewById(R.id.tvChildSwitchValue);
		this.locationValue = (TextView)findViewById(R.id.tvLocationValue);
		this.radiationSwitchValue = (TextView)findViewById(R.id.tvRadiationSwitchValue);
		this.hongbaoValue = (TextView)findViewById(R.id.tvHongbaoValue);
		this.eyeTestReportLayout = (RelativeLayout)findViewById(R.id.lv_eyeTestReport);
		this.logoutLayout = (RelativeLayout)findViewById(R.id.lv_logout);

		/** Set listener. */
		this.backButton.setOnClickListener(clickListener);
		this.eyeTestReportLayout.setOnClickListener(clickListener);
		this.logoutLayout.setOnClickListener(clickListener);
		
		/** Show details. */
		showChildSwitch(childSwitchValue);
		showLocationSwitch(locationValue);
		showRadiationSwitch(radiationSwitchValue);
		showHongbao(hongbaoValue);
		showWxUserId(wxUserIdLabel);
		loadAvatar();
	}
	
	/**
	 * The click listener for the back button, the report row and the logout row. 
	 */
	View.OnClickListener clickListener = new MyProfileClickListener(this);

}
