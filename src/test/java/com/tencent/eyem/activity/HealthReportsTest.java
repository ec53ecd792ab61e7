package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.c.UsageDatabase;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.TimeUtil;
import com.tencent.eyem.util.WeChatShareHelper;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthReportsTest {
	private final UsageDatabase db = new UsageDatabase(Flow.app(), "ScreenMonitor.db", null, 1);
	private final TimeUtil time = new TimeUtil();

	@After
	public void close() {
		db.close();
	}

	private void session(String date, int minutes) {
		ContentValues values = new ContentValues();
		values.put("actiondate", date);
		values.put("duringtime", minutes * 60000L);
		db.insertScreenTransaction(values);
	}

	private void screenOnAt(String date, String clock) {
		ContentValues values = new ContentValues();
		values.put("taskid", db.nextTaskId(1));
		values.put("action", "1");
		values.put("actiondate", date);
		values.put("actiontime", clock);
		db.insertAction(values);
	}

	private String report() {
		HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class).setup().get();
		return ((TextView) activity.findViewById(R.id.report_content)).getText().toString();
	}

	@Test
	public void reportShowsYesterdaysNumbersWithTipsThatStayForTheDay() {
		String yesterday = time.getYesterdayDate();
		session(yesterday, 50);
		session(yesterday, 20);
		session(time.getCurrentDate(), 300);
		screenOnAt(yesterday, "02:30:00");
		Flow.putPref("EyePlanPassword", "PasswordStatus", "true");
		Flow.putPref("eyetest", "leftScore", "4.6");
		Flow.putPref("eyetest", "rightScore", "5.1");

		String report = report();
		assertTrue(report, report.contains("70分钟") && report.contains("2次") && report.contains("XX") == false);
		assertTrue(report, report.contains("50分钟。"));
		assertTrue(report, report.contains("视力测试结果偏低"));
		assertTrue(report, report.contains("儿童保护已开启"));
		assertTrue(report, report.contains("深夜还在用手机"));
		assertFalse(report, report.contains("防辐射已开启"));
		assertEquals(report, report());
	}

	@Test
	public void firstDayHasNoNumbersToReport() {
		String report = report();
		assertTrue(report, report.contains(Flow.app().getString(R.string.defaultContent)));
		assertFalse(report, report.contains("视力测试结果偏低"));
	}

	@Test
	public void shareSendsAScreenshotOfTheReportToTheTimeline() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "妈妈");
		session(time.getYesterdayDate(), 15);
		WXAPIFactory.lastReq = null;
		HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class).setup().get();
		activity.findViewById(R.id.btShareReport).performClick();

		File shot = new File(Environment.getExternalStorageDirectory(), "ScreenShot.png");
		assertTrue(shot.length() > 0);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(shot.getPath(), ((WXImageObject) req.message.mediaObject).imagePath);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btShareReport).getVisibility());
	}

	@Test
	public void shareWithoutSdCardSaysSo() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "妈妈");
		Robolectric.buildActivity(HealthReportActivity.class).setup().get().findViewById(R.id.btShareReport).performClick();
		assertEquals("分享失败，请插入SD卡", ShadowToast.getTextOfLatestToast());
		WeChatShareHelper.getInstance(Flow.app()).shareImage(Flow.app(), "ScreenShot.png", true); // card gone after the check
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Flow.app().getString(R.string.send_img_file_not_exist)));
	}
}
