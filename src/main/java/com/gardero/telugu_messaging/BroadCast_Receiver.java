/*
 * Reacts to an incoming SMS broadcast: it rebuilds each message from its PDUs, looks the sender up
 * in the contacts, and checks whether the message text exactly matches a stored template. When a
 * match is found it starts the show-message screen in a new task with the sender's contact name,
 * or the raw number if no contact matched.
 */
package com.gardero.telugu_messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;

public class BroadCast_Receiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		String PersonName = null;
		SmsMessage[] msg = null;
		String original_msg = "";
		String Number = "";
		int cnt = 0;
		MessageDBHelper myDbHelper = new MessageDBHelper(context);

		if (bundle != null) {
			// ---retrieve the SMS message received---
			Object[] pdus = (Object[]) bundle.get("pdus");
			msg = new SmsMessage[pdus.length];
			// Number, original_msg and PersonName are overwritten on each pass, so with several
			// PDUs only the last part's body and the last found name are used.
			for (int j = 0; j < msg.length; j++) {
				msg[j] = SmsMessage.createFromPdu((byte[]) pdus[j]);
				Number = msg[j].getOriginatingAddress();
				original_msg = msg[j].getMessageBody();
				Uri personUri = Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						msg[j].getOriginatingAddress());
				Cursor cur = context
						.getContentResolver()
						.query(personUri,
								new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME },
								null, null, null);
				if (cur.moveToFirst()) {
					int nameIndex = cur
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
					PersonName = cur.getString(nameIndex);
				}

				cur.close();
			}
			try {
				myDbHelper.openDataBase();
				Cursor Cservice = myDbHelper.getTemplate(original_msg);
				cnt = Cservice.getCount();
				Cservice.close();
				myDbHelper.close();
			} catch (SQLiteException e) {
				// database not available: treat as no matching template
			}

			// cnt counts templates whose stored text equals the received body; any count above
			// zero starts the screen.
			if (cnt != 0) {

				Intent i = new Intent(context, ShowSmsActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (PersonName != null)
					Number = PersonName;
				i.putExtra("No", Number);
				i.putExtra("Msg", original_msg);
				context.startActivity(i);
			}
		}

	}

}
