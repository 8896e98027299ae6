/*
 * Stand-in for the StartApp ad SDK's StartAppAd, which this project cannot fetch: an ad service is
 * not rebuilt. It holds only the members that Avail_Smslist calls, and shows no ads.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/** @method : showSplash() would show a splash ad; the stand-in shows nothing. */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	/** @method : showSlider() would show a slider ad; the stand-in shows nothing. */
	public static void showSlider(Activity activity) {
	}

	/** @method : onResume() would resume the ads; the stand-in does nothing. */
	public void onResume() {
	}

	/** @method : onPause() would pause the ads; the stand-in does nothing. */
	public void onPause() {
	}
}
