/*
 * Supplies a fixed store-page link string for the app, whatever context is passed.
 */
package com.gardero.telugu_messaging;

import android.content.Context;

public class Message {
	public static String formatListToSend(Context ctx) {
		return "https://play.google.com/store/apps/details?id=com.gardero.telugu_messaging";

	}
}
