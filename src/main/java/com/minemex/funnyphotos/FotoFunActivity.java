package com.minemex.funnyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;



public class FotoFunActivity extends Activity {

	static final String PREFS_FILE = "image_edit";
	// Splash screen timer
	private static final int SPLASH_TIME = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashcom);
		// the daily feed: asks the feed server now and every 24 hours
		startService(new Intent(this, TimeService.class));
		
		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company
			 */

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start your app main activity
				Intent i = new Intent(FotoFunActivity.this,
						SelectImageActivity.class);
				startActivity(i);

				// close this activity
				finish();
			}
		}, SPLASH_TIME);
	
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, SPLASH_TIME);
	}
	@Override
	  public void onBackPressed() {
	    finish();
	    super.onBackPressed();
	  }
}
