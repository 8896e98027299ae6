package com.gardero.telugu_messaging;

public class Avail_Smslist_row {

	public String marathi;

	public Avail_Smslist_row() {
	}

	public Avail_Smslist_row(String marathimsg) {
		this.marathi = marathimsg;

	}

}
