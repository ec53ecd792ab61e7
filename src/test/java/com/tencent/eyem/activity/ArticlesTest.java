package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.nextStarted;
import static com.tencent.eyem.activity.Flow.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.b.ImageRecord;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.view.GameViewRef;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
	@Before
	public void articlesFetchedByTheEyeTab() {
		GameViewRef.items = new ArrayList<ImageRecord>();
		for (int i = 1; i <= 2; i++) {
			ImageRecord record = new ImageRecord();
			record.title = "护眼文章" + i;
			record.summary = "摘要" + i;
			record.category = "护眼";
			record.articleUrl = "http://articles.example/baike?id=" + (10 + i);
			GameViewRef.items.add(record);
		}
	}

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
	public void baikeListOpensTheTappedArticleCountsItAndSharesIt() {
		Baike baike = Robolectric.buildActivity(Baike.class).setup().get();
		Flow.clickRow(baike, R.id.lv, 1);
		assertEquals("1", Flow.pref(PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey));
		WebViewWithShareWx page = article("百科文章", "http://articles.example/baike?id=12");

		Flow.putPref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey, "阿明");
		page.findViewById(R.id.ivShare).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals("http://articles.example/baike?id=12", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("护眼文章2", req.message.title);

		Flow.clickRow(baike, R.id.lv, 0);
		assertEquals("2", Flow.pref(PrefKeys.baikeInfoPrefName, PrefKeys.baikeReadTimesKey));
		article("百科文章", "http://articles.example/baike?id=11");
	}

	@Test
	public void baikeWithoutNetworkSaysSoAndStays() {
		shadowOf((ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Baike baike = Robolectric.buildActivity(Baike.class).setup().get();
		Flow.clickRow(baike, R.id.lv, 0);
		assertEquals("网络不通，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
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
