/*
 * Holds one list row's translated text for the adapter to display.
 */
package com.gardero.telugu_messaging;

public class Avail_Smslist_row {

	public String translated;

	public Avail_Smslist_row() {
	}

	public Avail_Smslist_row(String translatedmsg) {
		this.translated = translatedmsg;

	}

}
