package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.eyem.view.ProgressDialogBuilder;
import com.tencent.eyem.view.ProgressSpinnerDialog;

public class WXLoginWatingActivity extends Activity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		ProgressSpinnerDialog loadingDialog;
		loadingDialog= new ProgressDialogBuilder(this).setMessage(null).create();
		loadingDialog.show();
  } 
}
