package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.openNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.eyem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private WebViewWithShareWx article(String pageTitle, String url) {
		WebViewWithShareWx page = openNext(WebViewWithShareWx.class);
		assertEquals(pageTitle, text(page.getWindow().getDecorView(), R.id.tvTitle));
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.tvArticle)).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.btTry).getVisibility());
		return page;
	}

	@Test
	public void functionIntroFromSettingsOpensItsFiveArticles() {
		Robolectric.buildActivity(Setting.class).setup().get().findViewById(R.id.layout_func).performClick();
		FunctionIntro intro = openNext(FunctionIntro.class);
		String[] titles = { "微信/QQ红包语音提醒教程", "儿童锁（儿童手机模式）", "防辐射（蓝光过滤）", "疲劳提醒/百科功能介绍", "萌测试（眼科测试）" };
		for (int i = 0; i < 5; i++) {
			assertEquals(titles[i], text(Flow.row(intro, R.id.lv, i), R.id.title));
			Flow.clickRow(intro, R.id.lv, i);
			article(titles[i], "http://articles.example/baike?id=" + (i + 1));
		}
	}
}
