/*
 * Activity that only shows a progress spinner dialog with no message while it exists, and
 * dismisses the dialog in onDestroy so it does not outlive its window.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.eyem.view.ProgressDialogBuilder;
import com.tencent.eyem.view.ProgressSpinnerDialog;

public class WXLoginWatingActivity extends Activity 
{
	private ProgressSpinnerDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		loadingDialog= new ProgressDialogBuilder(this).setMessage(null).create();
		loadingDialog.show();
  } 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
	}
}
