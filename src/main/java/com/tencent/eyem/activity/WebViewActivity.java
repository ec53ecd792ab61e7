/*
 * Opens a fixed article page in a WebView with zoom controls, network images and DOM storage on,
 * but JavaScript off. Page navigation goes through WebViewClientImpl and key presses through
 * WebViewKeyListener, both built with this activity.
 */
package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.eyem.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.antiradexplain_webview);

		setupWebView() ;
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
		// removeJavascriptInterface exists only from API 11, hence the version check. The calls
		// drop three interfaces that some older system WebViews inject.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}


		this.webView
				.loadUrl("http://mp.weixin.qq.com/s?__biz=MzA3MDkyOTczMw==&mid=204933280&idx=1&sn=db4d3aa04cd90cade8345f66a13ae7d4#rd");
		
		webView.setWebViewClient(new WebViewClientImpl(this));
		
		webView.setOnKeyListener(new WebViewKeyListener(this));

	
	}

}
