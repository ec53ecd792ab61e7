/*
 * Exercise screen that shows one of four exercise pictures chosen at random and starts a countdown
 * of matching length on the ReverseChronometer view. The cancel and home buttons each get a
 * listener class built with this activity.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.eyem.R;
import com.tencent.eyem.util.ReverseChronometer;

import java.util.Random;

public class SportsDetail extends Activity {
	Button cancelButton;
	ImageView homeButton;
	ImageView sportPic;
	ReverseChronometer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport);
		cancelButton = (Button) this.findViewById(R.id.btcanclesport);
		homeButton = (ImageView) this.findViewById(R.id.ivHome);
		timer=(ReverseChronometer) this.findViewById(R.id.sporttime);
		sportPic=(ImageView) this.findViewById(R.id.sportpic);
		
		// Must run after the timer and picture views are found, because it uses both.
		showRandomPicture();
		
		cancelButton.setOnClickListener(new SportsDetailBackListener(this));
		homeButton.setOnClickListener(new SportsDetailHomeListener(this));
		
		
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		
		
	}
	
	/**
	 * nextInt(4) returns 0 to 3, so each picture has an equal one-in-four chance. Case 1 counts
	 * down from 120, and every other picture counts down from 60.
	 */
	public void showRandomPicture(){
		Random rd = new Random();

		switch (rd.nextInt(4)) {
		case 0:
			sportPic.setImageResource(R.drawable.pic_plank);
			timer.startCountdown(60L);
			break;
		case 1:
			sportPic.setImageResource(R.drawable.pic_jizhuiyujia);
			timer.startCountdown(120L);
			break;
		case 2:
			sportPic.setImageResource(R.drawable.pic_shendunqi);
			timer.startCountdown(60L);
			break;
		case 3:
			sportPic.setImageResource(R.drawable.pic_jizhuiniuzhuan);
			timer.startCountdown(60L);
			break;
		default:
			sportPic.setImageResource(R.drawable.pic_plank);
			timer.startCountdown(60L);
			break;
		}
		
	}
	
	

}
