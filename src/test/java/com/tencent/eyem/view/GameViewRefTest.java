package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.activity.Baike;
import com.tencent.eyem.activity.MainActivityTest;
import com.tencent.eyem.activity.SportsDetail;
import com.tencent.eyem.activity.WebViewWithShareWx;
import com.tencent.eyem.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameViewRefTest {

	static RoundSpinView spinMenu() {
		GameViewRef page = (GameViewRef) MainActivityTest.showTab(MainActivityTest.start(), 3);
		return (RoundSpinView) page.findViewById(R.id.rsv_test);
	}

	static void tapAt(RoundSpinView spin, float x, float y) {
		long t = SystemClock.uptimeMillis();
		spin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		spin.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the icon in the given slot and waits for the page it starts. */
	static String tap(RoundSpinView spin, int slot) throws InterruptedException {
		tapAt(spin, spin.items[slot].x, spin.items[slot].y);
		Intent[] started = new Intent[1];
		Await.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0].getComponent().getShortClassName();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int seconds(CharSequence clock) {
		int total = 0;
		for (String part : clock.toString().split(":"))
			total = total * 60 + Integer.parseInt(part);
		return total;
	}

	@Test
	public void theSpinIconsOpenTheirFourPages() throws Exception {
		StandInServer server = new StandInServer().start();
		try {
			RoundSpinView spin = spinMenu();
			tapAt(spin, spin.centerX, spin.centerY);
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			assertEquals(".activity.HongbaoInfo", tap(spin, 0));
			assertEquals(".activity.EyeTest", tap(spin, 1));
			assertEquals(".activity.ColorDeficiencyTest", tap(spin, 2));
			assertEquals(".activity.Baike", tap(spin, 3));
			// the Baike list holds the server's articles, with their pictures
			ListView list = (ListView) Robolectric.buildActivity(Baike.class).setup().get().findViewById(R.id.lv);
			int i = 0, exercise = -1;
			for (String line : Files.readAllLines(Paths.get("stubs/server/articles.txt"))) {
				if (line.startsWith("#"))
					continue;
				String[] article = line.split("\t");
				if (article[4].equals("https://www.baidu.com/"))
					exercise = i;
				View row = list.getAdapter().getView(i++, null, list);
				assertEquals(article[0], text(row, R.id.title));
				assertEquals(article[1], text(row, R.id.description));
				assertEquals(article[2], text(row, R.id.tvCat));
				assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());
			}
			assertEquals(i, list.getAdapter().getCount());
			// the exercise article's 试一试 opens the exercise page, whose countdown runs
			list.performItemClick(list.getAdapter().getView(exercise, null, list), exercise, 0);
			WebViewWithShareWx article = Robolectric.buildActivity(WebViewWithShareWx.class,
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
			article.findViewById(R.id.btTry).performClick();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(SportsDetail.class.getName(), started.getComponent().getClassName());
			SportsDetail sport = Robolectric.buildActivity(SportsDetail.class, started).setup().get();
			TextView timer = sport.findViewById(R.id.sporttime);
			// the window manager shows the window; Robolectric leaves its visibility at GONE, which keeps clocks still
			sport.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			int before = seconds(timer.getText());
			assertTrue(timer.getText() + "", before == 59 || before == 119);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(before - 3, seconds(timer.getText()));
			sport.findViewById(R.id.btcanclesport).performClick();
			assertTrue(sport.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void articlesNeedTheNetwork() throws Exception {
		RoundSpinView spin = spinMenu();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		tapAt(spin, spin.items[3].x, spin.items[3].y);
		assertEquals("网络不通，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
