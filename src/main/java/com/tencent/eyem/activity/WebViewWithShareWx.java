/*
 * Article screen that loads the "URL" intent extra in a WebView with JavaScript on, shows
 * "PAGE_TITLE" as the header, and shows a loading dialog until hideLoadingDialog is called. The
 * share button's listener receives the url and the "TITLE" extra. shareToWx reads the saved
 * nickname, starts a login if none is stored, shares the page only when a nickname exists, and
 * reports a stat event either way. The try button is visible only for one fixed url.
 */
package com.tencent.eyem.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.util.DialogHelper;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.StatsReporter;
import com.tencent.eyem.util.WeChatShareHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewWithShareWx extends Activity {

	private WebView articleView;
	private TextView titleText;
	private ImageView shareButton;
	private Button tryButton;
	private ImageView backButton;
	ProgressBar progressBar;

	String nickName = null;

	/**
	 * Runs when the activity object is constructed, before onCreate.
	 */
	final WeChatShareHelper shareHelper = WeChatShareHelper.getInstance(this);

	private String encodedNickName = null;
	Context context;

	private DialogHelper loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wx_webview);

		initViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews() {

		// Set first because showLoadingDialog builds its dialog with this field.
		context = this;

		showLoadingDialog();

		titleText = (TextView) this.findViewById(R.id.tvTitle);
		articleView = (WebView) this.findViewById(R.id.tvArticle);
		progressBar = (ProgressBar) this.findViewById(R.id.myProgressBar);
		backButton = (ImageView) this.findViewById(R.id.ivBack);
		shareButton = (ImageView) this.findViewById(R.id.ivShare);
		tryButton = (Button) this.findViewById(R.id.btTry);

		articleView.getSettings().setBuiltInZoomControls(true);
		articleView.getSettings().setBlockNetworkLoads(false);
		articleView.getSettings().setLoadsImagesAutomatically(true);
		articleView.getSettings().setBlockNetworkImage(false);
		articleView.getSettings().setDomStorageEnabled(true);
		articleView.getSettings().setJavaScriptEnabled(true);
		articleView.getSettings().setLoadWithOverviewMode(true);
		articleView.getSettings().setUseWideViewPort(true);
		articleView
				.setWebChromeClient(new WebViewWithShareWxChromeClient(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			articleView.removeJavascriptInterface("searchBoxJavaBridge_");
			articleView.removeJavascriptInterface("accessibility");
			articleView.removeJavascriptInterface("accessibilityTraversal");
		}

		// Requires extras containing a non-null "URL", since the equals call below dereferences
		// it.
		Bundle bundle = getIntent().getExtras();

		final String url = bundle.getString("URL");
		final String title = bundle.getString("TITLE");
		final String pageTitle = bundle.getString("PAGE_TITLE");
		titleText.setText(pageTitle);

		// This is an exact string match, so a url that differs by case or lacks the trailing slash
		// hides the button. INVISIBLE still keeps the button's space.
		if (url.equals("https://www.baidu.com/")) {
			tryButton.setVisibility(View.VISIBLE);
		} else {
			tryButton.setVisibility(View.INVISIBLE);
		}

		tryButton.setOnClickListener(new SportsDetailClickListener(this));
		articleView.loadUrl(url);

		articleView.setWebViewClient(new WebViewWithShareWxClient(this));
		articleView.setOnKeyListener(new WebViewWithShareWxKeyListener(this));

		backButton.setOnClickListener(new WebViewWithShareWxCloseListener(this));
		shareButton.setOnClickListener(new WebViewWithShareWxShareListener(this,
				url, title));

	}

	/**
	 * encodedNickName first holds the raw nickname and is then URL-encoded in place. The page is
	 * shared only when a nickname was found, but the stat report runs either way. With no stored
	 * nickname, fetchNickName starts a login and this call shares nothing.
	 */
	final void shareToWx(String url, String title) {
		encodedNickName = fetchNickName();
		EncodeWXNickName();

		Log.i("HealthReportActivity", url);
		if (encodedNickName != null) {
			shareHelper.shareWebpage(this, url, title, "执子之手,一生守护");
		}

		StatsReporter.getInstance().report(getApplicationContext(), "1");

	}

	/**
	 * Stores the nickname from the user-info preferences in the nickName field and also returns
	 * it. A null result starts a WeChat login, and null is still returned.
	 */
	public String fetchNickName() {

		PreferenceHelper pHelper = new PreferenceHelper();
		nickName = pHelper.getString(this, PrefKeys.wxUserInfoPrefName,
				PrefKeys.nicknameKey);

		if (nickName == null) {
			WeChatShareHelper.getInstance(this);
			WeChatShareHelper.loginWeChat(this);
		}
		return nickName;
	}

	/**
	 * URL-encodes the field as UTF-8: spaces become "+" and non-ASCII characters become %XX bytes,
	 * so "a b" becomes "a+b". A null value is left unchanged.
	 */
	public void EncodeWXNickName() {

		try {
			if (encodedNickName != null) {
				encodedNickName = URLEncoder.encode(encodedNickName, "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the context field, so it must run after initViews sets context.
	 */
	private void showLoadingDialog() {
		loadingDialog = new DialogHelper(context, "加载中");
		loadingDialog.showMessageDialog();
	}

	/**
	 * Requires showLoadingDialog to have run first, because loadingDialog is null until then.
	 */
	final void hideLoadingDialog() {
		loadingDialog.dismissDialog();
	}
}
