package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.nextStarted;
import static com.tencent.eyem.activity.Flow.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.hongbao.LuckyBagHelper;
import com.tencent.eyem.hongbao.NotifyMonitorService;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HongbaoTest {
	private void accessibilityServiceOn(boolean on) {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(Flow.app(), NotifyMonitorService.class);
		shadowOf((ActivityManager) Flow.app().getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(on ? Collections.singletonList(running) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
	}

	private void reminded(String times) {
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey, times);
	}

	private String text(HongbaoInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void withTheServiceOffThePageSendsToAccessibilitySettingsAndRefreshesOnReturn() {
		accessibilityServiceOn(false);
		ActivityController<HongbaoInfo> controller = Robolectric.buildActivity(HongbaoInfo.class).setup();
		HongbaoInfo info = controller.get();
		assertEquals("提醒后自动进入红包群！提高抢成功率50%", ShadowToast.getTextOfLatestToast());
		assertNull(info.findViewById(R.id.btCheckResult));
		assertEquals("0个", text(info, R.id.tvMaxtime));
		assertEquals(View.INVISIBLE, info.findViewById(R.id.tvSaveTime).getVisibility());
		info.findViewById(R.id.btCheck).performClick();
		// the guide, started last, stands over the settings until its close button uncovers them
		FuzhuGuide guide = openNext(FuzhuGuide.class);
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
		guide.findViewById(R.id.ivBack).performClick();
		assertTrue(guide.isFinishing());

		accessibilityServiceOn(true);
		controller.pause().resume();
		assertNotNull(info.findViewById(R.id.btCheckResult));
		assertNull(info.findViewById(R.id.btCheck));
	}

	@Test
	public void counterGivesTheLevelAndTheTimeSaved() {
		accessibilityServiceOn(true);
		reminded("12");
		HongbaoInfo info = Robolectric.buildActivity(HongbaoInfo.class).setup().get();
		assertEquals("红包猎手", text(info, R.id.tvLevleLogoText));
		assertEquals("12个", text(info, R.id.tvMaxtime));
		assertEquals("60分钟", text(info, R.id.tvTotaltime));
		assertEquals("追回：0次旅行/1次聚餐/6次聊天", text(info, R.id.tvSaveTime));
	}

	@Test
	public void rankingNeedsALoginThenReportsTheNewRedPacketsAndOpensTheList() throws Exception {
		accessibilityServiceOn(false);
		reminded("7");
		ActivityController<HongbaoInfo> controller = Robolectric.buildActivity(HongbaoInfo.class).setup();
		HongbaoInfo info = controller.get();
		info.findViewById(R.id.btCheck).performClick();
		accessibilityServiceOn(true);
		controller.pause().resume();

		info.findViewById(R.id.btCheckResult).performClick();
		assertEquals("先登录微信再查看", ShadowToast.getTextOfLatestToast());
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);

		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "红包达人");
		nextStarted();
		StandInServer server = new StandInServer().start();
		try {
			info.findViewById(R.id.btCheckResult).performClick();
			WebViewWithShareWx list = openNext(WebViewWithShareWx.class);
			assertEquals("http://eye.qq.com/sharev2/hblist.jsp?unionid=红包达人",
					shadowOf((WebView) list.findViewById(R.id.tvArticle)).getLastLoadedUrl());
			Await.until(() -> server.hongbaoReports.size() == 1);
			Map<String, String> report = server.hongbaoReports.get(0);
			assertEquals("红包达人", report.get("user"));
			assertEquals("7", report.get("delta"));
			assertEquals("7", com.tencent.eyem.util.HongbaoPrefs.getHongbaoLastNum(info));
		} finally {
			server.stop();
		}
	}

	@Test
	public void shareSendsTheRedPacketReportToTheTimeline() {
		accessibilityServiceOn(true);
		reminded("3");
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "红包达人");
		HongbaoInfo info = Robolectric.buildActivity(HongbaoInfo.class).setup().get();
		info.findViewById(R.id.btShareReport).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals("http://eye.qq.com/sharev2/sharehb.html?hbcount=3", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("我被自动提醒了3次红包，赚发了", req.message.title);
		assertEquals("红包收获报告", req.message.description);
		assertTrue(info.isFinishing());
	}

	private AccessibilityEvent notification(String app, String text, PendingIntent open) {
		Notification shown = new Notification();
		shown.contentIntent = open;
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName(app);
		event.getText().add(text);
		event.setParcelableData(shown);
		return event;
	}

	@Test
	public void accessibilityServiceCountsWeChatRedPacketsPlaysTheSoundAndOpensTheChat() {
		NotifyMonitorService service = Robolectric.buildService(NotifyMonitorService.class).create().get();
		service.onServiceConnected();
		Intent chat = new Intent("com.tencent.mm.CHAT");
		PendingIntent open = PendingIntent.getActivity(Flow.app(), 0, chat, 0);

		service.onAccessibilityEvent(notification("com.tencent.mm", "老同学群: 晚上聚餐", open));
		service.onAccessibilityEvent(notification("com.example.other", "张三: [微信红包]恭喜发财", open));
		assertNull(Flow.pref(PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey));
		assertNull(nextStarted());

		service.onAccessibilityEvent(notification("com.tencent.mm", "张三: [微信红包]恭喜发财，大吉大利", open));
		assertEquals("1", Flow.pref(PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey));
		assertTrue(shadowOf(LuckyBagHelper.getInstance(Flow.app()).soundPool).wasResourcePlayed(R.raw.hongbao));
		assertEquals("com.tencent.mm.CHAT", nextStarted().getAction());
		service.onAccessibilityEvent(notification("com.tencent.mm", "李四: [微信红包]新年快乐", open));
		assertEquals("2", Flow.pref(PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey));
	}
}
