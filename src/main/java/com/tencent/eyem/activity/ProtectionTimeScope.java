package com.tencent.eyem.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.eyem.R;
import com.tencent.eyem.util.PreferenceHelper;

import java.util.Calendar;

public class ProtectionTimeScope extends Activity {

	int pickerMode = 0;
	int hour;
	int minute;
	static Context appContext;

	RelativeLayout startTime1Row ;
	RelativeLayout endTime1Row ;
	RelativeLayout startTime2Row ;
	RelativeLayout endTime2Row ;
	LinearLayout timeScope1Layout ;
	LinearLayout timeScope2Layout ;
	
	private ImageView  backButton;
	private RelativeLayout scope1Row ;
	private RelativeLayout scope2Row ;
	private ToggleButton scope1Toggle ;
	private ToggleButton scope2Toggle ;
	private TextView  startTime1Text;
	private TextView  endTime1Text;
	private TextView  startTime2Text;
	private TextView  endTime2Text;
	

	View.OnClickListener clickListener = new TimeScopeItemClickListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeScopeSetListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.protection_time_scope);
		 this.appContext=this;
		initViews();
	}

	private void initViews() {

		 timeScope1Layout = (LinearLayout) this.findViewById(R.id.lv_time_scope1);
		 timeScope2Layout = (LinearLayout) this.findViewById(R.id.lv_time_scope2);
		
		 scope1Row = (RelativeLayout) this.findViewById(R.id.lv1);
		 startTime1Row = (RelativeLayout) this.findViewById(R.id.lv2);
		
		 endTime1Row = (RelativeLayout) this.findViewById(R.id.lv3);
		 scope2Row = (RelativeLayout) this.findViewById(R.id.lv4);
		 startTime2Row = (RelativeLayout) this.findViewById(R.id.lv5);
		 endTime2Row = (RelativeLayout) this.findViewById(R.id.lv6);
		
		 scope1Toggle = (ToggleButton) this.findViewById(R.id.cb1);
		 scope2Toggle = (ToggleButton) this.findViewById(R.id.cb2);
		 startTime1Text = (TextView) this.findViewById(R.id.tvStartTime1Value);
		 endTime1Text = (TextView) this.findViewById(R.id.tvEndTime1Value);
		 startTime2Text = (TextView) this.findViewById(R.id.tvStartTime2Value);
		 endTime2Text = (TextView) this.findViewById(R.id.tvEndTime2Value);
		
		 backButton = (ImageView) this.findViewById(R.id.ivBack);
		backButton.setOnClickListener(clickListener);
		startTime1Row.setOnClickListener(clickListener);
		endTime1Row.setOnClickListener(clickListener);
		startTime2Row.setOnClickListener(clickListener);
		endTime2Row.setOnClickListener(clickListener);
		
		
		Calendar calendar = Calendar.getInstance();
		 hour = calendar.get(Calendar.HOUR_OF_DAY);
		 minute = calendar.get(Calendar.MINUTE);
		 
		 final PreferenceHelper prefHelper = new PreferenceHelper();
		 String status = prefHelper.getString(appContext,"EyePlanPassword","TimeScope1Switch");
			if (status == null) {
				scope1Toggle.setChecked(false);
				startTime1Row.setVisibility(View.INVISIBLE);
				endTime1Row.setVisibility(View.INVISIBLE);
			} else {
				if (status.equals("ON")) {
					scope1Toggle.setChecked(true);
					startTime1Row.setVisibility(View.VISIBLE);
					endTime1Row.setVisibility(View.VISIBLE);
				} else {
					scope1Toggle.setChecked(false);
					startTime1Row.setVisibility(View.INVISIBLE);
					endTime1Row.setVisibility(View.INVISIBLE);
				}
			}
			
			String status2 = prefHelper.getString(appContext,"EyePlanPassword","TimeScope2Switch");
			if (status2 == null) {
				scope2Toggle.setChecked(false);
				startTime2Row.setVisibility(View.INVISIBLE);
				endTime2Row.setVisibility(View.INVISIBLE);
			} else {
				if (status2.equals("ON")) {
					scope2Toggle.setChecked(true);
					startTime2Row.setVisibility(View.VISIBLE);
					endTime2Row.setVisibility(View.VISIBLE);
				} else {
					scope2Toggle.setChecked(false);
					startTime2Row.setVisibility(View.INVISIBLE);
					endTime2Row.setVisibility(View.INVISIBLE);
				}
			}
			
			
			String startTimeText1 = prefHelper.getString(appContext,"EyePlanPassword","ChildProtectStartTime");
			if (startTimeText1 == null) {
				startTime1Text.setText("22:00");
			} else {
				startTime1Text.setText(toTimeText(startTimeText1));
			}
			
			String endTimeText1 = prefHelper.getString(appContext,"EyePlanPassword","ChildProtectEndTime");
			if (endTimeText1 == null) {
				endTime1Text.setText("12:00");
			} else {
				endTime1Text.setText(toTimeText(endTimeText1));
			}
			
			String startTimeText2 = prefHelper.getString(appContext,"EyePlanPassword","ChildProtectStartTime1");
			if (startTimeText2 == null) {
				startTime2Text.setText("14:00");
			} else {
				startTime2Text.setText(toTimeText(startTimeText2));
			}
			
			String endTimeText2 = prefHelper.getString(appContext,"EyePlanPassword","ChildProtectEndTime1");
			if (endTimeText2 == null) {
				endTime2Text.setText("16:00");
			} else {
				endTime2Text.setText(toTimeText(endTimeText2));
			}

			scope1Toggle.setOnCheckedChangeListener(new TimeScope1SwitchListener(this));
			scope2Toggle.setOnCheckedChangeListener(new TimeScope2SwitchListener(this));
	}

	final void saveSelectedTime() {

		switch (pickerMode) {

		case 0:
			String timeString = twoDigit(hour) + ":" + twoDigit(minute);
			startTime1Text.setText(timeString);
			 PreferenceHelper prefHelper = new PreferenceHelper();
			 prefHelper.putString(appContext,"EyePlanPassword","ChildProtectStartTime", timeString.replace(":",""), 0);
			break;

		case 1:
			String timeString2 = twoDigit(hour) + ":" + twoDigit(minute);
			endTime1Text.setText(timeString2);

			 PreferenceHelper prefHelper2 = new PreferenceHelper();
			 prefHelper2.putString(appContext,"EyePlanPassword","ChildProtectEndTime", timeString2.replace(":",""), 0);
			break;

		case 2:
			String timeString3 = twoDigit(hour) + ":" + twoDigit(minute);
			startTime2Text.setText(timeString3);
			 PreferenceHelper prefHelper3 = new PreferenceHelper();
			 prefHelper3.putString(appContext,"EyePlanPassword","ChildProtectStartTime1", timeString3.replace(":",""), 0);
			break;

		case 3:
			String timeString4 = twoDigit(hour) + ":" + twoDigit(minute);
			endTime2Text.setText(timeString4);
			 PreferenceHelper prefHelper4 = new PreferenceHelper();
			 prefHelper4.putString(appContext,"EyePlanPassword","ChildProtectEndTime1", timeString4.replace(":",""), 0);
			break;

		default:
			break;

		}

	}

	private String toTimeText(String v) {
		String prefix = v.substring(0, v.length() / 2);
		String postfix = v.substring(v.length() / 2, v.length());
		return prefix + ":" + postfix;
	}

	private String twoDigit(int v) {
		if (v >= 10) {
			return String.valueOf(v);
		} else {
			return "0" + String.valueOf(v);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new TimePickerDialog(this, timeSetListener, hour, minute,
					false);
			break;

		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (appContext == this)
			appContext = null;
	}

}
