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
 * A picture book of the months. Page 1 is a title page and pages 2 to 13 each show one month,
 * whose name is spoken aloud.
 */
public class Months extends ActionBarActivity {
/**
 * Page counter. It is 0 until a page is chosen; setP maps it to a page and stores that page.
 */
private int page;
	private TextToSpeech tts;
	private static final String TAG = "DemoCreateTTS";
    @Override
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_months);
		createTextToSpeech(this, Locale.ENGLISH);
		// Lets the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		adView = (AdView) this.findViewById(R.id.adView);
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);

		// Marks the request as child-directed. The emulator and the listed device receive test
		// ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.tagForChildDirectedTreatment(true)
		.addNetworkExtrasBundle(AdMobAdapter.class, extras)
		.addTestDevice("882E997C35BF0FE9CDD2BDA4D72FCD78")
		.build();

		// The ad view is made visible only after an ad has loaded.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				adView.setVisibility(View.VISIBLE);
			}
		});

		adView.loadAd(adRequest);
	}
	AdView adView;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.months, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	public void createTextToSpeech(final Context context, final Locale locale){
		tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				// Any other status leaves the engine without a language or speech rate set here.
				if (status == TextToSpeech.SUCCESS) {
					Locale loc = locale;
					if (loc == null) {
						loc = Locale.getDefault(); 
					}
					int result = tts.isLanguageAvailable(loc);
					switch (result) {
					case TextToSpeech.LANG_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_AVAILABLE:
					case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
						Log.d(TAG, "SUPPORTED");
						tts.setLanguage(locale);
						tts.setSpeechRate(0.75f); // You can also adjust pitch.
						break;
					case TextToSpeech.LANG_MISSING_DATA:
						Log.d(TAG, "MISSING_DATA");
						Log.d(TAG, "require data...");
						showDialogg();
						break;
					// This is only logged; no language or rate is set, and the user is not told.
					case TextToSpeech.LANG_NOT_SUPPORTED:
						Log.d(TAG, "NOT SUPPORTED");
						break;
					}
				}
			}
		});
	}
	/**
	 * Asks the user to install voice data. Cancel is disabled and there is only the Install
	 * button, so the dialog closes only through that button.
	 */
	public void showDialogg(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Text to Speech ERROR !");
		builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
		builder.setCancelable(false);
		builder.setPositiveButton("Install",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent installIntent = new Intent();
						installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(installIntent);
						dialog.dismiss();
					}
				
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	public void onNextClicked(View v) {
		page++;
		toggleUi(setP(page));
	}

	public void onBackClicked(View v) {
		page--;
		toggleUi(setP(page));
	}

	public void onHomeClicked(View v) {
		finish();
	}

	public void onSoundClicked(View v) {

		// With no page chosen yet, toggleUi(0) falls to its default: the title page is shown and
		// spoken, and page becomes 1. Otherwise the current page is replayed.
		if (page == 0) {
			toggleUi(page);
		} else {
			toggleUi(setP(page));
		}
	}

	// Wraps the page counter around the 13 pages.
	private int setP(int page) {
		// The parameter shadows the field, which gets the result. One wrap is enough, since the
		// field always holds a page: 14 gives 1, and -1 and 0 give 13.
		if (page > 13) {
			page = page - 13;

		} else if (page == 0) {
			page = 13;
		} else if (page < 0) {
			page = page + 14;
		}
		return this.page = page;
	}

	/**
	 * Shows and speaks page p and returns the field page. Every case replaces the image set before
	 * the switch.
	 */
	private int toggleUi(int p) {
		ImageView image = (ImageView) findViewById(R.id.flowers);

		Drawable drawable = getResources().getDrawable(R.drawable.year);
		switch (p) {
		case 1:
			drawable = getResources().getDrawable(R.drawable.year);
			// QUEUE_FLUSH drops anything still being spoken, so quick taps do not pile up.
			tts.speak("Months of the year",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.january);
			tts.speak("January",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.february);
			tts.speak("February",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.march);
			tts.speak("March",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.april);
			tts.speak("April",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.may);
			tts.speak("May",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.june);
			tts.speak("June",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.juley);
			tts.speak("July",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.august);
			tts.speak("August",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 10:
			drawable = getResources().getDrawable(R.drawable.september);
			tts.speak("September",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 11:
			drawable = getResources().getDrawable(R.drawable.october);
			tts.speak("October",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 12:
			drawable = getResources().getDrawable(R.drawable.nocember);
			tts.speak("November",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 13:
			drawable = getResources().getDrawable(R.drawable.december);
			tts.speak("December",TextToSpeech.QUEUE_FLUSH, null);
			break;
		default:
			drawable = getResources().getDrawable(R.drawable.year);
			tts.speak("Months of the year",TextToSpeech.QUEUE_FLUSH, null);
			// This assigns the field, not p. Any value outside 1 to 13 shows the title page and
			// resets the counter to 1.
			page = 1;
		}
		image.setImageDrawable(drawable);
		return page;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
    @Override
    protected void onPause() {
    	super.onPause();
    	// Stops any speech when the screen leaves the foreground.
    	if (tts != null)
        {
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
