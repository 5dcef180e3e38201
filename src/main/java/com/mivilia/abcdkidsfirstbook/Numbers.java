/*
 * Shows number cards from 1 to 20, one per page, each with a picture, the number in words and in
 * digits, and speaks the word aloud. onCreate builds the speech engine, sets the font on both text
 * views and loads an ad banner. The Next, Back and Sound buttons move the shared page counter
 * through setP, which keeps it between 1 and 20, and then call toggleUi, which draws and speaks
 * that page. onPause stops speech in progress and onDestroy releases the banner and the engine.
 */
package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Numbers extends ActionBarActivity {
	/**
	 * Built by createTextToSpeech in onCreate, spoken through by toggleUi, stopped in onPause and
	 * shut down in onDestroy.
	 */
	private TextToSpeech tts;
	/**
	 * Page counter. It is 0 until a page is chosen; setP maps it to a page and stores that page.
	 */
	private int page;
    /**
     * Tag for the debug log lines written by the engine's init callback.
     */
    private static final String TAG = "DemoCreateTTS";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_numbers);
		// The engine starts up asynchronously, so the language and speech rate are applied later,
		// in onInit, not here.
		createTextToSpeech(this, Locale.ENGLISH);

		TextView numericName = (TextView) findViewById(R.id.numeric_name);
		TextView numberText = (TextView) findViewById(R.id.numberText);
		// The font file must be in the app's assets folder; both number views share the one
		// typeface.
		Typeface face = Typeface.createFromAsset(getAssets(),
		                                         "ITCKRIST.TTF");
		numericName.setTypeface(face);
		numberText.setTypeface(face);
		// Lets the hardware volume keys change the media stream while this screen is in front,
		// which is the stream speech plays on by default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		adView = (AdView) this.findViewById(R.id.adView);
		// Extra flags for the AdMob adapter, attached to the request below through
		// addNetworkExtrasBundle.
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);

		// Marks the request as child-directed and registers the emulator and one device as test
		// devices.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.tagForChildDirectedTreatment(true)
		.addNetworkExtrasBundle(AdMobAdapter.class, extras)
		.addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
		.build();

		// The banner is made visible only after an ad has loaded; if none loads, it keeps whatever
		// visibility the layout gave it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				adView.setVisibility(View.VISIBLE);
			}
		});

		adView.loadAd(adRequest);
	}
	/**
	 * Set in onCreate and read by the load listener and by onDestroy.
	 */
	AdView adView;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.numbers, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	   /**
	    * The callback runs once the engine is ready; a null locale falls back to the device
	    * default for the availability check.
	    */
	   public void createTextToSpeech(final Context context, final Locale locale){
			tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
				 @Override
		            public void onInit(int status) {
		                // On any status other than success nothing is configured, so the engine
		                // keeps its defaults.
		                if (status == TextToSpeech.SUCCESS) {
		                	Locale loc = locale;
							if (loc == null) {
								loc = Locale.getDefault(); 
							}
							// A result not matched by any case below is ignored.
							int result = tts.isLanguageAvailable(loc);
							switch (result) {
							case TextToSpeech.LANG_AVAILABLE:
							case TextToSpeech.LANG_COUNTRY_AVAILABLE:
							case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
								Log.d(TAG, "SUPPORTED");
								tts.setLanguage(locale);
								// 0.75 is three quarters of the normal rate of 1.0, so words are
								// spoken more slowly.
								tts.setSpeechRate(0.75f); // You can also adjust pitch.
								break;
							case TextToSpeech.LANG_MISSING_DATA:
								Log.d(TAG, "MISSING_DATA");
								Log.d(TAG, "require data...");
								// Asks the user to install the missing voice data.
								showDialogg();
								break;
							case TextToSpeech.LANG_NOT_SUPPORTED:
								Log.d(TAG, "NOT SUPPORTED");
								break;
							}
		                }
		            }
		        });
	   }
	  /**
	   * With setCancelable(false), Back and touches outside the dialog do not close it; only the
	   * Install button does.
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
							// Opens the engine's voice-data installer, then closes the dialog.
							startActivity(installIntent);
							dialog.dismiss();
						}
					
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	/**
	 * The counter may run one past 20. For example, 21 is shown and stored as page 1 through setP.
	 */
	public void onNextClicked(View v) {
		page++;
		toggleUi(setP(page));
	}

	/**
	 * From page 1 this gives 0, and from the initial 0 it gives -1; setP maps both to 20.
	 */
	public void onBackClicked(View v) {
		page--;
		toggleUi(setP(page));
	}

	/**
	 * Closes this screen and returns to the previous one in the back stack.
	 */
	public void onHomeClicked(View v) {
		finish();
	}

	public void onSoundClicked(View v) {

		// With no page chosen yet, toggleUi(0) falls to its default: page one is shown and spoken,
		// and page becomes 1. Otherwise the current page is replayed.
		if (page == 0) {
			toggleUi(page);
		} else {
			toggleUi(setP(page));
		}
	}

	// Wraps the page counter around the 20 pages.
	private int setP(int page) {
		// The parameter shadows the field, which gets the result. One wrap is enough, since the
		// field always holds a page: 21 gives 1, and -1 and 0 give 20.
		if (page > 20) {
			page = page - 20;

		} else if (page == 0) {
			page = 20;
		} else if (page < 0) {
			page = page + 21;
		}
		return this.page = page;
	}

	/**
	 * Shows and speaks page p and returns the field page. numberText gets the word and
	 * numeric_name gets the digits. Every case replaces the image set first.
	 */
	private int toggleUi(int p) {
		ImageView image = (ImageView) findViewById(R.id.flowers);

		// A placeholder only; every case, including default, assigns its own image.
		Drawable drawable = getResources().getDrawable(R.drawable.one);

		// The views are looked up on each call, so toggleUi works no matter which button triggered
		// it.
		TextView numberText = (TextView) findViewById(R.id.numberText);
		TextView numericName = (TextView) findViewById(R.id.numeric_name);
		// QUEUE_FLUSH drops any speech still playing, so quick taps speak only the latest page.
		switch (p) {

		case 1:
			drawable = getResources().getDrawable(R.drawable.one);
			numberText.setText("ONE");
			numericName.setText("1");
			tts.speak("One",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 2:
			drawable = getResources().getDrawable(R.drawable.tow);
			numberText.setText("TWO");
			numericName.setText("2");
			tts.speak("Two",TextToSpeech.QUEUE_FLUSH, null);

			break;

		case 3:
			drawable = getResources().getDrawable(R.drawable.three);
			numberText.setText("THREE");
			numericName.setText("3");
			tts.speak("Three",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 4:
			drawable = getResources().getDrawable(R.drawable.four);
			numberText.setText("FOUR");
			numericName.setText("4");
			tts.speak("Four",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 5:
			drawable = getResources().getDrawable(R.drawable.five);
			numberText.setText("FIVE");
			numericName.setText("5");
			tts.speak("Five",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 6:
			drawable = getResources().getDrawable(R.drawable.sis);
			numberText.setText("SIX");
			numericName.setText("6");
			tts.speak("Six",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 7:
			drawable = getResources().getDrawable(R.drawable.seven);
			numberText.setText("SEVEN");
			numericName.setText("7");
			tts.speak("Seven",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 8:
			drawable = getResources().getDrawable(R.drawable.eight);
			numberText.setText("EIGHT");
			numericName.setText("8");
			tts.speak("Eight",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 9:
			drawable = getResources().getDrawable(R.drawable.nine);
			numberText.setText("NINE");
			numericName.setText("9");
			tts.speak("Nine",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 10:
			drawable = getResources().getDrawable(R.drawable.ten);
			numberText.setText("TEN");
			numericName.setText("10");
			tts.speak("Ten",TextToSpeech.QUEUE_FLUSH, null);
			break;
		// From eleven onward the word is written in title case rather than capitals.
		case 11:
			drawable = getResources().getDrawable(R.drawable.elevan);
			numberText.setText("Eleven");
			numericName.setText("11");
			tts.speak("Eleven",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 12:
			drawable = getResources().getDrawable(R.drawable.towel);
			numberText.setText("Twelve");
			numericName.setText("12");
			tts.speak("Twelve",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 13:
			drawable = getResources().getDrawable(R.drawable.tharteen);
			numberText.setText("Thirteen");
			numericName.setText("13");
			tts.speak("Thirteen",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 14:
			drawable = getResources().getDrawable(R.drawable.fourteen);
			numberText.setText("Fourteen");
			numericName.setText("14");
			tts.speak("Fourteen",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 15:
			drawable = getResources().getDrawable(R.drawable.fifteen);
			numberText.setText("Fifteen");
			numericName.setText("15");
			tts.speak("Fifteen",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 16:
			drawable = getResources().getDrawable(R.drawable.sixteen);
			numberText.setText("Sixteen");
			numericName.setText("16");
			tts.speak("Sixteen",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 17:
			drawable = getResources().getDrawable(R.drawable.seventeen);
			numberText.setText("Seventeen");
			numericName.setText("17");
			tts.speak("Seventeen",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 18:
			drawable = getResources().getDrawable(R.drawable.eghteen);
			numberText.setText("Eighteen");
			numericName.setText("18");
			tts.speak("Eighteen",TextToSpeech.QUEUE_FLUSH, null);
			break;

		case 19:
			drawable = getResources().getDrawable(R.drawable.ninteen);
			numberText.setText("Nineteen");
			numericName.setText("19");
			tts.speak("Nineteen",TextToSpeech.QUEUE_FLUSH, null);
			break;
		case 20:
			drawable = getResources().getDrawable(R.drawable.towntey);
			numberText.setText("Twenty");
			numericName.setText("20");
			tts.speak("Twenty",TextToSpeech.QUEUE_FLUSH, null);
			break;




		default:

			drawable = getResources().getDrawable(R.drawable.one);
			numberText.setText("ONE");
			numericName.setText("1");
			tts.speak("One",TextToSpeech.QUEUE_FLUSH, null);
			// This assigns the field, not p. Any value outside 1 to 20 shows page one and resets
			// the counter to 1.
			page = 1;
		}

		// The image is applied once, after the chosen case has picked it.
		image.setImageDrawable(drawable);

		// Every caller ignores this return value; the field has already been set by setP or by the
		// default case.
		return page;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
    @Override
    protected void onPause() {
    	super.onPause();
    	// stop cuts off any speech in progress so it does not go on after the screen leaves the
    	// foreground.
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
    	// After shutdown the engine cannot be used again; a new screen instance builds its own in
    	// onCreate.
    	tts.shutdown();
    }


	/**
	 * Only passes through to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Only passes through to the superclass.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

}
