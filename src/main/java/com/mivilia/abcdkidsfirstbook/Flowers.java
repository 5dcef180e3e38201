/*
 * Runs one picture-book screen for 11 flower names, showing a picture and speaking each name. Next
 * and Back change the page counter, setP wraps it into 1..11, and toggleUi sets the image and
 * speaks through the text-to-speech engine. The engine is built in onCreate, and its onInit
 * callback later picks the language and rate. A child-directed banner ad appears once it has
 * loaded. onPause stops speech, and onDestroy releases the banner and the engine.
 */
package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Flowers extends ActionBarActivity {
	private static final String TAG = "DemoCreateTTS";
	AdView adView;
	/**
	 * Starts at 0, which toggleUi maps to Rose; after any button press it stays in 1..11.
	 */
	private int page;
	private TextToSpeech tts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowers);

		// English is passed, so onInit never falls back to the device locale.
		createTextToSpeech(this, Locale.ENGLISH);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // Volume keys adjust the music stream
		// Ads
		adView = (AdView) findViewById(R.id.adView);
		// Creating AdRequest
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);
		// Built with the child-directed tag and the families flag, and with two test devices that
		// receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				// This tells google that this is a child directed
				// treatment
				.tagForChildDirectedTreatment(true)
				.addTestDevice("88D4F488D42EEC41E0A344462CE787AB")

				.build();

		// The banner is made visible only when an ad has actually loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flowers, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Construction returns at once; the listener runs later with the init status and applies the
	 * language only if voice data is present.
	 */
	public void createTextToSpeech(final Context context,
			final Locale language) {

		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {

				// A failed status leaves the engine without a language or rate set.
				if (status == TextToSpeech.SUCCESS) {
					Locale defaultLanguage = Locale.getDefault();
					if (language != null) {
						defaultLanguage = language;
					}

					// Check if the language is available
					int result = tts.isLanguageAvailable(defaultLanguage);

					switch (result) {
					// Missing data opens the install dialog; an unsupported language is only
					// logged.
					case TextToSpeech.LANG_MISSING_DATA:
						Log.d(TAG, "MISSING_DATA");
						Log.d(TAG, "require data...");
						showDialogg();
						break;

					case TextToSpeech.LANG_NOT_SUPPORTED:
						Log.d(TAG, "NOT SUPPORTED");
						break;

					// The three availability results are treated alike: the language is set and
					// speech runs at 0.75 of normal speed.
					case TextToSpeech.LANG_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
						Log.d(TAG, "SUPPORTED");
						tts.setLanguage(defaultLanguage);
						tts.setSpeechRate(0.75f);

						break;
					}

				}
			}
		});
	}

	/**
	 * Shows a dialog that can't be cancelled, whose Install button starts the platform's TTS data
	 * installer and then closes the dialog.
	 */
	public void showDialogg() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Flowers.this);
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setTitle("Text to Speech ERROR !");
		alertDialogBuilder
				.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Install",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent installIntent = new Intent();
						installIntent
								.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(installIntent);
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	public void onNextClicked(View caller) {
		// From 11 this gives 12, which setP wraps to 1.
		page++;
		this.toggleUi(setP(page));

	}

	public void onBackClicked(View caller) {
		// From 1 this gives 0, and from the starting 0 it gives -1; setP maps both to 11.
		page--;
		this.toggleUi(setP(page));

	}

	public void onHomeClicked(View caller) {
		this.finish();

	}

	/**
	 * Repeats the current name. At the starting 0 the default branch of toggleUi plays Rose and
	 * sets page to 1.
	 */
	public void onSoundClicked(View caller) {

		if (page == 0) {
			this.toggleUi(page);
		} else {
			this.toggleUi(setP(page));
		}

	}

	/**
	 * Maps a click count onto 1..11 and stores it in this.page. For example, 12 gives 1, 0 gives
	 * 11, and -1 gives 11. The bounds 11 and 12 must match the number of cases in toggleUi.
	 */
	private int setP(int page) {
		// Only one step out of range can happen per click, so 12, 0 and -1 are the only values
		// changed.
		if (page > 11) {
			page = this.page - 11;
		} else {
			if (page == 0) {
				page = 11;
			} else {
				if (page < 0) {
					page = this.page + 12;
				}
			}
		}
		return this.page = page;
	}

	private int toggleUi(int page) {

		ImageView image = (ImageView) findViewById(R.id.flowers);

		// After we've found it, change the current image & say something:

		Drawable drawable;
		// Each case sets the picture and speaks the name, flushing any earlier speech. Case
		// numbers must stay in step with the bounds in setP.
		switch (page) {
		case 1:
			drawable = getResources().getDrawable(R.drawable.rosef);
			// QUEUE_FLUSH drops any speech still queued
			tts.speak("Rose", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.lotus);
			tts.speak("Lotus", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.zinnia);
			tts.speak("Zinnia", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.sunflower);
			tts.speak("Sunflower", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.aster);
			tts.speak("Aster", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.tulip);
			tts.speak("Tulip", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.hibiscus);
			tts.speak("Hibiscus", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.daisy);
			tts.speak("Daisy", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.gerbera);
			tts.speak("Gerbera", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.daffodil);
			tts.speak("Daffodil", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.periwinkle);
			tts.speak("Periwinkle", TextToSpeech.QUEUE_FLUSH, null);
			break;
		// Reached only with 0, before any navigation. It shows Rose and makes page 1.
		default:
			drawable = getResources().getDrawable(R.drawable.rosef);
			tts.speak("Rose", TextToSpeech.QUEUE_FLUSH, null);
			this.page = 1;
			break;
		}
		image.setImageDrawable(drawable);
		return this.page;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (tts != null) {
			// Stop speaking when the activity is paused.
			tts.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner and the engine once the screen is gone.
		adView.destroy();
		// After shutdown the engine can't speak, so toggleUi must not run again.
		tts.shutdown();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
