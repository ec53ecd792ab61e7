/*
 * Activity with an empty layout that takes the "code" extra from its launching intent and sends it
 * as a query parameter in a GET request. The response goes to WXLoginResponseHandler, which is
 * built with this activity.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.eyem.R;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.WeChatShareHelper;

public class WXLogin extends Activity {

	private String pendingCode = "";
	public String loginType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty);
		
	//this activity is just used to handle Wechat login result code

		WeChatShareHelper.getInstance(this);

		// getting response code
		requestWxInfo(getIntent().getStringExtra("code"));

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void requestWxInfo(String code) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("code", code);

		// AsyncHttpClient sends the request off the UI thread and calls the handler back later, so
		// onCreate returns at once.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = "https://app-server.example/EyePlanServer/WxInfoService";
		httpClient.get(url, requestParams, new WXLoginResponseHandler(this));
	}
	
	
	/**
	 * Returns the shared PrefKeys.wxUnionId field as it is, not a value read from preferences.
	 */
	public  static String getWxId(){
		return PrefKeys.wxUnionId;
		
	}

}
