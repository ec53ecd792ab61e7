/*
 * Loads a fixed share page in a WebView with JavaScript off and zoom, network images and DOM
 * storage on, scaled to fit the screen. A plain WebChromeClient is attached, and navigation and
 * key presses go to WebViewActivity2Client and WebViewActivity2KeyListener.
 */
package com.tencent.eyem.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.eyem.R;

public class WebViewActivity2 extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.antiradexplain_webview);

		setupWebView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupWebView() {

		this.webView = (WebView) this.findViewById(R.id.webView);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setBlockNetworkLoads(false);
		this.webView.getSettings().setLoadsImagesAutomatically(true);
		this.webView.getSettings().setBlockNetworkImage(false);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setJavaScriptEnabled(false);

		// With both settings on, the page's viewport width is honoured and the page first appears
		// zoomed out to fit the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new WebChromeClient());

		// Guarded because removeJavascriptInterface exists only from API 11; it removes three
		// interfaces some older system WebViews inject.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		this.webView.loadUrl("http://share-server.example/voiceshare/apppage.jsp");

		webView.setWebViewClient(new WebViewActivity2Client(this));
		webView.setOnKeyListener(new WebViewActivity2KeyListener(this));

	}

}
