/*
 * Drives the Avail_Smslist screen under Robolectric through its list, a long press and its menu.
 * The first test seeds three dated templates with dateFromToday and checks which rows the adapter
 * shows and in what order. The other two check the intents started by a long press and by the
 * About menu item. SendSmsTest reuses openList.
 */
package com.gardero.telugu_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Avail_SmslistTest {

	static Avail_Smslist openList() {
		// setup runs create, start, resume and visible, so the list adapter is already filled when
		// the activity comes back.
		return Robolectric.buildActivity(Avail_Smslist.class).setup().get();
	}

	static String dateFromToday(int days) {
		Calendar c = GregorianCalendar.getInstance();
		c.add(Calendar.DATE, days);
		// Gives the date that many days from today in the dd/MM/yyyy form that the seeded rows are
		// stored in. An offset of 7, for example, is the same weekday next week.
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	@Test
	public void browseListsEverydayAndComingSpecialTemplatesByFrequency() throws Exception {
		MessageDBHelper myDbHelper = new MessageDBHelper(RuntimeEnvironment.getApplication());
		myDbHelper.createDataBase();
		myDbHelper.openDataBase();
		// The three rows are dated 0, 7 and 8 days ahead. The first two are expected in the list
		// and the third is not, so the screen's window is meant to end at 7 days.
		myDbHelper.Insert("101", "Y", dateFromToday(0), "Today", "50", "ఈ రోజు");
		myDbHelper.Insert("102", "Y", dateFromToday(7), "In a week", "40", "వారంలో");
		myDbHelper.Insert("103", "Y", dateFromToday(8), "Too far", "60", "చాలా దూరం");
		myDbHelper.close();

		ListAdapter adapter = ((ListView) openList().findViewById(R.id.listView1)).getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			shown.add(((Avail_Smslist_row) adapter.getItem(i)).translated);

		List<String> expected = Arrays.asList("ఈ రోజు", "వారంలో",
				"నేను పనిలో ఉన్నాను, తర్వాత ఫోన్ చేస్తాను", "శుభోదయం", "ధన్యవాదాలు",
				"శుభ రాత్రి", "నేను దారిలో ఉన్నాను", "పుట్టినరోజు శుభాకాంక్షలు");
		// This is checked before retainAll, which would drop the row from shown anyway.
		assertFalse(shown.contains("చాలా దూరం"));
		// retainAll keeps only the expected texts, in the order the adapter gave them. The
		// equality then checks order as well as membership, and other rows the screen lists don't
		// matter.
		shown.retainAll(expected);
		assertEquals(expected, shown);
	}

	@Test
	public void longPressSharesThatRowsTemplate() {
		Avail_Smslist list = openList();
		ListView listView = list.findViewById(R.id.listView1);
		// Child 1 is the second visible row, which must hold Good morning. Touching 5 pixels below
		// its top keeps the touch inside that row.
		int y = listView.getChildAt(1).getTop() + 5;
		long down = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Idling past the tap timeout and then the long-press timeout lets the ListView's pending
		// press and long-press callbacks fire before ACTION_UP arrives.
		ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
		long up = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 5, y, 0));
		// Runs anything the up event posted before the started activities are read.
		ShadowLooper.idleMainLooper();

		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Good morning", send.getStringExtra(Intent.EXTRA_TEXT));
		// Null here shows the long press started only the chooser, and no row click followed it.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void aboutMenuOpensAboutUsWhichSharesTheStoreLink() {
		Avail_Smslist list = openList();
		// Clicks the menu item whose id is 1; the next started activity must be AboutUs.
		shadowOf(list).clickMenuItem(1);
		Intent about = shadowOf(list).getNextStartedActivity();
		assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());

		AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
		// The click runs AboutUs.shareApp, whose EXTRA_TEXT comes from Message.formatListToSend;
		// here it must be the app's store page address.
		aboutUs.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(aboutUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.gardero.telugu_messaging",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
