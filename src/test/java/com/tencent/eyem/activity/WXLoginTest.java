package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.eyem.Await;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat sign-in: the code WeChat hands back is exchanged at the stand-in server for the user and head image. */
@RunWith(RobolectricTestRunner.class)
public class WXLoginTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final PreferenceHelper prefs = new PreferenceHelper();
	private StandInServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void signInStoresTheUserAndSettingsShowsTheHeadImage() throws Exception {
		server = new StandInServer().start();
		WXLogin login = Robolectric.buildActivity(WXLogin.class, new Intent().putExtra("code", "0a1b2c")).setup().get();
		Await.until(login::isFinishing);
		assertTrue(login.isFinishing());
		assertEquals("wx_0a1b2c", prefs.getString2(context, PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey));
		assertEquals("unionid_0a1b2c", prefs.getString2(context, PrefKeys.wxUserInfoPrefName, PrefKeys.wxUserIdKey));

		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		Await.until(() -> setting.wxUserLogo.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) setting.wxUserLogo.getDrawable()).getBitmap());
	}
}
