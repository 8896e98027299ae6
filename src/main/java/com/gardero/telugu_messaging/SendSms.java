/*
 * Shows one template passed in the launching intent, sends it by SMS to the typed number, and adds
 * one to that template's Frequency in the template database. onCreate reads the Listmsg and
 * Listmsgid extras into fields that sendSms uses later, so sendSms needs onCreate to have run
 * first. A successful send finishes the activity; an empty number only shows a toast.
 */
package com.gardero.telugu_messaging;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SendSms extends Activity {

	EditText Mob_no;
	MessageDBHelper myDbHelper;
	String listmsg;
	int listmsgid;

	/*****************************************************************
	 * 
	 * This function is executed when the activity is launched.
	 * 
	 ******************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendsms);

		listmsg = getIntent().getStringExtra("Listmsg");
		// Defaults to 0 when the extra is absent.
		listmsgid = getIntent().getIntExtra("Listmsgid", 0);

		TextView txtmsg = findViewById(R.id.txtSendMsg);
		txtmsg.setText(listmsg);
		Mob_no = findViewById(R.id.Mob_no);
	}

	/**
	 * *
	 * 
	 * @method : sendSms(View v) sends the template unchanged to the number
	 *         and raises its Frequency by one.
	 * 
	 */
	public void sendSms(View v) {
		String number = Mob_no.getText().toString().trim();
		if (number.length() == 0) {
			Toast.makeText(this, "Please enter the mobile number",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The service centre is null and no sent or delivery intents are given, so the outcome of
		// the send never comes back here.
		SmsManager.getDefault().sendTextMessage(number, null, listmsg, null,
				null);

		myDbHelper = new MessageDBHelper(this);
		myDbHelper.openDataBase();
		Cursor Cservice = myDbHelper.getAllTemplate();
		int freq = 0;
		// Every template is scanned for the id. If none matches, freq stays 0 and the update
		// writes 1. Good morning at 5, for example, becomes 6.
		while (Cservice.moveToNext()) {
			if (Cservice.getInt(Cservice.getColumnIndex(MessageDBHelper.KEY_ID)) == listmsgid)
				freq = Cservice.getInt(Cservice
						.getColumnIndex(MessageDBHelper.KEY_FREQUENCY));
		}
		Cservice.close();
		myDbHelper.updateFreq(freq + 1, listmsgid);
		// close db
		myDbHelper.close();

		Toast.makeText(this, "Message sent", Toast.LENGTH_SHORT).show();
		finish();
	}
}
