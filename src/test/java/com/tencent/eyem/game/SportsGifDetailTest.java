package com.tencent.eyem.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.activity.SportsGifDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The exercise page plays its GIF and counts the minute down; cancel leaves it. */
@RunWith(RobolectricTestRunner.class)
public class SportsGifDetailTest {

	@Test
	public void playsTheExerciseGifAndCountsDown() {
		SportsGifDetail sport = Robolectric.buildActivity(SportsGifDetail.class).setup().get();
		assertEquals(R.drawable.gif_jizhuicao800, ((GifView) sport.findViewById(R.id.sportgif)).gifResource);
		TextView timer = sport.findViewById(R.id.sportgiftime);
		// the window manager shows the window; Robolectric leaves its visibility at GONE, which keeps clocks still
		sport.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		String before = timer.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(seconds(before) - 3, seconds(timer.getText()));
		sport.findViewById(R.id.btcanclesport).performClick();
		assertTrue(sport.isFinishing());
	}

	private static int seconds(CharSequence clock) {
		int total = 0;
		for (String part : clock.toString().split(":"))
			total = total * 60 + Integer.parseInt(part);
		return total;
	}
}
