/*
 * Starts the album list in Robolectric and checks what it shows and does: the title, the banner
 * above the list, the album rows and their Arabic-locale form, the player each row opens, sharing,
 * and analytics. Analytics is read back from the log tag the tracker writes under. A row tap is
 * followed by building the player from the intent the list started, as a launcher would.
 */
package com.cylalor.nasheed.bukhatir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** What the album list does, from the launcher activity on. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsListTest {

	/**
	 * Matches a whole message exactly, including the account id the session was started with.
	 */
	private static boolean tracked(String message) {
		return ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
				.anyMatch(log -> log.msg.equals(message));
	}

	private static String rowText(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.item)).getText().toString();
	}

	/**
	 * Fails unless the tap started the player activity, then brings that player up from the same
	 * intent so it opens on the tapped album.
	 */
	private static AlbumPlayer openAlbum(AlbumsList albums, int position) {
		ListView list = albums.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		Intent next = shadowOf(albums).getNextStartedActivity();
		assertEquals(AlbumPlayer.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AlbumPlayer.class, next).setup().get();
	}

	@Test
	public void startShowsTheTitleTheBannerAboveTheListAndTheAlbums() {
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		assertEquals("Nasheeds", albums.getTitle().toString());
		ViewGroup main = albums.findViewById(R.id.mainLayout);
		View banner = main.getChildAt(0);
		assertTrue(banner instanceof AdView);
		// The banner must be 50 dp tall in pixels for the display density, and the list, as the
		// layout's second child, must still get height left over.
		assertEquals(Math.round(50 * albums.getResources().getDisplayMetrics().density),
				banner.getHeight());
		ListView list = albums.getListView();
		assertSame(list, main.getChildAt(1));
		assertTrue(list.getHeight() > 0);
		String[] names = albums.getResources().getStringArray(R.array.albums);
		assertEquals(7, list.getCount());
		// Only rows already laid out are compared, as many as fit, while the count must still be
		// all 7 albums.
		for (int i = 0; i < list.getChildCount(); i++) {
			assertEquals(names[i], rowText(list, i));
		}
		assertTrue(tracked("YOUR_ANALYTICS_ID: session started, dispatch every 20 s"));
	}

	@Test
	@Config(qualifiers = "ar")
	public void anArabicLocaleRightAlignsAndReshapesTheRowsAndThePlayerTitle() {
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		ListView list = albums.getListView();
		TextView row = list.getChildAt(2).findViewById(R.id.item);
		// Under the ar qualifier, row 2 is right-aligned and reshaped, and the player opened from
		// it carries the same reshaped title.
		assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, row.getGravity());
		// عيد in its initial, medial and final forms.
		assertEquals("\uFECB\uFEF4\uFEAA", row.getText().toString());
		assertEquals("\uFECB\uFEF4\uFEAA", openAlbum(albums, 2).getTitle().toString());
	}

	@Test
	public void tappingAnAlbumOpensThePlayerOnItsTracks() {
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		AlbumPlayer player = openAlbum(albums, 1);
		// Tapping row 1 sets the list's static album title and track-array id and logs a page view
		// under that title.
		assertEquals("Hasanat", AlbumsList.ALBUM_TITLE);
		assertEquals(R.array.hasanat, AlbumsList.ALBUM_ID);
		assertTrue(tracked("YOUR_ANALYTICS_ID: page view Hasanat"));
		assertEquals("Hasanat", player.getTitle().toString());
		ListView tracks = player.getListView();
		String[] expected = player.getResources().getStringArray(R.array.hasanat);
		String[] shown = new String[tracks.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) tracks.getItemAtPosition(i);
		}
		assertArrayEquals(expected, shown);
	}

	@Test
	public void eachAlbumRowOpensTheTrackListAndUrlsOfThatAlbum() {
		String[][] urls = {AlbumsURL.DAANI, AlbumsURL.HASANAT, AlbumsURL.AID, AlbumsURL.QUDS,
				AlbumsURL.SAMTAN, AlbumsURL.FARTAQI, AlbumsURL.MID_NIGHT};
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		for (int album = 0; album < urls.length; album++) {
			AlbumPlayer player = openAlbum(albums, album);
			// The arrays must run in row order; comparing each album's first and last URL catches
			// a track list that is shifted or belongs to another album.
			int last = urls[album].length - 1;
			assertEquals(albums.getListView().getItemAtPosition(album), player.getTitle().toString());
			assertEquals(urls[album].length, player.getListView().getCount());
			assertEquals(urls[album][0], player.getUrl(0));
			assertEquals(urls[album][last], player.getUrl(last));
		}
	}

	@Test
	public void shareOffersTheAppLinkThroughAChooser() {
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		// Menu item 1 wraps a plain-text send of SHARE_APP, with the share_app subject, in a
		// chooser titled with the share string.
		shadowOf(albums).clickMenuItem(1);
		Intent chooser = shadowOf(albums).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(albums.getString(R.string.share),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(albums.getString(R.string.share_app),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(AlbumsList.SHARE_APP, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leavingTheListStopsTheAnalyticsSession() {
		ActivityController<AlbumsList> albums = Robolectric.buildActivity(AlbumsList.class).setup();
		// Destroying the list must end the analytics session.
		albums.destroy();
		assertTrue(tracked("YOUR_ANALYTICS_ID: session stopped"));
	}
}
