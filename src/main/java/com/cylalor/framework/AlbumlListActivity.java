/*
 * Base screen for an album list. On create it gets the shared analytics tracker, and it fills the
 * list from a string array with rows that are right-aligned and reshaped under an Arabic locale.
 * It also offers exit and share menu items. NasheedPlayer reports events through the static
 * tracker, so this class's onCreate has to run before a track is chosen there. onDestroy stops the
 * tracker session and destroys the banner that loadAd creates.
 */
package com.cylalor.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.cylalor.framework.arabic.ArabicUtilities;

public class AlbumlListActivity extends BaseListActivity {
	/**
	 * Static so NasheedPlayer can report track choices through this same instance.
	 */
	protected static GoogleAnalyticsTracker tracker;
	protected Intent intent;
	protected Intent shareIntent;
	protected Intent albumIntent = new Intent();
	/**
	 * NasheedPlayer.onCreate reads this as the string-array resource id of the album's tracks, and
	 * it uses ALBUM_TITLE as its window title and inside the download path.
	 */
	public static int ALBUM_ID;
    public static String ALBUM_TITLE;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = GoogleAnalyticsTracker.getInstance();
	}
	protected void startNewSession(String ID) {
		// The analytics library takes 20 as the dispatch period, in seconds.
		tracker.startNewSession(ID, 20, getApplicationContext());
		
	}
	protected void setAdapter(final String[] albums){
		setListAdapter(new ArrayAdapter<String>(this, R.layout.item,
				albums) {
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View row;
				// Reuses a recycled row when the list offers one and inflates a new row only
				// otherwise.
				if (convertView == null) {
					LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					row = mInflater.inflate(R.layout.item, null);
				} else {
					row = convertView;
				}
				TextView tv = (TextView) row.findViewById(R.id.item);
				// Under Arabic, text is reshaped before display and aligned right; other locales
				// keep the raw string and the layout's default gravity.
				if (isArabicLocale()) {
					tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					tv.setText(ArabicUtilities.reshape(getItem(position)));
				} else
					tv.setText(getItem(position));
				return row;
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Stop the tracker when it is no longer needed.
		tracker.stopSession();
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ArabicUtilities.addLocalizedMenuItem(menu, Menu.NONE, 0, Menu.NONE, getString(R.string.exit))
		.setIcon(android.R.drawable.ic_lock_power_off);
		ArabicUtilities.addLocalizedMenuItem(menu, Menu.NONE, 1, Menu.NONE, ArabicUtilities.reshape(getString(R.string.share_item)))
		.setIcon(R.drawable.shareic32);
		
		
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Ids 0 and 1 match the items added in onCreateOptionsMenu.
		switch (item.getItemId()) {
		case 0:
			// Ends the whole process, not only this activity.
			System.exit(0);
			break;
		case 1:
			startActivity(shareIntent);
			break;
		default:
			break;
		}
		return true;
	}
}
