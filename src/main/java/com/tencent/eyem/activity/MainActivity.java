/*
 * Hosts the app's main screen: a four-page ViewPager (fatigue reminder, anti-radiation, child
 * protection or password entry, eye test) under a tab strip whose labels and icons are recolored
 * by the show*Tab methods. onCreate builds the pages in a fixed order whose indices 0 to 3 match
 * jumpToRequestedTab, opens the usage database, schedules a daily alarm, starts
 * AntiRadiationService when it is not running, and reads a pid extra. onResume refreshes the
 * pages, flags heavy use from yesterday on the report button, and acts on static LockState flags.
 * onPause kills the process named by the pid extra once. Clicks, touches, page changes, dialog
 * buttons and anti-radiation messages go to helper classes that each receive this activity.
 */
package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.control.ProtectedAppList;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.service.GuideWatchService;
import com.tencent.eyem.util.AlarmScheduler;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.PagerListAdapter;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ServiceChecker;
import com.tencent.eyem.util.UpdateManager;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.view.AntiRadiationView;
import com.tencent.eyem.view.GameViewRef;
import com.tencent.eyem.view.MenuItem;
import com.tencent.eyem.view.PasswordSettingView;
import com.tencent.eyem.view.ScreenMonitorView;
import com.tencent.eyem.view.TitlePopupWindow;
import com.tencent.eyem.view.ViewChildProtection;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with the fatigue-remind, anti-radiation, child-protection and eye-test tabs.
 * MainActivity starts the following services.
 * 	1. AntiRadiationService    - if it is not running yet
 *  2. GuideWatchService       - after opening the app settings page
 */
public class MainActivity extends Activity {
	/**
	 * Set to this activity in onCreate and used as the Context for prefs, dialogs, startActivity
	 * and startService.
	 */
	Context context;
	ViewPager viewPager;
	private PagerListAdapter pagerAdapter;
	private ScreenMonitorView screenMonitorView;
	GameViewRef eyeTestView;
	ViewChildProtection childProtectionView;
	private TextView fatigueLabel,antiRadiationLabel,childProtectionLabel,eyeTestLabel;
	private ImageView fatigueIcon,antiRadiationIcon,childProtectionIcon,eyeTestIcon;
	/**
	 * Static, so every instance shares one helper; it is assigned in onCreate, so getAntiRToast
	 * and the onResume checks need onCreate to have run first.
	 */
	private static PreferenceHelper prefs = null;
	/**
	 * Pages in display order; the index of each entry is the tab index used by jumpToRequestedTab
	 * and viewPager.setCurrentItem.
	 */
	private List pages = null;
	private UsageDatabase usageDb = null;
	private TimeUtil timeUtil = new TimeUtil();
	String serviceClassName = "com.tencent.eyem.service.ScreenMonitorService";
	/**
	 * Read once, when the activity object is constructed, from timeUtil's elapsed-millisecond
	 * clock.
	 */
	long startTime = timeUtil.getElapsedMillis();
	boolean hasLaunched = false;
	String [] tabNames = {"ScreenMonitor","ChildProtection","EyeTest"};
	Button healthReportButton;
	/**
	 * Written by timeTransform and read by printTime; they hold the last split of a duration, not
	 * a running clock.
	 */
	private long hours;
	private long minutes;
	private long seconds;
	/**
	 * Boxed so it can be null: it holds the "pid" extra, or -1 when that extra is absent, and
	 * onPause sets it to null after killing that process.
	 */
	private Integer pid; 
	/**
	 * Singleton taken at construction; onCreate uses it to schedule the daily alarm.
	 */
	private AlarmScheduler reminderScheduler = AlarmScheduler.getInstance();
	
	/**
	 * Grey (168,168,168) marks unselected tab labels and (46,139,87) the selected one; only
	 * setTabTextColors reads these.
	 */
	private static int unselectedRed = 0xa8, 
					   unselectedGreen = 0xa8, 
					   unselectedBlue = 0xa8;
	private static int selectedRed = 0x2e,
					   selectedGreen = 0x8b,
					   selectedBlue = 0x57;
	
	private Button moreButton;
	private TitlePopupWindow moreMenu; 
	private ViewGroup moreMenuContainer;
	
	PasswordSettingView passwordView;
	AntiRadiationView antiRadiationView;
	/**
	 * Singleton configured in onCreate; showAntiRadiationTab and the anti-radiation page both read
	 * it.
	 */
	AntiRadiationManager serviceManager = null;
	
	/**
	 * Rebuilt in onCreate and on every resume; updateState keeps the value loaded last.
	 */
	private UpdateManager updateManager = null;
	private String updateState = null;
	
	/**
	 * Handed to the anti-radiation page in createAntiRadiationPage, so that view can post messages
	 * back to this activity.
	 */
	private Handler antiRadiationHandler = new MainActivityHandler(this);
	
	/** Fatigue-Remind tab is clicked. */
	final void showFatigueTab() {
		// Each show*Tab method sets all four icons, pressed art on its own tab and normal art on
		// the other three, so a switch never leaves two tabs highlighted.
		setTabTextColors(fatigueLabel, antiRadiationLabel, childProtectionLabel, eyeTestLabel);
		fatigueIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_care_press));
		antiRadiationIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_radiation));
		childProtectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_protect));
		eyeTestIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));	
	}

	/** Anti-Radiation tab is clicked. */
	@SuppressLint("NewApi")
	final void showAntiRadiationTab(){
		setTabTextColors(antiRadiationLabel, fatigueLabel, childProtectionLabel, eyeTestLabel);
		fatigueIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_care));
		antiRadiationIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_radiation_pressed));
		childProtectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_protect));
		eyeTestIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));
		
		// The rate controls show stored state only when the static service flag is set and the
		// manager reports itself enabled; every other combination dims the grid to the default
		// alpha and disables the rate control.
		if(PrefKeys.isAntiRadiationServiceRunning){
			if(serviceManager.isEnabled() == true){
				String antiRate = AntiRadiationManager.loadAntiRate();
				// A missing stored rate shows as 0; Integer.valueOf below expects a numeric
				// string.
				if(antiRate == null) antiRate = "0";
				
				antiRadiationView.setGridAlpha(PrefKeys.maxAlpha);
				antiRadiationView.setRateEnabled(true);
				antiRadiationView.setRateProgress(Integer.valueOf(antiRate));
			} else{
				antiRadiationView.setGridAlpha(PrefKeys.defaultAlphaValue);
				antiRadiationView.setRateEnabled(false);
			}			
		} else {
			antiRadiationView.setGridAlpha(PrefKeys.defaultAlphaValue);
			antiRadiationView.setRateEnabled(false);
		}
		
		/** Marks the icon as selected while the service is running. */
		if(serviceManager.isRunning()) antiRadiationView.setIconSelected(true);
		
		// At most one helper screen opens per visit to this tab: the rate guide comes first, and
		// the float-window checker is considered only when the guide is not needed.
		if(AntiRadiationManager.isNeedToShowGuide())
		{
	      final Intent intent = new Intent();
	      intent.setClass(this, AntiRateGuide.class);
	      startActivity(intent);
	      
		} else if(AntiRadiationManager.shouldShowFloatChecker()) {
		  final Intent intent = new Intent();
		  intent.setClass(this, FloatChecker.class);
		  startActivity(intent);
		}
	}

	/** Child-Protection tab is clicked. */
	final void showChildProtectionTab() {
		setTabTextColors( childProtectionLabel, antiRadiationLabel,fatigueLabel, eyeTestLabel);
		fatigueIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_care));
		antiRadiationIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_radiation));
		childProtectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_protect_press));
		eyeTestIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));
	}

	/** eye-test tab is clicked. */
	final void showEyeTestTab() {
		setTabTextColors(eyeTestLabel, childProtectionLabel, antiRadiationLabel, fatigueLabel);
		fatigueIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_care));
		antiRadiationIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_radiation));
		childProtectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_protect));
		eyeTestIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_press));
	}

	boolean pagerScrolling;
	/** Android life cycles begins. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_ref);
		
		context = this;
		
		moreMenuContainer = (RelativeLayout) findViewById(R.id.rl_more);
		
		try{
			// If statistics setup fails, the exception is caught and a short toast is shown, and
			// the rest of onCreate still runs.
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.2");
		}catch(MtaSDkException e1){
			Toast.makeText(getApplicationContext(), "无法初始化MTA-SDK,请联系眼萌公众账号参与有奖反馈", Toast.LENGTH_SHORT).show();			
		}
		prefs=new PreferenceHelper();
		
		// A stored value under this key means child protection was already entered; that decides
		// whether page 2 below is the first-entrance page or the password page.
		if(prefs.getString(context, "EyePlanPassword", "IsFirstEnterChildProtection") != null){
			isFirstEnterChildProtection = false;
		} else{
			isFirstEnterChildProtection = true;
		}
		
		reminderScheduler.scheduleDailyAlarm(getApplicationContext(),23);
		
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		this.fatigueLabel = (TextView) this.findViewById(R.id.tvFatigureRemind);
		this.antiRadiationLabel = (TextView) this.findViewById(R.id.tvAntiRadiation);
		this.childProtectionLabel = (TextView) this.findViewById(R.id.tvChildProtection);
		this.eyeTestLabel = (TextView) this.findViewById(R.id.tvEyeTest);
		this.fatigueIcon = (ImageView) this.findViewById(R.id.ivFatigureRemind);
		this.antiRadiationIcon = (ImageView) this.findViewById(R.id.ivAntiRadiation);
		this.childProtectionIcon = (ImageView) this.findViewById(R.id.ivChildProtection);
		this.eyeTestIcon =  (ImageView) this.findViewById(R.id.ivEyeTest);
		
		// The strip starts on the fatigue tab, which matches pager index 0.
		setTabTextColors(fatigueLabel, antiRadiationLabel, childProtectionLabel, eyeTestLabel);
		showFatigueTab();
		
		// All eight tab views and the buttons below share one listener instance.
		fatigueLabel.setOnClickListener(clickListener);
		antiRadiationLabel.setOnClickListener(clickListener);
		childProtectionLabel.setOnClickListener(clickListener);
		eyeTestLabel.setOnClickListener(clickListener);
		fatigueIcon.setOnClickListener(clickListener);
		antiRadiationIcon.setOnClickListener(clickListener);
		childProtectionIcon.setOnClickListener(clickListener);
		eyeTestIcon.setOnClickListener(clickListener);
	
		logWhiteLists();
		
		moreButton = (Button) findViewById(R.id.btMore);
		moreButton.setOnClickListener(clickListener);
		moreMenuContainer.setOnClickListener(clickListener);
		 
		moreMenu = new TitlePopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		healthReportButton = (Button) findViewById(R.id.btHealthReportEntrance);
		healthReportButton.setOnClickListener(clickListener);
		
		addMoreMenuItems();
		
		if (usageDb != null)
			usageDb.close();
		
		// Name and version 1 select the database that every query below and in onResume uses; it
		// stays open until onDestroy.
		usageDb = new UsageDatabase(this, 
			"ScreenMonitor.db", null, 1);
		
		String today = timeUtil.getCurrentDate();
		// The longest single use today, in milliseconds; it is divided by 1000 before
		// timeTransform, so 3,725,000 ms becomes 3725 s.
		long dbDuringTime = usageDb.queryMaxDuringTimeByDate(today);
		usageDb.queryTotalScreenTime(today);
		// The report button gets the "new" badge art when the report has never been entered.
		boolean neverEnteredReport = DefaultPrefs.getBoolean(this, "neverEnterReport", true);
		
		if(neverEnteredReport == true){
			healthReportButton.setBackgroundResource(R.drawable.icon_report_normal_new);
		}
		
		String storedVersion=DefaultPrefs.getString(this, "Isversion3", "");
		
		// An empty marker means this check has not run on this install yet; the marker is written
		// once, so the badge is forced only on that launch.
		if(storedVersion.equalsIgnoreCase(""))
		{
			DefaultPrefs.putString(this, "Isversion3", "3.0");	
			//显示小事件提示
			healthReportButton.setBackgroundResource(R.drawable.icon_report_normal_new);
			
		}
		timeTransform(dbDuringTime/1000);
		// The singleton must be configured before createAntiRadiationPage hands it to the view, so
		// these calls have to stay ahead of building the pages.
		serviceManager = AntiRadiationManager.getInstance(getApplicationContext());
		serviceManager.setServiceClass(AntiRadiationService.class);
		serviceManager.setServiceName("com.tencent.eyem.service.WindowManagerService");
		// This order fixes the tab indices: 0 screen monitor, 1 anti-radiation, 2 child protection
		// or password, 3 eye test.
		pages = new ArrayList();
		pages.add(createScreenMonitorPage());
		pages.add(createAntiRadiationPage());
		
		if(isFirstEnterChildProtection){
			pages.add(createChildProtectionPage());
		} else {
			pages.add(createPasswordPage());
		}
		pages.add(createEyeTestPage());
		
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		pagerAdapter = new PagerListAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnTouchListener(new MainActivityTouchListener(this));
		viewPager.setOnPageChangeListener(new MainActivityPageChangeListener(this));

		updateManager = new UpdateManager(this);
		updateState = updateManager.loadUpdateState();
		
		// The dialog shows only when the stored state is exactly "OK", and saveUpdateState(false)
		// is called right after; onResume repeats the same check.
		if(updateState !=null && updateState.equals("OK")) {
			updateManager.showUpdateDialog();
			updateManager.saveUpdateState(false);
		}
		
		// Starts AntiRadiationService only when the checker does not find it among the running
		// services.
		if(!ServiceChecker.isServiceRunning(context, "com.tencent.eyem.service.AntiRadiationService" ,30)){
            startService(new Intent(this, AntiRadiationService.class)); 
         }
		
		final Intent intent = getIntent();
		if(intent != null)
		{
			try{
				// getIntExtra returns -1 when the extra is missing, and onPause reads -1 as no
				// process to kill.
				pid = intent.getIntExtra("pid", -1);			
			}catch(Exception e){

			}
		}
		
		
		
	}
	
	/** Click listener for the tabs and buttons. */
	View.OnClickListener clickListener = new MainActivityClickListener(this);
	
	/** Judge Whether the service has worked*/
	public boolean isWorked(){
		// Scans every running service (Integer.MAX_VALUE as the limit) for an exact class-name
		// match and stops at the first hit; an empty list gives false.
		ActivityManager mActivityManager=(ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(Integer.MAX_VALUE);
		boolean isworked =false;

        for(int i=0;i<mServiceList.size();i++){
               if(mServiceList.get(i).service.getClassName().equals("com.tencent.eyem.service.MyService")){    
                     isworked=true;
                     break;
               }
        }      
       return isworked;
   }
	
	/** createScreenMonitorPage */
	private View createScreenMonitorPage() {
		View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.screenmonitor_ref, null);
		// The layout root is cast to ScreenMonitorView, so the cast throws ClassCastException if
		// the root is another class; onResume calls refresh on it.
		screenMonitorView = (ScreenMonitorView) mView;
		return mView;
	}

	/** createPasswordPage */
	private View createPasswordPage(){
		View mView = LayoutInflater.from(getApplicationContext())
			.inflate(R.layout.password_setting_ref, null);
		// passwordView stays null unless this page was built, and onResume uses that null to find
		// out that the pages must be rebuilt.
		passwordView = (PasswordSettingView)mView;
		passwordView.setContext(this);
		return mView;
	}
	
	/** createChildProtectionPage */
	private View createChildProtectionPage(){
		View mView = LayoutInflater.from(getApplicationContext())
			.inflate(R.layout.view_child_protection_first_entrance, null);
		// Built only when no child-protection value is stored; in that case onResume calls
		// resetView on it.
		childProtectionView = (ViewChildProtection)mView;
		childProtectionView.setContext(this);
		ImageView btHelp = (ImageView)childProtectionView.findViewById(R.id.btPic);
		btHelp.setImageResource(R.drawable.cpguide);
		return mView;
	}
	
	/** createEyeTestPage */
	private View createEyeTestPage(){
		View mView = LayoutInflater.from(getApplicationContext())
			.inflate(R.layout.eye_test_page_ref, null);
		eyeTestView = (GameViewRef)mView;
		eyeTestView.setContext(this);
		return mView;
	}
	
	/** createAntiRadiationPage */
	private View createAntiRadiationPage() {
		final View mView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.view_anti_radiation_new_updated, null);
		antiRadiationView = (AntiRadiationView) mView;
		
		// init gets the shared manager and antiRadiationHandler, so serviceManager must already be
		// set when this runs.
		antiRadiationView.init(this, antiRadiationView, 
				serviceManager, antiRadiationHandler);
		return mView;
	}

	/** For debug log. */
	private void logWhiteLists() {
		// Logs every protected package and activity name under the LockTask tag in two passes with
		// different prefixes, building a ProtectedAppList before each pass reads its static lists.
		Log.v("LockTask", "Hello");

		int i = 0;
		new ProtectedAppList();
		for (i = 0; i < ProtectedAppList.protectedPackages.size(); i++) {
			Log.v("LockTask", "mWhiteListPkgName: " + i + ":"
					+ ProtectedAppList.protectedPackages.get(i));
		}

		for (i = 0; i < ProtectedAppList.protectedActivities.size(); i++) {
			Log.v("LockTask", "mWhiteListClsName: " + i + ":"
					+ ProtectedAppList.protectedActivities.get(i));
		}

		new ProtectedAppList();
		for (i = 0; i < ProtectedAppList.protectedPackages.size(); i++) {
			Log.v("LockTask", "mWhiteListPkgName1: " + i + ":"
					+ ProtectedAppList.protectedPackages.get(i));
		}

		for (i = 0; i < ProtectedAppList.protectedActivities.size(); i++) {
			Log.v("LockTask", "mWhiteListClsName1: " + i + ":"
					+ ProtectedAppList.protectedActivities.get(i));
		}

	}
	
	/** Splits a length in seconds into hours, minutes and seconds. */
	public void timeTransform(long timeLength){
		 // Clears all three fields first, so a short duration leaves no old hours or minutes.
		 // Example: 3725 s gives seconds 3725 % 60 = 5, totalMinutes 62, minutes 62 % 60 = 2,
		 // totalHours 1, hours 1; 45 s gives only seconds 45.
		 hours = 0;
		 minutes = 0;
		 seconds = 0;
		 
		 if(timeLength >= 60 ){
			seconds = timeLength % 60;			
		 }else{
			seconds = timeLength;		
		 }
		 long totalMinutes = timeLength / 60;
		 if(totalMinutes >= 60){
		    minutes = totalMinutes % 60;
		 }else{
		    minutes = totalMinutes;
		 }
		 long totalHours = totalMinutes / 60;
		 if(totalHours >= 1){

		    hours = totalHours;
		 }
		 
		 Log.i("ScreenMonitor", hours + "-"+minutes + "-"+seconds);
		 Log.i("ScreenMonitor", printTime());
	}
	
	/** Formats the stored hours, minutes and seconds. */
	public String printTime(){
		String time = "";
		// Leading zero units are dropped: with no hours and no minutes only the seconds are
		// printed; with no hours, minutes and seconds; otherwise all three, as in 1, 2, 5 for 3725
		// s, with minutes printed even when zero.
		if(hours == 0){
			if(minutes == 0){
				time = seconds + "秒";
			}else{
				time = minutes + "分钟" + seconds + "秒";
			}			
		}else{
		    time = hours + "小时" +minutes + "分钟" + seconds + "秒";
		}
		return time;
		
	}
	
	/** Judge whether the screen monitor service is running */
   public boolean isServiceRunning(String serviceClassName)
   {
	     final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
	     final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
	   
	     for (ActivityManager.RunningServiceInfo runningServiceInfo : services)
	      {
		        // Matches the fixed ScreenMonitorService class name and returns true at the first
		        // match, or false when none matches.
		        if ("com.tencent.eyem.service.ScreenMonitorService".equals(runningServiceInfo.service.getClassName()))
		        {
			          return true;
		        }
	     }
	    return false;
    }
	
   /** Goes to the home screen when back is pressed. */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event){
	   // Back opens the home screen instead of finishing this activity, so its pages and state are
	   // kept for the next return; other keys get the default handling.
	   if(keyCode == KeyEvent.KEYCODE_BACK){
		   Intent i = new Intent(Intent.ACTION_MAIN);
		   i.addCategory(Intent.CATEGORY_HOME);
		   startActivity(i);
		   return true;
	   }

	   return super.onKeyDown(keyCode, event);
   }
   
   /** Reads the anti-radiation toast setting. */
	public String getAntiRToast(){
		// Reads through the static prefs and returns null when nothing is stored, which
		// openAppDetails treats the same as OFF.
		return prefs.getString(context,PrefKeys.antiRateToastShowItemKey, PrefKeys.antiRateToastSwitchKey);
	}
	
	/** Asks the user to check the floating window permission. */
	public  void showDialogTwoButtonForAnti(){
		DialogHelper dialog = new DialogHelper(context,
			"悬浮窗开启提示",
			"部分机型需要开启悬浮窗才能使用防辐射功能，\r\n[设置->应用管理->眼萌->自定义通知]，现在去检查？",
			 "我要去检查", "不再提醒",
			true);
		
		// Both callbacks receive this activity, so their button actions can call back into it.
		dialog.showTwoButtonDialog(new MainActivitySettingsCallback(this), new MainActivityGuideCallback(this));
	}
   
	/** Opens the settings page of the given package and starts the guide watcher if the toast setting is off. */
    final void openAppDetails(String packageName) {
    	Intent intent = new Intent();
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	// From Gingerbread on, this opens the details page for packageName; on older releases the
    	// intent is replaced by one for the general application settings list.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
    	{
    		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    		intent.setData(Uri.fromParts("package", packageName, null));
    	} 
    	else 
    	{
    		intent = new Intent("android.settings.APPLICATION_SETTINGS");
    	}
    	
    	context.startActivity(intent); 
    	
    	// The watcher service starts only when the toast setting is missing or exactly "OFF".
    	if(getAntiRToast() == null ||getAntiRToast().equals("OFF"))
    	{
	    	Intent watchIntent = new Intent(context, GuideWatchService.class); 
	        context.startService(watchIntent);   
    	}
    }
   
    /** Whether child protection has not been entered yet. */
    boolean isFirstEnterChildProtection;
    
    /** To resume for bringing app from hide state. */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Paired with trackEndPage in onPause under the same page name.
		StatService.trackBeginPage(getApplicationContext(), "主页面");


		// IsDangerous holds the last date already flagged; yesterday's usage is queried only when
		// that date differs, so each date is flagged at most once.
		final String dangerousDate = DefaultPrefs.getString(this, "IsDangerous", "");
		final String dateStr = timeUtil.getYesterdayDate();

		if(!(dangerousDate.equalsIgnoreCase(dateStr))){
			final long screenDurationTime = usageDb.queryMaxDuringTimeByDate(dateStr);
			final long totalScreenTime = usageDb.queryTotalScreenTime(dateStr);
			final int screenOpenTime = usageDb.queryScreenOpenTimes(dateStr);
		// Limits in seconds: one use over 3600, a total over 10800, or more than 60 screen
		// openings. Example: a total of 11,000,000 ms is 11000 s, over 10800, so yesterday is
		// stored and the badge art is set.
		if((screenDurationTime/1000) > 3600 || (totalScreenTime/1000) > 10800 || screenOpenTime > 60){
			DefaultPrefs.putString(this, "IsDangerous",dateStr);
			healthReportButton.setBackgroundResource(R.drawable.icon_report_normal_new);
		}
		}

		screenMonitorView.refresh();
		findViewById(R.layout.screenmonitor_ref);

		// Checked again on each resume, because the stored value can change after onCreate built
		// the pages.
		if(prefs.getString(context, "EyePlanPassword", "IsFirstEnterChildProtection") != null){
			isFirstEnterChildProtection = false;
		} else{
			isFirstEnterChildProtection = true;
		}
		if(!isFirstEnterChildProtection && passwordView == null){
			// a password was set since the pages were built: build them again
			recreate();
			return;
		}
				
		if(isFirstEnterChildProtection){
			Log.v("DebugTag", "11111111111");
			childProtectionView.resetView();
		} else {
			Log.v("DebugTag", "2222222222");
			passwordView.resetKeypad();
		}
		
		eyeTestView.reloadSpin();
		
		// LockState flags are static, so the instance that resumes reads and clears them; the jump
		// uses the intent stored by onNewIntent.
		if (LockState.tabJumpPending == true) {
			jumpToRequestedTab();
			LockState.tabJumpPending = false;
		}
		
		// The flag is cleared before finish, so a later resume does not finish again; two PrefKeys
		// dialog flags are also set to true.
		if(LockState.finishMainOnResume == true){
			LockState.finishMainOnResume = false;
			finish();	
			
			PrefKeys.isAntiRateDialogShown = true;
			PrefKeys.isAntiRateToastShown = true;
		}
		
		// A new UpdateManager on each resume reloads the stored state, so a state saved while
		// paused is seen.
		updateManager = new UpdateManager(this);
		updateState = updateManager.loadUpdateState();
		
		if(updateState!=null && updateState.equals("OK")) {
			updateManager.showUpdateDialog();
			updateManager.saveUpdateState(false);
		}	
	}
	
	/** Bring MainActivity from hide state. */
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // Storing the new intent makes getIntent in jumpToRequestedTab read the newest
	    // JumpToMainTabIndex extra, not the one that created the activity.
	    setIntent(intent);
	}
	
	/** Switches to the tab given by the intent's "JumpToMainTabIndex" extra. */
	private void jumpToRequestedTab() {
		try {
			// The default 0 picks the fatigue tab; values outside 0 to 3 match no branch and leave
			// the current tab. A NullPointerException is swallowed, so the jump can stop part way.
			int actTabIdx = getIntent().getIntExtra("JumpToMainTabIndex", 0);
			if (0 == actTabIdx) {
				showFatigueTab();
				viewPager.setCurrentItem(0);
			}
			if (1 == actTabIdx) {
				showAntiRadiationTab();
				viewPager.setCurrentItem(1);
			}
			if (2 == actTabIdx) {
				showChildProtectionTab();
				viewPager.setCurrentItem(2);
			}
			if (3 == actTabIdx) {
				showEyeTestTab();
				viewPager.setCurrentItem(3);
			}
		} catch (NullPointerException e) {
		}
	}
	
	/** Highlights the first label and greys out the others. */
	private void setTabTextColors(TextView selected, TextView other1, 
			TextView other2, TextView other3) {
		// Color.rgb builds opaque colors from the static components.
		selected.setTextColor(Color.rgb(selectedRed, selectedGreen, selectedBlue));
		other1.setTextColor(Color.rgb(unselectedRed, unselectedGreen, unselectedBlue));
		other2.setTextColor(Color.rgb(unselectedRed, unselectedGreen, unselectedBlue));
		other3.setTextColor(Color.rgb(unselectedRed, unselectedGreen, unselectedBlue));
	}	
	
	/** Adds the entries of the more menu. */
	private void addMoreMenuItems() {
		// Four entries, each with a label and an icon, shown in the order they are added.
		moreMenu.addItem(new MenuItem(this, "我的档案", R.drawable.icon_redpaper_normal));
		moreMenu.addItem(new MenuItem(this, "功能介绍", R.drawable.icon_about_normal));
		moreMenu.addItem(new MenuItem(this, "一封信", R.drawable.icon_letter_normal));
		moreMenu.addItem(new MenuItem(this, "反馈建议", R.drawable.icon_feedback_normal));
		
	}

	@Override
	protected void onPause(){
		// Kills only when a real pid arrived; setting it to null afterwards means later pauses
		// kill nothing.
		if(pid != null){
			if(pid.intValue() != -1 ){
				android.os.Process.killProcess(pid);
				pid = null;
			}
		}
		
		super.onPause();
		StatService.trackEndPage(getApplicationContext(), "主页面");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate, which the queries in onResume need open until
		// this point.
		if (usageDb != null)
			usageDb.close();
	}
	
}
