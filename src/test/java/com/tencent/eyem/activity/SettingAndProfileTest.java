package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.openNext;
import static com.tencent.eyem.activity.Flow.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAndProfileTest {
	private Setting setting() {
		return Robolectric.buildActivity(Setting.class).setup().get();
	}

	private String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void letterAndWebsiteRowsOpenTheirPages() {
		Setting setting = setting();
		setting.findViewById(R.id.layout_letter).performClick();
		OneLetter letter = openNext(OneLetter.class);
		assertEquals("official", pref("EyePlanPassword", "Channel"));
		letter.findViewById(R.id.ivBack).performClick();
		assertTrue(letter.isFinishing());

		setting.findViewById(R.id.layout_web).performClick();
		WebViewWithShareWx site = openNext(WebViewWithShareWx.class);
		assertEquals("眼萌官网", text(site, R.id.tvTitle));
		assertEquals("http://app.example/", shadowOf((WebView) site.findViewById(R.id.tvArticle)).getLastLoadedUrl());
	}

	/** An update the main screen's check found and stored is offered at once, without asking the server. */
	@Test
	public void updateRowOffersAStoredUpdateAtOnce() {
		Flow.putPref(PrefKeys.swUpdateInfoKey, PrefKeys.updateFlagKey, "OK");
		Flow.putPref(PrefKeys.swUpdateInfoKey, PrefKeys.downlinkKey, "http://app.example/files/EyePlan-3.2.apk");
		Setting setting = setting();
		setting.findViewById(R.id.layout_update).performClick();
		assertEquals(null, setting.progressDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本，立即更新吗", ((TextView) offer.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void updateRowWithoutNetworkSaysSo() {
		shadowOf((ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		setting().findViewById(R.id.layout_update).performClick();
		Flow.idle();
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatLoginFillsTheProfileWhichShowsItAndLogsOut() throws Exception {
		LockState.wxLoggedIn = false;
		WXAPIFactory.lastReq = null;
		setting().findViewById(R.id.layout_head).performClick();
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);
		Intent waiting = Flow.nextStarted();
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, waiting.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		Flow.open(WXLoginWatingActivity.class, waiting);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("true", pref(PrefKeys.wxUserInfoPrefName, PrefKeys.wxLoginFromMyProfileKey));

		StandInServer server = new StandInServer().start();
		try {
			// WeChat hands the login's code back; its callback activity starts WXLogin with it
			WXLogin login = Robolectric.buildActivity(WXLogin.class, new Intent().putExtra("code", "abc")).setup().get();
			Await.until(login::isFinishing);
			assertEquals("wx_abc", pref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey));
			assertEquals("unionid_abc", pref(PrefKeys.wxUserInfoPrefName, PrefKeys.wxUserIdKey));
			assertEquals("false", pref(PrefKeys.wxUserInfoPrefName, PrefKeys.wxLoginFromMyProfileKey));
			Setting setting = setting();
			Await.until(() -> setting.wxUserLogo.getDrawable() != null);
			assertNotNull(setting.wxUserLogo.getDrawable());

			MyProfile profile = openNext(MyProfile.class);
			assertEquals("wx_abc", text(profile, R.id.tvWxUserId));
			assertEquals("未设置", text(profile, R.id.tvChildSwitchValue));
			assertEquals("未开启", text(profile, R.id.tvLocationValue));
			assertEquals("0次", text(profile, R.id.tvHongbaoValue));
			Await.until(() -> ((ImageView) profile.findViewById(R.id.ivWxUserLogo)).getDrawable() != null);
			assertNotNull(((ImageView) profile.findViewById(R.id.ivWxUserLogo)).getDrawable());

			profile.findViewById(R.id.lv_logout).performClick();
			assertTrue(profile.isFinishing());
			assertFalse(LockState.wxLoggedIn);
			assertEquals("null", pref(PrefKeys.wxUserInfoPrefName, PrefKeys.wxHeadUrlKey));
		} finally {
			server.stop();
		}
	}

	@Test
	public void loggedInHeadRowOpensTheProfileWhoseReportRowOpensTheReport() {
		LockState.wxLoggedIn = true;
		Flow.putPref("EyePlanPassword", "PasswordStatus", "true");
		Flow.putPref("EyePlanLocation", "IsLocationGot", "true");
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.hongbaoRemindTimesKey, "5");
		setting().findViewById(R.id.layout_head).performClick();
		MyProfile profile = openNext(MyProfile.class);
		assertEquals("已设置", text(profile, R.id.tvChildSwitchValue));
		assertEquals("已开启", text(profile, R.id.tvLocationValue));
		assertEquals("5次", text(profile, R.id.tvHongbaoValue));
		profile.findViewById(R.id.lv_eyeTestReport).performClick();
		openNext(HealthReportActivity.class);
	}
}
