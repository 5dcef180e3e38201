/*
 * Drives a 23-page picture book of electronic devices. The button handlers move the shared page
 * field and pass it through setP, which wraps it into 1..23, and then to toggleUi, which swaps the
 * drawable in one image view and speaks a fixed English name. onCreate starts a TextToSpeech
 * engine, set up later in its onInit callback, and loads a child-directed banner ad. Speech stops
 * on pause, and onDestroy destroys the banner and shuts down the engine. No sound clips play here,
 * so there is no media player to manage.
 */
package com.mivilia.abcdkidsfirstbook;

import android.annotation.SuppressLint;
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
 * Picture-book screen for electronic devices. Next and Back step through 23 pages; each page shows
 * a picture and speaks its name. page holds the current page number and is 0 until the first click.
 */
public class Electronic extends ActionBarActivity {

    /**
     * Log tag for the speech engine's setup messages.
     */
    private static final String TAG = "DemoCreateTTS";
    /**
     * Created in onCreate, used by every toggleUi branch, stopped in onPause and shut down in
     * onDestroy.
     */
    private TextToSpeech tts;
    private int page = 0;
    /**
     * Looked up in onCreate, revealed once an ad loads, and destroyed in onDestroy.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic);
        // Only starts the engine. The English locale and the slower rate are applied in onInit,
        // after the engine reports SUCCESS.
        createTextToSpeech(this, Locale.ENGLISH);

        // Routes the hardware volume keys to the media stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adView = (AdView) findViewById(R.id.adView);

        // This flag goes to the AdMob adapter, and the request is also tagged for child-directed
        // treatment.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();
        // The banner becomes visible only after a successful load; otherwise it keeps the
        // visibility the layout set.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Loads in the background, and onAdLoaded is called when an ad arrives.
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.electronic, menu);
        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        // Other items get the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the engine and a listener that configures it once initialisation finishes. The
     * listener reads the tts field, so it relies on the field holding this engine by then.
     */
    public void createTextToSpeech(final Context context, final Locale locale) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

            @SuppressLint("NewApi")
            @Override
            public void onInit(int status) {
                // A failed start skips setup entirely, so no language or rate is set.
                if (status == TextToSpeech.SUCCESS) {
                    Locale loc = locale;
                    if (locale == null)
                        loc = Locale.getDefault();
                    // Checking for languages available
                    switch (tts.isLanguageAvailable(loc)) {

                        // The three "available" results share one path: set the requested locale
                        // and slow speech to 0.75 of the normal rate of 1.0.
                        case TextToSpeech.LANG_AVAILABLE:
                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(locale);
                            tts.setSpeechRate(0.75f);
                            break;
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(locale);
                            tts.setSpeechRate(0.75f);
                            break;
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(locale);
                            tts.setSpeechRate(0.75f);
                            break;
                        // Missing voice data triggers the install prompt.
                        case TextToSpeech.LANG_MISSING_DATA:
                            Log.d(TAG, "MISSING_DATA");
                            Log.d(TAG, "require data...");
                            showDialogg();
                            break;
                        // Only logged, so the engine keeps its current language.
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            Log.d(TAG, "NOT SUPPORTED");
                            break;
                    }

                }
            }
        });
    }

    /**
     * Shows a dialog that can't be cancelled with Back or an outside tap. Its single Install
     * button launches the system's speech-data installer and then dismisses the dialog.
     */
    public void showDialogg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!\n" + "Please install it...!");
        builder.setCancelable(false);
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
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
     * ++page moves the field itself, and setP stores the page shown. For example, Next from 23
     * gives 24, shown and stored as 24 - 23 = 1.
     */
    public void onNextClicked(View view) {
        toggleUi(setP(++page));
    }

    /**
     * Back from 1, or from a fresh screen, shows page 23, the last.
     */
    public void onBackClicked(View view) {
        // Within range no wrap happens: Back on page 5 makes the field 4, and setP returns it
        // unchanged.
        toggleUi(setP(--page));
    }

    public void onHomeClicked(View view) {
        // Finishing the screen runs onPause and onDestroy, which stop speech and free the engine
        // and banner.
        this.finish();
    }

    /**
     * When page is 0, the default case shows page 1 and also sets the field to 1. A later Next then
     * goes to page 2.
     */
    public void onSoundClicked(View view) {
        // This check keeps setP from turning 0 into 23, so Sound on a fresh screen shows the first
        // device instead of the last.
        if (page == 0)
            toggleUi(page);
        else
            toggleUi(setP(page));
    }

    /**
     * Maps a page number into 1..23 and stores it in the field. For example, 0 becomes 23, 24
     * becomes 24 - 23 = 1, and -1 becomes -1 + 24 = 23.
     */
    private int setP(int page) {
        // Both wrap branches read the field, not the parameter. This only works because callers
        // change or pass the field itself: Next from 23 leaves both at 24, giving 1.
        if (page > 23)
            page = this.page - 23;
        else if (page == 0)
            page = 23;
        else if (page < 0)
            page = this.page + (23 + 1);
        // Stores and returns in one step, so toggleUi gets the value the field now holds.
        return this.page = page;
    }

    @SuppressWarnings("deprecation")
    private int toggleUi(int page) {
        ImageView iv;
        // All pages share this one image view.
        iv = (ImageView) this.findViewById(R.id.flowers);

        // This starting value is overwritten by every branch of the switch, default included.
        Drawable newPhoneImage = getResources().getDrawable(R.drawable.mobilephones);

        switch (page) {
            case 1:
                newPhoneImage = getResources().getDrawable(R.drawable.mobilephones);
                // Names are literal strings, not string resources. QUEUE_FLUSH cuts off any name
                // still being spoken, so only the latest page is heard.
                tts.speak("Mobile, Phones", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = getResources().getDrawable(R.drawable.television);
                tts.speak("Television", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                newPhoneImage = getResources().getDrawable(R.drawable.telephone);
                tts.speak("Telephone", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = getResources().getDrawable(R.drawable.cdplayer);
                tts.speak("CD Player", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:
                newPhoneImage = getResources().getDrawable(R.drawable.camcorder);
                tts.speak("Camcorder", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                newPhoneImage = getResources().getDrawable(R.drawable.videocamera);
                tts.speak("Video Camera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                newPhoneImage = getResources().getDrawable(R.drawable.camera);
                tts.speak("Camera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                newPhoneImage = getResources().getDrawable(R.drawable.keyboard);
                tts.speak("Keyboard", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                newPhoneImage = getResources().getDrawable(R.drawable.mouse);
                tts.speak("Mouse", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 10:
                newPhoneImage = getResources().getDrawable(R.drawable.computer);
                tts.speak("Computer", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11:
                newPhoneImage = getResources().getDrawable(R.drawable.laptop);
                tts.speak("Laptop", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12:
                newPhoneImage = getResources().getDrawable(R.drawable.printer);
                tts.speak("Printer", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                newPhoneImage = getResources().getDrawable(R.drawable.tablets);
                tts.speak("Tablets", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                newPhoneImage = getResources().getDrawable(R.drawable.calculator);
                tts.speak("Calculator", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 15:
                newPhoneImage = getResources().getDrawable(R.drawable.flashdrive);
                tts.speak("Flash Drive", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                newPhoneImage = getResources().getDrawable(R.drawable.voicerecorder);
                tts.speak("Voice Recorder", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                newPhoneImage = getResources().getDrawable(R.drawable.smartwatch);
                tts.speak("Smart Watch", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                newPhoneImage = getResources().getDrawable(R.drawable.headphone);
                tts.speak("Headphone", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 19:
                newPhoneImage = getResources().getDrawable(R.drawable.lcdprojector);
                tts.speak("LCD Projector", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20:
                newPhoneImage = getResources().getDrawable(R.drawable.bluetoothheadset);
                tts.speak("Bluetooth Headset", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21:
                newPhoneImage = getResources().getDrawable(R.drawable.wirelessspeaker);
                tts.speak("Wireless Speaker", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 22:
                newPhoneImage = getResources().getDrawable(R.drawable.speakers);
                tts.speak("Speakers", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 23:
                newPhoneImage = getResources().getDrawable(R.drawable.securitycamera);
                tts.speak("Security Camera", TextToSpeech.QUEUE_FLUSH, null);
                break;
            // Reached only by values outside 1..23. It shows the first item and resets page to 1.
            default:
                newPhoneImage = getResources().getDrawable(R.drawable.mobilephones);
                tts.speak("Mobile, Phones", TextToSpeech.QUEUE_FLUSH, null);
                // Writes the field directly, bypassing setP, so a following Next goes to page 2.
                this.page = 1;
                break;
        }
        // Swapping the drawable replaces the previous picture, and the view now holds only this
        // one.
        iv.setImageDrawable(newPhoneImage);

        // Returns the field, which differs from the argument only when the default case has reset
        // it.
        return this.page;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Speech is the only thing to stop here, since this screen plays no clips.
        if (tts != null)
            tts.stop();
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
        // Only calls through; no state needs handling at start.
        super.onStart();
    }

    @Override
    public void onStop() {
        // Only calls through; cleanup happens in onPause and onDestroy.
        super.onStop();
    }
}
