package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.eyem.util.LoadingDialog;

public class WXLoginWatingActivity extends Activity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		LoadingDialog loadingDialog;
		loadingDialog= new LoadingDialog(this,null);
		loadingDialog.show();
  } 
}
