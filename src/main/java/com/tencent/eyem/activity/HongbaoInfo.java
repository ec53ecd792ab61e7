package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;

/**
 * Shows the red-packet reminder count, a tier title and the time it stands for. Which layout is
 * used depends on whether NotifyMonitorService is running.
 */
public class HongbaoInfo extends Activity {

	String hongbaoCount = null;
	String zeroCountText = "0个";
	Button checkButton = null;
	Button shareButton = null;
	Context context = null;
	private Button checkResultButton;
	ImageView lineImage = null;
	TextView remindCountView, totalTimeView, saveTimeView;
	TextView levelDescText, levelLogoText;
	com.tencent.eyem.util.PreferenceHelper prefsHelper = new com.tencent.eyem.util.PreferenceHelper();
	com.tencent.eyem.util.WeChatShareHelper weChatHelper = null;
	String shareUrl = null;
	String nickName = null;
	int tripCount = 0;
	int chatCount = 0;
	int mealCount = 0;
	ImageView backImage1 = null;
	ImageView backImage2 = null;
	TextView firstHintView, secondHintView;
	String pendingMessage = null;
	String shareMessage = null;
	// 标记Service是否在运行
	boolean serviceRunning = false;
	// 标记是否经过了系统设置界面（可强制刷新）
	boolean needsRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		com.tencent.eyem.util.StatsReporter.getInstance().reportEvent(context,"800011");
		
		serviceRunning = com.tencent.eyem.util.ServiceChecker.isServiceRunning(context,"com.tencent.eyem.hongbao.NotifyMonitorService",20);
		Toast toast = Toast.makeText(context, "提醒后自动进入红包群！提高抢成功率50%", Toast.LENGTH_SHORT);
		// The toast is centred and moved 200 px down.
		toast.setGravity(Gravity.CENTER, 0, 200);
		toast.show();

		// The two layouts carry different controls, so the buttons and images of the unused layout
		// stay null.
		if (serviceRunning == true) {
			// 需要将文字变色
			setContentView(R.layout.hongbao_info);
			firstHintView = (TextView) findViewById(R.id.textView1);
			// 29–42 are character positions in the textView1 text. They must follow any change to
			// that string, and setSpan throws IndexOutOfBoundsException if the text is shorter
			// than 42.
			SpannableStringBuilder builder = new SpannableStringBuilder(firstHintView.getText().toString());
			// 高亮文字中间部分
			builder.setSpan(new ForegroundColorSpan(Color.BLUE), 29, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			firstHintView.setText(builder);
			firstHintView.setOnClickListener(new HongbaoStrategyLinkListener(this));

			// 设置查询排行的按钮
			checkResultButton = (Button) findViewById(R.id.btCheckResult);
			checkResultButton.setOnClickListener(new HongbaoRankNoShareListener(this));

			backImage1 = (ImageView) findViewById(R.id.ivBack1);
			backImage1.setOnClickListener(new HongbaoDismissListener(this));

			shareButton = (Button) findViewById(R.id.btShareReport);

		} else {
			setContentView(R.layout.hongbao_info_2);

			secondHintView = (TextView) findViewById(R.id.textView2);
			// 23–36 are character positions in the textView2 text and must be kept in step with it
			// in the same way.
			SpannableStringBuilder builder = new SpannableStringBuilder(secondHintView.getText().toString());
			builder.setSpan(new ForegroundColorSpan(Color.BLUE), 23, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			secondHintView.setText(builder);
			secondHintView.setOnClickListener(new HongbaoStrategyLinkRetryListener(this));

			checkButton = (Button) findViewById(R.id.btCheck);
			checkButton.setOnClickListener(new HongbaoAccessibilitySettingsRetryListener(this));
			backImage2 = (ImageView) findViewById(R.id.ivBack2);
			backImage2.setOnClickListener(new HongbaoDismissAltListener(this));

			shareButton = (Button) findViewById(R.id.btShareReport);
		}

		context = this;
		// These ids are looked up whichever layout was set, so both layouts must define them or
		// the setText calls below fail.
		levelLogoText = (TextView) findViewById(R.id.tvLevleLogoText);
		levelDescText = (TextView) findViewById(R.id.tvLeveldes);
		remindCountView = (TextView) findViewById(R.id.tvMaxtime);
		totalTimeView = (TextView) findViewById(R.id.tvTotaltime);
		saveTimeView = (TextView) findViewById(R.id.tvSaveTime);
		lineImage = (ImageView) findViewById(R.id.ivLineBelowFuncIntroductionextra);

		hongbaoCount = com.tencent.eyem.util.HongbaoPrefs.getHongbaoRemindTimes(context);
		// parseInt throws on non-numeric text. Tiers are 1–10, 11–50, 51–100, 101–200 and above
		// 200, while a count of 0 or below keeps the layout's default text.
		if (hongbaoCount != null){
			int count = Integer.parseInt(hongbaoCount);
			if ((count > 0) && (count <= 10)) {
				levelLogoText.setText("红包生手");
				levelDescText.setText("别担心, 红包来了我提醒你.");
			}
			if ((count > 10) && (count <= 50)) {
				levelLogoText.setText("红包猎手");
				levelDescText.setText("尽情去嗨, 红包来了立马知道");
			}
			if ((count > 50) && (count <= 100)) {
				levelLogoText.setText("红包圣手");
				levelDescText.setText("人无我有，煎饼果子来十套！");
			}
			if ((count > 100) && (count <= 200)) {
				levelLogoText.setText("红包教主");
				levelDescText.setText("红包提醒, 一统天下");
			}
			if (count > 200) {
				levelLogoText.setText("红包之神");
				levelDescText.setText("人见人爱啊, 红包非你莫属.");
			}

		}
		setHongbaoInfo(hongbaoCount);
		shareButton.setOnClickListener(new HongbaoShareReportListener(this));
	}
	
	
	/**
	 * null and "0" show the zero state and hide the savings line. Any other value must parse as an
	 * int.
	 */
	public void setHongbaoInfo(String countStr) {
		if ((countStr == null) || (countStr.equals("0"))) {
			remindCountView.setText(zeroCountText);
			int totalMinutes = 0;
			totalTimeView.setText(String.valueOf(totalMinutes) + "分钟");
			saveTimeView.setVisibility(View.INVISIBLE);
			lineImage.setVisibility(View.INVISIBLE);
			com.tencent.eyem.control.LockState.wxLoggedIn = false;
			shareMessage = "求打赏2元红包坐公交";

		} else {
			remindCountView.setText(countStr + "个");

			int countInt = Integer.parseInt(countStr);
			int maxBurst = com.tencent.eyem.util.PrefKeys.minutesPerHongbao;
			
			// Plain int arithmetic. The divisions below floor, so totals under minutesPerTrip give
			// 0 trips.
			int totalMinutes = countInt * maxBurst;
			totalTimeView.setText(String.valueOf(totalMinutes) + "分钟");

			tripCount = totalMinutes / com.tencent.eyem.util.PrefKeys.minutesPerTrip; // 一次旅行
			chatCount = totalMinutes / com.tencent.eyem.util.PrefKeys.minutesPerChat; // 一次聊天
			mealCount = totalMinutes / com.tencent.eyem.util.PrefKeys.minutesPerMeal; // 一次聚餐

			// The text lists trips, meals and chats in that order, which differs from the order
			// they are computed.
			String summary = "";
			summary += "追回：" + String.valueOf(tripCount) + "次旅行";
			summary += "/" + String.valueOf(mealCount) + "次聚餐";
			summary += "/" + String.valueOf(chatCount) + "次聊天";
			saveTimeView.setText(summary);
			// LockState.wxLoggedIn is set true only for a non-zero count and false otherwise.
			com.tencent.eyem.control.LockState.wxLoggedIn = true;
			shareMessage = "我被自动提醒了" + countStr + "次红包，赚发了";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		int countInt;
		// The flag is cleared before the check, so the rebuild happens once per time it is set.
		if (needsRefresh) {
			// 检测状态是否已经发生变化
			needsRefresh = false;
			serviceRunning = com.tencent.eyem.util.ServiceChecker.isServiceRunning(context,"com.tencent.eyem.hongbao.NotifyMonitorService",20);
			// The whole screen is rebuilt because the service state may have changed the layout,
			// and every listener must be attached again to the new views.
			if (serviceRunning == true) {
				// 需要将文字变色
				setContentView(R.layout.hongbao_info);
				firstHintView = (TextView) findViewById(R.id.textView1);
				SpannableStringBuilder builder = new SpannableStringBuilder(firstHintView.getText().toString());
				builder.setSpan(new ForegroundColorSpan(Color.BLUE), 29, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				firstHintView.setText(builder);
				firstHintView.setOnClickListener(new HongbaoStrategyLinkReloadListener(this));

				backImage1 = (ImageView) findViewById(R.id.ivBack1);
				backImage1.setOnClickListener(new HongbaoDismissRetryListener(this));
				shareButton = (Button) findViewById(R.id.btShareReport);

				checkResultButton = (Button) findViewById(R.id.btCheckResult);
				checkResultButton.setOnClickListener(new HongbaoRankClickListener(this));

			} else {
				setContentView(R.layout.hongbao_info_2);
				secondHintView = (TextView) findViewById(R.id.textView2);
				SpannableStringBuilder builder = new SpannableStringBuilder(secondHintView.getText().toString());
				builder.setSpan(new ForegroundColorSpan(Color.BLUE), 23, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				secondHintView.setText(builder);
				secondHintView.setOnClickListener(new HongbaoStrategyLinkAltListener(this));

				checkButton = (Button) findViewById(R.id.btCheck);
				checkButton.setOnClickListener(new HongbaoAccessibilitySettingsListener(this));
				backImage2 = (ImageView) findViewById(R.id.ivBack2);
				backImage2.setOnClickListener(new HongbaoCloseListener(this));

				shareButton = (Button) findViewById(R.id.btShareReport);
			}

			context = this;
			levelLogoText = (TextView) findViewById(R.id.tvLevleLogoText);
			levelDescText = (TextView) findViewById(R.id.tvLeveldes);
			remindCountView = (TextView) findViewById(R.id.tvMaxtime);
			totalTimeView = (TextView) findViewById(R.id.tvTotaltime);
			saveTimeView = (TextView) findViewById(R.id.tvSaveTime);
			lineImage = (ImageView) findViewById(R.id.ivLineBelowFuncIntroductionextra);

			hongbaoCount = com.tencent.eyem.util.HongbaoPrefs.getHongbaoRemindTimes(context);
			if (hongbaoCount != null) {
				countInt = Integer.parseInt(hongbaoCount);
				if ((countInt > 0) && (countInt <= 10)) {
					levelLogoText.setText("红包生手");
					levelDescText.setText("别担心, 红包来了我提醒你.");
				}
				if ((countInt > 10) && (countInt <= 50)) {
					levelLogoText.setText("红包猎手");
					levelDescText.setText("尽情去嗨, 红包来了立马知道");
				}
				if ((countInt > 50) && (countInt <= 100)) {
					levelLogoText.setText("红包圣手");
					levelDescText.setText("人无我有，煎饼果子来十套！");
				}
				if ((countInt > 100) && (countInt <= 200)) {
					levelLogoText.setText("红包教主");
					levelDescText.setText("红包提醒, 一统天下");
				}
				if (countInt > 200) {
					levelLogoText.setText("红包之神");
					levelDescText.setText("人见人爱啊, 红包非你莫属.");
				}

			}
			setHongbaoInfo(hongbaoCount);
			shareButton.setOnClickListener(new HongbaoShareClickListener(this));
		}
	}
}
