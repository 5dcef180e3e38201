/*
 * Shows a picture book of 21 food pages in one image view and speaks each page's word through the
 * platform text-to-speech engine, with a child-directed banner ad on the screen. The click
 * handlers move the shared currentPage counter, setP wraps it into 1..21 and writes it back, and
 * toggleUi swaps the picture and speaks the word for that page. Sound repeats the current page; on
 * a fresh screen, where the counter is still 0, toggleUi's default case shows page 1 and sets the
 * counter to 1. The engine is built in onCreate, gets its language later in onInit, is stopped in
 * onPause and is shut down with the banner in onDestroy.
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

public class Food extends ActionBarActivity {

    private static final String TAG = "DemoCreateTTS";
    /**
     * Assigned once in onCreate; toggleUi speaks through it, onPause stops it and onDestroy shuts
     * it down.
     */
    private TextToSpeech tts;
    /**
     * Starts at 0 and moves by one on each Next or Back press; setP maps it onto a page and keeps
     * it inside 1..21.
     */
    private int currentPage;
    /**
     * Looked up in onCreate, made visible from onAdLoaded and destroyed in onDestroy.
     */
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        // The engine is created before the user can press anything, so toggleUi finds tts
        // assigned; its language is chosen later, when onInit runs.
        createTextToSpeech(this, Locale.ENGLISH);
        // The hardware volume keys change the media volume rather than the ringer while this
        // screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adView = (AdView) this.findViewById(R.id.adView);
        // These extras go to the ad network adapter and flag the request as made for a family
        // audience.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        // The request is also tagged for child-directed treatment, and the two listed devices are
        // registered to receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                .build();
        // The banner is made visible only once an ad has arrived, so a failed load leaves it as
        // the layout set it.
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
        getMenuInflater().inflate(R.menu.food, menu);
        // Returning true makes the inflated menu show.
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
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the engine and, once it reports ready, sets the language and a speech rate of 0.75,
     * or offers to install voice data when the language's data is missing. The listener runs after
     * this method has returned, so tts is already assigned when onInit reads it.
     */
    public void createTextToSpeech(Context context, final Locale locale) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
                if (status == TextToSpeech.SUCCESS) {
                    // Set the preferred language, falling back to the default locale.
                    // Note that a language may not be available, and the result will indicate this.
                    Locale loc = locale;
                    // A null locale falls back to the device default for the availability check.
                    if(loc == null) {
                        loc = Locale.getDefault();
                    }
                    // The result picks the branch: any of the three available codes sets the
                    // language, missing data opens the install dialog, not supported only logs,
                    // and any other code matches no case.
                    int result = tts.isLanguageAvailable(loc);
                    switch (result) {

                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:

                            Log.d(TAG, "SUPPORTED");
                            tts.setLanguage(locale);
                            // Speech runs at three quarters of the normal rate.
                            tts.setSpeechRate(0.75f);
                            // Check the documentation for other possible result codes.

                            break;

                        case TextToSpeech.LANG_MISSING_DATA:

                            Log.d(TAG, "MISSING_DATA");
                            Log.d(TAG, "require data...");
                            // The language is left unset; the dialog asks the user to install the
                            // voice data.
                            showDialogg();
                            break;

                       // Only logged; the engine's language is left unchanged.
                       case TextToSpeech.LANG_NOT_SUPPORTED:
                            Log.d(TAG, "NOT SUPPORTED");
                            break;

                }
            }

            }
        });
    }
    /**
     * Shows a dialog that the back key can't close, whose single Install button starts the
     * platform's voice data installer and then dismisses the dialog.
     */
    public void showDialogg()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Food.this);

        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Text to Speech ERROR !");
        builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
        builder.setCancelable(false);
        builder.setPositiveButton("Install", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // The installer opens as its own activity, with this screen below it.
                startActivity(installIntent);
                dialog.dismiss();
            }

        });


        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onNextClicked(View view) {
        // Example: from 21, Next makes it 22, which setP shows and stores as page 1.
        currentPage++;
        //call a method to toggle UI data based on current page
        toggleUi(setP(currentPage));
    }
    public void onBackClicked(View view) {
        // Example: from 1, Back makes it 0, which setP shows as page 21. From a fresh screen Back
        // gives -1, also shown as page 21.
        currentPage--;
        //call a method to toggle UI data based on current page
        toggleUi(setP(currentPage));
    }
    /**
     * Closes this screen and returns to the one that opened it.
     */
    public void onHomeClicked(View view) {
        finish();
    }
    /**
     * With a counter of 0, toggleUi's default case shows page 1 and stores 1; otherwise the
     * counter is already in 1..21, so setP passes it through unchanged.
     */
    public void onSoundClicked(View view) {
        if(currentPage==0) {
            toggleUi(currentPage);
        }
        else
        {
            toggleUi(setP(currentPage));
        }
    }

    /**
     * Maps the counter onto a page with a single wrap step, 22 becoming 1 and 0 and -1 becoming
     * 21, and stores the page as the counter.
     */
    private int setP(int p){
        if(p>21)
        {
            // Every caller passes currentPage, so this equals p - 21: 22 becomes 1.
            p = currentPage-21;
        }
        else if(p==0)
        {
            // Back from page 1 shows the last page.
            p = 21;
        }
        else if(p<0)
        {
         // Example: -1 + 22 = 21, the last page.
         p = currentPage+22;
        }

        return currentPage = p;
    }
    private int toggleUi(int n) {
        // show the image and speak the word for page n
        ImageView image = (ImageView) findViewById(R.id.flowers);
        Drawable newPhoneImage = getResources().getDrawable(R.drawable.sandwich);
        switch (n) {
            case 1:
                newPhoneImage = getResources().getDrawable(R.drawable.sandwich);
                // QUEUE_FLUSH drops any word still being spoken, so fast taps speak only the
                // latest page.
                tts.speak("Sandwich", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 2:
                newPhoneImage = getResources().getDrawable(R.drawable.humburger);
                tts.speak("Humburger", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 3:
                newPhoneImage = getResources().getDrawable(R.drawable.khamernoodle);
                tts.speak("Khamer Noodle", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 4:
                newPhoneImage = getResources().getDrawable(R.drawable.toast);
                tts.speak("Toast", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 5:
                newPhoneImage = getResources().getDrawable(R.drawable.hotdog);
                tts.speak("Hot Dog", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 6:
                newPhoneImage = getResources().getDrawable(R.drawable.frenchfries);
                tts.speak("French Fries", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 7:
                newPhoneImage = getResources().getDrawable(R.drawable.pizza);
                tts.speak("Pizza", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 8:
                newPhoneImage = getResources().getDrawable(R.drawable.soup);
                tts.speak("Soup", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 9:
                newPhoneImage = getResources().getDrawable(R.drawable.pasta);
                tts.speak("Pasta", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 10:
                newPhoneImage = getResources().getDrawable(R.drawable.omelette);
                tts.speak("Omelette", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 11:
                newPhoneImage = getResources().getDrawable(R.drawable.donut);
                tts.speak("Donut", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 12:
                newPhoneImage = getResources().getDrawable(R.drawable.icecreamf);
                tts.speak("Ice Cream", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 13:
                newPhoneImage = getResources().getDrawable(R.drawable.butter);
                tts.speak("Butter", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 14:
                newPhoneImage = getResources().getDrawable(R.drawable.jam);
                tts.speak("Jam", TextToSpeech.QUEUE_FLUSH, null);
                break;

            case 15:
                newPhoneImage = getResources().getDrawable(R.drawable.cack);
                tts.speak("Cake", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 16:
                newPhoneImage = getResources().getDrawable(R.drawable.biscuit);
                tts.speak("Biscuit", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 17:
                newPhoneImage = getResources().getDrawable(R.drawable.rice);
                tts.speak("Rice", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 18:
                newPhoneImage = getResources().getDrawable(R.drawable.juices);
                tts.speak("Juices", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 19:
                newPhoneImage = getResources().getDrawable(R.drawable.cupcake);
                tts.speak("Cupcake", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 20:
                newPhoneImage = getResources().getDrawable(R.drawable.popcorn);
                tts.speak("Popcorn", TextToSpeech.QUEUE_FLUSH, null);
                break;
            case 21:
                newPhoneImage = getResources().getDrawable(R.drawable.popeyeschicken);
                tts.speak("Popeyes Chicken", TextToSpeech.QUEUE_FLUSH, null);
                break;

            // Any n outside 1..21, here 0 from Sound on a fresh screen, shows page 1 and sets the
            // counter to 1.
            default:
                newPhoneImage = getResources().getDrawable(R.drawable.sandwich);
                tts.speak("Sandwich", TextToSpeech.QUEUE_FLUSH, null);
                currentPage=1;
                break;
        }
        // The picture is set once after the switch, so every case, default included, ends with one
        // image update.
        image.setImageDrawable(newPhoneImage);

        // Returns currentPage, which the default case has just set to 1 and the numbered cases
        // leave as it was.
        return currentPage;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cuts off speech in progress when the screen leaves the foreground; the engine stays
        // alive for when the screen comes back.
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner and the engine once the screen is gone.
        adView.destroy();
        // A shut-down engine can't speak again, so this is done only at the end of the activity's
        // life.
        tts.shutdown();
    }


    /**
     * Adds nothing to the base lifecycle step.
     */
    @Override
    public void onStart() {
        super.onStart();


    }


    /**
     * Adds nothing to the base lifecycle step.
     */
    @Override
    public void onStop() {
        super.onStop();

    }

}
