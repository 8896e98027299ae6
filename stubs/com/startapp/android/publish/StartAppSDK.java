/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which this project cannot fetch: an ad service
 * is not rebuilt. It holds only the member that Avail_Smslist calls, and sets up nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	/** @method : init() would register the app with the ad service; the stand-in does nothing. */
	public static void init(Context context, String developerId, String appId,
			boolean returnAds) {
	}
}
