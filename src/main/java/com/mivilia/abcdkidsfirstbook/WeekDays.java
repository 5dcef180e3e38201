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
 * Screen with a title page and the seven days of the week. Each page shows a picture and speaks
 * its name. Pages run 1 to 8: 1 is the title, 2 to 8 are Sunday to Saturday. pageIndex starts at
 * 0, before any page is shown; after that setP maps it onto 1 to 8 and stores the result.
 */
public class WeekDays extends ActionBarActivity {

    private static final String TAG = "DemoCreateTTS";
    private TextToSpeech tts;
    
    // Integer that holds the current page number
    private int pageIndex;

    AdView adView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_days);

        setContentView(R.layout.activity_week_days);
        createTextToSpeech(this, Locale.ENGLISH);
        
        // The volume keys then adjust the media stream, which speech uses by default, rather than
        // the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Look up the AdView as a resource and load a request.
        adView = (AdView) this.findViewById(R.id.adView);
        
        // The extras bundle and the child-directed tag both mark every request from this screen as
        // aimed at children. Keep both if the request is rebuilt.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") 
        .tagForChildDirectedTreatment(true)
        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
        .addTestDevice("882E997C35BF0FE9CDD2BDA4D72FCD78")
        .build();
        
        // The ad view is made visible only after an ad loads. If loading fails, it keeps whatever
        // visibility the layout gave it.
        adView.setAdListener(new AdListener(){
        	@Override
        	public void onAdLoaded(){
        		adView.setVisibility(View.VISIBLE);
        	}
        });
        
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.week_days, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
	@SuppressWarnings("deprecation")
	public void createTextToSpeech(final Context context, final Locale locale) {
        // The engine starts asynchronously. Language and rate are set only inside onInit, so until
        // it runs, speech uses the engine defaults.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                //if TTS was succesfully initialized, check if language is supported
                if(status == TextToSpeech.SUCCESS) {
                    //if the language or its country are not available,
                    //language can be MISSING_DATA or NOT_SUPPORTED.
                    Locale loc = locale!=null? locale : Locale.getDefault();
                    int lang = tts.isLanguageAvailable(loc);

                    switch(lang){
                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                        Log.d(TAG, "SUPPORTED");
                                        tts.setLanguage(locale);
                                        // 0.75 is three quarters of the normal rate of 1.0.
                                        tts.setSpeechRate(0.75f);

                        break;
                        // Missing voice data brings up the install dialog. NOT_SUPPORTED is only
                        // logged, so the engine keeps its own default language.
                        case TextToSpeech.LANG_MISSING_DATA:
                                        Log.d(TAG, "MISSING_DATA");
                                        Log.d(TAG, "require data...");
                            //ask the user to install the missing data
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
	 * The dialog cannot be cancelled and has only an Install button, so the only way out is to
	 * open the installer.
	 */
	@SuppressWarnings("deprecation")
	public void showDialogg(){
	    android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.ic_launcher);
	    builder.setTitle("Text to Speech ERROR !");
	    builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
	        builder.setCancelable(false);
	    builder.setPositiveButton("Install",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int which){
	            Intent installIntent = new Intent();
	          installIntent.setAction(
	          TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
	          startActivity(installIntent);
	                        dialog.dismiss();
	        }
	    });
	        
	    final AlertDialog alert = builder.create();
	    alert.show();
	}

    // Methods that are called when the "Next" button is clicked
    public void onNextClicked(View view) {
    	// Add one to the current page number
    	
		pageIndex++;
    	
    	// Call the toggleUi() method with the current page number
    	toggleUi(setP(pageIndex));
		
    
	}
	
	// Methods that are called when the "Back" button is clicked
    public void onBackClicked(View view) {
    	
		pageIndex--;
    	
    	// Call the toggleUi() method with the current page number
    	toggleUi(setP(pageIndex));
    	
	}
	
	// Methods that are called when the "Home" button is clicked
    public void onHomeClicked(View view) {
    	
    	finish();
    	
	}
   
   // Methods that are called when the "Sound" button is clicked
    public void onSoundClicked(View view) {
         	
    	// While pageIndex is still 0, toggleUi(0) falls to the default branch, which shows the
    	// title and sets pageIndex to 1.
    	if(pageIndex == 0){
    		toggleUi(pageIndex);
    	}else {
    	    	// Call the toggleUi() method with the current page number
    	    	toggleUi(setP(pageIndex));
    	}
       	
    }

	// Maps the page counter back into the range of pages when it runs past either end
	private int setP(int p) {
		
		// This reads pageIndex rather than p; the two agree because every caller passes pageIndex.
		// Examples: 9 maps to 1, and 0 and -1 map to 8. The result is stored in pageIndex.
		if (p > 8){
    		p = pageIndex - 8;
    	}else if (p == 0){
    		p = 8;
    	}else if (p < 0){
    		p = pageIndex + 9;
    	}
		return pageIndex = p;
		
	}
	
	/**
	 * Shows page p and speaks its name. QUEUE_FLUSH cuts off any speech still in progress. Returns
	 * pageIndex, which the callers ignore.
	 */
	private int toggleUi(int p) {
	       	
    	// Local variable to hold the page image
	  	Drawable drawable = null;
    	
    	// Look up the ImageView so it can be populated with the appropriate content.
    	ImageView image = (ImageView) findViewById(R.id.flowers);
    	drawable = getResources().getDrawable(R.drawable.days);
    	
    	
    	switch (p){
    	case 1:{
    		drawable = getResources().getDrawable(R.drawable.days);
    		tts.speak("Days of the week", TextToSpeech.QUEUE_FLUSH, null);   
    		break;
    	}
    	case 2:{
    		drawable = getResources().getDrawable(R.drawable.sunday);
    		tts.speak("Sunday", TextToSpeech.QUEUE_FLUSH, null);   
    		break;
    	}
    	case 3:{
    		drawable = getResources().getDrawable(R.drawable.monday);
    		tts.speak("Monday", TextToSpeech.QUEUE_FLUSH, null);
    		break;
    	}
    	case 4:{
    		drawable = getResources().getDrawable(R.drawable.tuesday);
    		tts.speak("Tuesday", TextToSpeech.QUEUE_FLUSH, null);    		
    		break;
    	}
    	case 5:{
    		drawable = getResources().getDrawable(R.drawable.wednesday);
    		tts.speak("Wednesday", TextToSpeech.QUEUE_FLUSH, null);
    		
    		break;
    	}
    	case 6:{
    		drawable = getResources().getDrawable(R.drawable.thursday);
    		tts.speak("Thursday", TextToSpeech.QUEUE_FLUSH, null);
    		break;
    	}
    	case 7:{
    		drawable = getResources().getDrawable(R.drawable.friday);
    		tts.speak("Friday", TextToSpeech.QUEUE_FLUSH, null);
    		
    		break;
    	}
    	case 8:{
    		drawable = getResources().getDrawable(R.drawable.saturday);
    		tts.speak("Saturday", TextToSpeech.QUEUE_FLUSH, null);
    		
    		break;
    	}
    	// Any p outside 1 to 8, that is 0 from Sound on a fresh screen, lands here. It shows the
    	// title page and sets pageIndex to 1.
    	default:{
    		drawable = getResources().getDrawable(R.drawable.days);
    		tts.speak("Days of the week", TextToSpeech.QUEUE_FLUSH, null);
    		pageIndex = 1;
    	}	
    	
    	} // End of switch
    	
    	// Set the image
    	image.setImageDrawable(drawable);
		
    	return pageIndex;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
        // This only stops speech. The engine is kept, so it can speak again after the screen
        // resumes.
        if(tts != null){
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
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
                super.onStop();
    }
}
