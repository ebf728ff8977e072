/*
 * Plays a track from the album chosen in AlbumsList. onCreate loads an ad and sets the inherited
 * NASHEEDS_DIR. getUrl combines the static AlbumsList.ALBUM_ID with a track position to pick a URL
 * from AlbumsURL.
 */
package com.cylalor.nasheed.bukhatir;

import android.os.Bundle;

import com.cylalor.framework.NasheedPlayer;

public class AlbumPlayer extends NasheedPlayer {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setAdUnitID("YOUR_AD_UNIT_ID");
		loadAd();

		NASHEEDS_DIR="Bukhatir MP3/";

    }    
    
	/**
	 * ALBUM_ID must be set before this activity starts, and an id that matches no case returns
	 * null; position indexes the array directly, so with ALBUM_ID = R.array.aid only 0 or 1 are
	 * valid, and 1 gives the second AID entry.
	 */
	@Override
	protected String getUrl(int position) {

		String source=null;


		switch(AlbumsList.ALBUM_ID){


		case R.array.daani:
			source = AlbumsURL.DAANI[position];
			break;

		case R.array.aid:
			source = AlbumsURL.AID[position];			
			break;

		case R.array.quds:
			source = AlbumsURL.QUDS[position];			
			break;

		case R.array.hasanat:
			source = AlbumsURL.HASANAT[position];
			break;
			
		case R.array.samtan:
			source = AlbumsURL.SAMTAN[position];
			break;
			
		case R.array.fartaqi:
			source = AlbumsURL.FARTAQI[position];
			break;
			
		case R.array.midnight:
			source = AlbumsURL.MID_NIGHT[position];
			break;
		
		

		}

		return source;
	}

}
