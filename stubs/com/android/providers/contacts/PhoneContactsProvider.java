/*
 * Stand-in for the phone's Contacts provider, which is the device's and which Robolectric lacks.
 * Tests register it with Robolectric.setupContentProvider under ContactsContract.AUTHORITY. It
 * keeps the contacts it is given (an insert of a PhoneLookup.NUMBER and a DISPLAY_NAME) and
 * answers PhoneLookup.CONTENT_FILTER_URI queries by number; an unknown number gives an empty
 * cursor.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsProvider extends ContentProvider {

	private final List<ContentValues> contacts = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** @method : insert() keeps one contact: its number and display name. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		contacts.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, contacts.size());
	}

	/** @method : query() finds the contacts whose number matches the uri's last segment. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String number = uri.getLastPathSegment();
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues contact : contacts) {
			if (PhoneNumberUtils.compare(number, contact.getAsString(PhoneLookup.NUMBER))) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++)
					row[i] = contact.get(projection[i]);
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes nothing and reports 0 rows, unlike the device's Contacts provider, which updates
		// the matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
