/*
 * Runs one picture-book screen that steps through 22 family words, showing a picture for each and
 * speaking the word aloud. Next and Back change the shared page counter, setP wraps it into 1..22,
 * and toggleUi sets the image and calls the text-to-speech engine. The engine is created in
 * onCreate and reports readiness later through onInit, which picks the language and speech rate. A
 * banner ad is requested in onCreate and appears once it loads. onPause stops speech, and
 * onDestroy releases the banner and the engine.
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

public class Family extends ActionBarActivity {
	private static final String TAG = "DemoCreateTTS";
	AdView adView;
	/**
	 * Current picture number. It starts at 0, which toggleUi treats as the first picture, and
	 * stays in 1..22 after any button press.
	 */
	private int page;
	/**
	 * Built in onCreate and used by every toggleUi call, so the click handlers depend on onCreate
	 * having run first.
	 */
	private TextToSpeech tts;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family);

		// Creating the engine here gives it time to bind before the first tap; the language is
		// applied only later, in onInit.
		createTextToSpeech(this, Locale.ENGLISH);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // Volume keys adjust the music stream
		// Ads
		adView = (AdView) findViewById(R.id.adView);
		// Creating AdRequest
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);
		// The request marks the content as child-directed and passes the families flag to the
		// AdMob adapter; the two registered devices receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				// This tells google that this is a child directed
				// treatment
				.tagForChildDirectedTreatment(true)
				.addTestDevice("88D4F488D42EEC41E0A344462CE787AB").build();

		// The banner becomes visible only after an ad arrives; until then it keeps the visibility
		// set in the layout.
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
		getMenuInflater().inflate(R.menu.family, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed here without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Creates the engine and registers a listener that checks the given language once
	 * initialization finishes; a null language falls back to the device locale.
	 */
	public void createTextToSpeech(final Context context,
			final Locale language) {

		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {

				// If initialization fails, nothing is logged and no language or rate is set.
				if (status == TextToSpeech.SUCCESS) {
					Locale defaultLanguage = Locale.getDefault();
					if (language != null) {
						defaultLanguage = language;
					}

					// Check if the language is available
					int result = tts.isLanguageAvailable(defaultLanguage);

					switch (result) {
					case TextToSpeech.LANG_MISSING_DATA:
						Log.d(TAG, "MISSING_DATA");
						Log.d(TAG, "require data...");
						// Missing voice data blocks on a dialog that offers to install it.
						showDialogg();
						break;

					// An unsupported language is only logged, and no language or rate is applied.
					case TextToSpeech.LANG_NOT_SUPPORTED:
						Log.d(TAG, "NOT SUPPORTED");
						break;

					case TextToSpeech.LANG_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
						Log.d(TAG, "SUPPORTED");
						// Any of the three availability results counts as usable; speech is slowed
						// to 0.75 of the normal rate of 1.0.
						tts.setLanguage(defaultLanguage);
						tts.setSpeechRate(0.75f);

						break;
					}

				}
			}
		});
	}

	/**
	 * Builds and shows a dialog whose only button starts the platform's TTS data installer.
	 */
	public void showDialogg() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Family.this);
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		alertDialogBuilder.setTitle("Text to Speech ERROR !");
		alertDialogBuilder
				.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
		// Because the dialog can't be cancelled, Install is the only way to close it.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Install",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {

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
		// Incrementing first and then wrapping gives, from page 22, 23 and then 1.
		page++;
		this.toggleUi(setP(page));

	}

	public void onBackClicked(View caller) {
		// From page 1 this gives 0, which setP turns into 22. From the starting 0 it gives -1,
		// which also becomes 22.
		page--;
		this.toggleUi(setP(page));

	}

	public void onHomeClicked(View caller) {
		this.finish();

	}

	/**
	 * Replays the current word. At the starting 0 there is nothing to wrap, so toggleUi's default
	 * branch shows the first picture.
	 */
	public void onSoundClicked(View caller) {

		if (page == 0) {
			this.toggleUi(page);
		} else {
			this.toggleUi(setP(page));
		}

	}

	/**
	 * Maps a click count onto 1..22. Values above 22 subtract 22 (23 gives 1), 0 gives 22, and
	 * negatives add 23 (-1 gives 22). The arithmetic uses this.page, which every caller passes in,
	 * so both values agree. The result is stored back in this.page.
	 */
	private int setP(int page) {
		// Each click moves page by one, so only 23, 0 or -1 fall outside 1..22; values already in
		// range pass through unchanged.
		if (page > 22) {
			page = this.page - 22;
		} else {
			if (page == 0) {
				page = 22;
			} else {
				if (page < 0) {
					page = this.page + 23;
				}
			}
		}
		return this.page = page;
	}

	/**
	 * Shows the picture for page and speaks its word, cutting off any speech still playing, then
	 * returns this.page.
	 */
	private int toggleUi(int page) {

		// The image view is looked up again on every call; this screen uses the id flowers.
		ImageView image = (ImageView) findViewById(R.id.flowers);

		// After we've found it, change the current image & say something:

		Drawable drawable;
		switch (page) {
		case 1:
			drawable = getResources().getDrawable(R.drawable.grandfather);
			// QUEUE_FLUSH drops any speech still queued
			tts.speak("Grandfather", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.grandmother);
			tts.speak("Grandmother", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.father);
			tts.speak("Father", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.mother);
			tts.speak("Mother", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.oldbrother);
			tts.speak("Elder Brother", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.oldsister);
			tts.speak("Elder Sister", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.youngbrother);
			tts.speak("Young Brother", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.youngsister);
			tts.speak("Young Sister", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.uncle);
			tts.speak("Uncle", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.aunt);
			tts.speak("Aunt", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.grandparents);
			tts.speak("Grandparents", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 12:
			drawable = getResources().getDrawable(R.drawable.cousins);
			tts.speak("Cousins", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 13:
			drawable = getResources().getDrawable(R.drawable.grandson);
			tts.speak("grandson", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 14:
			drawable = getResources().getDrawable(R.drawable.granddaughter);
			tts.speak("Granddaughter", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 15:
			drawable = getResources().getDrawable(R.drawable.motherinlaw);
			tts.speak("Mother in Law", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 16:
			drawable = getResources().getDrawable(R.drawable.fatherinlaw);
			tts.speak("Father in Law", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 17:
			drawable = getResources().getDrawable(R.drawable.sisrerinlaw);
			tts.speak("Sister in Law", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 18:
			drawable = getResources().getDrawable(R.drawable.brotherinlaw);
			tts.speak("Brother in Law", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 19:
			drawable = getResources().getDrawable(R.drawable.niece);
			tts.speak("Niece", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 20:
			drawable = getResources().getDrawable(R.drawable.nephew);
			tts.speak("Nephew", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 21:
			drawable = getResources().getDrawable(R.drawable.daughter);
			tts.speak("Daughter", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 22:
			drawable = getResources().getDrawable(R.drawable.son);
			tts.speak("Son", TextToSpeech.QUEUE_FLUSH, null);
			break;
		// Only 0 reaches this branch, from a Sound tap before any navigation. It shows the first
		// picture and sets page to 1, so the next Next goes to 2.
		default:
			drawable = getResources().getDrawable(R.drawable.grandfather);
			tts.speak("Grandfather", TextToSpeech.QUEUE_FLUSH, null);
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
		// The engine can't be used after shutdown, so no click may call toggleUi after this point.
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
