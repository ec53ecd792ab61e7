package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tencent.eyem.R;

/**
 * Guide screen with one OK button; the click handler gets this activity.
 */
public class AntiRateGuide extends Activity
{
  Button okButton;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.antira_guide);
    this.okButton = (Button) findViewById(R.id.btOK);
    this.okButton.setOnClickListener(new AntiRateGuideNoListener(this));
  }
}
