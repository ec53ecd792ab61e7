package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.tencent.eyem.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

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
		tapAt(spin, spin.items[slot].angle, spin.items[slot].value);
		Intent[] started = new Intent[1];
		Await.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0].getComponent().getShortClassName();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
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
			int i = 0;
			for (String line : Files.readAllLines(Paths.get("stubs/server/articles.txt"))) {
				if (line.startsWith("#"))
					continue;
				String[] article = line.split("\t");
				View row = list.getAdapter().getView(i++, null, list);
				assertEquals(article[0], text(row, R.id.title));
				assertEquals(article[1], text(row, R.id.description));
				assertEquals(article[2], text(row, R.id.tvCat));
				assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());
			}
			assertEquals(i, list.getAdapter().getCount());
		} finally {
			server.stop();
		}
	}

	@Test
	public void articlesNeedTheNetwork() throws Exception {
		RoundSpinView spin = spinMenu();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		tapAt(spin, spin.items[3].angle, spin.items[3].value);
		assertEquals("网络不通，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
