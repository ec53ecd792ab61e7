package com.tencent.bugly.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.bugly.sdk.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

	private Activity activity;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long seconds;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	@After
	public void tearDown() {
		shadowOf(Looper.getMainLooper()).idle();
		BuglyFeedbackShake.getInstance().stop();
		BuglyFeedbackApi.getInstance().stopShake();
		BuglyFeedbackApi.getInstance().destroy();
	}

	/** One accelerometer reading of the given force (in g), two seconds after the last one. */
	private void move(float g) {
		seconds += 2;
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 0, g * SensorManager.GRAVITY_EARTH })
				.setTimestamp(seconds * 1000000000L).build());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shakeOpensTheFeedbackDialogAndListensAgainOnceItCloses() {
		BuglyFeedbackShake.getInstance().start(activity);
		move(1.2f);
		assertNull(ShadowDialog.getLatestDialog());

		move(3f);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(viewWithText(dialog.getWindow().getDecorView(), "反馈"));
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		File store = new File(FileUtils.getInstance().getStorePath(activity));
		assertEquals(1, store.list().length);

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, store.list().length);
		assertEquals(1, shadowOf(sensorManager).getListeners().size());

		move(3f);
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, second);
		assertTrue(second.isShowing());
		second.cancel();
	}

	@Test
	public void privacyLinkOfTheDialogOpensTheStatement() {
		BuglyFeedback.getInstance().show(activity);
		Dialog feedback = ShadowDialog.getLatestDialog();
		viewWithText(feedback.getWindow().getDecorView(), "隐私声明").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog statement = ShadowDialog.getLatestDialog();
		assertNotSame(feedback, statement);
		assertTrue(statement.isShowing());
		assertNotNull(viewWithText(statement.getWindow().getDecorView(), "Bugly是一个帮助用户快速提交反馈的组件"));
		statement.dismiss();
		feedback.cancel();
	}

	@Test
	public void apiShakeRunsTheCallbackOncePerShakeUntilStopped() {
		final int[] runs = { 0 };
		BuglyFeedbackApi.getInstance().startShake(activity, new BuglyFeedbackApi.Callback() {
			@Override
			public void run() {
				runs[0]++;
			}
		});
		move(3f);
		move(3f);
		assertEquals(2, runs[0]);

		BuglyFeedbackApi.getInstance().stopShake();
		move(3f);
		assertEquals(2, runs[0]);
	}

	private static View viewWithText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
