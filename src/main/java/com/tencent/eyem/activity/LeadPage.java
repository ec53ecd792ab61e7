package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;

import java.util.ArrayList;
import java.util.List;

public class LeadPage extends Activity {

	ViewPager viewPager;
	Button enterButton;
	List<View> pageViews;
	int[] pageImages;
	List<View> dots;
	String[] titles;
	TextView title;
	int currentPage = 0;
	Context context;
	boolean kickoff = false;
	private Handler handler = new com.tencent.eyem.activity.LeadPageHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after finishing, so only one resume consumes it.
		if (com.tencent.eyem.control.LockState.finishLeadPageOnResume) {
			finish();
			com.tencent.eyem.control.LockState.finishLeadPageOnResume = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		boolean versionChanged = isVersionChanged();
		// With no version change, MainActivity is launched with this process id. No layout is set
		// here and this activity is not finished.
		if (versionChanged == false) {

			com.tencent.eyem.control.ActivityLauncher.startActivityWithInt(context,
				"com.tencent.eyem.activity.MainActivity","pid",android.os.Process.myPid());

		} else
			setupViews();

	}

	/**
	 * Returns true on first run (nothing stored) or when the installed versionCode is higher than
	 * the stored one, and it records the new code before the guide is shown. An equal or lower
	 * code, or a failed package lookup, returns false.
	 */
	private boolean isVersionChanged() {
		boolean changed=false;
		com.tencent.eyem.util.PreferenceHelper prefs = new com.tencent.eyem.util.PreferenceHelper();
		String storedVersionCode=prefs.getString(context,"EyePlanPassword","99999");
		
		PackageManager pm = getPackageManager();
		PackageInfo pi;
		int currentVersionCode;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			currentVersionCode = pi.versionCode;	
			Log.v("Alden","curVc:"+currentVersionCode);

		} catch (PackageManager.NameNotFoundException e1) {
			return changed;
		}
		
		// The stored value must be numeric or parseInt throws.
		if(null!=storedVersionCode){
			int lastVersionCode=Integer.parseInt(storedVersionCode);		
			Log.v("Alden","lastVC:"+lastVersionCode);
			if(currentVersionCode>lastVersionCode){
				prefs.putString(context,"EyePlanPassword","99999",String.format("%d", currentVersionCode),MODE_PRIVATE);
				changed=true;			
			}
		} else {
			prefs.putString(context,"EyePlanPassword","99999",String.format("%d", currentVersionCode),MODE_PRIVATE);
			Log.v("Alden","curVc1:"+currentVersionCode);
			
			changed=true;
		}
		
		return changed;
	}

	private void setupViews() {
		setContentView(R.layout.main_lead);

		enterButton = (Button) findViewById(R.id.btEnter);
		enterButton.setOnClickListener(enterClickListener);

		pageImages = new int[] { R.drawable.lead1, R.drawable.lead2,
				R.drawable.lead3, R.drawable.lead4 }; 
				
		pageViews = new ArrayList<View>();

		// titles, dots and the page list are indexed by page number, so a new image needs a
		// matching title entry and dot view.
		titles = new String[pageImages.length];

		titles[0] = "";
		titles[1] = "";
		titles[2] = "";
		titles[3] = "";

		for (int i = 0; i < pageImages.length; i++) {
			ImageView image = new ImageView(this);
			image.setImageResource(pageImages[i]);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pageViews.add(image);
		}

		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));
		dots.add(findViewById(R.id.v_dot2));
		dots.add(findViewById(R.id.v_dot3));

		title = (TextView) findViewById(R.id.tv_title);
		title.setText(titles[0]);

		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new com.tencent.eyem.util.PagerListAdapter(pageViews));
		viewPager.setOnPageChangeListener(new com.tencent.eyem.activity.LeadPageChangeListener(this));
	}

	View.OnClickListener enterClickListener = new com.tencent.eyem.activity.LeadPageEnterClickListener(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen, and the key is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}
}
