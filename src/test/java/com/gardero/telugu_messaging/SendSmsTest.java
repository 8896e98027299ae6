/*
 * Checks SendSms end to end. clickGoodMorning opens the list, clicks its second row, checks the
 * extras of the intent the list started, and builds SendSms from that intent.
 * frequencyOfGoodMorning reads template 1's Frequency back from the database, so each test can see
 * whether sendSms raised it. One test sends to a typed number. The other leaves the number empty
 * and expects no SMS, a toast, an unchanged count and an open activity.
 */
package com.gardero.telugu_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

	/** Clicks the list's second row, "Good morning" (Id 1, Frequency 5), and opens SendSms. */
	private SendSms clickGoodMorning() {
		Avail_Smslist list = Avail_SmslistTest.openList();
		ListView listView = list.findViewById(R.id.listView1);
		// Position 1 with id 1 runs the list's click listener as a tap on the second row would.
		listView.performItemClick(null, 1, 1);

		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SendSms.class.getName(), intent.getComponent().getClassName());
		assertEquals("Good morning", intent.getStringExtra("Listmsg"));
		// sendSms later matches this id against KEY_ID when it raises the frequency.
		assertEquals(1, intent.getIntExtra("Listmsgid", 0));
		return Robolectric.buildActivity(SendSms.class, intent).setup().get();
	}

	private int frequencyOfGoodMorning(SendSms sendSms) {
		MessageDBHelper myDbHelper = new MessageDBHelper(sendSms);
		myDbHelper.openDataBase();
		Cursor c = myDbHelper.getAllTemplate();
		// -1 is left when no row has id 1, and neither test accepts that value.
		int freq = -1;
		while (c.moveToNext())
			if (c.getInt(c.getColumnIndex(MessageDBHelper.KEY_ID)) == 1)
				freq = c.getInt(c.getColumnIndex(MessageDBHelper.KEY_FREQUENCY));
		c.close();
		myDbHelper.close();
		return freq;
	}

	@Test
	public void sendsTheTemplateToTheNumberAndRaisesItsFrequency() {
		SendSms sendSms = clickGoodMorning();
		((EditText) sendSms.findViewById(R.id.Mob_no)).setText("9876543210");
		sendSms.findViewById(R.id.sendbtn).performClick();

		TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("9876543210", sent.getDestinationAddress());
		assertEquals("Good morning", sent.getText());
		// sendSms read Frequency 5 and wrote 5 + 1 = 6.
		assertEquals(6, frequencyOfGoodMorning(sendSms));
		assertTrue(sendSms.isFinishing());
	}

	@Test
	public void emptyNumberSendsNothing() {
		SendSms sendSms = clickGoodMorning();
		// SmsManager.getDefault() outlives a test, and so does what it last sent.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		sendSms.findViewById(R.id.sendbtn).performClick();

		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals("Please enter the mobile number", ShadowToast.getTextOfLatestToast());
		// Still 5, because sendSms returns before it reaches the database update.
		assertEquals(5, frequencyOfGoodMorning(sendSms));
		// The activity stays open so that a number can still be typed.
		assertFalse(sendSms.isFinishing());
	}
}
