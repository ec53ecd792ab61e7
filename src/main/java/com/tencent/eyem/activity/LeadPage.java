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

	ViewPager vp;
	Button enterbt;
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
		if (com.tencent.eyem.control.LockState.finishLeadPageOnResume) {
			finish();
			com.tencent.eyem.control.LockState.finishLeadPageOnResume = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		boolean change = isVersionChanged();
		if (change == false) {

			com.tencent.eyem.control.ActivityLauncher.startActivityWithInt(context,
				"com.tencent.eyem.activity.MainActivity","pid",android.os.Process.myPid());

		} else
			setupViews();

	}

	private boolean isVersionChanged() {
		boolean ret=false;
		com.tencent.eyem.util.PreferenceHelper sp = new com.tencent.eyem.util.PreferenceHelper();
		String strVerCode=sp.getString(context,"EyePlanPassword","99999");
		
		PackageManager pm = getPackageManager();
		PackageInfo pi;
		int curVc;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			curVc = pi.versionCode;	
			Log.v("Alden","curVc:"+curVc);

		} catch (PackageManager.NameNotFoundException e1) {
			return ret;
		}
		
		if(null!=strVerCode){
			int lastVC=Integer.parseInt(strVerCode);		
			Log.v("Alden","lastVC:"+lastVC);
			if(curVc>lastVC){
				sp.putString(context,"EyePlanPassword","99999",String.format("%d", curVc),0);
				ret=true;			
			}
		} else {
			sp.putString(context,"EyePlanPassword","99999",String.format("%d", curVc),0);
			Log.v("Alden","curVc1:"+curVc);
			
			ret=true;
		}
		
		return ret;
	}

	private void setupViews() {
		setContentView(R.layout.main_lead);

		enterbt = (Button) findViewById(R.id.btEnter);
		enterbt.setOnClickListener(enterBtNListener);

		pageImages = new int[] { R.drawable.lead1, R.drawable.lead2,
				R.drawable.lead3, R.drawable.lead4 }; 
				
		pageViews = new ArrayList<View>();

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

		vp = (ViewPager) findViewById(R.id.vp);
		vp.setAdapter(new com.tencent.eyem.util.PagerListAdapter(pageViews));
		vp.setOnPageChangeListener(new com.tencent.eyem.activity.LeadPageChangeListener(this));
	}

	View.OnClickListener enterBtNListener = new com.tencent.eyem.activity.LeadPageEnterClickListener(this);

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
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}
}
