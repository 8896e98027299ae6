package com.gardero.telugu_messaging;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric: opens the launcher, Avail_Smslist, and prints the rows it
 * shows. Not a test: surefire runs it only when named (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// Nothing is asserted, so this passes whatever the list shows; it prints each row's
		// translated text in the order the list shows them.
		Avail_Smslist list = Robolectric.buildActivity(Avail_Smslist.class).setup().get();
		ListAdapter adapter = ((ListView) list.findViewById(R.id.listView1)).getAdapter();
		System.out.println("Avail_Smslist shows " + adapter.getCount() + " templates:");
		for (int i = 0; i < adapter.getCount(); i++)
			System.out.println("  " + ((Avail_Smslist_row) adapter.getItem(i)).translated);
	}
}
