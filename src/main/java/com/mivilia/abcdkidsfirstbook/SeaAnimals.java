/*
 * Runs a 12-page picture book of sea animals, where each Next, Back or Sound tap updates a shared
 * page counter, maps it into 1..12, shows the matching picture and speaks the animal's name.
 * onCreate starts the speech engine, whose init callback sets English at a slowed rate or offers a
 * voice-data install. onCreate also loads a child-directed banner that appears only after an ad
 * arrives. The counter pageIndex links the click handlers, normalizePage and toggleUi. Speech
 * stops on pause, and the banner and engine are released on destroy.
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

public class SeaAnimals extends ActionBarActivity {
    /**
     * Log tag for the engine's language-support messages.
     */
    private static final String TAG = "DemoCreateTTS";
	/**
	 * Assigned in onCreate before any click can reach toggleUi, which speaks through it on every
	 * page change.
	 */
	private TextToSpeech tts;
    /**
     * Starts at 0 and is afterwards kept in 1..12 by normalizePage and toggleUi, so a single click
     * can only push it to -1 or 13.
     */
    private int pageIndex;
	/**
	 * Field so the load listener and onDestroy can reach the banner.
	 */
	AdView   adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sea_animals);
		        
        // Setup finishes asynchronously in onInit once the engine has bound.
        createTextToSpeech(this, Locale.ENGLISH);
        // Routes the volume keys to the media stream, the default stream for spoken output.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		adView = (AdView)this.findViewById(R.id.adView);
		Bundle extras = new Bundle();
		// Family flag forwarded to the AdMob adapter in the network extras.
		extras.putBoolean("is_designed_for_families", true); 
		// Requests a child-directed ad; the two listed test devices get test ads.
		AdRequest request = new AdRequest.Builder().
		  addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
		  tagForChildDirectedTreatment(true).
		  addNetworkExtrasBundle(AdMobAdapter.class, extras).
		  addTestDevice("88D4F488D42EEC41E0A344462CE787AB").build();
		// A failed load never triggers this, so the banner keeps its layout visibility.
		adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            adView.setVisibility(View.VISIBLE);
	        }
	    });
		adView.loadAd(request);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sea_animals, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// Consumes the settings item without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


// Text to Speak Here

public void createTextToSpeech(final Context context, final Locale locale) {
    tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {

                // A failed init skips all setup, leaving the engine unconfigured and silent about
                // the error.
                if (status ==TextToSpeech.SUCCESS) {

                        Locale loc = locale;

                        // Falls back to the device locale when none was given.
                        if (loc == null)
                                loc = Locale.getDefault();

                        // Supported levels configure the engine, missing data asks for an install,
                        // and unsupported is only logged.
                        int support = tts.isLanguageAvailable(loc);

                        switch (support) {
                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                Log.d(TAG, "SUPPORTED");
                                // Applies the language and a 0.75 rate, slower than the normal
                                // 1.0.
                                tts.setLanguage(locale);
                                tts.setSpeechRate(0.75f); // Change speech rate
                                break;
                        case TextToSpeech.LANG_MISSING_DATA:
                                Log.d(TAG, "MISSING_DATA");

                                Log.d(TAG, "require data...");
                                // Prompts the user to fetch voice data while this activity is in
                                // front.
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
// AlertDialog.

public void showDialogg() {
	// Built on the activity so it belongs to this screen.
	AlertDialog.Builder builder = new AlertDialog.Builder(SeaAnimals.this);
		builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
        // Back cannot dismiss it; only the Install button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent install = new Intent();
                // Opens the current engine's voice-data installer.
                install.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(install);
                dialog.dismiss();
            }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
    }

    	
    // Next button.
		public void onNextClicked(View v) {
			
			// normalizePage wraps pageIndex and stores it, so after 12 the counter goes back to 1.
			pageIndex++;
			// From page 12 the counter becomes 13, which normalizePage turns into 1, Dolphin.
			toggleUi(normalizePage(pageIndex));
		}
    // Back button. 
		public void onBackClicked(View v) {
			// From page 1, 0 becomes 12 (Walrus); from the initial 0, -1 + 13 also gives 12.
			pageIndex--; // state back
			toggleUi(normalizePage(pageIndex));
		}
	// Home button.
		public void onHomeClicked(View v) {
			
			// Ends this activity and returns to the previous screen in the back stack.
			finish();
		}
		public void onSoundClicked(View v){
			
			// A counter of 0 means no page yet; toggleUi's default branch shows Dolphin and stores
			// 1.
			if (this.pageIndex==0){
				toggleUi(pageIndex);// show the first page.
			}
			else 
			{
				// Pages 1..12 come through normalizePage unchanged, so the same animal is shown
				// and spoken again.
				toggleUi(normalizePage(pageIndex));
				 // go back & repeat sound page you are on.
			}
			
		}
		
    /**
     * Adds or subtracts one round of 12 for values outside 1..12 and maps 0 to 12, then stores
     * the page in pageIndex.
     */
    private int normalizePage(int index) {
        // Works on the field because callers always pass pageIndex itself: 13 - 12 = 1.
        if (index > 12) {
            index = pageIndex - 12 ; // go back to first page.
        } else if (index == 0) {
            index = 12; // go to last page.
        } else if (index < 0) {
            // Only -1 arrives here: -1 + 13 = 12, the last page.
            index = pageIndex+13; // go to last page.
        }
        // Stores the page before returning it, so toggleUi and later clicks see the same value.
        return pageIndex = index;
    }
    // for the changing of pages & corresponding images. accourding to case value.
    private int toggleUi(int index) {
            
    		
            // Looked up afresh on each call.
            ImageView image = (ImageView) findViewById(R.id.animalsea);
            
            // Initial value that every case replaces.
            Drawable newPhoneImage = getResources().getDrawable(R.drawable.dolphina);
            
            switch (index) {
            case 1:
            	newPhoneImage = getResources().getDrawable(R.drawable.dolphina);
            	 // QUEUE_FLUSH cuts off the previous name, so only the newest page is heard.
            	 tts.speak("Dolphin", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
            case 2:
            	newPhoneImage = getResources().getDrawable(R.drawable.killerwhalea);
            	tts.speak("Killer Whale", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
            case 3:
            	newPhoneImage = getResources().getDrawable(R.drawable.craba);
            	tts.speak("Crab", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
            case 4:
            	newPhoneImage = getResources().getDrawable(R.drawable.fiasha);
            	tts.speak("Fish", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
            case 5:
            	newPhoneImage = getResources().getDrawable(R.drawable.hermitcraba);
            	tts.speak("Hermit Crab", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
            
                case 6:
            	newPhoneImage = getResources().getDrawable(R.drawable.octopusa);
            	tts.speak("Octopus", TextToSpeech.QUEUE_FLUSH, null);            	
                break;
                case 7:
                	newPhoneImage = getResources().getDrawable(R.drawable.penguina);
                	tts.speak("Penguin", TextToSpeech.QUEUE_FLUSH, null);            	
                    break;
                    case 8:
                    	newPhoneImage = getResources().getDrawable(R.drawable.sealiona);
                    	tts.speak("Sealion", TextToSpeech.QUEUE_FLUSH, null);            	
                        break;
                        
                        case 9:
                        	newPhoneImage = getResources().getDrawable(R.drawable.sharka);
                        	tts.speak("Shark", TextToSpeech.QUEUE_FLUSH, null);            	
                            break;
                            case 10:
                            	newPhoneImage = getResources().getDrawable(R.drawable.starfish);
                            	tts.speak("Starfish", TextToSpeech.QUEUE_FLUSH, null);            	
                                break;
                                case 11:
                                	newPhoneImage = getResources().getDrawable(R.drawable.turtela);
                                	tts.speak("Turtle", TextToSpeech.QUEUE_FLUSH, null);            	
                                    break;
                                    case 12:
                                    	newPhoneImage = getResources().getDrawable(R.drawable.walrusa);
                                    	tts.speak("Walrus", TextToSpeech.QUEUE_FLUSH, null);            	
                                        break;
            // Reached with 0 from onSoundClicked: shows page 1 and resets the counter so Next
            // continues to page 2.
            default:
            	newPhoneImage = getResources().getDrawable(R.drawable.dolphina);
            	 tts.speak("Dolphin", TextToSpeech.QUEUE_FLUSH, null);            	
                pageIndex = 1; 
                break;   
            }
            // A single image update after the page is chosen.
            image.setImageDrawable(newPhoneImage);
            // Equals index except after the default branch, which stores 1.
            return pageIndex;
        }
    @Override
    protected void onPause(){
        
       super.onPause();
        if (tts != null) {
       
            // Halts any word in progress when the screen leaves the foreground; the engine stays
            // alive for the return.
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
      
        // Only delegates to the superclass, as onStart does.
        super.onStop();
    
    }
    


}
