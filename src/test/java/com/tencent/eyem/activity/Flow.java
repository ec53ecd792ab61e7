package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Follows the screens as the app opens them: the next intent it started, built into its activity. */
final class Flow {
	private Flow() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static <T extends Activity> T openNext(Class<T> screen) {
		return open(screen, nextStarted());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String pref(String file, String key) {
		return app().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	static void putPref(String file, String key, String value) {
		app().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** A row of a list screen as the list shows it (laid out once: its adapters make new rows on each layout). */
	static View row(Activity screen, int listId, int position) {
		ListView list = screen.findViewById(listId);
		if (list.getChildCount() == 0) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 2000);
		}
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void clickRow(Activity screen, int listId, int position) {
		ListView list = screen.findViewById(listId);
		list.performItemClick(row(screen, listId, position), position, 0);
	}
}
