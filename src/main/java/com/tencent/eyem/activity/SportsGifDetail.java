/*
 * Exercise screen that plays an animated GIF in a GifView and starts a countdown from 60 on a
 * ReverseChronometer. The cancel and home buttons each get their own listener class.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.eyem.R;
import com.tencent.eyem.game.GifView;
import com.tencent.eyem.util.ReverseChronometer;

import java.util.Random;

public class SportsGifDetail extends Activity {
	Button cancelButton;
	ImageView homeButton;
	GifView gifView;
	ReverseChronometer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sportgif);
		cancelButton = (Button) this.findViewById(R.id.btcanclesport);
		homeButton = (ImageView) this.findViewById(R.id.ivHome);
		timer=(ReverseChronometer) this.findViewById(R.id.sportgiftime);
		gifView = (GifView) this.findViewById(R.id.sportgif);
		
		// Runs after gifView and timer are found, because both are used here.
		showRandomGif();
		
		cancelButton.setOnClickListener(new SportsGifDetailBackListener(this));
		homeButton.setOnClickListener(new SportsGifDetailHomeListener(this));
		
		
		
	}
	
	private void showRandomGif() {

		Random rd = new Random();

		// nextInt(1) always returns 0, so case 0 runs every time, and both branches set the same
		// GIF and countdown.
		switch (rd.nextInt(1)) {
		case 0:
			gifView.setGifResource(R.drawable.gif_jizhuicao800);
			timer.startCountdown(60L);
			break;
		default:
			gifView.setGifResource(R.drawable.gif_jizhuicao800);
			timer.startCountdown(60L);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		
		
	}

}
