package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.MapData;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ColorDeficiencyTestTest {
	private static final int[] ANSWERS = { R.id.button1, R.id.button2, R.id.button3 };
	private ActivityController<ColorDeficiencyTest> controller;
	private ColorDeficiencyTest test;

	@Before
	public void openAfterTheGuide() {
		WXAPIFactory.lastReq = null;
		controller = Robolectric.buildActivity(ColorDeficiencyTest.class).setup();
		test = controller.get();
		assertNull(test.findViewById(R.id.button1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Presses ten times, the right label each time or never, and returns the result dialog. */
	private Dialog answerAll(boolean right) {
		Set<Integer> plates = new HashSet<Integer>();
		for (int press = 0; press < 10; press++) {
			plates.add(test.imageIndex);
			String correct = MapData.firstLabelSet[test.imageIndex];
			Set<String> labels = new HashSet<String>();
			Button chosen = null;
			for (int id : ANSWERS) {
				Button button = test.findViewById(id);
				labels.add(button.getText().toString());
				if (correct.equals(button.getText().toString()) == right)
					chosen = button;
			}
			assertTrue(labels.contains(correct));
			chosen.performClick();
		}
		assertEquals(10, plates.size());
		return ShadowDialog.getLatestDialog();
	}

	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void tenPlatesAnsweredRightGiveANormalResultThatIsStoredAndShared() {
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "小王");
		Dialog result = answerAll(true);
		assertEquals("测试结果:正常", text(result, R.id.title));
		assertEquals("正常", Flow.pref("ColorDifiencyResult", "CDResultKey"));

		result.findViewById(R.id.positiveButton).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals("http://share.example/sharepage/shareColor.html?testTitle=1&resultMsg=1&nickname=%E5%B0%8F%E7%8E%8B",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("小王完成了辨色测试，你也来试试吧", req.message.title);
		assertTrue(test.isFinishing());
	}

	@Test
	public void noRightAnswerMeansColourBlind() {
		Dialog result = answerAll(false);
		assertEquals("测试结果:色盲", text(result, R.id.title));
		assertEquals("色盲", Flow.pref("ColorDifiencyResult", "CDResultKey"));
	}

	@Test
	public void sharingWhenNotLoggedInLogsInFirstAndSharesOnReturn() {
		answerAll(true).findViewById(R.id.positiveButton).performClick();
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);
		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "小李");
		controller.pause().resume();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals("http://share.example/sharepage/shareColor.html?testTitle=1&resultMsg=1&nickname=%E5%B0%8F%E6%9D%8E",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(test.isFinishing());
	}

	@Test
	public void aLoginFromSettingsIsNotSharedByTheNextTest() {
		LockState.wxLoggedIn = false;
		Robolectric.buildActivity(Setting.class).setup().get().findViewById(R.id.layout_head).performClick();
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);
		ColorDeficiencyTest next = Robolectric.buildActivity(ColorDeficiencyTest.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(next.isFinishing());
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);
		assertEquals(View.VISIBLE, next.findViewById(R.id.button1).getVisibility());
	}
}
