/*
 * Keeps rows of Mob_No and English_Msg in one SQLite table, Messages, in the Received_Msg_DB
 * database, and serves them to any ContentResolver at CONTENT_URI. onCreate only builds the
 * helper. The database file and its table are made on the first getWritableDatabase or
 * getReadableDatabase call, which runs MessageOpenHelper.onCreate. query, update and delete ignore
 * their uri argument and work on the whole table, so every uri under the authority reaches the
 * same rows.
 */
package com.gardero.telugu_messaging;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Records the received messages that matched a template (Mob_No, English_Msg) in its own small
 * table.
 */
public class Message_ContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.gardero.telugu_messaging.Message_ContentProvider";
	/**
	 * insert builds each returned row uri on this one; row id 3, for example, gives this uri with
	 * /3 appended.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/Messages");

	static final String DB_NAME = "Received_Msg_DB";
	static final String DB_TABLE = "Messages";

	private MessageOpenHelper dbHelper;

	/**
	 * *
	 * 
	 * @method : MessageOpenHelper creates the table of received messages.
	 * 
	 */
	static class MessageOpenHelper extends SQLiteOpenHelper {

		MessageOpenHelper(Context context) {
			// A null factory gives default cursors. Version 1 means onCreate runs only while the
			// database file does not yet exist.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT keeps new ids from reusing those of deleted rows. The _id column name
			// lets a cursor over this table feed Android's cursor adapters.
			db.execSQL("CREATE TABLE " + DB_TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, Mob_No TEXT, English_Msg TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		dbHelper = new MessageOpenHelper(getContext());
		return true;
	}

	/**
	 * *
	 * 
	 * @method : insert(Uri uri, ContentValues values) stores a row and returns
	 *         its uri.
	 * 
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The new row id, 1 for the first row, becomes the last path segment of the returned uri.
		long rowId = dbHelper.getWritableDatabase().insert(DB_TABLE, null, values);
		return ContentUris.withAppendedId(CONTENT_URI, rowId);
	}

	/**
	 * *
	 * 
	 * @method : query() reads the rows.
	 * 
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// No grouping or having clause is applied. A null projection returns all three columns,
		// and a null sortOrder leaves the row order to SQLite.
		return dbHelper.getReadableDatabase().query(DB_TABLE, projection,
				selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Returns how many rows changed; a null selection applies the values to every row.
		return dbHelper.getWritableDatabase().update(DB_TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection removes every row of the table.
		return dbHelper.getWritableDatabase().delete(DB_TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Every uri gets the same directory MIME type, since the provider never tells a single row
		// from the table.
		return "vnd.android.cursor.dir/vnd.gardero.message";
	}
}
