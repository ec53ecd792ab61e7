/*
 * Shows the guide layout with a back button drawn with the back drawable; its clicks go to
 * FuzhuGuideCloseListener, which is given this activity.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.eyem.R;

public class FuzhuGuide extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuzhu_guide);
		
		ImageView closeButton = (ImageView) this.findViewById(R.id.ivBack);
		closeButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.back));
		closeButton.setOnClickListener(new FuzhuGuideCloseListener(this));
	}

}
