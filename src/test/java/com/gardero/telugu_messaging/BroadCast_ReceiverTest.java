/*
 * Feeds raw SMS PDUs to the app as an SMS_RECEIVED broadcast and checks what the receiver does. A
 * body that matches a template starts ShowSmsActivity, which shows the sender and the template's
 * translation, and the message is recorded through Message_ContentProvider. Any other body starts
 * nothing. setUp registers a contacts provider before each test. Each test decides whether to
 * create the template database, and the last test depends on leaving it out.
 */
package com.gardero.telugu_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.widget.TextView;

import com.android.providers.contacts.PhoneContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadCast_ReceiverTest {

	/** SMS-DELIVER PDUs from +919876543210: "Good morning", a template, and "See you soon". */
	static final String GOOD_MORNING = "00040C911989674523010000622112210000000CC7F79B0C6ABFE5EEB4FB0C";
	static final String SEE_YOU_SOON = "00040C911989674523010000622112210000000CD37219947FD741F3F7DB0D";

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Registered under ContactsContract.AUTHORITY so the app's PhoneLookup queries reach it
		// and a sender's number can be matched to a name.
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
	}

	private void addContact(String number, String name) {
		ContentValues contact = new ContentValues();
		contact.put(PhoneLookup.NUMBER, number);
		contact.put(PhoneLookup.DISPLAY_NAME, name);
		// The provider keeps these values, so a later lookup of the same number returns this name.
		app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
	}

	/** Broadcasts the PDU as the phone does and returns the activity that the receiver started. */
	private Intent receive(String pduHex) {
		// Two hex digits make one byte, so a string of length 2n gives n bytes.
		byte[] pdu = new byte[pduHex.length() / 2];
		for (int i = 0; i < pdu.length; i++)
			pdu[i] = (byte) Integer.parseInt(pduHex.substring(2 * i, 2 * i + 2), 16);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The pdus extra is an Object array that holds one byte array per PDU.
		sms.putExtra("pdus", new Object[] { pdu });
		app.sendBroadcast(sms);
		// The broadcast reaches the receiver only when the main looper runs, and idling it also
		// carries out any startActivity the receiver makes.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the receiver started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	private ShowSmsActivity show(Intent intent) {
		// Fails early if the receiver started some other activity.
		assertEquals(ShowSmsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShowSmsActivity.class, intent).setup().get();
	}

	@Test
	public void templateFromAContactShowsNameAndTranslationAndIsRecorded() throws Exception {
		// createDataBase puts the template database in place; the last test shows that without it
		// nothing is started.
		new MessageDBHelper(app).createDataBase();
		addContact("+919876543210", "Ravi");
		ShowSmsActivity shown = show(receive(GOOD_MORNING));

		// The sender appears as the contact's name because addContact registered that number.
		assertEquals("From : Ravi", ((TextView) shown.findViewById(R.id.No)).getText().toString());
		assertEquals("శుభోదయం",
				((TextView) shown.findViewById(R.id.txtMsgReceive)).getText().toString());
		Cursor rows = app.getContentResolver().query(Message_ContentProvider.CONTENT_URI,
				new String[] { "Mob_No", "English_Msg" }, null, null, null);
		// A single row shows the message was recorded once, and Mob_No holds the contact's name
		// rather than the number.
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("Ravi", rows.getString(0));
		assertEquals("Good morning", rows.getString(1));
		rows.close();

		// btnExit must finish ShowSmsActivity.
		shown.findViewById(R.id.btnExit).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void templateFromAnUnknownNumberShowsTheNumber() throws Exception {
		new MessageDBHelper(app).createDataBase();
		ShowSmsActivity shown = show(receive(GOOD_MORNING));
		// No contact was added, so the raw sender number is shown.
		assertEquals("From : +919876543210",
				((TextView) shown.findViewById(R.id.No)).getText().toString());
	}

	@Test
	public void bodyThatMatchesNoTemplateStartsNothing() throws Exception {
		new MessageDBHelper(app).createDataBase();
		// This body matches no template, so the receiver starts no activity.
		assertNull(receive(SEE_YOU_SOON));
	}

	@Test
	public void templateBeforeTheDatabaseIsInPlaceStartsNothing() {
		// createDataBase is not called here, so even a body that matches a template starts
		// nothing.
		assertNull(receive(GOOD_MORNING));
	}
}
