/*
 * Runs a one-screen picture book of 16 shapes that shows each shape's image and speaks its name
 * aloud. The int page holds the position: onNextClicked and onBackClicked step it by one, setP
 * wraps it into 1..16 and stores it, and toggleUi picks the drawable and the spoken word for that
 * number. onCreate builds the TextToSpeech engine, whose language and rate are set later in its
 * asynchronous onInit callback, and starts loading a child-directed banner ad that is made visible
 * once it loads. Speech stops at each pause, and the ad and engine are released in onDestroy.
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

public class Shapes extends ActionBarActivity {

    private static final String TAG = "DemoCreateTTS";
    /**
     * Created in onCreate and configured in its onInit callback; toggleUi speaks through it with
     * QUEUE_FLUSH, so a new tap cuts off the word still being spoken.
     */
    private TextToSpeech tts;
    /**
     * Position counter, 0 until the first tap. setP maps it onto 1..16 and writes it back.
     */
    private int page;
    /**
     * Banner view from the layout; onAdLoaded sets it to VISIBLE and onDestroy destroys it.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shapes);
        // The engine is assigned here, before any click handler can run, so toggleUi and onDestroy
        // find tts non-null; language setup waits for onInit.
        createTextToSpeech(Shapes.this, Locale.ENGLISH);
        // Makes the hardware volume keys adjust the music stream while this screen is in front,
        // which is the stream TextToSpeech plays on by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        adView = (AdView)findViewById(R.id.adView);
        // Extras for the AdMob adapter that flag the request as designed for families.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // The request is tagged for child-directed treatment; each addTestDevice id names a device
        // that receives test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .tagForChildDirectedTreatment(true)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();

        // Visibility is set only after an ad has loaded, so a failed load leaves the banner at its
        // layout visibility.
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
        getMenuInflater().inflate(R.menu.shapes, menu);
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
     * onInit runs after the constructor returns, and only a SUCCESS status leads to the language
     * check; a null locale falls back to the device default for that check.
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

                            // Missing voice data brings up the install dialog; any of the three
                            // available results sets the language and the speech rate; an
                            // unsupported language is only logged and the engine keeps its current
                            // language.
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
                                    // A rate of 1.0 is normal speed, so 0.75f speaks at three
                                    // quarters of it.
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
     * Builds a dialog that back cannot close; its only button launches the platform's voice-data
     * installer through ACTION_INSTALL_TTS_DATA and then dismisses the dialog.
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
     * From the last shape, page becomes 17 and setP wraps it to 1, showing Circle again.
     */
    public void onNextClicked(View view) {



        // page is incremented raw. setP's wrapped value goes to toggleUi and is stored.
        page++;
        toggleUi(setP(page));
    }

    /**
     * Mirrors onNextClicked and relies on setP for the wrap below 1.
     */
    public void onBackClicked(View view) {



        page--;

        toggleUi(setP(page));
    }

    /**
     * Closes this screen, returning to the activity beneath it on the back stack.
     */
    public void onHomeClicked(View view) {
        finish();
    }

    /**
     * Repeats the current shape's image and name without moving.
     */
    public void onSoundClicked(View view) {

        // page is 0 before any choice. The default branch then speaks the first shape and sets page
        // to 1.
        if(page==0)
        {
            toggleUi(page);

        }
        else
        {
            // With page already in 1..16, setP returns it unchanged, so the same shape is shown
            // and spoken again.
            toggleUi(setP(page));
        }

    }

    // Wraps the counter around so that it stays within the 16 shapes.
    private int setP(int p)
    {
        // Past the end, page 17 maps to 1.
        if(p>16){
            // p equals page here, so page-16 is p-16; since page only moves by one from 0..16, the
            // only value above 16 is 17.
            p = page-16;
        }
        else if(p==0)
        {
            // Back from the first shape gives page 0, which shows the last shape.
            p=16;

        }
        else if(p<0)
        {
            // Back on a fresh screen gives page -1, which maps to 16.
            p=page+17;
        }
        // Storing the wrapped value means the next click steps from 1..16, not from 17, 0 or -1.
        return page = p;
    }

    /**
     * Shows and speaks shape p for p in 1..16. Any other p gives the first shape and resets page to
     * 1. Returns page, which the callers here ignore.
     */
    private int toggleUi(int p) {

        android.graphics.drawable.Drawable newPhoneImage;
        Resources res = getResources();

        // A single ImageView, with id flowers, is reused for every shape; each case only chooses
        // the drawable and the word.
        ImageView imageView = (ImageView) findViewById(R.id.flowers);
        // Each case pairs one drawable with its spoken name, so adding a shape means a new case
        // here plus a new upper bound in setP.
        switch (p) {
            case 1:
                 newPhoneImage = res.getDrawable(R.drawable.circle);

tts.speak("Circle", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = res.getDrawable(R.drawable.triangle);

                tts.speak("Triangle", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                 newPhoneImage = res.getDrawable(R.drawable.square);

                tts.speak("Square", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = res.getDrawable(R.drawable.star);

                tts.speak("Star", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 5:
                 newPhoneImage = res.getDrawable(R.drawable.rectangle);

                tts.speak("Rectangle", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                 newPhoneImage = res.getDrawable(R.drawable.oval);

                tts.speak("Oval", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                 newPhoneImage = res.getDrawable(R.drawable.heart);

                tts.speak("Heart", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                 newPhoneImage = res.getDrawable(R.drawable.cross);

                tts.speak("Cross", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                 newPhoneImage = res.getDrawable(R.drawable.semicircle);

                tts.speak("Semi Circle", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 10:
                 newPhoneImage = res.getDrawable(R.drawable.diamond);

                tts.speak("Diamond", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 11:
                 newPhoneImage = res.getDrawable(R.drawable.pentagons);

                tts.speak("Pentagon", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 12:
                 newPhoneImage = res.getDrawable(R.drawable.hexagons);

                tts.speak("Hexagon", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                 newPhoneImage = res.getDrawable(R.drawable.octagons);

                tts.speak("Octagon", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                 newPhoneImage = res.getDrawable(R.drawable.quadrant);

                tts.speak("Quadrant", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                 newPhoneImage = res.getDrawable(R.drawable.trapezoids);

                tts.speak("Trapezoid", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                 newPhoneImage = res.getDrawable(R.drawable.parallelogram);

                tts.speak("Parallelogram", TextToSpeech.QUEUE_FLUSH, null);
                break;



            // Reached from onSoundClicked with page 0; setting page to 1 here means the next Next
            // tap goes to 2, Triangle.
            default:
                newPhoneImage = res.getDrawable(R.drawable.circle);

                tts.speak("Circle", TextToSpeech.QUEUE_FLUSH, null);
                page = 1;
                break;

        }
        // Every branch, default included, assigns newPhoneImage, which the compiler requires
        // before this use.
        imageView.setImageDrawable(newPhoneImage);

        return page;
    }

    /**
     * Stops speech on every pause; the engine is kept until the screen is destroyed.
     */
    @Override
    protected void onPause(){
        super.onPause();
        if (tts != null) {
            tts.stop();
        }
    }
    /**
     * tts needs no null check here, since onCreate always assigns it; shutdown releases the
     * engine's connection to the speech service.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        adView.destroy();
        tts.shutdown();
    }


    /**
     * Only defers to the superclass.
     */
    @Override
    public void onStart(){
        super.onStart();

    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onStop(){
        super.onStop();

    }

}
