/*
 * Settings screen. onCreate binds the back button and six menu rows to a single
 * SettingClickListener, shows a fixed version label, and starts AvatarLoadThread to load the
 * user's avatar; loadAvatar runs again on every resume. wxLogon starts a WeChat login, records in
 * preferences that it began from the profile screen, and marks LockState as logged in with the
 * current time. onStop dismisses any progress dialog and finishes the activity, so leaving the
 * screen closes it.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.UpdateManager;
import com.tencent.eyem.util.WeChatShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Setting extends Activity {

	Context context;

	private RelativeLayout headLayout, funcLayout, letterLayout, feedbackLayout,
			webLayout, updateLayout;
	private ImageView backButton;
	private TextView versionText;

	UpdateManager updateManager = null;

	ProgressDialog progressDialog = null;

	private boolean updateRequired = false;

	PreferenceHelper prefs = new PreferenceHelper();

	View.OnClickListener clickListener = new SettingClickListener(this);

	Handler updateHandler = new SettingUpdateHandler(this);
	
	Handler avatarHandler = new AvatarHandler(this);
	
	ImageView wxUserLogo;
		
	Bitmap avatarBitmap;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// Set before UpdateManager is built at the end of onCreate, because that constructor
		// receives this field.
		context = this;

		backButton = (ImageView) this.findViewById(R.id.ivBack);
		headLayout = (RelativeLayout) this.findViewById(R.id.layout_head);
		funcLayout = (RelativeLayout) this.findViewById(R.id.layout_func);
		letterLayout = (RelativeLayout) this.findViewById(R.id.layout_letter);
		feedbackLayout = (RelativeLayout) this
				.findViewById(R.id.layout_feedback);
		webLayout = (RelativeLayout) this.findViewById(R.id.layout_web);
		updateLayout = (RelativeLayout) this.findViewById(R.id.layout_update);

		versionText = (TextView) this.findViewById(R.id.tvCurVersion);
		versionText.setText("当前版本：3.1");
		
		wxUserLogo = (ImageView) this.findViewById(R.id.ivWxUserLogo);
		
		// onResume also calls this, so when the activity first appears the avatar loader starts
		// twice.
		loadAvatar();

		backButton.setOnClickListener(clickListener);
		headLayout.setOnClickListener(clickListener);
		funcLayout.setOnClickListener(clickListener);
		letterLayout.setOnClickListener(clickListener);
		webLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		updateLayout.setOnClickListener(clickListener);

		updateManager = new UpdateManager(context);

	}

	/**
	 * 启动微信授权界面
	 */
	public void wxLogon() {

		// The API object is registered with the app id before the helper starts the login.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		WeChatShareHelper.getInstance(context);
		WeChatShareHelper.loginWeChat(context);

		PreferenceHelper pHelper = new PreferenceHelper();
		// The flag is written through the application context and records that this login started
		// from the profile screen.
		pHelper.putString(EyePlanApplication.getContext(),
				PrefKeys.wxUserInfoPrefName, PrefKeys.wxLoginFromMyProfileKey,
				PrefKeys.trueString, MODE_PRIVATE);

		// Login state and time are set as soon as loginWeChat returns, without checking its
		// result.
		LockState.wxLoggedIn = true;
		LockState.wxLogonTime = System.currentTimeMillis();
	}

	@Override
	public void onBackPressed() {

		// Dismisses any progress dialog before the activity goes away, so the dialog does not
		// outlive its window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		super.onBackPressed();
	}

	@Override
	protected void onResume() {

		// 提示要更新，启动应用更新
		if (updateRequired) {
			super.onResume();
			// ACTION_VIEW with an http URI lets the system choose an app, usually a browser, to
			// open the download page.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri downloadUri = Uri.parse("http://app-server.example/download.jsp");
			intent.setData(downloadUri);
			startActivity(intent);
		} else {
			super.onResume();
		}

		loadAvatar();

	}

	@Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
       // Finishing here means any navigation away, including the download page opened in onResume,
       // closes Settings instead of leaving it on the back stack.
       finish();
    }
	private void loadAvatar() {
		// Catches only a NullPointerException thrown while creating or starting the thread; errors
		// inside the thread's own run are not caught here.
		try {

			new AvatarLoadThread(this).start();

		} catch (NullPointerException e) {
			
		}
	}

}
