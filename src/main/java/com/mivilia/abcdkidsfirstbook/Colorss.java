/*
 * Shows one colour swatch per page and speaks that colour's name through text-to-speech, with next
 * and back wrapping around the ten colours. onCreate starts the speech engine and requests a
 * banner ad. The click handlers change the shared page field, setP folds it back into range and
 * stores it, and toggleUi draws the swatch and speaks the name. onPause silences speech, and
 * onDestroy releases the ad view and the engine.
 */
package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Picture book of colours: each page shows a swatch of its colour and speaks its name. It pages
 * like Flowers: page starts at 0 and setP folds it into 1..names().length.
 */
public class Colorss extends ActionBarActivity {
	private static final String TAG = "DemoCreateTTS";
	private static final String[] NAMES = { "Red", "Orange", "Yellow", "Green", "Blue",
			"Purple", "Pink", "Brown", "Black", "White" };
	/**
	 * Each entry pairs by index with NAMES, since picture(page) reads COLORS[page - 1]; a shorter
	 * array would throw on the later pages.
	 */
	private static final int[] COLORS = { Color.RED, 0xFFFFA500, Color.YELLOW, 0xFF008000,
			Color.BLUE, 0xFF800080, 0xFFFFC0CB, 0xFF8B4513, Color.BLACK, Color.WHITE };
	AdView adView;
	/**
	 * Zero means nothing has been shown yet; after any click handled below it stays within 1..10.
	 */
	private int page;
	private TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colorss);

		createTextToSpeech(this, Locale.ENGLISH);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // Volume keys adjust the music stream
		adView = (AdView) findViewById(R.id.adView);
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true)
				.addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
				.build();

		// The ad view keeps the visibility its layout gives it until a load is reported, and only
		// then is shown.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(adRequest);
	}

	public void createTextToSpeech(final Context context,
			final Locale language) {

		// onInit reads the tts field that this assignment sets.
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					Locale locale = language != null ? language : Locale.getDefault();
					// Missing voice data asks the user to install it, and an unsupported locale
					// leaves the engine's default language; any other result sets the locale and
					// slows speech to 0.75 of the normal rate.
					switch (tts.isLanguageAvailable(locale)) {
					case TextToSpeech.LANG_MISSING_DATA:
						Log.d(TAG, "MISSING_DATA");
						showDialogg();
						break;
					case TextToSpeech.LANG_NOT_SUPPORTED:
						Log.d(TAG, "NOT SUPPORTED");
						break;
					default:
						Log.d(TAG, "SUPPORTED");
						tts.setLanguage(locale);
						tts.setSpeechRate(0.75f);
						break;
					}
				}
			}
		});
	}

	public void showDialogg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Text to Speech ERROR !");
		builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
		// With no cancel and only an Install button, pressing Install is the only way to close the
		// dialog.
		builder.setCancelable(false);
		builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void onNextClicked(View caller) {
		// Example: on page 10, next makes 11 and setP returns 1; on page 1, back makes 0 and setP
		// returns 10.
		page++;
		toggleUi(setP(page));
	}

	public void onBackClicked(View caller) {
		page--;
		toggleUi(setP(page));
	}

	public void onHomeClicked(View caller) {
		finish();
	}

	/** Replays the current page; on a fresh screen toggleUi(0) shows page 1 and sets page to 1. */
	public void onSoundClicked(View caller) {
		toggleUi(page == 0 ? page : setP(page));
	}

	/** Maps a click count onto 1..n and stores it: n + 1 gives 1, and 0 and -1 give n. */
	private int setP(int page) {
		int n = names().length;
		// Page moves by one step at a time, so one step past n is folded back by a single
		// subtraction.
		if (page > n) {
			page = page - n;
		} else if (page == 0) {
			page = n;
		} else if (page < 0) {
			// Back pressed on a fresh screen gives -1, and -1 + 10 + 1 = 10, the last page.
			page = page + n + 1;
		}
		return this.page = page;
	}

	/** Shows and speaks a page; anything outside 1..n shows page 1 and resets page to 1. */
	private void toggleUi(int page) {
		if (page < 1 || page > names().length) {
			page = this.page = 1;
		}
		((ImageView) findViewById(R.id.flowers)).setImageDrawable(picture(page));
		// QUEUE_FLUSH drops any name that is still being spoken, so rapid taps speak only the
		// newest page.
		tts.speak(names()[page - 1], TextToSpeech.QUEUE_FLUSH, null);
	}

	/** Each page's spoken name; Clothing pages through its own. */
	String[] names() {
		return NAMES;
	}

	Drawable picture(int page) {
		return new ColorDrawable(COLORS[page - 1]);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (tts != null) {
			tts.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
		tts.shutdown();
	}
}
