/*
 * Drives the album player in Robolectric the way a user would. It opens the album list, starts the
 * player from the intent a row tap launched, then taps tracks, menu items and call states, moving
 * the main looper's clock so preparation and playback run. Outcomes are read from the static
 * NasheedPlayer.nasheedPlayer and dialog, which outlive each test's activities.
 */
package com.cylalor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.cylalor.nasheed.bukhatir.AlbumPlayer;
import com.cylalor.nasheed.bukhatir.AlbumsList;
import com.cylalor.nasheed.bukhatir.AlbumsURL;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** What the player does, reached as a user does it: album list, tap an album, tap a track. */
@RunWith(RobolectricTestRunner.class)
public class NasheedPlayerTest {
	private static final int DAANI = 0;
	private static final int QUDS = 3;
	/**
	 * Each registered track takes 500 ms to prepare and lasts 65000 ms, so elapse(PREPARATION)
	 * starts playback and elapse(PREPARATION + DURATION) plays a track to its end.
	 */
	private static final int PREPARATION = 500;
	private static final int DURATION = 65000;

	private ActivityController<AlbumPlayer> playerScreen;
	private AlbumPlayer player;

	@Before
	public void registerTracks() {
		// Stands in for the network: Robolectric plays only the sources registered with it.
		for (String[] album : new String[][] {AlbumsURL.DAANI, AlbumsURL.QUDS}) {
			for (String url : album) {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
						new ShadowMediaPlayer.MediaInfo(DURATION, PREPARATION));
			}
		}
	}

	/**
	 * The shared static player outlives the test, so reset returns it to idle and no track carries
	 * into the next test.
	 */
	@After
	public void releaseSharedPlayer() {
		NasheedPlayer.nasheedPlayer.reset();
	}

	/**
	 * The player is built from the exact intent the list started, so it opens on whatever the tap
	 * chose; position also serves as the item id.
	 */
	private void openAlbum(int position) {
		AlbumsList albums = Robolectric.buildActivity(AlbumsList.class).setup().get();
		ListView list = albums.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		playerScreen = Robolectric.buildActivity(AlbumPlayer.class,
				shadowOf(albums).getNextStartedActivity()).setup();
		player = playerScreen.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling runs any work the click posted to the main looper before the caller asserts.
	 */
	private void tapTrack(int position) {
		ListView list = player.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void elapse(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertStreams(String url) {
		assertEquals(DataSource.toDataSource(url),
				shadowOf(NasheedPlayer.nasheedPlayer).getDataSource());
	}

	/**
	 * Checks only the first rows children; each background must be a ColorDrawable or the cast
	 * throws.
	 */
	private void assertMarkedRow(int marked, int rows) {
		for (int i = 0; i < rows; i++) {
			int color = ((ColorDrawable) player.getListView().getChildAt(i).getBackground())
					.getColor();
			assertEquals("row " + i, i == marked ? Color.GREEN : Color.BLACK, color);
		}
	}

	private boolean playing() {
		return NasheedPlayer.nasheedPlayer.isPlaying();
	}

	/**
	 * The shadow manager passes the new state to phone-state listeners registered with it, which
	 * is how these tests imitate a call.
	 */
	private void setCallState(int state) {
		TelephonyManager telephony = (TelephonyManager) player.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(state);
	}

	@Test
	public void aTappedTrackStreamsBehindTheBufferingDialogAndIsMarkedGreen() {
		openAlbum(DAANI);
		tapTrack(1);
		assertStreams(AlbumsURL.DAANI[1]);
		assertTrue(NasheedPlayer.dialog.isShowing());
		assertFalse(playing());
		elapse(PREPARATION);
		assertTrue(playing());
		assertFalse(NasheedPlayer.dialog.isShowing());
		assertMarkedRow(1, 3);
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
				.anyMatch(log -> log.msg.contains("event Album / Daani 2 / Chosen")));
	}

	@Test
	public void tappingThePlayingRowAgainKeepsItAndAnotherRowTakesTheMark() {
		openAlbum(DAANI);
		tapTrack(1);
		// 500 ms to prepare plus 5000 ms of playback, so a restart on the second tap would drop
		// the position below 5000.
		elapse(PREPARATION + 5000);
		tapTrack(1);
		assertTrue(playing());
		assertTrue(NasheedPlayer.nasheedPlayer.getCurrentPosition() >= 5000);
		tapTrack(2);
		assertStreams(AlbumsURL.DAANI[2]);
		assertMarkedRow(2, 3);
	}

	@Test
	public void theMenuPausesResumesAndShowsProgressOnlyWhilePlaying() {
		openAlbum(DAANI);
		// As these tests use them, menu item 1 resumes, 2 pauses, 3 shows progress and 4
		// downloads; progress before any track shows no toast.
		shadowOf(player).clickMenuItem(3);
		assertNull(ShadowToast.getLatestToast());
		tapTrack(0);
		elapse(PREPARATION + 5000);
		shadowOf(player).clickMenuItem(3);
		// 5000 ms played shows as 0:05, against the 65000 ms duration, 1:05.
		assertEquals("0:05 / 1:05", ShadowToast.getTextOfLatestToast());
		shadowOf(player).clickMenuItem(2);
		assertFalse(playing());
		assertTrue(player.play.isEnabled());
		assertFalse(player.pause.isEnabled());
		shadowOf(player).clickMenuItem(3);
		// Still one toast: progress asked for while paused shows nothing new.
		assertEquals(1, ShadowToast.shownToastCount());
		shadowOf(player).clickMenuItem(1);
		assertTrue(playing());
		assertFalse(player.play.isEnabled());
		assertTrue(player.pause.isEnabled());
	}

	@Test
	public void aRingPausesWhatPlaysAndTheEndOfTheCallResumesIt() {
		openAlbum(DAANI);
		tapTrack(0);
		elapse(PREPARATION);
		setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(playing());
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(playing());
		// A closed player screen no longer listens to the phone.
		playerScreen.destroy();
		setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(playing());
	}

	@Test
	public void theEndOfACallStartsNothingThatTheRingDidNotPause() {
		openAlbum(DAANI);
		assertFalse(playing());
		tapTrack(0);
		elapse(PREPARATION);
		// Paused from the menu before the ring, the track must stay paused once the call ends.
		shadowOf(player).clickMenuItem(2);
		setCallState(TelephonyManager.CALL_STATE_RINGING);
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(playing());
		// Paused from the menu during the ring, it stays paused when the call ends.
		shadowOf(player).clickMenuItem(1);
		setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(player).clickMenuItem(2);
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(playing());
	}

	@Test
	public void aTrackThatEndsIsFollowedByTheNextAndTheLastByTheFirstButAFailedOneIsNot() {
		openAlbum(QUDS);
		tapTrack(0);
		// Quds has three tracks: the end of track 0 moves to track 1, and the end of track 2 wraps
		// to track 0.
		elapse(PREPARATION + DURATION);
		assertStreams(AlbumsURL.QUDS[1]);
		assertMarkedRow(1, 3);
		tapTrack(2);
		elapse(PREPARATION + DURATION);
		assertStreams(AlbumsURL.QUDS[0]);
		assertMarkedRow(0, 3);
		tapTrack(1);
		// An I/O error leaves the player on that source, hides the dialog and shows a toast,
		// rather than moving on as a completed track does.
		shadowOf(NasheedPlayer.nasheedPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN,
				MediaPlayer.MEDIA_ERROR_IO);
		shadowOf(Looper.getMainLooper()).idle();
		assertStreams(AlbumsURL.QUDS[1]);
		assertFalse(NasheedPlayer.dialog.isShowing());
		assertEquals("This track can't be played", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadSavesTheChosenTrackAndNothingBeforeOneIsChosen() {
		openAlbum(DAANI);
		ShadowDownloadManager downloads = shadowOf(
				(DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE));
		shadowOf(player).clickMenuItem(4);
		assertEquals(0, downloads.getRequestCount());
		tapTrack(1);
		shadowOf(player).clickMenuItem(4);
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
		assertEquals(Uri.parse(AlbumsURL.DAANI[1]), request.getUri());
		// Row 1 saves as Daani 2.mp3 in a Daani folder under Bukhatir MP3.
		assertTrue(request.getDestination().getPath().endsWith("Bukhatir MP3/Daani/Daani 2.mp3"));
	}

	@Test
	public void backStopsPlaybackAndClosesThePlayer() {
		openAlbum(DAANI);
		tapTrack(0);
		elapse(PREPARATION);
		player.onBackPressed();
		assertFalse(playing());
		assertTrue(player.isFinishing());
	}
}
