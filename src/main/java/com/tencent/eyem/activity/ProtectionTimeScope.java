/*
 * Settings screen for two daily time ranges, each with an on/off toggle and a start row and an end
 * row, all kept in the "EyePlanPassword" preference file. initViews reads the saved switches and
 * times, falling back to off and to fixed default times. It sends clicks on the rows and the back
 * button to TimeScopeItemClickListener, and toggle changes to the two switch listeners.
 * onCreateDialog builds a time picker that reports to TimeScopeSetListener. saveSelectedTime uses
 * the shared pickerMode, hour and minute fields to update one of the four times and store it as
 * digits without the colon, and toTimeText turns those digits back into "HH:MM".
 */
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

	/**
	 * Chooses which time saveSelectedTime updates: 0 and 1 are the first range's start and end, 2
	 * and 3 are the second range's start and end, and any other value saves nothing.
	 */
	int pickerMode = 0;
	/**
	 * Picker time, seeded by initViews with the device's current hour (0-23) and minute;
	 * onCreateDialog opens the picker at these values.
	 */
	int hour;
	int minute;
	/**
	 * Static, so it outlives any one instance; onCreate sets it and onDestroy clears it only while
	 * it still points at that activity.
	 */
	static Context context;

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
	

	/**
	 * One instance serves the back button and all four time rows.
	 */
	View.OnClickListener clickListener = new TimeScopeItemClickListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeScopeSetListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView; the platform rejects a
		// request made after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.protection_time_scope);
		 // Set before initViews, which reads every preference through this static context.
		 this.context=this;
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
		
		
		// Seeds the picker with the current local time, so it opens on the present time until a
		// time is chosen.
		Calendar calendar = Calendar.getInstance();
		 hour = calendar.get(Calendar.HOUR_OF_DAY);
		 minute = calendar.get(Calendar.MINUTE);
		 
		 final PreferenceHelper prefHelper = new PreferenceHelper();
		 // A missing switch (null) is handled like any value other than "ON": the toggle is off
		 // and the range's rows are hidden. INVISIBLE still keeps their layout space, unlike GONE.
		 String scope1Switch = prefHelper.getString(context,"EyePlanPassword","TimeScope1Switch");
			if (scope1Switch == null) {
				scope1Toggle.setChecked(false);
				startTime1Row.setVisibility(View.INVISIBLE);
				endTime1Row.setVisibility(View.INVISIBLE);
			} else {
				if (scope1Switch.equals("ON")) {
					scope1Toggle.setChecked(true);
					startTime1Row.setVisibility(View.VISIBLE);
					endTime1Row.setVisibility(View.VISIBLE);
				} else {
					scope1Toggle.setChecked(false);
					startTime1Row.setVisibility(View.INVISIBLE);
					endTime1Row.setVisibility(View.INVISIBLE);
				}
			}
			
			String scope2Switch = prefHelper.getString(context,"EyePlanPassword","TimeScope2Switch");
			if (scope2Switch == null) {
				scope2Toggle.setChecked(false);
				startTime2Row.setVisibility(View.INVISIBLE);
				endTime2Row.setVisibility(View.INVISIBLE);
			} else {
				if (scope2Switch.equals("ON")) {
					scope2Toggle.setChecked(true);
					startTime2Row.setVisibility(View.VISIBLE);
					endTime2Row.setVisibility(View.VISIBLE);
				} else {
					scope2Toggle.setChecked(false);
					startTime2Row.setVisibility(View.INVISIBLE);
					endTime2Row.setVisibility(View.INVISIBLE);
				}
			}
			
			
			// Times are stored as digits without a colon; if nothing is saved, the row shows a
			// fixed default and nothing is written back.
			String savedStartTime1 = prefHelper.getString(context,"EyePlanPassword","ChildProtectStartTime");
			if (savedStartTime1 == null) {
				startTime1Text.setText("22:00");
			} else {
				startTime1Text.setText(toTimeText(savedStartTime1));
			}
			
			String savedEndTime1 = prefHelper.getString(context,"EyePlanPassword","ChildProtectEndTime");
			if (savedEndTime1 == null) {
				endTime1Text.setText("12:00");
			} else {
				endTime1Text.setText(toTimeText(savedEndTime1));
			}
			
			String savedStartTime2 = prefHelper.getString(context,"EyePlanPassword","ChildProtectStartTime1");
			if (savedStartTime2 == null) {
				startTime2Text.setText("14:00");
			} else {
				startTime2Text.setText(toTimeText(savedStartTime2));
			}
			
			String savedEndTime2 = prefHelper.getString(context,"EyePlanPassword","ChildProtectEndTime1");
			if (savedEndTime2 == null) {
				endTime2Text.setText("16:00");
			} else {
				endTime2Text.setText(toTimeText(savedEndTime2));
			}

			// Listeners are attached after the setChecked calls above, so restoring the saved
			// state does not fire them.
			scope1Toggle.setOnCheckedChangeListener(new TimeScope1SwitchListener(this));
			scope2Toggle.setOnCheckedChangeListener(new TimeScope2SwitchListener(this));
	}

	/**
	 * Formats hour and minute as zero-padded "HH:MM", shows the result in the row chosen by
	 * pickerMode, and stores it without the colon under that row's key. For example, hour 9 and
	 * minute 5 display "09:05" and save "0905".
	 */
	final void saveSelectedTime() {

		switch (pickerMode) {

		case 0:
			String timeString = twoDigit(hour) + ":" + twoDigit(minute);
			startTime1Text.setText(timeString);
			 PreferenceHelper prefHelper = new PreferenceHelper();
			 // The keys match the ones initViews reads, so the saved value shows again the next
			 // time the screen opens.
			 prefHelper.putString(context,"EyePlanPassword","ChildProtectStartTime", timeString.replace(":",""), MODE_PRIVATE);
			break;

		case 1:
			String timeString2 = twoDigit(hour) + ":" + twoDigit(minute);
			endTime1Text.setText(timeString2);

			 PreferenceHelper prefHelper2 = new PreferenceHelper();
			 prefHelper2.putString(context,"EyePlanPassword","ChildProtectEndTime", timeString2.replace(":",""), MODE_PRIVATE);
			break;

		case 2:
			String timeString3 = twoDigit(hour) + ":" + twoDigit(minute);
			startTime2Text.setText(timeString3);
			 PreferenceHelper prefHelper3 = new PreferenceHelper();
			 prefHelper3.putString(context,"EyePlanPassword","ChildProtectStartTime1", timeString3.replace(":",""), MODE_PRIVATE);
			break;

		case 3:
			String timeString4 = twoDigit(hour) + ":" + twoDigit(minute);
			endTime2Text.setText(timeString4);
			 PreferenceHelper prefHelper4 = new PreferenceHelper();
			 prefHelper4.putString(context,"EyePlanPassword","ChildProtectEndTime1", timeString4.replace(":",""), MODE_PRIVATE);
			break;

		default:
			break;

		}

	}

	/**
	 * Inserts a colon at the middle of the stored digits, so "0905" becomes "09:05". With an odd
	 * length the extra digit goes after the colon: for "905", 3/2 = 1 gives "9:05".
	 */
	private String toTimeText(String v) {
		String prefix = v.substring(0, v.length() / 2);
		String postfix = v.substring(v.length() / 2, v.length());
		return prefix + ":" + postfix;
	}

	/**
	 * Left-pads single digits with one zero, so 7 gives "07" while 12 stays "12"; hour and minute
	 * values here are at least 0.
	 */
	private String twoDigit(int v) {
		if (v >= 10) {
			return String.valueOf(v);
		} else {
			return "0" + String.valueOf(v);
		}
	}

	/**
	 * Only dialog id 0 is built: a TimePickerDialog in 12-hour style (last argument false), opened
	 * at the hour and minute fields and reporting to timeSetListener. Any other id returns null.
	 */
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
		// Clears the static reference only when it still points at this instance, so a newer
		// instance's context is left untouched.
		if (context == this)
			context = null;
	}

}
