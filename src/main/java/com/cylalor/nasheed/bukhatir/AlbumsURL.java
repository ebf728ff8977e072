/*
 * Holds the stream URLs as constant arrays, one per album, which AlbumPlayer.getUrl reads by
 * picking the array from ALBUM_ID and indexing it with the track position. An entry's index is the
 * track position it serves, so reordering, inserting or removing entries changes which URL a row
 * plays. A position past the end throws ArrayIndexOutOfBoundsException.
 */
package com.cylalor.nasheed.bukhatir;

/**
 * Fields declared in an interface are implicitly public, static and final, so no instance is
 * needed to read them.
 */
public interface AlbumsURL {

	/**
	 * Eleven tracks at indexes 0 to 10, used when ALBUM_ID is R.array.hasanat, which list position
	 * 1 sets.
	 */
	public static final String [] HASANAT = {

		"http://download.media.islamway.net/several/341/01_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/02_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/03_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/04_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/05_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/06_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/07_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/08_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/09_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/10_Hasanat.mp3",

		"http://download.media.islamway.net/several/341/11_Hasanat.mp3"
		
	};
	
	/**
	 * Nine tracks at indexes 0 to 8, used for R.array.daani, which list position 0 sets.
	 */
	public static final String [] DAANI = {

		"http://download.media.islamway.net/several/273/01_D3ni.mp3",

		"http://download.media.islamway.net/several/273/02_D3ni.mp3",

		"http://download.media.islamway.net/several/273/03_D3ni.mp3",

		"http://download.media.islamway.net/several/273/04_D3ni.mp3",

		"http://download.media.islamway.net/several/273/05_D3ni.mp3",

		"http://download.media.islamway.net/several/273/06_D3ni.mp3",

		"http://download.media.islamway.net/several/273/07_D3ni.mp3",

		"http://download.media.islamway.net/several/273/08_D3ni.mp3",

		"http://download.media.islamway.net/several/273/09_D3ni.mp3"
		
	};
	
	/**
	 * Eight tracks at indexes 0 to 7, used for R.array.fartaqi, which list position 5 sets.
	 */
	public static final String [] FARTAQI = {

		"http://download.media.islamway.net/several/245/01.mp3",
		"http://download.media.islamway.net/several/245/02.mp3",
		"http://download.media.islamway.net/several/245/03.mp3",
		"http://download.media.islamway.net/several/245/04.mp3",
		"http://download.media.islamway.net/several/245/05.mp3",
		"http://download.media.islamway.net/several/245/06.mp3",
		"http://download.media.islamway.net/several/245/07.mp3",

		"http://download.media.islamway.net/several/245/08.mp3"
		
	};
	
	/**
	 * Eight tracks at indexes 0 to 7, used for R.array.samtan, which list position 4 sets.
	 */
	public static final String [] SAMTAN = {

		"http://download.media.islamway.net/several/230/01-2.mp3",
		"http://download.media.islamway.net/several/230/02-2.mp3",
		"http://download.media.islamway.net/several/230/03-2.mp3",
		"http://download.media.islamway.net/several/230/04-2.mp3",
		"http://download.media.islamway.net/several/230/05-2.mp3",
		"http://download.media.islamway.net/several/230/06-2.mp3",
		"http://download.media.islamway.net/several/230/07-2.mp3",

		"http://download.media.islamway.net/several/230/08-2.mp3"
		
	};
	
	/**
	 * Two tracks for R.array.aid, set by list position 2; index 0 holds file 16 and index 1 holds
	 * file 14, so the order here is not the numeric file order.
	 */
	public static final String [] AID = {

		"http://download.media.islamway.net/several/200/16.mp3",
		"http://download.media.islamway.net/several/200/14.mp3"
		
	};
	
	/**
	 * Two tracks for R.array.midnight, set by list position 6.
	 */
	public static final String [] MID_NIGHT = {

		"http://download.media.islamway.net/several/257/03_Intsf.mp3",
		"http://download.media.islamway.net/several/257/05_Intsf.mp3"
		
	};
	
	/**
	 * Three tracks for R.array.quds, set by list position 3; the file numbers skip the even ones,
	 * so index 2 maps to file 05.
	 */
	public static final String [] QUDS = {

		"http://download.media.islamway.net/several/216/01.mp3",
		
		"http://download.media.islamway.net/several/216/03.mp3",
			
		"http://download.media.islamway.net/several/216/05.mp3"
	};
	
}
