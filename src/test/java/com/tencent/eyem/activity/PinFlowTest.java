package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.idle;
import static com.tencent.eyem.activity.Flow.nextStarted;
import static com.tencent.eyem.activity.Flow.open;
import static com.tencent.eyem.activity.Flow.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {
	private static final int[] DIGITS = { R.id.btNum0, R.id.btNum1, R.id.btNum2, R.id.btNum3, R.id.btNum4, R.id.btNum5,
			R.id.btNum6, R.id.btNum7, R.id.btNum8, R.id.btNum9 };

	private String pref(String key) {
		return Flow.pref("EyePlanPassword", key);
	}

	private void putPref(String key, String value) {
		Flow.putPref("EyePlanPassword", key, value);
	}

	private void enter(Activity screen, String pin) {
		for (char c : pin.toCharArray())
			screen.findViewById(DIGITS[c - '0']).performClick();
	}

	/** Before any PIN is set, the main screen's child tab opens PasswordSetting this way. */
	private PasswordSetting openPinSetup() {
		return open(PasswordSetting.class, new Intent(Flow.app(), PasswordSetting.class).putExtra("PAGE_TITLE", "密码设置"));
	}

	@Test
	public void pinTwiceThenAChosenQuestionLandsInChildProtection() {
		PasswordSetting setting = openPinSetup();
		enter(setting, "1234");
		assertEquals("请再次确认4位密码", ((TextView) setting.findViewById(R.id.tvPasswordHint)).getText().toString());
		enter(setting, "1234");
		assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", pref("ScreenLockPassword "));
		assertEquals("true", pref("PasswordStatus"));

		PasswordRetrive retrive = openNext(PasswordRetrive.class);
		((Spinner) retrive.findViewById(R.id.spinnerPasswordQestion)).setSelection(2);
		idle();
		((EditText) retrive.findViewById(R.id.etPasswordAnswer)).setText("小明");
		retrive.findViewById(R.id.btPasswordAnswerDone).performClick();

		assertEquals("您最深爱的人是？", pref("Question"));
		assertEquals("小明", pref("Answer"));
		assertTrue(retrive.isFinishing());
		openNext(ChildProtection.class);
	}

	@Test
	public void secondPinThatDiffersIsRefusedAndSetupStartsOver() {
		PasswordSetting setting = openPinSetup();
		enter(setting, "1234");
		enter(setting, "4321");
		assertEquals("两次密码不一样，请重新设置", ((TextView) setting.findViewById(R.id.tvPasswordHint)).getText().toString());
		assertNull(pref("ScreenLockPassword "));
		assertNull(nextStarted());
		enter(setting, "5555");
		enter(setting, "5555");
		assertEquals("5555", pref("ScreenLockPassword "));
	}

	@Test
	public void writtenQuestionMustNotBeEmptyNorTheAnswer() {
		putPref("ScreenLockPassword ", "1234");
		PasswordRetrive retrive = Robolectric.buildActivity(PasswordRetrive.class).setup().get();
		((CheckBox) retrive.findViewById(R.id.cbCustomQue)).setChecked(true);
		assertEquals(View.VISIBLE, retrive.findViewById(R.id.etCustomQue).getVisibility());
		assertEquals(View.INVISIBLE, retrive.findViewById(R.id.spinnerPasswordQestion).getVisibility());

		((EditText) retrive.findViewById(R.id.etPasswordAnswer)).setText("蓝色");
		retrive.findViewById(R.id.btPasswordAnswerDone).performClick();
		assertEquals("自定义问题不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		((EditText) retrive.findViewById(R.id.etCustomQue)).setText("我家猫叫什么？");
		((EditText) retrive.findViewById(R.id.etPasswordAnswer)).setText("");
		retrive.findViewById(R.id.btPasswordAnswerDone).performClick();
		assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		((EditText) retrive.findViewById(R.id.etPasswordAnswer)).setText("咪咪");
		retrive.findViewById(R.id.btPasswordAnswerDone).performClick();
		assertEquals("我家猫叫什么？", pref("Question"));
		assertEquals("咪咪", pref("Answer"));
		openNext(ChildProtection.class);
	}

	@Test
	public void passwordRowOfChildProtectionChangesThePin() {
		putPref("ScreenLockPassword ", "1234");
		putPref("PasswordPhase", "3");
		ChildProtection protection = Robolectric.buildActivity(ChildProtection.class).setup().get();
		Flow.clickRow(protection, R.id.lv, 0);
		Intent started = nextStarted();
		assertEquals("密码修改", started.getStringExtra("PAGE_TITLE"));
		PasswordModifyNew modify = open(PasswordModifyNew.class, started);
		assertEquals("请输入4位家长新密码", ((TextView) modify.findViewById(R.id.tvPasswordHint)).getText().toString());
		enter(modify, "8642");
		enter(modify, "8642");
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("8642", pref("ScreenLockPassword "));
		openNext(PasswordRetrive.class);
	}

	/** LockService brings the lock screen up; its "forgot" link leads to the question. */
	@Test
	public void forgottenPinNeedsTheRightAnswerToBeChanged() {
		putPref("ScreenLockPassword ", "1234");
		putPref("Question", "您的外号是什么？");
		putPref("Answer", "阿呆");
		PasswordAuthNew lock = Robolectric.buildActivity(PasswordAuthNew.class).setup().get();
		TextView forget = lock.findViewById(R.id.tvForgetPassword);
		assertEquals(View.VISIBLE, forget.getVisibility());
		forget.performClick();

		PasswordForget question = openNext(PasswordForget.class);
		assertEquals("您的外号是什么？", ((TextView) question.findViewById(R.id.tvQuestion)).getText().toString());
		((EditText) question.findViewById(R.id.etAnswer)).setText("阿瓜");
		question.findViewById(R.id.btAssureAnswer).performClick();
		assertEquals("答案错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		((EditText) question.findViewById(R.id.etAnswer)).setText("阿呆");
		question.findViewById(R.id.btAssureAnswer).performClick();
		assertEquals("答案正确，请更改密码", ShadowToast.getTextOfLatestToast());
		Intent started = nextStarted();
		assertEquals("密码修改", started.getStringExtra("PAGE_TITLE"));
		open(PasswordSetting.class, started);
	}

	@Test
	public void lockScreenMessageButtonLetsTheChildOpenMessaging() {
		LockState.unlockAllowed = false;
		PasswordAuthNew lock = Robolectric.buildActivity(PasswordAuthNew.class).setup().get();
		lock.findViewById(R.id.btMessage).performClick();
		assertTrue(LockState.unlockAllowed);
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("sms:"), started.getData());
	}
}
