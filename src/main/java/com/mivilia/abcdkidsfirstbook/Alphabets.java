/*
 * Drives one screen of an alphabet picture book, where a page counter picks one of 26 letter
 * pictures and a spoken phrase. The Next, Back and Sound handlers each step the counter and pass
 * it through setP, which wraps it into 1..26. The result then goes to toggleUi, which swaps the
 * image and speaks through a TextToSpeech engine built in onCreate. The counter starts at 0, which
 * no page uses, so the first Sound press falls to toggleUi's default and shows page 1. A
 * child-directed banner ad is requested in onCreate and again on every onResume, and the engine is
 * stopped on pause and shut down on destroy.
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class Alphabets extends ActionBarActivity {
    private static final String TAG = "DemoCreateTTS";
    /**
     * Banner from the layout; it is looked up in onCreate and reloaded in onResume.
     */
    AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built in onCreate, but its language and rate are set only once the init callback reports
     * success; toggleUi speaks through it.
     */
    private TextToSpeech tts;
    /**
     * Page counter shared by all the click handlers. It is 0 until the first press, and from then
     * on setP or toggleUi's default keeps it within 1..26.
     */
    private int currentPage;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after each return to this screen, so the first display sends
        // this request as well as the one from onCreate.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // Marks the request as child-directed and hands the families flag to the AdMob adapter;
        // the listed device receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        adView.loadAd(adRequest);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets);
        createTextToSpeech(this, Locale.ENGLISH);
        // Makes the hardware volume keys adjust the media stream, which carries the spoken
        // phrases, while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);



        // Must be found here, because onResume calls loadAd on it and always runs after onCreate.
        adView = (AdView)this.findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        adView.loadAd(adRequest);
        // Only onAdLoaded changes the screen, by making the banner visible; the other callbacks
        // just log.
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);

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

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }



        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.alphabets, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; every other item goes to the base class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Construction returns at once, and onInit runs later when the engine is ready. The locale
     * passed from onCreate is English, so the null fallback to the device default is not reached
     * from there.
     */
    public void createTextToSpeech(Context context, final Locale locale){
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onInit(int status) {
                // Any status other than SUCCESS skips all setup, so the engine keeps its own
                // language and rate.
                if(status == TextToSpeech.SUCCESS){
                    Locale loc = locale;
                    // if no locale was sent we set default
                    if (locale == null){
                        loc = Locale.getDefault();
                    }
                    // Asks the engine about the locale before switching to it, so missing voice
                    // data can be reported instead of set.
                    int result = tts.isLanguageAvailable(loc);
                    // tells whether language is supported by this TTS Engine
                    switch(result){
                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(loc);  //set returns success code , can be used for error checking
                            // 0.75 is three quarters of the normal rate of 1.0, so the phrases are
                            // spoken more slowly than normal.
                            tts.setSpeechRate(0.75f);  //for changing speed of speech
                            break;
                        case TextToSpeech.LANG_MISSING_DATA:
                            Log.d(TAG, "MISSING_DATA");
                            Log.d(TAG, "require data...");
                            // Prompts the user to install voice data; the language is not set in
                            // this branch.
                            showDialogg();
                            break;   // we require data
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            Log.d(TAG, "NOT SUPPORTED");
                            // Only logs, leaving the engine's language unchanged.
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens a dialog that cannot be cancelled, so the Install button is the only way to close it.
     * Pressing it launches the engine's voice data installer and then dismisses the dialog.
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
     * From 26 the counter becomes 27, and setP wraps it to 1 (Apple). From the starting 0 it
     * becomes 1 directly.
     */
    public void onNextClicked(View v) {
     currentPage++;
        currentPage = toggleUi(setP(currentPage));
    }

    /**
     * From 1 the counter becomes 0, and setP turns it into 26 (Zebra). From the starting 0 it
     * becomes -1, which also wraps to 26.
     */
    public void onBackClicked(View v) {
        currentPage--;
        currentPage = toggleUi(setP(currentPage));
    }


    public void onHomeClicked(View v) {
        // Closes this screen; the activity's onPause and onDestroy then release the speech engine
        // and the banner.
        Alphabets.this.finish();
    }

    /**
     * Replays the current page without moving. A counter of 5 passes through setP unchanged, and
     * toggleUi shows and speaks E again. At 0 the default case sets the counter to 1 itself.
     */
    public void onSoundClicked(View v) {
        if (currentPage == 0) {
            toggleUi(currentPage);
        } else {
            currentPage = toggleUi(setP(currentPage));
        }
    }
    /**
     * Same logic as onSoundClicked.
     */
    public void soundimage(View v) {
        if (currentPage == 0) {
            toggleUi(currentPage);
        } else {
            currentPage = toggleUi(setP(currentPage));
        }

    }

    // Maps the page counter onto 1..26, wrapping past either end
    private int setP(int p) {
        // The wrap cases read currentPage, not p, so callers must pass the counter itself.
        // Examples: a counter of 27 gives 27 - 26 = 1, a counter of -1 gives -1 + 27 = 26, and 0
        // becomes 26. The result is stored as the counter, so it stays within 1..26.
        if (p > 26) {
            p = currentPage-26;
        } else if (p == 0) {
            p = 26;
        } else if (p < 0) {
            p = currentPage + 27;
        }
        return currentPage = p;
    }
    /**
     * Shows the picture for page p and speaks its phrase, then returns the counter field rather
     * than p. Callers store that return value back into currentPage.
     */
    private int toggleUi(int p) {
        ImageView image = (ImageView)findViewById(R.id.flowers);

        // Every branch below reassigns this, so this first value never reaches the image view.
        Drawable newPhoneImage = getResources().getDrawable(R.drawable.apple);

        switch (p) {


            case 1:
                newPhoneImage = getResources().getDrawable(R.drawable.apple);
                // QUEUE_FLUSH drops any phrase still playing or queued, so quick taps speak only
                // the latest page.
                tts.speak("A, for Apple", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = getResources().getDrawable(R.drawable.ball);
                tts.speak("B for Ball", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                newPhoneImage =getResources().getDrawable(R.drawable.cat);
                tts.speak("C for Cat", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = getResources().getDrawable(R.drawable.dog);
                tts.speak("D for Dog", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:
                newPhoneImage = getResources().getDrawable(R.drawable.elephant);
                tts.speak("E for Elephant", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                newPhoneImage = getResources().getDrawable(R.drawable.fish);
                tts.speak("F for Fish", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                newPhoneImage = getResources().getDrawable(R.drawable.grapes);
                tts.speak("G for Grapes", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                newPhoneImage = getResources().getDrawable(R.drawable.horse);
                tts.speak("H for Horse", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                newPhoneImage = getResources().getDrawable(R.drawable.icecream);
                tts.speak("I for Ice cream", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 10:
                newPhoneImage = getResources().getDrawable(R.drawable.joker);
                tts.speak("J for Joker", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11:
                newPhoneImage = getResources().getDrawable(R.drawable.kangaroo);
                tts.speak("K for Kangaroo", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12:
                newPhoneImage = getResources().getDrawable(R.drawable.lion);
                tts.speak("L for Lion", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                newPhoneImage = getResources().getDrawable(R.drawable.moneky);
                tts.speak("M for Monkey", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                newPhoneImage = getResources().getDrawable(R.drawable.nest);
                tts.speak("N for Nest", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                newPhoneImage = getResources().getDrawable(R.drawable.orange);
                tts.speak("O for Orange", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                newPhoneImage = getResources().getDrawable(R.drawable.peacock);
                tts.speak("P for Peacock", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                newPhoneImage = getResources().getDrawable(R.drawable.queen);
                tts.speak("Q for Queen", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                newPhoneImage = getResources().getDrawable(R.drawable.rose);
                tts.speak("R for Rose", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 19:
                newPhoneImage = getResources().getDrawable(R.drawable.strawberry);
                tts.speak("S for Strawberry", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20:
                newPhoneImage = getResources().getDrawable(R.drawable.tomato);
                tts.speak("T for Tomato", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21:
                newPhoneImage = getResources().getDrawable(R.drawable.umbrella);
                tts.speak("U for Umbrella", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 22:
                newPhoneImage = getResources().getDrawable(R.drawable.violin);
                tts.speak("V for Violin", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 23:
                newPhoneImage = getResources().getDrawable(R.drawable.wolf);
                tts.speak("W for Wolf", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 24:
                newPhoneImage = getResources().getDrawable(R.drawable.xmas);
                tts.speak("X for Xmas Tree", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 25:
                newPhoneImage = getResources().getDrawable(R.drawable.yak);
                tts.speak("Y for Yak", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 26:
                newPhoneImage = getResources().getDrawable(R.drawable.zebra);
                tts.speak("Z for Zebra", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // Reached for p = 0 from a Sound press at start, and for any value outside 1..26. It
            // shows page 1 and resets the counter to 1.
            default:
                newPhoneImage =getResources().getDrawable(R.drawable.apple);
                tts.speak("A, for Apple", TextToSpeech.QUEUE_FLUSH, null);
                currentPage = 1;
                break;


        }

        image.setImageDrawable(newPhoneImage);
        // After setP this is the already wrapped page; after the default case it is 1.
        return currentPage;
    }
    @Override
    protected void onPause(){
        super.onPause();
        if (tts != null) {
            // Stops speech in progress but keeps the engine, so it can speak again when the screen
            // resumes.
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

    /**
     * Only defers to the base class; no page state is saved, so a newly created screen starts at
     * counter 0.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
