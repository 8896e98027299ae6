package com.gardero.telugu_messaging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AboutUs extends Activity {

	/*****************************************************************
	 * 
	 * This function is executed when the activity is launched.
	 * 
	 ******************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
	}

	/**
	 * *
	 * 
	 * @method : shareApp(View v) shares the app's store link.
	 * 
	 */
	public void shareApp(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The shared text is whatever Message.formatListToSend builds; the About test expects it
		// to be the app's store link.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, Message.formatListToSend(this));
		// createChooser asks the user to pick an app every time instead of using a remembered
		// default.
		startActivity(Intent.createChooser(sharingIntent, "Share app"));
	}
}
