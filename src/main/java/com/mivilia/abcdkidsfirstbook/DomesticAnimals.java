/*
 * Runs a picture-book screen of 13 animals, where each page shows a picture, speaks the animal's
 * name and plays its sound clip. The button handlers move the page field and pass it through setP,
 * which wraps it into 1..13 and writes it back. toggleUi then decodes that page's bitmap, speaks
 * the name and starts a clip. onCreate starts a TextToSpeech engine, whose onInit callback later
 * picks the language and rate or asks for voice data, and it loads a child-directed banner ad. The
 * player in mp is released before each new page and on pause, and onDestroy shuts down the engine
 * and destroys the banner.
 */
package com.mivilia.abcdkidsfirstbook;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Two fields carry state between calls: page, the page on screen, and mp, the clip now playing.
 * The handlers, setP and toggleUi all read and write them.
 */
public class DomesticAnimals extends ActionBarActivity {

    /**
     * Log tag for the speech engine's setup messages.
     */
    private static final String TAG = "DemoCreateTTS";
    /**
     * Assigned in onCreate through createTextToSpeech, used by every toggleUi branch, stopped in
     * onPause and shut down in onDestroy.
     */
    private TextToSpeech tts;
    /**
     * Holds only the current page's clip, and is null before the first page and after each
     * release.
     */
    private MediaPlayer mp = null;
    /**
     * Current page number. It is 0 until the first click; setP keeps it within 1..13 after that.
     */
    private int page = 0;
    /**
     * Looked up in onCreate, shown by the listener once an ad loads, and destroyed in onDestroy.
     */
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_animals);
        // Only starts the engine. The language and rate are set later, inside onInit, once the
        // engine reports its status.
        createTextToSpeech(this, Locale.ENGLISH);

        // Makes the hardware volume keys change the media stream rather than the ringer while this
        // screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adView = (AdView) findViewById(R.id.adView);

        // These extras are handed to the AdMob adapter along with the child-directed tag on the
        // request below.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();
        // The banner is made visible only when an ad actually loads; if none loads, it keeps the
        // visibility the layout gave it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Loading runs in the background, and onAdLoaded fires once the ad arrives.
        adView.loadAd(adRequest);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.domestic_animals, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the engine for context and installs a listener that finishes setup when the engine
     * reports back. The listener reads the tts field, so the field must hold this engine by the
     * time onInit runs.
     */
    public void createTextToSpeech(final Context context, final Locale locale) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @SuppressLint("NewApi")
            @Override
            public void onInit(int status) {
                // Any status other than SUCCESS skips setup, so no language or rate is set here.
                if (status == TextToSpeech.SUCCESS) {
                    Locale loc = locale;
                    if (locale == null)
                        loc = Locale.getDefault();
                    // checking for languages available
                    switch (tts.isLanguageAvailable(loc)) {

                        // The three "available" results are handled alike: the requested locale is
                        // set and the speech rate drops to 0.75, slower than the normal rate of
                        // 1.0.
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
                        // Voice data for the locale is missing, so the user is asked to install
                        // it.
                        case TextToSpeech.LANG_MISSING_DATA:
                            Log.d(TAG, "MISSING_DATA");
                            Log.d(TAG, "require data...");
                            showDialogg();
                            break;
                        // Only logged, so the engine keeps whatever language it already had.
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            Log.d(TAG, "NOT SUPPORTED");
                            break;
                    }

                }
            }
        });
    }

    /**
     * Shows a dialog that Back or an outside tap can't close. Its one Install button opens the
     * system's speech-data installer and then dismisses the dialog.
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
     * ++page changes the field before setP sees it, and setP stores the wrapped page.
     */
    public void onNextClicked(View view) {
        // For example, Next on page 13 makes the field 14; setP stores 1, and toggleUi shows the
        // cat.
        toggleUi(setP(++page));
    }

    /**
     * Back from page 1 sets page to 0, which setP shows as page 13, the sheep. So does Back from a
     * fresh screen, with -1 + 14 = 13.
     */
    public void onBackClicked(View view) {
        toggleUi(setP(--page));
    }

    public void onHomeClicked(View view) {
        // Closing the screen leads to onPause and onDestroy, which release the player, engine and
        // banner.
        this.finish();
    }

    /**
     * Replays the current page. When page is 0, toggleUi's default shows page 1 and sets page to 1.
     */
    public void onSoundClicked(View view) {
        // Skips setP and passes page unchanged, so any page in 1..13 simply replays.
        toggleUi(page);
    }

    /**
     * Maps a page number to one toggleUi can show, and stores it in the field. For example, 0
     * becomes 13, -1 becomes -1 + 14 = 13, and 14 becomes 14 - 13 = 1.
     */
    private int setP(int page) {
        // The wrapped values are computed from the field, not the parameter. This only works
        // because every caller has already moved the field by ++ or --, so both hold the same
        // number.
        if (page > 13)
            page = this.page - 13;
        else if (page == 0)
            page = 13;
        else if (page < 0)
            page = this.page + (13 + 1);
        // Assigns and returns in one step, so toggleUi receives exactly what the field now holds.
        return this.page = page;
    }

    @SuppressWarnings("deprecation")
    private int toggleUi(int page) {
        // Stops and releases the previous page's player before a new one is created, so two clips
        // never overlap.
        if (mp != null) {
            // Releasing also stops the clip, and setting mp to null keeps onPause from releasing
            // it a second time.
            mp.release();
            mp = null;
        }
        ImageView iv;
        iv = (ImageView) this.findViewById(R.id.animalsea);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // One 16 KiB scratch buffer, carried by opt, is shared by every decode in this call.
        opt.inTempStorage = new byte[16 * 1024];
        Bitmap newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.cata, opt);
        // Every switch branch, default included, decodes a fresh bitmap, so the one recycled here
        // is never handed to the view.
        if (newPhoneImage != null) newPhoneImage.recycle();

        switch (page) {
            case 1:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.cata, opt);
                // QUEUE_FLUSH drops any name still being spoken, so quick taps only say the latest
                // animal.
                tts.speak(getResources().getString(R.string.aniCat), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.cat);
                // The clip starts right away and doesn't wait for the speech, so the name and the
                // sound play together.
                mp.start();
                break;
            case 2:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.doga, opt);
                tts.speak(getResources().getString(R.string.aniDog), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.dog);
                mp.start();
                break;
            case 3:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.donkeya, opt);
                tts.speak(getResources().getString(R.string.aniDonkey), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.donkey);
                mp.start();
                break;
            case 4:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.goata, opt);
                tts.speak(getResources().getString(R.string.aniGoat), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.goat);
                mp.start();
                break;
            case 5:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.ducka, opt);
                tts.speak(getResources().getString(R.string.aniDuck), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.duck);
                mp.start();
                break;
            case 6:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.rabbita, opt);
                tts.speak(getResources().getString(R.string.aniRabbit), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.rabbit);
                mp.start();
                break;
            case 7:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.camala, opt);
                tts.speak(getResources().getString(R.string.aniCamel), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.camel);
                mp.start();
                break;
            case 8:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.cowa, opt);
                tts.speak(getResources().getString(R.string.aniCow), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.cow);
                mp.start();
                break;
            case 9:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.horsea, opt);
                tts.speak(getResources().getString(R.string.aniHorse), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.horse);
                mp.start();
                break;
            case 10:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.goosea, opt);
                tts.speak(getResources().getString(R.string.aniGoose), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.goose);
                mp.start();
                break;
            case 11:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.emua, opt);
                tts.speak(getResources().getString(R.string.aniEmu), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.emu);
                mp.start();
                break;
            case 12:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.hena, opt);
                tts.speak(getResources().getString(R.string.aniHen), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.hen);
                mp.start();
                break;
            case 13:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.sheepa, opt);
                tts.speak(getResources().getString(R.string.aniSheep), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.sheep);
                mp.start();
                break;
            // Covers 0, from Sound on a fresh screen. It shows the first animal and sets page to 1.
            default:
                newPhoneImage = BitmapFactory.decodeResource(getResources(), R.drawable.cata, opt);
                tts.speak(getResources().getString(R.string.aniCat), TextToSpeech.QUEUE_FLUSH, null);
                mp = MediaPlayer.create(this, R.raw.cat);
                mp.start();
                // Writes the field directly, without setP, so the next Next goes to page 2.
                this.page = 1;
                break;
        }

        // The bitmap is decoded at its stored size and shown in the single image view.
        iv.setImageBitmap(newPhoneImage);

        // Returns the field rather than the parameter, which differ only after the default case
        // has reset it to 1.
        return this.page;
    }

    @Override
    protected void onPause() {
        // The banner stays alive here; only the clip and the speech are stopped.
        super.onPause();

        // Releases the player and stops speech whenever the screen leaves the foreground; the
        // speech engine is kept for the return.
        if (mp != null) {
            mp.release();
            mp = null;
        }

        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner and the speech engine once the screen is gone.
        adView.destroy();
        tts.shutdown();
    }

    @Override
    public void onStart() {
        // Only calls through; the screen keeps no state that needs handling at start.
        super.onStart();
    }

    @Override
    public void onStop() {
        // Only calls through; the cleanup happens in onPause and onDestroy.
        super.onStop();
    }
}
