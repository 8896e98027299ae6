package com.gardero.telugu_messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MessageDBHelper extends SQLiteOpenHelper {

	private static String TAG = "DataBaseHelper";

	/**
	 * The path is this package's private database folder, taken from the context in the
	 * constructor; myPath and the file checks depend on it.
	 */
	private static String DB_PATH = "/data/data/com.gardero.telugu_messaging/databases/";
	static String DB_NAME = "Sms_DB_telugu_v2";
	private SQLiteDatabase myDataBase;

	final Context myContext;

	String myPath;

	// DB table name
	public static final String DB_TABLE = "Templates";

	// Columns of DB table
	public static final String KEY_ID = "Id";
	public static final String KEY_FLAG = "Flag";
	public static final String KEY_DATE = "Date";
	public static final String KEY_TEMPLATEMSG = "Template_msg";
	public static final String KEY_FREQUENCY = "Frequency";
	public static final String KEY_TRANSLATEDMSG = "Translated";

	public static final int DBnewVersion = 3;

	public MessageDBHelper(Context context) {
		// Version 1 is passed here, so onUpgrade's loop never runs from this constructor;
		// DBnewVersion is not used.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.myPath = DB_PATH + DB_NAME;
	}

	/**
	 * * *
	 * 
	 * @method : createDataBase() creates an empty database on the system and
	 *         overwrites it with the database copied from the local assets
	 *         folder; this is done only when the database does not exist yet.
	 * 
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
		} else {
			// Opening and closing a readable database first creates the databases folder so the
			// copy can write the file into it.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * * *
	 * 
	 * @method : checkDataBase() check if database exists or not.
	 * 
	 */
	public boolean checkDataBase() {
		boolean checkDB;

		File dbFile = new File(myPath);
		if (dbFile.exists()) {
			checkDB = true;
		} else
			checkDB = false;

		return checkDB;
	}

	/**
	 * * *
	 * 
	 * @method : copyDataBase()Copy your database from your local assets-folder
	 *         to the just created empty database in the system folder, from
	 *         where it can be accessed and handled
	 * 
	 */
	private void copyDataBase() throws IOException {
		// The asset name differs from DB_NAME; the asset is copied under DB_NAME.
		InputStream myInput = myContext.getAssets().open("Sms_DB");
		OutputStream myOutput = new FileOutputStream(myPath);
		byte[] buffer = new byte[1024];
		int length;
		// The copy goes in 1024-byte chunks until read returns a value of 0 or less.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * * *
	 * 
	 * @method : openDataBase()to open database from the system.
	 * 
	 */

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// The database opened by openDataBase is closed as well as the one opened by the helper.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * * *
	 * 
	 * @method : onCreate()
	 * 
	 */

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * * *
	 * 
	 * @method : onUpgrade() upgrade the database.
	 * 
	 */

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs one step for each version passed; only the step from version 1 drops the Templates
		// table.
		for (int i = oldVersion; i < newVersion; i++) {

			switch (i) {
			case 1:
				db.execSQL("DROP TABLE IF EXISTS Templates");

				break;
			}
		}
	}

	/**
	 * * *
	 * 
	 * @method : Insert()
	 * 
	 */

	public long Insert(String Id, String Flag, String Date,
			String Template_msg, String Frequency, String Translated) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, Id);
		initialValues.put(KEY_FLAG, Flag);
		initialValues.put(KEY_DATE, Date);
		initialValues.put(KEY_TEMPLATEMSG, Template_msg);
		initialValues.put(KEY_FREQUENCY, Frequency);
		initialValues.put(KEY_TRANSLATEDMSG, Translated);

		// Insert row
		return myDataBase.insert(DB_TABLE, null, initialValues);
	}

	/**
	 * * *
	 * 
	 * @method : getAllTemplate()
	 * 
	 */
	public Cursor getAllTemplate() throws SQLException {
		Cursor mCursor = myDataBase.query(true, DB_TABLE, new String[] {
				KEY_ID, KEY_FLAG, KEY_DATE, KEY_TEMPLATEMSG, KEY_FREQUENCY,
				KEY_TRANSLATEDMSG }, null, null, null, null, null, null);

		return mCursor;
	}

	/**
	 * * *
	 * 
	 * @method : getTemplate(String listmsg)
	 * 
	 * @param : listmsg
	 * 
	 */
	public Cursor getTemplate(String listmsg) throws SQLException {
		// An exact match on the template text; the distinct query returns the translation of each
		// match.
		Cursor mCursor = myDataBase.query(true, DB_TABLE,
				new String[] {KEY_TRANSLATEDMSG }, KEY_TEMPLATEMSG
						+ "=?", new String[] { listmsg }, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * * *
	 * 
	 * @method : updateFreq(int Template_freq, int listmsgid)
	 * 
	 * @param : Template_freq
	 * @param : listmsgid
	 * 
	 */

	public void updateFreq(int Template_freq, int listmsgid) {

		// The id is an int concatenated into the filter, so no quoting is needed.
		String strFilter = KEY_ID + "=" + listmsgid;
		// Assign values for each Row.
		ContentValues args = new ContentValues();
		args.put(KEY_FREQUENCY, Template_freq);

		// Update a Row using rowId.
		myDataBase.update(DB_TABLE, args, strFilter, null);

	}

	/**
	 * * *
	 * 
	 * @method : Cursor SortList(StringBuilder ids) Sort the list with below
	 *         condition
	 * 
	 * @param : ids
	 * 
	 */
	public Cursor SortList(StringBuilder ids) throws SQLException {

		// "%ids" is replaced by the text of ids, which must already be a bracketed list such as
		// "(4,9)". Rows with the literal text 'NULL' in Date are always included, and results are
		// sorted by Frequency, highest first.
		String QUERY = "SELECT * FROM "+DB_TABLE+" WHERE Id IN %ids OR Date='NULL' ORDER BY Frequency desc";

		String finalQuery = null;
		if (ids != null) {
			// replaceAll treats the replacement as a regex replacement, so the ids text must not
			// contain '$' or '\\'.
			finalQuery = QUERY.replaceAll("%ids", ids.toString());
		} else {
			finalQuery = "SELECT * FROM "+DB_TABLE+" WHERE Date='NULL' ORDER BY Frequency desc";
		}

		return myDataBase.rawQuery(finalQuery, null);
	}

	/**
	 * * *
	 * 
	 * @method : getSpecialTemplate() gets the templates flagged as special.
	 * 
	 */
	public Cursor getSpecialTemplate() {

		String flag = "Y";

		String QUERY = "SELECT * FROM "+DB_TABLE+" WHERE Flag = '" + flag + "'";

		return myDataBase.rawQuery(QUERY, null);

	}

	/**
	 * * *
	 * 
	 * @method : deleteDB()
	 * 
	 */

	public void deleteDB() {
		// Only the older v1 file is removed; the current DB_NAME file is kept.
		String deleteDBPath = "/data/data/com.gardero.telugu_messaging/databases/Sms_DB_telugu_v1";
		File dbFile = new File(deleteDBPath);
		if (dbFile.exists()) {
			myContext.deleteDatabase(deleteDBPath);
		}
	}
}
