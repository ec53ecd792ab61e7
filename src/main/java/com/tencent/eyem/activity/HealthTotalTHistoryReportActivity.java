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
import com.tencent.eyem.view.QBarChartView;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthTotalTHistoryReportActivity extends Activity {
	String colorType;
	long maxTime;
	String leftScore;
	long totalTime;
	String rightScore;
	ImageView backButton;
	private com.tencent.eyem.util.TimeUtil dateUtil;
	long dayUsageMillis;
	int level;
	private long seconds;
	private long minutes;
	private long hours;
	private com.tencent.eyem.util.PreferenceHelper sharedPrefsHelper;
	int colorCode;
	String notSetText;
	private TextView pillarInfoText;
	private com.tencent.eyem.c.UsageDatabase dbHelper;
	private String logTag;
	protected com.tencent.eyem.view.BarChartConfig chartConfig; // 条形图配置

	final Date today;
	protected int daysInMonth;
	protected HorizontalScrollView monthlyScrollView;
	protected int year;
	protected QBarChartView barChartView;
	protected Handler handler;
	protected int month; // [1,12]
	protected int dayOfMonth; // [1,31]

	/**
	 * Fields are filled at construction, so the date, month length and handler reflect the moment
	 * the activity object is created.
	 */
	public HealthTotalTHistoryReportActivity() {
		super();
		
		dbHelper = null;
		dateUtil = com.tencent.eyem.util.TimeUtil.getInstance();
		sharedPrefsHelper = new com.tencent.eyem.util.PreferenceHelper();
		colorCode = 1;
		notSetText = "未设置";
		accountHelper = com.tencent.eyem.util.WeChatShareHelper.getInstance(this);
		nickName = null;
		nickNamePrefs = null;
		shareUrl = "";
		storedNickName = null;
		chartConfig = new com.tencent.eyem.view.BarChartConfig();
		today = new Date();
		// The day count is taken from the current month once, here, and drives both loops in
		// onCreate.
		daysInMonth = getCurrentMonthDay();
		// Date.getYear() counts years since 1900, so this is not the calendar year. month is
		// shifted to 1–12 here and shifted back to 0-based when passed to formatDate.
		year = today.getYear();
		month = today.getMonth() + 1;
		dayOfMonth = today.getDate();
		logTag = "HealthHistoryReportActivity";
		// The handler is bound to the main looper, so its messages run on the UI thread.
		handler = new HealthTotalTHistoryHandler(this, Looper.getMainLooper());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthhistory_report);
		backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(new HealthTotalTHistoryCloseListener(this));
		pillarInfoText = (TextView) findViewById(R.id.pillarCharInfo);
		pillarInfoText.setText("每日用眼总时长");

		// 初始化滚动控件
		monthlyScrollView = (HorizontalScrollView) findViewById(R.id.srollMonthlyView);

		// 初始化图表配置
		chartConfig.setHeight(300);

		chartConfig.setCutoff(Long.MAX_VALUE);
		chartConfig.setColumnCount(7);

		List<Long> values = new ArrayList<Long>();
		List<Long> dayMinutes = new ArrayList<Long>();
		List<String> labels = new ArrayList<String>();

		// Any earlier helper is closed before a new one is opened, so repeating this step does not
		// leave two databases open.
		if (dbHelper != null)
			dbHelper.close();
		dbHelper = new com.tencent.eyem.c.UsageDatabase(this, "ScreenMonitor.db", null, 1);
		// Every day of the month is queried, including days after today. Each total is in
		// milliseconds and is reduced to whole minutes with the seconds dropped: 3,725,000 ms → 1
		// h 2 min 5 s → 62.
		for (int i = 1; i <= daysInMonth; i++) {
			String date = dateUtil.formatDate(year, month - 1, i);
			dayUsageMillis = dbHelper.queryTotalScreenTime(date);

			timeTransform(this.dayUsageMillis / 1000);
			totalTime = timeToMinute();
			dayMinutes.add(totalTime);
		}
		
		// Index i-1 holds day i, with a label like "3.15"; that is why the selected index
		// dayOfMonth-1 is today.
		for (int i = 1; i <= daysInMonth; i++) {
			values.add(dayMinutes.get(i - 1));
			labels.add(month + "." + i);
		}

		// 设置为今天
		chartConfig.setSelectedIndex(dayOfMonth - 1);

		chartConfig.setValues(values);
		chartConfig.setLabels(labels);

		// 在手机上由于像素不同，对条状控件的宽度有影响
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		float density = metrics.density;
		// 200 dp is converted to pixels (density 2.0 gives 400), and this value replaces the 300
		// set above.
		int width = (int) (200 * density);
		chartConfig.setHeight(width);

		// The chart view is created and animated only once. Later passes push new data only when
		// no animation is running.
		if (this.barChartView == null) {
			this.chartConfig.setOffset(1);
			this.chartConfig.setMinValue(1L);
			this.barChartView = new QBarChartView(this);
			this.barChartView.setData(this.chartConfig);
			this.monthlyScrollView.removeAllViews();
			this.monthlyScrollView.addView(this.barChartView);
			this.barChartView.setBackgroundColor(Color.WHITE);
			this.barChartView.startAnimation();
		}

		else {
			if (!this.barChartView.isAnimating()) {
				this.barChartView.setData(this.chartConfig);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.tencent.eyem.util.StatsReporter.getInstance().reportEvent(getApplicationContext(), "90");
	}

	/**
	 * Splits a second count into fields, e.g. 3725 → 1 h, 2 min, 5 s. Hours are not capped at 24,
	 * and all three fields are reset first so no earlier call leaks through.
	 */
	public void timeTransform(long time) {
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;

		if (time >= 60) {
			this.seconds = time % 60;
		} else {
			this.seconds = time;
		}

		time /= 60;

		if (time >= 60) {
			this.minutes = time % 60;
		} else {
			this.minutes = time;
		}

		time /= 60;

		if (time >= 1) {
			this.hours = time;
		}

		Log.i("ScreenMonitor", this.hours + "-" + this.minutes + "-" + this.seconds);
		Log.i("ScreenMonitor", printTime());
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Posts message 1 to the main-thread handler 10 ms after every resume.
		this.handler.sendEmptyMessageDelayed(1, 10L);
	}

	/**
	 * Hours are shown only together with minutes, and seconds only when hours and minutes are both
	 * zero: 3600 s prints "1小时0分钟", 45 s prints "45秒".
	 */
	public String printTime() {
		String time = "";
		if (this.hours == 0) {
			if (this.minutes == 0) {
				time = this.seconds + "秒";
			} else {
				time = this.minutes + "分钟";
			}
		} else {
			time = this.hours + "小时" + this.minutes + "分钟";
		}

		return time;
	}

	/**
	 * Reads the fields set by timeTransform and ignores seconds, so any input under 60 s yields 0.
	 */
	public long timeToMinute() {
		long minuteTotal = 0;
		if (this.hours != 0) {
			minuteTotal = this.hours * 60;
		}

		if (this.minutes != 0) {
			minuteTotal += this.minutes;
		}

		return minuteTotal;
	}

	/**
	 * If colorType is null or matches none of the four strings, the previous colorCode is returned
	 * unchanged, starting at 1.
	 */
	public int colorToInt() {
		if (this.colorType != null) {
			if (this.colorType.equalsIgnoreCase("色郎")) {
				this.colorCode = 1;
			}

			if (this.colorType.equalsIgnoreCase("色弱")) {
				this.colorCode = 2;
			}

			if (this.colorType.equalsIgnoreCase("色盲")) {
				this.colorCode = 3;
			}

			if (this.colorType.equalsIgnoreCase("色瞎")) {
				this.colorCode = 4;
			}

		}

		return this.colorCode;
	}

	public String getColorTestResult() {
		return sharedPrefsHelper.getString(getApplicationContext(), "ColorDifiencyResult", "CDResultKey");
	}

	public String getLeftEyeTestResult() {
		return this.sharedPrefsHelper.getString(getApplicationContext(), "eyetest", "leftScore");
	}

	public String getRightEyeTestResult() {
		return this.sharedPrefsHelper.getString(getApplicationContext(), "eyetest", "rightScore");
	}

	public String getChildSwitchStatus() {
		return this.sharedPrefsHelper.getString(getApplicationContext(), "EyePlanPassword", "PasswordStatus");
	}

	/**
	 * Level 1 needs max ≤ 1800 and total ≤ 7200, level 2 needs max < 3600 and total < 10800, and
	 * anything else is 3. For example, max 2000 with total 5000 gives 2, and max 3600 gives 3.
	 */
	public int levelClassify(long total, long max) {
		if ((max < 3600) && (total < 3600 * 3)) {
			if ((max <= 1800) && (total <= 3600 * 2))
				return 1;
			else
				return 2;
		} else {
			return 3;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private String nickName;
	final com.tencent.eyem.util.WeChatShareHelper accountHelper;
	private com.tencent.eyem.util.PreferenceHelper nickNamePrefs;
	String shareUrl;
	String storedNickName;

	/**
	 * When no nickname is stored, a WeChat login is started and null is returned at once; the
	 * login result is not awaited.
	 */
	public String fetchNickName() {
		nickNamePrefs = new com.tencent.eyem.util.PreferenceHelper();
		storedNickName = nickNamePrefs.getString(this, com.tencent.eyem.util.PrefKeys.wxUserInfoPrefName,
				com.tencent.eyem.util.PrefKeys.nicknameKey);

		if (storedNickName == null) {
			com.tencent.eyem.util.WeChatShareHelper.getInstance(this);
			com.tencent.eyem.util.WeChatShareHelper.loginWeChat(this);
		}

		return storedNickName;
	}

	/**
	 * nickname is inserted as is, so EncodeWXNickName must run first. left and right are both
	 * appended whenever leftScore is set. color uses the stored colorCode only when colorType is
	 * set, so colorToInt should refresh it beforehand.
	 */
	public void makeUrl() {
		if (this.leftScore == null) {
			if (this.colorType == null) {
				if (this.nickName == null) {
					this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&max="
							+ this.maxTime + "&total=" + this.totalTime;
				} else {
					this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&nickname="
							+ this.nickName + "&max=" + this.maxTime + "&total=" + this.totalTime;
				}
			} else if (this.nickName == null) {
				this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&max="
						+ this.maxTime + "&total=" + this.totalTime + "&color=" + this.colorCode;
			} else {
				this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&nickname="
						+ this.nickName + "&max=" + this.maxTime + "&total=" + this.totalTime + "&color="
						+ this.colorCode;
			}
		} else if (this.colorType == null) {
			if (this.nickName == null) {
				this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&left="
						+ this.leftScore + "&right=" + this.rightScore + "&max=" + this.maxTime + "&total="
						+ this.totalTime;
			} else {
				this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&nickname="
						+ this.nickName + "&left=" + this.leftScore + "&right=" + this.rightScore + "&max="
						+ this.maxTime + "&total=" + this.totalTime;
			}

		} else if (this.nickName == null) {
			this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&left="
					+ this.leftScore + "&right=" + this.rightScore + "&max=" + this.maxTime + "&total=" + this.totalTime
					+ "&color=" + this.colorCode;
		} else {
			this.shareUrl = "http://report.example/sharepage/shareReport.html?level=" + this.level + "&nickname="
					+ this.nickName + "&left=" + this.leftScore + "&right=" + this.rightScore + "&max=" + this.maxTime
					+ "&total=" + this.totalTime + "&color=" + this.colorCode;
		}
	}

	/**
	 * Encodes in place, so a second call encodes again ("%" becomes "%25"). UTF-8 is always
	 * supported, so the catch does not trigger.
	 */
	public void EncodeWXNickName() {
		try {
			if (this.nickName != null)
				this.nickName = URLEncoder.encode(this.nickName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Setting day 1 and then rolling back one day wraps to the last day of the same month, because
	 * roll leaves the month unchanged: a leap February gives 29.
	 */
	public static int getCurrentMonthDay()
	  {//获取当月的最大天数.
	    Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.DATE, 1);
	    calendar.roll(Calendar.DATE, -1);
	    int maxDate = calendar.get(Calendar.DATE);
	    return maxDate;
	  }
}
