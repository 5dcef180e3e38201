/*
 * Shows a picture book of 27 vehicles, one picture at a time in a single image view, and speaks
 * each picture's name through a text-to-speech engine. onCreate builds the layout, starts the
 * engine and requests a child-directed banner ad. The Next, Back and Sound click handlers change
 * the shared pageIndex counter. setP wraps the counter onto 1..27, and toggleUi swaps the picture
 * and speaks the name for that page. Speech is stopped in onPause, and the banner and engine are
 * released in onDestroy.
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

public class Transportations extends ActionBarActivity {

    /**
     * Page counter, 0 on a new screen before any button is pressed; after any Next, Back or Sound
     * press it holds a page in 1..27.
     */
    private int pageIndex;
    /**
     * Speech engine shared by onInit, toggleUi, onPause and onDestroy; it is assigned once, in
     * onCreate, through createTextToSpeech.
     */
    private TextToSpeech tts;
    /**
     * Log tag for the language checks made in onInit.
     */
    private static final String TAG = "DemoCreateTTS";
    /**
     * Banner view, kept in a field so the load listener can show it and onDestroy can release it.
     */
    AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transportations);
        // The engine starts in the background, so the language and rate are only applied later,
        // when onInit runs.
        createTextToSpeech(this, Locale.ENGLISH);
        // Lets the hardware volume keys change the media stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The banner must be in the layout, since this method and onDestroy use it without a null
        // check.
        adView = (AdView) this.findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // Network extra handed to the AdMob adapter with the request, flagging the app as designed
        // for families.
        extras.putBoolean("is_designed_for_families", true);

        // The request asks for child-directed treatment, and the two listed test devices get test
        // ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .tagForChildDirectedTreatment(true)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();
        // The banner is made visible only when an ad loads, so a failed load leaves its visibility
        // as the layout set it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Loading is asynchronous; onAdLoaded fires later if an ad arrives.
        adView.loadAd(adRequest);
	}


	/**
	 * Adds the items from the transportations menu resource to the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.transportations, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled but does nothing; any other item goes to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
    /**
     * Builds the engine for the given context and, once it reports ready, checks that the locale
     * can be spoken before setting it and a slower speech rate. A null locale is checked against
     * the device default instead.
     */
    public void createTextToSpeech(Context context, final Locale locale){
        tts = new TextToSpeech(context,
                new TextToSpeech.OnInitListener() {
                    // Called by the engine when startup finishes; on any status other than SUCCESS
                    // nothing is set and nothing is logged.
                    public void onInit(int status) {
                        Locale loc;
                        if (status == TextToSpeech.SUCCESS) {
                            loc = locale;
                            if (locale == null) {
                                loc = Locale.getDefault();
                            }
                            switch (tts.isLanguageAvailable(loc)){
                                case TextToSpeech.LANG_NOT_SUPPORTED:
                                    Log.d(TAG, "NOT SUPPORTED");
                                    break;
                                // Language, country and variant matches are treated alike: any of
                                // them is enough to speak the names.
                                case TextToSpeech.LANG_AVAILABLE:
                                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                    Log.d(TAG, "SUPPORTED");
                                    tts.setLanguage(locale);
                                    // A rate of 1.0 is normal speed, so 0.75 speaks the names at
                                    // three quarters of it.
                                    tts.setSpeechRate(0.75f);
                                    break;
                                // Voice data for the locale is not installed, so the user is
                                // prompted to fetch it.
                                case TextToSpeech.LANG_MISSING_DATA:
                                    Log.d(TAG, "MISSING_DATA");
                                    Log.d(TAG, "require data...");
                                    // ask the user to install the missing voice data
                                    showDialogg();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Builds and shows a modal dialog whose only button opens the speech engine's voice data
     * installer.
     */
    public void showDialogg(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
        // With cancelling off and no other button, Back and outside touches do not close it;
        // Install is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener( ) {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // ACTION_INSTALL_TTS_DATA asks the installed speech engine to open its voice data
                // download screen.
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(intent);
                // The dialog closes only after the installer activity has been launched.
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Public with a single View parameter, the form Android requires for handlers named in a
     * layout's onClick attribute.
     */
    public void onNextClicked(View view) {
        // setP maps the counter onto a page and stores it. For example, a counter of 28 shows
        // page 1, so the next press shows page 2.
        pageIndex=pageIndex+1;
        toggleUi(setP(pageIndex));
    }

    public void onBackClicked(View view) {
        // From a counter of 1 this drops to 0, which shows page 27, as does -1 on a fresh screen.
        pageIndex=pageIndex-1;
        toggleUi(setP(pageIndex));
    }

    /**
     * Closes this screen; the banner and engine are then released in onDestroy.
     */
    public void onHomeClicked(View view) {
        this.finish();
    }

    /**
     * Replays the current page's picture and name without moving the counter.
     */
    public void onSoundClicked(View view) {
       // A fresh screen's 0 goes straight to toggleUi so that its default branch shows page 1;
       // sending it through setP would turn 0 into 27 instead.
       if(pageIndex==0){
           toggleUi(pageIndex);
       }else {
           // The counter is already in 1..27 here, so setP returns it unchanged and the same page
           // is spoken again.
           toggleUi(setP(pageIndex));
       }
    }

    // Maps an out-of-range page counter back onto the 27 pictures
    private int setP(int pageIndex){
        // The offsets use the field, not the parameter; every caller passes the field, so the two
        // are equal. Examples: 28 -> 1, 0 -> 27, -1 -> 27. The page is stored as the counter, so
        // it stays within 1..27.
        if(pageIndex>27){
            pageIndex=this.pageIndex-27;
        }else if(pageIndex==0){
            pageIndex =27;
        }else if(pageIndex<0){
            pageIndex=this.pageIndex+28;
        }
        // The assignment stores the result in the field and also yields it as the return value.
        return this.pageIndex=pageIndex;
    }
    /**
     * Shows the picture for a page in 1..27 and speaks its name; the callers in this class ignore
     * the returned counter.
     */
    private int toggleUi(int pageIndex){
        ImageView image = (ImageView)findViewById(R.id.flowers);
        // Preloaded with the first picture; each case below replaces it, and the default branch
        // loads that same picture again.
        Drawable drawable = this.getResources().getDrawable(R.drawable.bicyclet);
        switch(pageIndex){

            case 1: drawable = this.getResources().getDrawable(R.drawable.bicyclet);
                // QUEUE_FLUSH drops any name still queued or playing, so after quick presses only
                // the latest page is heard.
                tts.speak("Bicycle",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2: drawable = this.getResources().getDrawable(R.drawable.biket);
                tts.speak("Bike",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:  drawable = this.getResources().getDrawable(R.drawable.cart);
                tts.speak("Car",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:  drawable = this.getResources().getDrawable(R.drawable.taxicabt);
                tts.speak("Taxi Cab",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:  drawable = this.getResources().getDrawable(R.drawable.vant);
                tts.speak("Van",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:  drawable = this.getResources().getDrawable(R.drawable.policecart);
                tts.speak("Police Car",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:  drawable = this.getResources().getDrawable(R.drawable.ambulancet);
                tts.speak("Ambulance",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:  drawable = this.getResources().getDrawable(R.drawable.firetruckt);
                tts.speak("Firetruck",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:  drawable = this.getResources().getDrawable(R.drawable.ferriet);
                tts.speak("Ferrie",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 10: drawable = this.getResources().getDrawable(R.drawable.traint);
                tts.speak("Train",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11: drawable = this.getResources().getDrawable(R.drawable.bullettraint);
                tts.speak("Bullettrain",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12: drawable = this.getResources().getDrawable(R.drawable.bust);
                tts.speak("Bus",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13: drawable = this.getResources().getDrawable(R.drawable.airplanet);
                tts.speak("Airplane",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14: drawable = this.getResources().getDrawable(R.drawable.airballoont);
                tts.speak("Air Balloon",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15: drawable = this.getResources().getDrawable(R.drawable.pickuptruckt);
                tts.speak("Pickup Truck",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16: drawable = this.getResources().getDrawable(R.drawable.drumptruckt);
                tts.speak("Dump Truck",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17: drawable = this.getResources().getDrawable(R.drawable.shipt);
                tts.speak("Ship",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18: drawable = this.getResources().getDrawable(R.drawable.helicoptert);
                tts.speak("Helicopter",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 19: drawable = this.getResources().getDrawable(R.drawable.truckt);
                tts.speak("Truck",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20: drawable = this.getResources().getDrawable(R.drawable.tractor);
                tts.speak("Tractor",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21: drawable = this.getResources().getDrawable(R.drawable.excavatort);
                tts.speak("Excavator",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 22: drawable = this.getResources().getDrawable(R.drawable.cargoshipt);
                tts.speak("Cargo Ship",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 23: drawable = this.getResources().getDrawable(R.drawable.rowingboatt);
                tts.speak("Rowing Boat",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 24: drawable = this.getResources().getDrawable(R.drawable.yachtt);
                tts.speak("Yacht",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 25: drawable = this.getResources().getDrawable(R.drawable.submarinet);
                tts.speak("Submarine",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 26: drawable = this.getResources().getDrawable(R.drawable.lorryt);
                tts.speak("Lorry",TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 27: drawable = this.getResources().getDrawable(R.drawable.bullockcartt);
                tts.speak("Bullock Cart",TextToSpeech.QUEUE_FLUSH, null);
                break;

            // A counter of 0, from Sound on a fresh screen, lands here and puts the book on page
            // 1.
            default: drawable = this.getResources().getDrawable(R.drawable.bicyclet);
                tts.speak("Bicycle",TextToSpeech.QUEUE_FLUSH, null);
                this.pageIndex=1;
                break;

        }
        // The view is updated once, after the switch, with whichever drawable the matching branch
        // chose.
        image.setImageDrawable(drawable);
        // Returns the field, which the default branch may just have set to 1.
        return this.pageIndex;
    }
    @Override
    protected void onPause() {
    	super.onPause();
        if(tts != null){
            // stop() ends speech at once; the engine is kept for the return to this screen.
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
    /**
     * Only calls the superclass; nothing in this class depends on start or stop.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
