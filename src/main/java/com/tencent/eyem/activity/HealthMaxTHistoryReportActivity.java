/*
 * Draws a bar chart of the longest daily eye-use time, in minutes, for each day of the current
 * month. onCreate opens the usage database and queries every day. Each millisecond result is
 * turned into whole minutes through timeTransform and timeToMinute, which pass values through the
 * shared hours, minutes and seconds fields. The values, with "month.day" labels, go to a
 * QBarChartView placed inside a horizontal scroll view. onResume posts message 1 to a main-looper
 * handler after 10 ms.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.view.BarChartConfig;
import com.tencent.eyem.view.QBarChartView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthMaxTHistoryReportActivity extends Activity {
	private TextView titleView;
	ImageView backButton;
    private UsageDatabase dbHelper = null;
    private TimeUtil dateFormatter = TimeUtil.getInstance();
    private PreferenceHelper prefs = new PreferenceHelper();
    private PreferenceHelper secondaryPrefs = null;
    protected BarChartConfig chartData = new BarChartConfig();
    /**
     * These fields are set when the activity is constructed. Date.getYear counts from 1900 and
     * getMonth is zero-based, so month adds 1 to give 1 to 12.
     */
    final Date today = new Date();
    protected int monthDayCount = getCurrentMonthDay();
    protected int year = today.getYear();
    protected int month = today.getMonth()+1;
    protected int dayOfMonth = today.getDate();
    private String logTag = "TimesHistoryReportActivity";
    protected Handler handler = new HealthMaxTHistoryHandler(this,Looper.getMainLooper());

    protected HorizontalScrollView scrollView;
    protected QBarChartView chartView;

    long maxDuringTime; //当天最大用眼时长（毫秒）
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthhistory_report);
		
		backButton = (ImageView) this.findViewById(R.id.ivBack);
		backButton.setOnClickListener(new HealthMaxTHistoryCloseListener(this));
		titleView = (TextView)this.findViewById(R.id.pillarCharInfo);
		titleView.setText("每日用眼最大时长");
        // Get reference to the scroll view so we can use it later
        scrollView = (HorizontalScrollView)this.findViewById(R.id.srollMonthlyView);

        // Specify chart data settings
        chartData.setHeight(300);
        chartData.setCutoff(Long.MAX_VALUE);

        chartData.setColumnCount(7);

		//画图		
        List<Long> dayMinutes = new ArrayList<Long>();
        List<String> labels = new ArrayList<String>();
        List<Long> values = new ArrayList<Long>();
        //dynamically add  a label occrding to how many bars, totally, if monthDayCount =30, then add labels as 12.1, 12.2, etc

        if(dbHelper != null)
            dbHelper.close();
        dbHelper = new UsageDatabase(this, "ScreenMonitor.db", null, 1);
        // The month is passed back to formatDate as month-1, which is zero-based again. Each query
        // returns milliseconds, and dividing by 1000 gives seconds.
        for(int i=1;i<=monthDayCount;++i) {//表里的天数是从1 到 monthDayCount的
        	String strDate = dateFormatter.formatDate(year,month-1,i);
      	    maxDuringTime = dbHelper.queryMaxDuringTimeByDate(strDate);
       	    timeTransform(maxDuringTime/1000);
       	    // For example, 5,430,000 ms gives 5430 s, which splits into 1 h 30 min 30 s, so 90
       	    // minutes are stored. Leftover seconds are dropped.
       	    maxMinutes = timeToMinute();
       	    dayMinutes.add(maxMinutes);
         }     
        for(int i=1;i<=monthDayCount;++i) {//表里的天数是从1 到 monthDayCount的
     	   values.add(dayMinutes.get(i-1));
     	   // Labels take the form "3.15": the one-based month, then the day.
     	   labels.add((month)+"."+i);
        }
    	// Bars are indexed from zero, so if today is the 15th, bar 14 is selected.
    	chartData.setSelectedIndex(dayOfMonth - 1);//这里显示图形的时候，因为是从0到最大值减1 的
        chartData.setValues(values);
        chartData.setLabels(labels);

        Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metric  = new DisplayMetrics();
		display.getMetrics(metric);
		// 200 dp is converted to pixels (density 2.0 gives 400), and this replaces the height of
		// 300 set earlier.
		int width = (int) (200*metric.density);
        chartData.setHeight(width);
        // On first creation chartView is null and a new chart is built. Otherwise the data is only
        // replaced when no animation is running.
        if (chartView == null) {
            // Create bar chart
            chartData.setOffset(1);
            chartData.setMinValue(1L);

            chartView = new QBarChartView(this);
            chartView.setData(chartData);

            scrollView.removeAllViews();
            scrollView.addView(chartView);
            chartView.setBackgroundColor(Color.WHITE);
            chartView.startAnimation();
        } else {
            if (!chartView.isAnimating())
            	chartView.setData(chartData);
        }

	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
    private long minutes;
    private long seconds;
    private long hours;

    /**
     * All three fields are reset first. The value is then split into whole hours and into minutes
     * and seconds that each stay in 0 to 59, and printTime and timeToMinute read these results.
     */
    public void timeTransform(long duringTime){
    	 hours = 0;
    	 minutes = 0;
     	 seconds = 0;
         long duringMinute = 0;//这里面保存 分钟数
         if(duringTime>=60)
         	seconds = duringTime%60;
         else
         	seconds = duringTime;
         	
         duringMinute = duringTime/60;
         if (duringMinute >=60){
         	minutes = duringMinute%60;
         }
         else
         	minutes = duringMinute;
         
         long duringHour = duringMinute/60;
         if (duringHour >=1){
         	hours = duringHour;
         }
        
         Log.i("ScreenMonitor",hours+"-"+minutes+"-"+seconds);
         Log.i("ScreenMonitor",printTime());    	
         
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		handler.sendEmptyMessageDelayed(1, 10);
	}
	
    public String printTime(){
    	// Seconds appear in the text only when hours and minutes are both zero. For example, 0 h 5
    	// min 12 s prints "5分钟".
    	if (hours == 0){
    		if(minutes == 0){
    			return seconds+"秒";
    		}
    		else{
    			return minutes+"分钟";
    		}    			
    	}
    	else return hours+"小时"+minutes+"分钟";
    }
    
    long maxMinutes; //分钟总数的值
    
    /**
     * Returns hours*60 plus minutes from the last timeTransform call. Seconds are ignored, so
     * anything under a minute gives 0.
     */
    public long timeToMinute(){
    	long totalMinutes = 0;
    	if(hours!=0){
    		totalMinutes = hours*60;
    	}

    	 if (minutes!=0){
   		     totalMinutes = totalMinutes+minutes;
    	 }
    	 
    	return totalMinutes;
    }

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		
	}
	
    public static int getCurrentMonthDay() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.roll moves within the month without changing the month, so going back one day
        // from the 1st lands on the last day, e.g. 29 for February in a leap year.
        calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天

        calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天

        int maxDate = calendar.get(Calendar.DATE);

        return maxDate;

    }
    

}
