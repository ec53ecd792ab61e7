package com.tencent.eyem.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.activity.Baike;
import com.tencent.eyem.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The eye-test tab's Baike entry: the stand-in server's articles, with their pictures, in the Baike list. */
@RunWith(RobolectricTestRunner.class)
public class BaikeTabTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private StandInServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void baikeTabListsTheServersArticlesWithPictures() throws Exception {
		server = new StandInServer().start();
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		GameViewRef tab = (GameViewRef) LayoutInflater.from(app).inflate(R.layout.eye_test_page_ref, null);
		tab.setContext(main);
		tab.onItemSelected(3);

		Intent[] next = new Intent[1];
		Await.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		Intent started = next[0];
		assertEquals(Baike.class.getName(), started.getComponent().getClassName());
		Baike baike = Robolectric.buildActivity(Baike.class, started).setup().get();
		ListView list = (ListView) baike.findViewById(R.id.lv);
		List<String[]> articles = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs/server/articles.txt")))
			if (!line.startsWith("#"))
				articles.add(line.split("\t"));
		assertEquals(articles.size(), list.getAdapter().getCount());
		for (int i = 0; i < articles.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(articles.get(i)[0], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(articles.get(i)[1], ((TextView) row.findViewById(R.id.description)).getText().toString());
			assertEquals(articles.get(i)[2], ((TextView) row.findViewById(R.id.tvCat)).getText().toString());
			assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.img)).getDrawable()).getBitmap());
		}
	}
}
