/*
 * Serves as the menu screen: each topic button hands a screen class and a spoken label to showAd,
 * which either shows a loaded interstitial and opens the screen when it closes, or opens the
 * screen at once. The label is then spoken by a TextToSpeech engine built in onCreate. A banner is
 * loaded in onCreate and again in every onResume. The interstitial is shared by onCreate, showAd
 * and requestNewInterstitial, and a new one is requested after each close so the next tap can find
 * one ready. The banner and engine are released in onDestroy.
 */
package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
	/**
	 * One instance lives for the whole activity; showAd swaps its listener on each use, so the
	 * callbacks set in onCreate only last until the first ad is shown.
	 */
	private InterstitialAd interstitial;
	private static final String TAG = "DemoCreateTTS";
	  private TextToSpeech tts;

	  AdView adView;
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_main);
	      
	      createTextToSpeech(this, Locale.ENGLISH);
	    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	      // Create the interstitial.
	      interstitial = new InterstitialAd(this);
	      interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	      // Reloading in onAdClosed means a closed ad is replaced by a fresh request; the other
	      // callbacks only log.
	      interstitial.setAdListener(new AdListener() {
		        @Override
		        public void onAdClosed() {
		          requestNewInterstitial();
		        }
		        
		        @Override
		    	public void onAdLoaded() {
		    		Log.i("Ads", "onAdLoaded");
		    	}

		    	@Override
		    	public void onAdFailedToLoad(int errorCode) {
		    		Log.i("Ads", "onAdFailedToLoad");
		    	}

		    	@Override
		    	public void onAdOpened() {
		    		Log.i("Ads", "onAdOpened");
		    	}

		    	@Override
		    	public void onAdLeftApplication() {
		    		Log.i("Ads", "onAdLeftApplication");
		    	}
		    });
	      requestNewInterstitial();

	      adView = (AdView) this.findViewById(R.id.adView);
	    	
	      // Every request in this class carries this families flag as AdMob network extras and is
	      // also tagged child-directed.
	      Bundle b = new Bundle();
			b.putBoolean("is_designed_for_families", true);

			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
            .addNetworkExtrasBundle(AdMobAdapter.class, b).tagForChildDirectedTreatment(true)
            .build();
		    // requestNewInterstitial just above has already started a load with the same settings;
		    // this call starts a second one.
		    interstitial.loadAd(adRequest);
		    
		    
		    // Separate request for the banner ad.
		    Bundle extras = new Bundle();
		    extras.putBoolean("is_designed_for_families", true);

		    AdRequest adRequest2 = new AdRequest.Builder()
		    		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		            .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
		            .addNetworkExtrasBundle(AdMobAdapter.class, extras).tagForChildDirectedTreatment(true)
		            .build();
		    adView.loadAd(adRequest2);
		    
	    	// The listener is attached after loadAd; onAdLoaded sets the banner to VISIBLE, and a
	    	// failed load is only logged.
	    	adView.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		            adView.setVisibility(View.VISIBLE);
		        }

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.i("Ads", "onAdFailedToLoad");
				}
		    });
	  }
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	  	    getMenuInflater().inflate(R.menu.main, menu);
	  	    // Returns the superclass result instead of a fixed true.
	  	    return super.onCreateOptionsMenu(menu);
	  }
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			String url;
			Intent i;
				
			switch (item.getItemId()) {
			// Opens the policy page through whatever app answers ACTION_VIEW for the URI; every
			// other item falls through to the superclass.
			case R.id.action_policy:
				url = "https://privacy-policy.example/";
			    i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(url));
			    startActivity(i);
				break;
			default:
				break;
			}
			return super.onOptionsItemSelected(item);
		}
	  // initialize the tts
	  public void createTextToSpeech(Context context, final Locale locale) {

	  	// The engine starts asynchronously; onInit runs later with a status, and language and rate
	  	// are set only when that status is SUCCESS.
	  	tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

	  		public void onInit(int status) {
	  			if (status == TextToSpeech.SUCCESS) {

	  				final Locale loc = locale != null ? locale : Locale.getDefault();

	  				// Check if language data is available
	  				int result = tts.isLanguageAvailable(loc);
	  				switch (result) {
	  				case TextToSpeech.LANG_AVAILABLE:
	  				case TextToSpeech.LANG_COUNTRY_AVAILABLE:
	  				case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
	  					Log.d(TAG, "SUPPORTED");
	  					tts.setLanguage(locale);
	  					// 0.75f is three quarters of the engine's normal rate of 1.0, giving
	  					// slower speech.
	  					tts.setSpeechRate(0.75f);
	  					break;
	  				// Missing voice data leads to the install dialog; LANG_NOT_SUPPORTED is only
	  				// logged, and the language is then left unset.
	  				case TextToSpeech.LANG_MISSING_DATA:
	  					Log.d(TAG, "MISSING_DATA");
	  					Log.d(TAG, "require data...");
	  					showDialogg();
	  					break;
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
			// With cancelling turned off and only a positive button, the dialog closes only
			// through Install.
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
	  /**
	   * Any topic handler can call this; targetActivity is the screen to open and actName is the
	   * text spoken as it opens.
	   */
	  private void showAd(
			  final Class<?> targetActivity, final String actName) {
		    // Show the ad if it's ready and open the activity once it is closed; otherwise open the activity right away.
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		      // The listener is replaced on every shown ad, capturing this call's target and name,
		      // so closing the ad opens the screen that was tapped.
		      interstitial.setAdListener(new AdListener() {
		          public void onAdClosed() {
		        	  requestNewInterstitial();
		        	  try {
		        	      // The screen is started before speaking; QUEUE_FLUSH drops anything
		        	      // still queued, so only this label is heard.
		        	      startActivity(new Intent(MainActivity.this, targetActivity));
		        	      tts.speak(actName, TextToSpeech.QUEUE_FLUSH, null);
		        	      } catch (ActivityNotFoundException e) {
		        	      e.printStackTrace();
		        	      }
		          }
		        });
		    } else {
		    	try {
		       	 startActivity(new Intent(MainActivity.this, targetActivity));
		       	tts.speak(actName, TextToSpeech.QUEUE_FLUSH, null);
		       	 
		       	} catch (ActivityNotFoundException e) {
		       	 e.printStackTrace();
		       	}
		    }
		  }
	  @Override
	  protected void onResume() {
	      // onResume also runs right after the first onCreate, so a fresh start issues two banner
	      // requests.
	      super.onResume();
	      Bundle b = new Bundle();
			b.putBoolean("is_designed_for_families", true);
	     // Create an ad request. Check logcat output for the hashed device ID to
	  	// get test ads on a physical device.
	      AdRequest adRequest = new AdRequest.Builder()
	      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
	      .tagForChildDirectedTreatment(true)
	      .addNetworkExtrasBundle(AdMobAdapter.class, b)
	      .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
	      .build();
	      adView.loadAd(adRequest);
	  }
	  @Override
	  protected void onDestroy() {
	      super.onDestroy();
	      // Releases the banner and the engine once the menu is gone.
	      adView.destroy();
	      tts.shutdown();
	  }
	  /**
	   * Builds the same families and child-directed request used elsewhere; called once at start
	   * and again after each close.
	   */
	  private void requestNewInterstitial() {
		    // Create the ad request.
		    
	      Bundle b = new Bundle();
			b.putBoolean("is_designed_for_families", true);
		    AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		        .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
		        .addNetworkExtrasBundle(AdMobAdapter.class, b).tagForChildDirectedTreatment(true)
		        .build();
		    interstitial.loadAd(adRequest);
		  }
	  /**
	   * Each handler takes a View to fit the click-handler signature and just passes a screen
	   * class and its spoken label to showAd.
	   */
	  public void alphabets(View v) {
		  showAd(Alphabets.class,"Alphabets");
	    	}
	  
	  public void numbers(View v) {
		  showAd(Numbers.class,"numbers");
	    	}
	  
	  public void Days(View v) {
		  showAd(Days.class,"Days");
	    	}
	  
	  
	  public void vegetables(View v) {
		  showAd(Vegetables.class,"Vegetables");
	    	}
	  
	  public void fruits(View v) {
		  showAd(Fruits.class,"fruits");
	    	}
	  
	  public void animals(View v) {
	    	showAd(Animals.class,"animals");
	    	}
	  
	  public void birds(View v) {
		  showAd(Birds.class,"birds");
	    	}
	   
	  public void Family(View v) {
		  showAd(Family.class,"Family");
	    	}
	  
	  
	  public void transportation(View v) {
		  // The spoken label need not match the class name: this one opens Transportations but
		  // says "Vehicles".
		  showAd(Transportations.class,"Vehicles");
	    	}
	  
	  public void sportsandgames(View v) {
		  showAd(Sports.class,"Sports");
	    	}
	  public void peopalatwork(View v) {
		  showAd(PeopleAtWork.class,"Occupation");
	    	}
	  
	  public void humanbody(View v) {
		  showAd(HumanBody.class,"Body Part");
	    	}
	  public void color(View v) {
		  showAd(Colorss.class,"Colors");
	    	}
	  
	  public void shapes(View v) {
		  showAd(Shapes.class,"Shapes");
	    	}
	  
	  
	  public void food(View v) {
		  showAd(Food.class,"Foods");
	    	}
	  
	  public void clothing(View v) {
		  showAd(Clothing.class,"Cloths");
	    	}
	  
	  public void electronic(View v) {
		  showAd(Electronic.class,"Electronic");
	    	}
	  
	  
	  public void flowersbutton(View v) {
		  showAd(Flowers.class,"Flowers");
	    	}
	  
	  }
