/*
 * Lists the message templates the user can choose from. On every resume DisplayList reads the
 * templates flagged special and keeps the ids of those dated today or up to seven days ahead.
 * getEventlist then asks the database helper for those rows plus the ones whose Date column holds
 * the text NULL, highest frequency first. The resulting cursor sits in a static field that the
 * click listeners read by list position: a tap sends the template text and id to the send screen,
 * and a long press offers the text to the share chooser.
 */
package com.gardero.telugu_messaging;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Avail_Smslist extends Activity {
	public String[] dbmsgid;
	String[] array;
	String[] StringSpecialDateArray = new String[30];
	Button sendbtn;
	String dbidstring;
	/**
	 * Static, so one cursor is shared by the class; DisplayList and getEventlist replace it, and
	 * the listeners read whichever cursor it holds when they fire.
	 */
	private static Cursor Cservice;
	ImageView Message_img;
	private ListView listView1;
	EditText Mob_no;
	Intent sendsmsintent;
	MessageDBHelper myDbHelper;
	String dbid, temp;
	String msg = "";
	int msgid = 0;
	Typeface custom;
	private StartAppAd startAppAd = new StartAppAd(this);


	/** *****************************************************************************************
	 * This is the function that will be executed when the activity is launched
	 *******************************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.list);
		StartAppAd.showSlider(this);
		// Built once and reused, so each tap overwrites the same two extras before starting the
		// send screen.
		sendsmsintent = new Intent(Avail_Smslist.this, SendSms.class);
		Cservice = null;

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/****************************************************************
	 * onResume of activity.
	 * 
	 *****************************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		// Calling DisplayList() function
		DisplayList();
	}

	/***************************************************************************
	 * onDestroy of activity.
	 * 
	 * 
	 **************************************************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Cservice.close();
		// close db
				myDbHelper.close();
	}
	/***************************************************************************
	 * onStop of activity.
	 * 
	 * 
	 **************************************************************************/
	@Override
	protected void onStop() {
		super.onStop();
		Cservice.close();
		// close db
				myDbHelper.close();
	}

	/**
	 * *
	 * 
	 * @method : DisplayList() displays the list of sms master from the sms
	 *         database.
	 * 
	 * 
	 */

	public void DisplayList() {
		// Code for getting current date
		Calendar c = GregorianCalendar.getInstance();
		// Today is formatted with the same dd/MM/yyyy pattern as the stored dates, so the two
		// compare as plain strings.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String currentdate = sdf.format(c.getTime());
		// db connection
		myDbHelper = new MessageDBHelper(this);
		try {
			// createDataBase copies the bundled database only when its file is missing; a copy
			// failure surfaces as an Error, not as the caught IOException.
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		myDbHelper.openDataBase();

		Cservice = myDbHelper.getSpecialTemplate();
		startManagingCursor(Cservice);

		int flagcnt = Cservice.getCount();

		// ids is built into a parenthesised SQL list such as (4,9) that SortList splices into its
		// IN clause.
		StringBuilder ids = new StringBuilder();
		ids.append("(");

		for (int i = 0; i < flagcnt; i++) {
			Cservice.moveToPosition(i);
			String DBDates = Cservice.getString(Cservice
					.getColumnIndex(MessageDBHelper.KEY_DATE));
			dbid = Cservice.getString(Cservice
					.getColumnIndex(MessageDBHelper.KEY_ID));

			// include the special template if today is within 7 days before its date
			for (int k = 0; k <= 7; k++) {

				SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
				Calendar c1 = GregorianCalendar.getInstance();

				try {
					// If parsing fails, c1 still holds the current time, so k = 0 matches today
					// and the template is kept.
					c1.setTime(sdf1.parse(DBDates));

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// A template dated D is kept when today equals D minus k days for some k from 0 to
				// 7, that is on D and the seven days before it; break stops at the first match so
				// each id is added once.
				c1.add(Calendar.DATE, -k);
				String dt = sdf1.format(c1.getTime());
				if (dt.equals(currentdate)) {
					// Each kept id is followed by a comma; the trailing one is removed after the
					// loop.
					ids.append(dbid);
					if (i != flagcnt)
						ids.append(",");
					break;
				}
			}
		}

		// Only a non-empty list loses its last character, e.g. "(4,9," becomes "(4,9" and then
		// "(4,9)"; with no matches the result is "()".
		if (ids.length() > 1)
			ids.deleteCharAt(ids.length() - 1);

		ids.append(")");

		// Close cursor
		Cservice.close();

		// db connection
		myDbHelper.close();
		/*
		 * Calling getEventlist(ids) function
		 */

		getEventlist(ids);

	}

	/**
	 * *
	 * 
	 * @method : getEventlist(ids) gets the sorted list of templates from the
	 *         sms database and shows it.
	 * 
	 * @param : ids.
	 * 
	 * 
	 */

	public void getEventlist(StringBuilder ids) {
		myDbHelper.openDataBase();
		// The cursor's row order is the list order, so list positions index the cursor directly in
		// the listeners below.
		Cservice = myDbHelper.SortList(ids);
		startManagingCursor(Cservice);

		int cnt = Cservice.getCount();

		// Rows carry only the translated text; the template text and id are read from the cursor
		// on click.
		Avail_Smslist_row list_data[] = new Avail_Smslist_row[cnt];

		for (int j = 0; j < cnt; j++) {
			Cservice.moveToPosition(j);
			String translatedmsg = Cservice.getString(Cservice
					.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG));
			list_data[j] = new Avail_Smslist_row(translatedmsg);

		}

		AvailSmsListAdapter adapter = new AvailSmsListAdapter(Avail_Smslist.this,
				R.layout.avail_sms_listrow, list_data);

		listView1 = findViewById(R.id.listView1);
		listView1.setAdapter(adapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the untranslated template and its id at the tapped position, then closes
				// the cursor once the send screen is started; onResume builds a new one on return.
				Cservice.moveToPosition(position);
				msg = Cservice.getString(Cservice
						.getColumnIndex(MessageDBHelper.KEY_TEMPLATEMSG));
				msgid = Cservice.getInt(Cservice
						.getColumnIndex(MessageDBHelper.KEY_ID));

				sendsmsintent.putExtra("Listmsg", msg);
				sendsmsintent.putExtra("Listmsgid", msgid);

				startActivity(sendsmsintent);
				Cservice.close();
			}
		});

		listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// A long press shares the untranslated template text instead of opening the send
				// screen.
				Cservice.moveToPosition(pos);
				msg = Cservice.getString(Cservice
						.getColumnIndex(MessageDBHelper.KEY_TEMPLATEMSG));

				shareMessage(msg);
				// Returning true consumes the long click, so no normal click follows it.
				return true;
			}

		});

		myDbHelper.close();
	}

	/**
	 * *
	 * 
	 * @method : shareMessage(String MsgToSend) It helps to send information to
	 *         any other mobile like message.
	 * 
	 * @param : MsgToSend
	 * 
	 */

	public void shareMessage(String MsgToSend) {
		// A plain-text send intent wrapped in a chooser, so the user picks the receiving app each
		// time.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, MsgToSend);
		startActivity(Intent.createChooser(sharingIntent, "Share message"));
	}

	/*****************************************************************
	 * 
	 * @method : onCreateOptionsMenu(Menu menu) It creates menu.
	 * @param : menu
	 * 
	 ******************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Add a Mode menu item.
		CreateMenu(menu);
		return true;
	}

	/***********************************************************************
	 * 
	 * @method : onOptionsItemSelected(MenuItem item) It returns the menu items.
	 * @param : MenuItem
	 * 
	 *************************************************************************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuChoice(item);
	}

	/***************************************************************************
	 * 
	 * @method : CreateMenu(Menu menu) It create a menu.
	 * @param : menu
	 * 
	 *************************************************************************/

	private void CreateMenu(Menu menu) {
		// Item id 1 is the one MenuChoice matches to open the About screen.
		menu.add(Menu.NONE, 1, Menu.NONE, "About").setIcon(
				R.drawable.app_icon_telugu);
	}

	/************************************************************************
	 * 
	 * @method : MenuChoice(MenuItem item) it contains choice or case.
	 * @param : MenuItem
	 * 
	 * **********************************************************************/

	private boolean MenuChoice(MenuItem item) {
		boolean done = false;
		switch (item.getItemId()) {
		case 1:
			Intent abt_intent = new Intent().setClass(this, AboutUs.class);
			startActivity(abt_intent);
			done = true;
		}
		return done;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override

	public void startManagingCursor(Cursor c) {
		// Only before Honeycomb is the cursor handed to the activity to manage; on later versions
		// the call does nothing and closing stays with this class.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.startManagingCursor(c);
		}
	}
}
