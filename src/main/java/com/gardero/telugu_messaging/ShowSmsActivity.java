/*
 * Displays a received SMS: it records the sender and text through the app's content provider, then
 * looks up the stored template with the same text and shows its translation in the custom font
 * under the sender line. It expects the No and Msg extras that the SMS receiver puts on its
 * intent.
 */
package com.gardero.telugu_messaging;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ShowSmsActivity extends Activity {

	private static Cursor Cservice = null;
	MessageDBHelper myDbHelper;
	String translatedmsg;
	Typeface custom;


	/*****************************************************************
	 * 
	 * This function is executed when the activity is launched.
	 * 
	 * 
	 ******************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.showsms);



		myDbHelper = new MessageDBHelper(this);

		TextView txtno = findViewById(R.id.No);
		TextView txtmsg_receive = findViewById(R.id.txtMsgReceive);

		String Num = getIntent().getStringExtra("No");
		String received_msg = getIntent().getStringExtra("Msg");
		// The database and font are only read when at least one extra is present; otherwise
		// translatedmsg and custom stay null.
		if (Num != null || received_msg != null) {

			ContentValues values = new ContentValues();
			values.put("Mob_No", Num);
			values.put("English_Msg",
					received_msg);

			getContentResolver().insert(
					Message_ContentProvider.CONTENT_URI, values);

			myDbHelper.openDataBase();
			// getTemplate moves to the first row, so getString reads the first matching
			// translation; this relies on at least one row matching, which the receiver checks
			// before starting this screen.
			Cservice = myDbHelper.getTemplate(received_msg);
			custom = Typeface.createFromAsset(getAssets(),
					"custom_font.TTF");
			translatedmsg = Cservice
					.getString(Cservice
							.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG));
			Cservice.close();
			// close db
			myDbHelper.close();
		}
		txtno.setText("From : " + Num);
		txtmsg_receive.setTypeface(custom);
		txtmsg_receive.setText(translatedmsg);

	}

	public void exit1(View v) {
		// Closes the screen when invoked with a view, as a layout click handler would.
		finish();
	}



}
