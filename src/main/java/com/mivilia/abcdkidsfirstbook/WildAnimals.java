package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
 * Screen that steps through 17 wild-animal pages. Each page shows a picture, speaks the animal's
 * name and plays its sound. Page 1 is the elephant and page 17 the bear. pageIndex starts at 0,
 * and setP below keeps it within 1 to 17 after that.
 */
public class WildAnimals extends ActionBarActivity {

	
    private static final String TAG = "DemoCreateTTS";
    private TextToSpeech tts;
    
    /**
     * Player for the sound of the current page. It is null before the first page is shown, and
     * again after a release.
     */
    private MediaPlayer mp = null;
	private int pageIndex = 0;

    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wild_animals);
        
        createTextToSpeech(this, Locale.ENGLISH);
        
        Typeface.createFromAsset(getAssets(), "ITCKRIST.TTF");
        
        // The volume keys then adjust the media stream, used by both the speech engine and the
        // animal sounds.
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
        getMenuInflater().inflate(R.menu.wild_animals, menu);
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
        // The engine starts asynchronously. Language and the 0.75 rate, three quarters of normal
        // speed, are applied only inside onInit.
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
   
   // Methods that are called when the "Animal Sound" button is clicked
    public void onSoundClicked(View view) {
       	
    	// On a fresh screen pageIndex is 0, and toggleUi's default plays the elephant and sets
    	// pageIndex to 1.
    	toggleUi(pageIndex);	
    	
    }

	// Maps the page counter back into the range of pages when it runs past either end
	private int setP(int p) {
		
		// This reads pageIndex rather than p; the two agree because every caller passes pageIndex.
		// Examples: 18 maps to 1, and 0 and -1 map to 17. The result is stored in pageIndex.
		if (p > 17){
    		p = pageIndex - 17;
    	}else if (p == 0){
    		p = 17;
    	}else if (p < 0){
    		p = pageIndex + 18;
    	}
		return pageIndex = p;
		
	}
	
	/**
	 * Stops the previous sound, shows page p, speaks its name and starts its sound. Returns
	 * pageIndex, which the callers ignore.
	 */
	private int toggleUi(int p) {
	       	
    	// Local variables to hold the page image and sound
    	Bitmap animalImage = null;
    	int animalSound = 0;
		
    	// Check to see if there's already a sound playing. If there is, then stop the sound
		if (mp != null) {
			// The earlier player is stopped and released before a new one is created, so two
			// animal sounds never play at once.
			mp.release();
			mp = null;
		}
    	
		//Create a byte array that's 16K in size that we can use to load the bitmap drawable
    	byte[] buffer = new byte[16384];
		
    	// Look up the ImageView so it can be populated with the appropriate content.
    	ImageView animalImageView = (ImageView) findViewById(R.id.animalsea);
    	//The BitmapFactory class has an options class that allows you to define how the bitmap should be loaded
    	BitmapFactory.Options opt = new BitmapFactory.Options();
		//Inside of the options class you have a property called inTempStorage. This property is a byte[] object that can be used to create a buffer to load the bitmap drawable
    	opt.inTempStorage = buffer;
    	  	
    	Bitmap recycle = BitmapFactory.decodeResource(getResources(), R.drawable.elephenta, opt);
		//Check to see if the bitmap isn't null
    	if (recycle != null) {
        	//Call the recycle method on the Bitmap class to free the memory of the image.
    		recycle.recycle();
    	}
    	
    	// Every decode in this call shares opt, and with it the 16384-byte scratch buffer. Each
    	// case sets the image, the spoken name and the sound together. A new page needs all three,
    	// plus raising 17 and 18 in setP.
    	switch (p){
    	case 1:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.elephenta, opt);
    		tts.speak(getResources().getString(R.string.aniElephant), TextToSpeech.QUEUE_FLUSH, null);   
    		animalSound = R.raw.elephant;
    		
    		break;
    	}
    	case 2:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.tigera, opt);
    		tts.speak(getResources().getString(R.string.aniTiger), TextToSpeech.QUEUE_FLUSH, null); 
    		animalSound = R.raw.tiger;
    		break;
    	}
    	case 3:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.cheetaha, opt);
    		tts.speak(getResources().getString(R.string.aniCheetah), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.cheetah;
    		break;
    	}
    	case 4:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.liona, opt);
    		tts.speak(getResources().getString(R.string.aniLion), TextToSpeech.QUEUE_FLUSH, null);    		
    		animalSound = R.raw.lion;
    		break;
    	}
    	case 5:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.grizzlybeara, opt);
    		tts.speak(getResources().getString(R.string.aniGrizzlyBear), TextToSpeech.QUEUE_FLUSH, null);
            animalSound = R.raw.grizzlybear;
    		break;
    	}
    	case 6:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.rhinocerosa, opt);
            tts.speak(getResources().getString(R.string.aniRhinoceros), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.rhinoceros;
    		break;
    	}
    	case 7:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.hippopotamusa, opt);
            tts.speak(getResources().getString(R.string.aniHippo), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.hippo;
    		break;
    	}
    	case 8:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.zebraa, opt);
            tts.speak(getResources().getString(R.string.aniZebra), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.zebras;
    		break;
    	}
    	case 9:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.polarbeara, opt);
            tts.speak(getResources().getString(R.string.aniPolarBear), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.polarbear;
    		break;
    	}
    	case 10:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.wolfa, opt);
            tts.speak(getResources().getString(R.string.aniWolf), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.wolf;
    		break;
    	}
    	case 11:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.foxa, opt);
            tts.speak(getResources().getString(R.string.aniFox), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.fox;
    		break;
    	}			
    	case 12:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.monkeya, opt);
            tts.speak(getResources().getString(R.string.aniMonkey), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.monkey;
    		break;
    	}
    	case 13:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.deera, opt);
            tts.speak(getResources().getString(R.string.aniDeer), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.deer;
    		break;
    	}
    	case 14:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.giraffea, opt);
            tts.speak(getResources().getString(R.string.aniGiraffe), TextToSpeech.QUEUE_FLUSH, null);    		
    		animalSound = R.raw.giraffe;
    		break;
    	}
    	case 15:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.gorillaa, opt);
            tts.speak(getResources().getString(R.string.aniGorilla), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.gorilla;
    		break;
    	}
    	case 16:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.panthera, opt);
            tts.speak(getResources().getString(R.string.aniPanther), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.panther;
    		break;
    	}
    	case 17:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.beara, opt);
            tts.speak(getResources().getString(R.string.aniBear), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.bear;
    		break;
    	}
    	// Any p outside 1 to 17, that is 0 from Sound on a fresh screen, lands here. It shows the
    	// elephant and sets pageIndex to 1.
    	default:{
    		animalImage = BitmapFactory.decodeResource(getResources(), R.drawable.elephenta, opt);
            tts.speak(getResources().getString(R.string.aniElephant), TextToSpeech.QUEUE_FLUSH, null);
    		animalSound = R.raw.elephant;
    		pageIndex = 1;
    	}	
    	
    	} // End of switch
    	
    	// Set the image and sound resources 
    	animalImageView.setImageBitmap(animalImage);
		
    	// animalSound is always set, since the default branch assigns it too. A new player is
    	// created for each page.
    	mp = MediaPlayer.create(this, animalSound);
		mp.start();
		
    	return pageIndex;
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
    	// Setting mp to null after release keeps toggleUi from releasing the player twice.
    	if (mp != null) {
    		mp.release();
    		mp = null;
    	}
        // Stops current speech; the engine is kept for the return to this screen.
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
