/*
 * Drives a bird picture book screen that works the same way as the alphabet screen, but with 22
 * pages. Next, Back and Sound move a page counter, setP wraps it into 1..22, and toggleUi shows
 * that bird's picture and speaks its name. The TextToSpeech engine and the banner ad are both set
 * up in onCreate. Unlike the alphabet screen, the banner is requested only once, with its load
 * listener attached before the request is sent. The engine is stopped on pause and shut down on
 * destroy.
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

public class Birds extends ActionBarActivity {
    private static final String TAG = "DemoCreateTTS";
    /**
     * Banner from the layout, looked up and loaded once in onCreate.
     */
    AdView adView;
    /**
     * Built in onCreate, but its language and rate are set only in the init callback after a
     * successful start; toggleUi speaks through it.
     */
    private TextToSpeech tts;
    /**
     * Page counter shared by the click handlers. It is 0 until the first press, and from then on
     * setP or toggleUi's default keeps it within 1..22.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birds);
        createTextToSpeech(this, Locale.ENGLISH);
        // Makes the hardware volume keys adjust the media stream, which carries the spoken bird
        // names.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        adView = (AdView)this.findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

       // Marks the request as child-directed and passes the families flag to the AdMob adapter;
       // both listed devices receive test ads.
       AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();
        // Makes the banner visible when an ad arrives; no other ad events are handled.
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
        getMenuInflater().inflate(R.menu.birds, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The engine starts asynchronously, and onInit later applies the locale. English is passed
     * from onCreate, so the default locale fallback is not used from there.
     */
    public void createTextToSpeech(Context context, final Locale locale){
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    Locale loc = locale;
                    // if no locale was sent we set default
                    if (locale == null){
                        loc = Locale.getDefault();
                    }
                    // Checks the locale before switching to it, so missing voice data leads to the
                    // install prompt instead of a setLanguage call.
                    int result = tts.isLanguageAvailable(loc);
                    // tells whether language is supported by this TTS Engine
                    switch(result){
                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(loc);  //set returns success code , can be used for error checking
                            // 0.75 is three quarters of the normal rate of 1.0, so names are
                            // spoken more slowly than normal.
                            tts.setSpeechRate(0.75f);  //for changing speed of speech
                            break;
                        case TextToSpeech.LANG_MISSING_DATA:
                            Log.d(TAG, "MISSING_DATA");
                            Log.d(TAG, "require data...");
                            // Prompts for voice data; the language stays unset on this path.
                            showDialogg();
                            break;   // we require data
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            Log.d(TAG, "NOT SUPPORTED");
                            // Only logs; the engine keeps its previous language.
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens a dialog that cannot be cancelled, so Install is its only exit. It starts the engine's
     * voice data installer and then dismisses the dialog.
     */
    public void showDialogg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!" +
                "\nPlease install it...!");
        builder.setCancelable(false);
        builder.setPositiveButton("Install" , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ask the TTS engine to install its voice data
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * From 22 the counter becomes 23, and setP wraps it to 1 (Robin). From the starting 0 it
     * becomes 1.
     */
    public void onNextClicked(View v) {
        currentPage++;
        currentPage = toggleUi(setP(currentPage));
    }

    /**
     * From 1 the counter becomes 0, and setP gives 22 (Eagle). From the starting 0 it becomes -1,
     * which wraps to 22 as well.
     */
    public void onBackClicked(View v) {
        currentPage--;
        currentPage = toggleUi(setP(currentPage));
    }
    public void onHomeClicked(View v) {
        // Closes this screen, after which onPause and onDestroy release the engine and the banner.
        Birds.this.finish();
    }

    /**
     * Replays the current bird. A counter of 7 passes setP unchanged and Nightingale is shown
     * again. At 0 toggleUi's default sets the counter to 1.
     */
    public void onSoundClicked(View v) {
        if (currentPage == 0) {
            toggleUi(currentPage);
        } else {
            currentPage = toggleUi(setP(currentPage));
        }
    }

    // Maps the page counter onto 1..22, wrapping past either end
    private int setP(int p) {
        // The wrap cases read currentPage, not p, so callers must pass the counter itself.
        // Examples: a counter of 23 gives 23 - 22 = 1, and counters of 0 and -1 give 22. The
        // result is stored as the counter, so it stays within 1..22.
        if (p > 22) {
            p = currentPage-22;
        } else if (p == 0) {
            p = 22;
        } else if (p < 0) {
            p = currentPage + 23;
        }
        return currentPage = p;
    }
    /**
     * Shows and speaks the bird for page p, then returns the counter field, which the handlers
     * store back into currentPage.
     */
    private int toggleUi(int p) {
        ImageView image = (ImageView)findViewById(R.id.flowers);

        // Every case below reassigns this, so this starting drawable is never displayed.
        Drawable newPhoneImage = getResources().getDrawable(R.drawable.robinb);

        switch (p) {


            case 1:
                newPhoneImage = getResources().getDrawable(R.drawable.robinb);
                // QUEUE_FLUSH cuts off any name still being spoken, so only the latest page is
                // heard.
                tts.speak("Robin", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = getResources().getDrawable(R.drawable.sparrowb);
                tts.speak("Sparrow", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                newPhoneImage =getResources().getDrawable(R.drawable.wagtailb);
                tts.speak("Wagtail", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = getResources().getDrawable(R.drawable.crowb);
                tts.speak("Crow", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:
                newPhoneImage = getResources().getDrawable(R.drawable.peacockb);
                tts.speak("Peacock", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                newPhoneImage = getResources().getDrawable(R.drawable.swallowb);
                tts.speak("Swallow", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                newPhoneImage = getResources().getDrawable(R.drawable.nightingaleb);
                tts.speak("Nightingale", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                newPhoneImage = getResources().getDrawable(R.drawable.waxwingb);
                tts.speak("Waxwing", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                newPhoneImage = getResources().getDrawable(R.drawable.woodpeckerb);
                tts.speak("Woodpecker", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 10:
                newPhoneImage = getResources().getDrawable(R.drawable.duckb);
                tts.speak("Duck", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11:
                newPhoneImage = getResources().getDrawable(R.drawable.doveb);
                tts.speak("Dove", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12:
                newPhoneImage = getResources().getDrawable(R.drawable.lapwingb);
                tts.speak("Lapwing", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                newPhoneImage = getResources().getDrawable(R.drawable.parrotb);
                tts.speak("Parrot", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                newPhoneImage = getResources().getDrawable(R.drawable.kiteb);
                tts.speak("Kite", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                newPhoneImage = getResources().getDrawable(R.drawable.pheasantb);
                tts.speak("Pheasant", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                newPhoneImage = getResources().getDrawable(R.drawable.maynab);
                tts.speak("Mayna", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                newPhoneImage = getResources().getDrawable(R.drawable.kingfisharb);
                tts.speak("Kingfishar", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                newPhoneImage = getResources().getDrawable(R.drawable.owlb);
                tts.speak("Owl", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 19:
                newPhoneImage = getResources().getDrawable(R.drawable.hoopoeb);
                tts.speak("Hoopoe", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20:
                newPhoneImage = getResources().getDrawable(R.drawable.puffinb);
                tts.speak("Puffin", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21:
                newPhoneImage = getResources().getDrawable(R.drawable.hombillb);
                tts.speak("Hombill", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 22:
                newPhoneImage = getResources().getDrawable(R.drawable.eagleb);
                tts.speak("Eagle", TextToSpeech.QUEUE_FLUSH, null);
                break;

            // Reached for p = 0 on a first Sound press and for any value outside 1..22. It shows
            // Robin and resets the counter to 1.
            default:
                newPhoneImage =getResources().getDrawable(R.drawable.robinb);
                tts.speak("Robin", TextToSpeech.QUEUE_FLUSH, null);
                currentPage = 1;
                break;


        }

        image.setImageDrawable(newPhoneImage);
        // The wrapped page from setP, or 1 after the default case.
        return currentPage;
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Stops current speech; the engine is kept for the return to this screen.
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
        // Only defers to the base class.
        super.onStart();



    }
    @Override
    public void onStop() {
        // Only defers to the base class; the counter is not saved, so a newly created screen
        // starts at 0 again.
        super.onStop();

    }

}
