/*
 * Shows a feature-introduction list. onCreate fills a static list of five ImageRecord entries and
 * attaches a FunctionIntroAdapter to the ListView, then stores the activity in the static context
 * and sets up the title and back button. Several static fields (context, layoutInflater,
 * viewHolder, isSelected, itemList, mBaikeInfoList) hold state that other classes in the package
 * can read. countBkReadTimes reports a stats event and increments a read counter kept as a string
 * in preferences.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.b.ImageRecord;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FunctionIntro extends Activity{
	private TextView titleView;
	private ImageView backButton;
	private FunctionIntroAdapter listAdapter;
	static Context context;
	static LayoutInflater layoutInflater;
	
	public static int list_flag = 0;
	static FunctionIntroViewHolder viewHolder;
	public static Map isSelected;
	static List<Map<String, Object>> itemList;
	public static ArrayList<ImageRecord> mBaikeInfoList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baike);
		viewHolder = new FunctionIntroViewHolder(this);
		
		// The records are loaded before initListView, so mBaikeInfoList is already filled when the
		// adapter is created.
		loadBaikeInfo();
		initListView(this);
		context = this;
		backButton = (ImageView) this.findViewById(R.id.ivBack);
		titleView = (TextView)this.findViewById(R.id.tvPageTitle);
		titleView.setText("功能介绍");
		backButton.setOnClickListener(new FunctionIntroCloseListener(this));
	}
	/**
	 * Five drawable ids, the same count as the records built in loadBaikeInfo.
	 */
	int[] iconResIds = {R.drawable.icon_fi_hb,R.drawable.icon_fi_childlock,R.drawable.icon_fi_radiation,R.drawable.icon_fi_fatigue,R.drawable.icon_fi_eyetest};
	private void initListView(FunctionIntro activity){
		listAdapter = new FunctionIntroAdapter(FunctionIntro.this,activity);
		ListView listView = (ListView)FunctionIntro.this.findViewById(R.id.lv);  
		listView.setAdapter(listAdapter);
		// Multiple choice mode lets more than one row be checked at the same time.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(new FunctionIntroItemClickListener(this));
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	/**
	 * Reads the counter through the static context, so it only works after onCreate has set it. A
	 * missing value (null) is stored as "1". Otherwise the stored string is parsed and written
	 * back plus one, e.g. "4" becomes "5". A non-numeric stored value makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public void countBkReadTimes(){
		StatsReporter.getInstance().report(context, "700002");
		PreferenceHelper prefHelper = new PreferenceHelper();
		String result = prefHelper.getString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey);
		if(result == null) {
			prefHelper.putString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey, "1", Context.MODE_PRIVATE);
		}else{
			int times = Integer.valueOf(result);
			times +=1;
			prefHelper.putString(context, PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey, String.valueOf(times),Context.MODE_PRIVATE);
		}
	}
	
    private void loadBaikeInfo(){
    	// A fresh list replaces the static one on each call, so entries from an earlier onCreate
    	// are not kept.
    	mBaikeInfoList = new ArrayList();
		
		ImageRecord record = new ImageRecord();
		record.articleUrl = "http://articles.example/baike?id=1";
		record.summary = "唯一官方出品红包语音提醒软件“眼萌”，独家支持微信和QQ群的红包提醒功能，拒绝非法外挂和隐私搜集，拒绝自动抢红包等破坏游戏乐趣的行为";
		record.title = "微信/QQ红包语音提醒教程";
		mBaikeInfoList.add(record);
		
		ImageRecord record2 = new ImageRecord();
		record2.articleUrl = "http://articles.example/baike?id=2";
		record2.summary = "工作忙碌的家长们需要随时和外出的孩子沟通，确保其安全，又担心儿童贪玩手机，影响学习和视力。眼萌支持的“儿童锁”功能，可将任意一台安卓手机随时变成儿童手机，也可以恢复成智能手机！";
		record2.title = "儿童锁（儿童手机模式）";
		mBaikeInfoList.add(record2);
		
		ImageRecord record3 = new ImageRecord();
		record3.articleUrl = "http://articles.example/baike?id=3";
		record3.summary = "眼科专家李查德·冯克（R.H.W. Funk）教授的研究报告指出当“不合适的光”持续照射我们的眼睛，会引起功能失调，尤其是电脑手机屏幕等发出的含有大量不规则频率的高能短波强光";
		record3.title = "防辐射（蓝光过滤）";
		mBaikeInfoList.add(record3);
		
		ImageRecord record4 = new ImageRecord();
		record4.articleUrl = "http://articles.example/baike?id=4";
		record4.summary = "疲劳鈡功能，精准实时计算手机使用时长，用眼过久时会温馨弹窗提醒休息！更有科学的快速运动提醒，眼萌怪亲身搞笑示范，每天动一动吧！";
		record4.title = "疲劳提醒/百科功能介绍";
		mBaikeInfoList.add(record4);

		ImageRecord record5 = new ImageRecord();
		record5.articleUrl = "http://articles.example/baike?id=5";
		record5.summary = "为了方便查看用眼健康状况，眼萌提供了一套完整的趣味测眼功能，可以轻松快速的测试色盲，视力度数，散光等常见指标，未来会不断补充哦！";
		record5.title = "萌测试（眼科测试）";
		mBaikeInfoList.add(record5);
	}

}
