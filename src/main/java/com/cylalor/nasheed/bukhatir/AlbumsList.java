/*
 * Lists the album names from the albums string array. A tap stores that album's track-array id in
 * the static ALBUM_ID and opens AlbumPlayer, which reads the id to choose its URLs. onCreate also
 * starts an analytics session, loads an ad and builds a plain-text share chooser holding the store
 * link.
 */
package com.cylalor.nasheed.bukhatir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cylalor.framework.AlbumlListActivity;
import com.cylalor.framework.arabic.ArabicUtilities;

public class AlbumsList extends AlbumlListActivity {

	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public static final String ANALYTICS_ID= "YOUR_ANALYTICS_ID"; 
	public static String SHARE_APP="https://market.android.com/details?id=com.cylalor.nasheed.bukhatir"; 

	private Intent albumIntent = new Intent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startNewSession(ANALYTICS_ID);
		
		// This is set here rather than in the field initializer because the application context is
		// only available once the activity is attached.
		albumIntent.setClass(getApplicationContext(), AlbumPlayer.class);

		//create an array of Strings, that will be put into list

		final String[] albums = getResources().getStringArray(R.array.albums);

		// setting up the adapter that fills the listview


		setAdapter(albums);

		ListView lv = getListView();
		// albums is final so this anonymous listener can read it. Under an Arabic locale the title
		// is reshaped through ArabicUtilities, and that same title is sent to the tracker before
		// the album opens.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()  {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (isArabicLocale()) {
					ALBUM_TITLE = ArabicUtilities.reshape(albums[position]);
				} else{
					ALBUM_TITLE = albums[position];
				}

				tracker.trackPageView(ALBUM_TITLE);

				displayAlbum(position);

			}

		});

		setAdUnitID(AD_UNIT_ID);
		loadAd();

		// The share intent is built only when the inherited intent is null; otherwise the existing
		// intent and shareIntent are kept as they are.
		if (intent == null) {
			intent = new Intent (Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app));
			intent.putExtra(Intent.EXTRA_TEXT, SHARE_APP);
			shareIntent = Intent.createChooser(intent, getString(R.string.share));
		}

	}

	/**
	 * The case order must match the entry order of the albums array; for example, tapping the
	 * third row (position 2) selects R.array.aid. A position above 6 leaves ALBUM_ID at its
	 * previous value and still starts the player.
	 */
	protected void displayAlbum(int position){
		switch(position){

		// Select the track list of the chosen album

		case 0:
			ALBUM_ID = R.array.daani;
			break;

		case 1:
			ALBUM_ID = R.array.hasanat;
			break;

		case 2:
			ALBUM_ID = R.array.aid;
			break;

		case 3:
			ALBUM_ID = R.array.quds;
			break;
			
		case 4:
			ALBUM_ID = R.array.samtan;
			break;
			
		case 5:
			ALBUM_ID = R.array.fartaqi;
			break;
			
		case 6:
			ALBUM_ID = R.array.midnight;
			break;

		}
		startActivity(albumIntent);
	}

}
