/*
 * Runs a one-screen picture book of 19 sports, showing each sport's picture and speaking its name
 * through TextToSpeech. The int page is the shared position: Next and Back step it by one, setP
 * folds the result back into 1..19 and writes it to page, and toggleUi maps that number to a
 * drawable and a spoken word. onCreate creates the speech engine, whose language and slower rate
 * are set once its asynchronous onInit reports success, and loads a child-directed banner ad that
 * appears only after it loads. onPause stops speech, and onDestroy destroys the ad view and shuts
 * the engine down.
 */
package com.mivilia.abcdkidsfirstbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

public class Sports extends ActionBarActivity {

    private static final String TAG = "DemoCreateTTS";
    /**
     * Assigned in onCreate and set up in onInit; toggleUi speaks through it with QUEUE_FLUSH, so
     * quick taps replace the word being spoken rather than queueing behind it.
     */
    private TextToSpeech tts;
    /**
     * Position, 0 before any tap. setP maps it onto 1..19 and writes it back.
     */
    private int page;
    /**
     * Banner from the layout, shown by onAdLoaded and destroyed in onDestroy.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        // Building the engine here, before any tap, keeps tts non-null for toggleUi and onDestroy;
        // the language is applied later, in onInit.
        createTextToSpeech(Sports.this, Locale.ENGLISH);
        // While this screen is in front, the volume keys control the music stream, the stream
        // TextToSpeech plays on by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        adView = (AdView)findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // Passed to the AdMob adapter as network extras to mark the request as designed for
        // families.
        extras.putBoolean("is_designed_for_families", true);

        // Tags the request for child-directed treatment; the addTestDevice ids receive test ads
        // instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .tagForChildDirectedTreatment(true)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();

        // Setting VISIBLE only in onAdLoaded means a banner that fails to load keeps whatever
        // visibility the layout gives it.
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
        getMenuInflater().inflate(R.menu.sports, menu);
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

    /**
     * The listener runs after the constructor returns; a non-SUCCESS status skips all setup, and a
     * null locale is replaced by the device default only for the availability check.
     */
    public void createTextToSpeech(Context context,final Locale locale) {
        tts = new TextToSpeech(context,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if(status== TextToSpeech.SUCCESS)
                        {
                            Locale mylocale = locale;
                            if (mylocale == null) {
                                mylocale = Locale.getDefault();

                            }

                            // Missing voice data opens the install dialog; the three available
                            // results apply the language and slow the rate; an unsupported
                            // language is only logged, leaving the engine's language as it was.
                            switch(tts.isLanguageAvailable(mylocale))
                            {
                                case TextToSpeech.LANG_MISSING_DATA:
                                    Log.d(TAG, "MISSING_DATA");
                                    Log.d(TAG, "require data...");
                                    showDialogg();
                                    break;
                                case TextToSpeech.LANG_AVAILABLE:
                                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                    Log.d(TAG, "SUPPORTED");
                                    tts.setLanguage(locale);
                                    // Normal speed is 1.0, so 0.75f speaks three quarters as fast.
                                    tts.setSpeechRate(0.75f);
                                    break;
                                case TextToSpeech.LANG_NOT_SUPPORTED:
                                    Log.d(TAG, "NOT SUPPORTED");
                                    break;
                            }

                        }

                    }
                }
        );
    }

    /**
     * Shows a dialog that cannot be dismissed with back; its Install button starts the platform's
     * ACTION_INSTALL_TTS_DATA installer and then closes the dialog.
     */
    public void showDialogg()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
        builder.setCancelable(false);
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent installIntent=new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
                dialog.dismiss();
            }
        });
        AlertDialog alert=builder.create();
        alert.show();

    }

    /**
     * From the last sport, page becomes 20 and setP wraps it to 1, showing Rugby again.
     */
    public void onNextClicked(View view) {



        // page moves raw. The wrapped position from setP is passed to toggleUi and saved.
        page++;
        toggleUi(setP(page));
    }

    /**
     * Relies on setP for the wrap below 1, as onNextClicked relies on it above 19.
     */
    public void onBackClicked(View view) {



        page--;

        toggleUi(setP(page));
    }

    /**
     * Ends this screen, going back to the activity beneath it on the back stack.
     */
    public void onHomeClicked(View view) {
        finish();
    }

    /**
     * Replays the current sport's picture and name without changing position.
     */
    public void onSoundClicked(View view) {

        // page 0 means no sport has been chosen yet. The default branch then says the first sport
        // and sets page to 1.
        if(page==0)
        {
            toggleUi(page);

        }
        else
        {
            // page is already within 1..19, so setP passes it through unchanged and the same sport
            // is repeated.
            toggleUi(setP(page));
        }

    }

    // Wraps the counter around so that it stays within the 19 sports.
    private int setP(int p)
    {
        // Beyond the last sport, page 20 maps to 1.
        if(p>19){
            // p equals page here, so page-19 is p-19; as page moves one step from 0..19, the only
            // value above 19 is 20.
            p = page-19;
        }
        else if(p==0)
        {
            // Back from sport 1 makes page 0, which shows the last sport.
            p=19;

        }
        else if(p<0)
        {
            // Back on a fresh screen makes page -1, which maps to 19.
            p=page+20;
        }
        // Writing the wrapped value back keeps page in 1..19 for the next step, so 20, 0 or -1
        // never persist.
        return page = p;
    }

    /**
     * Displays and speaks sport p for p from 1 to 19. Any other p shows the first sport and sets
     * page to 1. The returned page is ignored by every caller in this class.
     */
    private int toggleUi(int p) {

        android.graphics.drawable.Drawable newPhoneImage;
        Resources res = getResources();

        // One ImageView, id flowers, is reused for every sport; each case only selects its
        // drawable and the word to speak.
        ImageView imageView = (ImageView) findViewById(R.id.flowers);
        // Each case ties a drawable to its spoken name; a new sport needs a case here and a new
        // bound and offsets in setP.
        switch (p) {
            case 1:
                newPhoneImage = res.getDrawable(R.drawable.rugbys);

                tts.speak("Rugby", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = res.getDrawable(R.drawable.footballs);

                tts.speak("Football", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                newPhoneImage = res.getDrawable(R.drawable.basketballs);

                tts.speak("Basketball", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = res.getDrawable(R.drawable.baseballs);

                tts.speak("Baseball", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 5:
                newPhoneImage = res.getDrawable(R.drawable.sailboardings);

                tts.speak("Sailboarding", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                newPhoneImage = res.getDrawable(R.drawable.icehockeys);

                tts.speak("Ice Hockey", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                newPhoneImage = res.getDrawable(R.drawable.volleyballs);

                tts.speak("Volleyball", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                newPhoneImage = res.getDrawable(R.drawable.archerys);

                tts.speak("Archery", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                newPhoneImage = res.getDrawable(R.drawable.bowlings);

                tts.speak("Bowling", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 10:
                newPhoneImage = res.getDrawable(R.drawable.cyclings);

                tts.speak("Cycling", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 11:
                newPhoneImage = res.getDrawable(R.drawable.fencings);

                tts.speak("Fencing", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 12:
                newPhoneImage = res.getDrawable(R.drawable.golfs);

                tts.speak("Golf", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                newPhoneImage = res.getDrawable(R.drawable.materialartss);

                tts.speak("Martial Arts", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                newPhoneImage = res.getDrawable(R.drawable.tabletenniss);

                tts.speak("Table Tennis", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                newPhoneImage = res.getDrawable(R.drawable.tenniss);

                tts.speak("Tennis", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                newPhoneImage = res.getDrawable(R.drawable.weightliftings);

                tts.speak("Weightlifting", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                newPhoneImage = res.getDrawable(R.drawable.wrestlings);

                tts.speak("Wrestling", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                newPhoneImage = res.getDrawable(R.drawable.horseracings);

                tts.speak("Horse Racing", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 19:
                newPhoneImage = res.getDrawable(R.drawable.surfings);

                tts.speak("Surfing", TextToSpeech.QUEUE_FLUSH, null);
                break;

            // Reached from onSoundClicked with page 0; resetting page to 1 makes the next Next tap
            // go to 2, Football, and the next Back tap go to 19, Surfing.
            default:
                newPhoneImage = res.getDrawable(R.drawable.rugbys);

                tts.speak("Rugby", TextToSpeech.QUEUE_FLUSH, null);
                page = 1;
                break;

        }
        // Every branch, default included, assigns newPhoneImage, so it is always set before this
        // call.
        imageView.setImageDrawable(newPhoneImage);

        return page;
    }

    /**
     * Every pause stops speech. The engine, made in onCreate, is shut down in onDestroy.
     */
    @Override
    protected void onPause(){
        super.onPause();
        if (tts != null) {
            tts.stop();
        }
    }
    /**
     * No null check on tts is needed because onCreate always assigns it; shutdown frees the
     * engine's connection to the speech service.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        adView.destroy();
        tts.shutdown();
    }


    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onStart(){
        super.onStart();

    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onStop(){
        super.onStop();

    }

}
