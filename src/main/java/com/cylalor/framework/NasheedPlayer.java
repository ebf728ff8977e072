/*
 * Plays an album's tracks one at a time through a single static MediaPlayer shared by every
 * instance. A row click or a finished track calls playNasheed. It resets the player, sets the
 * source from getUrl, prepares it asynchronously behind a buffering dialog and marks the row
 * green. onPrepared then starts playback and swaps which of the play and pause menu items is
 * enabled. Other menu items show the elapsed time or queue a download of the current track. A
 * phone-state listener pauses playback on a ring and resumes it at idle, using pausedByRing so it
 * resumes only what it paused itself.
 */
package com.cylalor.framework;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylalor.framework.arabic.ArabicUtilities;

import java.io.IOException;
import java.util.Timer;

public class NasheedPlayer extends BaseListActivity {
	protected MenuItem play;
	protected MenuItem pause;
	protected String currentUrl;
	protected String nasheedTitle;
	/**
	 * Static, so it outlives any one activity; onCreate registers the prepared, completion and
	 * error listeners again each time.
	 */
	protected static MediaPlayer nasheedPlayer = new MediaPlayer();
	/**
	 * Static; createDialog rebuilds it on create and whenever the window regains focus, so it
	 * belongs to the current activity.
	 */
	protected static ProgressDialog dialog = null;
	protected String[] nasheeds;
	/**
	 * Index of the loaded track, or -1 when none is chosen; playNasheed compares against it to
	 * avoid reloading the same track.
	 */
	protected int nasheedIndex = -1;
	/**
	 * Indexed by row position; playNasheed clears the old track's flag and sets the new one.
	 */
	protected boolean[] playingNasheeds = new boolean[24];
	/**
	 * download joins this prefix directly with the album title inside the app's external files
	 * folder.
	 */
	protected String NASHEEDS_DIR = null;
	protected ProgressDialog mProgressDialog;
	Timer timer = new Timer();
	protected MyPhoneListener phoneListener;
	/** Set when a ring paused playback; a track chosen or paused since then clears it. */
	protected boolean pausedByRing = false;
	/**
	 * Runs once prepareAsync finishes. It starts playback, closes the buffering dialog and, once
	 * the menu exists, disables play and enables pause.
	 */
	MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

		public void onPrepared(MediaPlayer mp) {
			mp.start();
			if (dialog.isShowing())
				dialog.dismiss();
			if(play!=null && pause!=null){
			play.setEnabled(false);
			pause.setEnabled(true);}

		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(AlbumlListActivity.ALBUM_TITLE);
		setContentView(R.layout.items_list);
		TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneListener = new MyPhoneListener();
		telephonyManager.listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		// ALBUM_ID has to hold a string-array resource id before this activity starts.
		nasheeds = getResources().getStringArray(
				AlbumlListActivity.ALBUM_ID);
		final ListView lv = getListView();
		setListAdapter(new ArrayAdapter<String>(this, R.layout.item, nasheeds) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View row;
				if (convertView == null) {
					LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					row = mInflater.inflate(R.layout.item, null);
				} else {
					row = convertView;
				}
				TextView tv = (TextView) row.findViewById(R.id.item);
				// The text is set only for positions inside the array; the background below is set
				// for every row.
				if(position<nasheeds.length){
				if (isArabicLocale()) {
					tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					tv.setText(ArabicUtilities.reshape(getItem(position)));
				} else
					tv.setText(getItem(position));
				}
				// Rows are recycled, so both colours are set explicitly; otherwise a reused green
				// row would mark the wrong track.
				if (playingNasheeds[position])
					row.setBackgroundColor(Color.GREEN);
				else
					row.setBackgroundColor(Color.BLACK);
				return row;
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// A click on the track already loaded does nothing, so its playback continues as
				// it is.
				if(nasheedIndex != position){
				try {
					playNasheed(position);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					showPlayError();
				}
			}}
		});
		createDialog();
		nasheedPlayer.setOnPreparedListener(onPreparedListener);
		// When a track ends the next one plays, wrapping from the last back to the first.
		nasheedPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				try {
					playNext();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					showPlayError();
				}
			}
		});
		// Handled here, so a stream that fails is not taken for a track that ended.
		nasheedPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (dialog.isShowing())
					dialog.dismiss();
				showPlayError();
				return true;
			}
		});
	}

	protected void createDialog() {
		dialog = new ProgressDialog(NasheedPlayer.this);
		dialog.setTitle(ArabicUtilities.reshape(getString(R.string.buffering)));
		dialog.setMessage(ArabicUtilities.reshape(getString(R.string.plz_wait)));
	}

	protected void showPlayError() {
		Toast.makeText(NasheedPlayer.this, ArabicUtilities.reshape(getString(R.string.play_error)),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Example: with 5 tracks and nasheedIndex 4, the test 4 < 4 fails and track 0 plays.
	 */
	protected void playNext() throws IllegalStateException, IOException {
		if (nasheedIndex < nasheeds.length - 1)
			playNasheed(nasheedIndex + 1);
		else
			playNasheed(0);
	}

	protected void playNasheed(int position) throws IllegalStateException, IOException {
		if (position != nasheedIndex) {
			// reset returns the player to idle, which setDataSource needs whatever state the
			// previous track left it in.
			nasheedPlayer.reset();
			nasheedPlayer.setDataSource(getUrl(position));
			nasheedPlayer.prepareAsync();
			// A newly chosen track cancels any resume pending after a ring.
			pausedByRing = false;
			dialog.show();
			if (nasheedIndex < 0) {
				playingNasheeds[position] = true;
				nasheedIndex = position;
			} else {
				playingNasheeds[nasheedIndex] = false;
				playingNasheeds[position] = true;
				nasheedIndex = position;
			}
			// played counts the choices made in this instance and is sent as the event value.
			AlbumlListActivity.tracker.trackEvent("Album", nasheeds[position],
					"Chosen", ++played);
			// Redraws the rows so the adapter recolours the old and new tracks.
			getListView().invalidateViews();
		}
	}

	/**
	 * Records the title at position and returns the currentUrl field as it stands; position does
	 * not change the returned value.
	 */
	protected String getUrl(int position) {
		nasheedTitle = nasheeds[position];
		return currentUrl;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1, 2, 3 and 4 must match the cases in onMenuItemSelected.
		play = ArabicUtilities
				.addLocalizedMenuItem(menu, Menu.NONE, 1, Menu.NONE,
						getString(R.string.play)).setIcon(
						android.R.drawable.ic_media_play);
		pause = ArabicUtilities
				.addLocalizedMenuItem(menu, Menu.NONE, 2, Menu.NONE,
						getString(R.string.pause)).setIcon(
						android.R.drawable.ic_media_pause);
		ArabicUtilities
				.addLocalizedMenuItem(menu, Menu.NONE, 3, Menu.NONE,
						getString(R.string.progress)).setIcon(
						android.R.drawable.ic_menu_view);
		ArabicUtilities
				.addLocalizedMenuItem(menu, Menu.NONE, 4, Menu.NONE,
						getString(R.string.download)).setIcon(
						android.R.drawable.stat_sys_download);
		// The menu may be built while a track is already playing, so the buttons follow the
		// player's state.
		if (nasheedPlayer.isPlaying()) {
			play.setEnabled(false);
			pause.setEnabled(true);
		}
		return true;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// Each action disables its own button and enables the other, so only the opposite action
		// is offered.
		case 1:
			nasheedPlayer.start();
			pause.setEnabled(true);
			play.setEnabled(false);
			break;
		case 2:
			nasheedPlayer.pause();
			// A manual pause cancels the pending resume, so ending a call does not restart
			// playback.
			pausedByRing = false;
			play.setEnabled(true);
			pause.setEnabled(false);
			break;
		case 3:
			showCurrentTime();
			break;
		case 4:
			// Nothing is downloaded before a track is chosen.
			if (nasheedIndex >= 0)
				download(getUrl(nasheedIndex), nasheeds[nasheedIndex] + ".mp3");
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			setTitle(AlbumlListActivity.ALBUM_TITLE);
			createDialog();
		}
	}

	public void onBackPressed() {
		// Clearing the index lets a later playNasheed treat any position as new.
		nasheedIndex = -1;
		nasheedPlayer.stop();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
				.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		timer.cancel();
		super.onDestroy();
	}

	protected void showCurrentTime() {
		// Shows nothing while the player is paused or stopped.
		if (nasheedPlayer.isPlaying()) {
			int millisD = nasheedPlayer.getDuration();
			int millis = nasheedPlayer.getCurrentPosition();
			// Example: 125300 ms gives 125 seconds, which is 2 minutes and 5 seconds, shown as
			// 2:05; the duration is split the same way.
			int seconds = millis / 1000;
			int minutes = seconds / 60;
			int secondsD = millisD / 1000;
			int minutesD = secondsD / 60;
			seconds = seconds % 60;
			secondsD = secondsD % 60;
			Toast.makeText(
					NasheedPlayer.this,
					String.format("%d:%02d / %d:%02d", minutes, seconds,
							minutesD, secondsD), Toast.LENGTH_LONG).show();
		}
	}

	int played = 0;

	protected void download(String url, String fileName) {
		DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// With a null type the file goes at the root of the app's external files folder, under
		// NASHEEDS_DIR, the album title and then the file name.
		request.setDestinationInExternalFilesDir(getApplicationContext(), null,
				NASHEEDS_DIR + AlbumlListActivity.ALBUM_TITLE + "/" + fileName);
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		dm.enqueue(request);

	}

	/**
	 * Pauses on an incoming ring what is playing, and resumes it when the line returns to idle.
	 */
	class MyPhoneListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// Only a pause made by the ring is undone, so a track the user paused stays paused
				// after the call.
				if (pausedByRing) {
					pausedByRing = false;
					nasheedPlayer.start();
				}
				break;
			// Answering a call keeps playback paused; it resumes only once the line is idle.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// A ring while nothing is playing leaves the flag false, so the later idle starts
				// nothing.
				if (nasheedPlayer.isPlaying()) {
					pausedByRing = true;
					nasheedPlayer.pause();
				}
				break;
			default:
				break;
			}
		}

	}
}
