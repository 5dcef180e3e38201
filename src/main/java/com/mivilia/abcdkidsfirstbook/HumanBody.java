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

/**
 * Picture book of 22 body parts; each page shows one image in the "flowers" ImageView and speaks
 * its name aloud.
 */
public class HumanBody extends ActionBarActivity {

	private static final String TAG = "DemoCreateTTS";
	private int currentPage;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_human_body);

		// Returns at once; the engine reports readiness later through onInit, so speech requested
		// before then may not be heard.
		createTextToSpeech(this, Locale.ENGLISH);
		// Makes the hardware volume keys adjust the media stream, the one speech plays on by
		// default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		adView = (AdView) this.findViewById(R.id.adView);
		Bundle b = new Bundle();
		b.putBoolean("is_designed_for_families", true);

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
	    AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addNetworkExtrasBundle(AdMobAdapter.class, b).tagForChildDirectedTreatment(true)
	            .addTestDevice("882E997C35BF0FE9CDD2BDA4D72FCD78")
	            .build();
	    
	    // The banner is made visible only once an ad has actually loaded.
	    adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            adView.setVisibility(View.VISIBLE);
	        }
	    });
	    // Start loading the ad.
	    adView.loadAd(adRequest);
	    
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.human_body, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// initialize the tts
	public void createTextToSpeech(Context context, final Locale locale) {

		// The field is assigned before onInit can run, so the callback can use tts.
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {

					final Locale loc = locale != null ? locale : Locale
							.getDefault();

					// Check if language data is available
					int result = tts.isLanguageAvailable(loc);
					switch (result) {
					case TextToSpeech.LANG_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
						Log.d(TAG, "SUPPORTED");
						tts.setLanguage(locale);
						// 0.75 is three quarters of the normal rate of 1.0, slowed for young
						// listeners.
						tts.setSpeechRate(0.75f);
						break;
					case TextToSpeech.LANG_MISSING_DATA:
						Log.d(TAG, "MISSING_DATA");
						Log.d(TAG, "require data...");
						// Missing voice data asks the user to install it; no language or rate is
						// set in this case.
						showDialogg();
						break;
					// Only logged; the engine keeps whatever language it already had.
					case TextToSpeech.LANG_NOT_SUPPORTED:
						Log.d(TAG, "NOT SUPPORTED");
						break;
					}

				}// end if
			}
		});

	}

	public void showDialogg() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle("Text to Speech ERROR !");
		dialog.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
		// Not cancelable and with no other button, so the only way out is Install.
		dialog.setCancelable(false);
		dialog.setPositiveButton("Install",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// install tts voice datas
						Intent installIntent = new Intent();
						installIntent
								.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(installIntent);
						dialog.dismiss();
					}
				});
		AlertDialog alert = dialog.create();
		alert.show();

	}

	private TextToSpeech tts;

	/** Called when the user taps the Next button */
	public void onNextClicked(View view) {
		// currentPage can run one past 22; wrapPage maps it back into 1..22 and stores it.
		currentPage++;
		showPage(wrapPage(currentPage));
	}

	/** Called when the user taps the Back button */
	public void onBackClicked(View view) {
		currentPage--;
		showPage(wrapPage(currentPage));
	}

	/** Called when the user taps the Home button */
	public void onHomeClicked(View view) {

		this.finish();

	}

	/** Called when the user taps the Sound button */
	public void onSoundClicked(View view) {
		// At startup currentPage is 0, which showPage's default turns into page 1 (and sets
		// currentPage to 1).
		if (currentPage == 0) {
			showPage(currentPage);
		} else
			showPage(wrapPage(currentPage));
	}

	/**
	 * Wraps one lap either way (23 -> 1, -1 -> 22), and 0 becomes 22, the page before the first.
	 * The page is stored in currentPage, so it never runs further out.
	 */
	private int wrapPage(int pageNum) {

		if (pageNum > 22) {
			pageNum = currentPage - 22;
		} else if (pageNum == 0) {
			pageNum = 22;
		} else if (pageNum < 0) {
			pageNum = currentPage + 23;
		}
		return currentPage = pageNum;

	}

	/**
	 * Shows and speaks page pageNum (1..22). QUEUE_FLUSH cuts off any word still being spoken, so
	 * fast taps never queue up.
	 */
	private int showPage(int pageNum) {

		ImageView image = (ImageView) findViewById(R.id.flowers);

		// Placeholder only; every branch below replaces it.
		Drawable drawable = getResources().getDrawable(R.drawable.bodypart);

		switch (pageNum) {
		case 1:

			drawable = getResources().getDrawable(R.drawable.bodypart);
			tts.speak("Body Part", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.hair);
			tts.speak("Hair", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.forehead);
			tts.speak("Forehead", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.eyes);
			tts.speak("Eyes", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.ears);
			tts.speak("Ears", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.nose);
			tts.speak("Nose", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.mouth);
			tts.speak("Mouth", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.chin);
			tts.speak("Chin", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.neck);
			tts.speak("Neck", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.shoulder);
			tts.speak("Shoulder", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.chest);
			tts.speak("Chest", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 12:
			drawable = getResources().getDrawable(R.drawable.stomach);
			tts.speak("Stomach", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 13:
			drawable = getResources().getDrawable(R.drawable.elbow);
			tts.speak("Elbow", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 14:
			drawable = getResources().getDrawable(R.drawable.arm);
			tts.speak("Arm", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 15:
			drawable = getResources().getDrawable(R.drawable.wrist);
			tts.speak("Wrist", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 16:
			drawable = getResources().getDrawable(R.drawable.fingers);
			tts.speak("Fingers", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 17:
			drawable = getResources().getDrawable(R.drawable.thigh);
			tts.speak("Thigh", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 18:
			drawable = getResources().getDrawable(R.drawable.knee);
			tts.speak("Knee", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 19:
			drawable = getResources().getDrawable(R.drawable.calf);
			tts.speak("Calf", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 20:
			drawable = getResources().getDrawable(R.drawable.ankle);
			tts.speak("Ankle", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 21:
			drawable = getResources().getDrawable(R.drawable.foot);
			tts.speak("Foot", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 22:
			drawable = getResources().getDrawable(R.drawable.toes);
			tts.speak("Toes", TextToSpeech.QUEUE_FLUSH, null);
			break;

		// Any number outside 1..22, that is 0 from Sound on a fresh screen, shows the first page
		// and sets currentPage to 1, the only place this method changes it.
		default:
			drawable = getResources().getDrawable(R.drawable.bodypart);
			tts.speak("Body Part", TextToSpeech.QUEUE_FLUSH, null);
			currentPage = 1;
			break;
		}

		image.setImageDrawable(drawable);
		// Returns currentPage, not pageNum.
		return currentPage;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops speech when the screen leaves the foreground so it doesn't continue over another
		// screen.
		if (tts != null) {
			tts.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner and the engine once the screen is gone.
		adView.destroy();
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
