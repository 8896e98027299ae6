/*
 * Binds an array of rows to list item views, showing each row's translated text in a font loaded
 * from the app assets. Recycled views keep their text view in a tagged holder, so inflating and
 * the lookup happen only when no view is passed in.
 */
package com.gardero.telugu_messaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AvailSmsListAdapter extends ArrayAdapter<Avail_Smslist_row> {


	Context context;
	int layoutResourceId;
	Typeface custom;
	Avail_Smslist_row[] data = null;
	Avail_Smslist_row id[] = null;
	
	public AvailSmsListAdapter(Context context, int layoutResourceId,
			Avail_Smslist_row[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// Loaded once per adapter and shared by every row view it builds.
		custom = Typeface.createFromAsset(context.getAssets(), "custom_font.TTF");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		SmsHolder holder = null;

		if (row == null) {
			// The context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new SmsHolder();
			holder.txtView = row.findViewById(R.id.txtMsg);
			holder.txtView.setTypeface(custom);

			row.setTag(holder);
		} else {
			holder = (SmsHolder) row.getTag();
		}

		Avail_Smslist_row row_data = data[position];

		holder.txtView.setTypeface(custom);
		holder.txtView.setText(row_data.translated);

		return row;
	}

	static class SmsHolder {
		TextView txtView;
	}

}
