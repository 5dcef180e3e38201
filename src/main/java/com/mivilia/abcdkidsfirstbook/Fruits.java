/*
 * Shows a picture book of 26 fruit pages in one image view and speaks each fruit's name through
 * the platform text-to-speech engine, with a child-directed banner ad on the screen. Next and Back
 * change the shared currentPage counter by one, setP folds it back into 1..26 and stores the
 * result, and toggleUi loads the matching picture and speaks the word. Sound replays the page
 * being shown; before any Next or Back the counter is 0, which toggleUi handles by showing page 1
 * and setting the counter to 1. onCreate builds the engine, whose language is picked
 * asynchronously in onInit, onPause silences it, and onDestroy releases it together with the
 * banner.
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

public class Fruits extends ActionBarActivity {

        /**
         * Tag for the log lines written while the engine's language is checked.
         */
        private static final String TAG = "DemoCreateTTS";
        /**
         * Created once in onCreate and shared by toggleUi, onPause and onDestroy; it can't speak
         * after onDestroy has shut it down.
         */
        private TextToSpeech tts;
        /**
         * Starts at 0 and moves by one on each Next or Back press; setP maps it onto a page and
         * keeps it inside 1..26.
         */
        private int currentPage;
        /**
         * The banner view, found in onCreate, shown from onAdLoaded and destroyed in onDestroy.
         */
        AdView adView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_fruits);
            // Built before any click can reach toggleUi, so tts is never null there; the language
            // and rate are applied only when onInit reports success.
            createTextToSpeech(this, Locale.ENGLISH);
            // While this screen is in front, the volume keys adjust the media stream instead of
            // the ringer.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            adView = (AdView) this.findViewById(R.id.adView);
            // Extras handed to the ad network adapter, marking the request as meant for a family
            // audience.
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            // Besides the family extras, the request is tagged for child-directed treatment and
            // names two devices that get test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .tagForChildDirectedTreatment(true)
                    .addTestDevice("88D4F488D42EEC41E0A344462CE787AB")
                    .build();
            // Visibility changes only when an ad has loaded; if loading fails the banner keeps the
            // visibility the layout gave it.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
            // Loading runs in the background, so onCreate returns without waiting for an ad.
            adView.loadAd(adRequest);

        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                // Inflate the menu; this adds items to the action bar if it is present.
                getMenuInflater().inflate(R.menu.fruits, menu);
                // Returning true is what makes the inflated menu appear.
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
                        // Selecting settings is consumed here and triggers nothing else.
                        return true;
                }

                return super.onOptionsItemSelected(item);
        }

        /**
         * Creates the engine with a listener that, on success, checks whether the language is
         * available and either applies it with a rate of 0.75, opens the install dialog when its
         * data is missing, or only logs. The listener fires after this method has returned, which
         * is why tts is already set when onInit uses it.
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
                                        // A null locale is replaced by the device's default before
                                        // the availability check.
                                        if (loc == null) {
                                                loc = Locale.getDefault();
                                        }
                                        // This check decides the branch; a code other than the
                                        // five cases below falls through the switch and changes
                                        // nothing.
                                        int result = tts.isLanguageAvailable(loc);
                                        switch (result) {

                                                case TextToSpeech.LANG_AVAILABLE:
                                                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:

                                                        Log.d(TAG, "SUPPORTED");
                                                        tts.setLanguage(locale);
                                                        // 0.75 slows speech to three quarters of the normal
                                                        // rate.
                                                        tts.setSpeechRate(0.75f);
                                                        // Check the documentation for other possible result codes.

                                                        break;

                                                case TextToSpeech.LANG_MISSING_DATA:

                                                        Log.d(TAG, "MISSING_DATA");
                                                        Log.d(TAG, "require data...");
                                                        // Nothing is applied to the engine here; the dialog
                                                        // lets the user fetch the missing voice data.
                                                        showDialogg();
                                                        break;

                                                // Only logged, so the engine keeps its current
                                                // language.
                                                case TextToSpeech.LANG_NOT_SUPPORTED:
                                                        Log.d(TAG, "NOT SUPPORTED");
                                                        break;

                                        }
                                }

                        }
                });
        }

        /**
         * Builds and shows a dialog that the back key and outside taps can't close; its single
         * Install button launches the platform's voice data installer and then dismisses the
         * dialog.
         */
        public void showDialogg() {
                AlertDialog.Builder builder = new AlertDialog.Builder(Fruits.this);

                builder.setIcon(R.drawable.ic_launcher);
                builder.setTitle("Text to Speech ERROR !");
                builder.setMessage("TTS voice data was not found on your device...!\nPlease install it...!");
                // Without cancelling, Install is the only way the dialog goes away.
                builder.setCancelable(false);
                builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                Intent installIntent = new Intent();
                                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                                // The installer runs as its own activity on top of this screen.
                                startActivity(installIntent);
                                dialog.dismiss();
                        }

                });


                AlertDialog alert = builder.create();
                alert.show();
        }

        public void onNextClicked(View view) {
                // Example: from 26, Next makes it 27, and setP shows and stores 27 - 26 = 1, so
                // the next press gives page 2.
                currentPage++;
                //call a method to toggle UI data based on current page
                toggleUi(setP(currentPage));
        }

        public void onBackClicked(View view) {
                // Example: from 1, Back makes it 0, which setP shows as page 26. From a fresh
                // screen Back gives -1, shown as -1 + 27 = 26.
                currentPage--;
                //call a method to toggle UI data based on current page
                toggleUi(setP(currentPage));
        }

        /**
         * Closes this screen, returning to the one that opened it.
         */
        public void onHomeClicked(View view) {
                finish();
        }

        /**
         * On a fresh screen the counter is 0 and goes straight to toggleUi, whose default case
         * shows page 1 and stores 1. After any Next or Back the counter is already within 1..26,
         * so setP returns it unchanged and the same page is shown and spoken again.
         */
        public void onSoundClicked(View view) {
                if (currentPage == 0) {
                        toggleUi(currentPage);
                } else {
                        toggleUi(setP(currentPage));
                }
        }

        /**
         * Every caller passes currentPage, so using currentPage on the right-hand side equals
         * using p. One wrap step is enough, since the page is stored as the counter: 27 becomes
         * 1, and 0 and -1 become 26.
         */
        private int setP(int p) {
                if (p > 26) {
                        // Example: 27 - 26 = 1, the first page.
                        p = currentPage - 26;
                } else if (p == 0) {
                        // Back from page 1 shows the last page.
                        p = 26;
                } else if (p < 0) {
                        // The offset is one more than the page count, so -1 lands on the last
                        // page: -1 + 27 = 26.
                        p = currentPage + 27;
                }

                // The assignment returns the mapped page and also keeps the counter within 1..26
                // for the next press.
                return currentPage = p;
        }

        private int toggleUi(int n) {
                // show the image and speak the word for page n
                ImageView image = (ImageView) findViewById(R.id.flowers);
                Drawable newPhoneImage = getResources().getDrawable(R.drawable.applef);
                switch (n) {
                        case 1:
                                newPhoneImage = getResources().getDrawable(R.drawable.applef);
                                // QUEUE_FLUSH stops any word still being spoken, so rapid taps
                                // speak only the latest page.
                                tts.speak("Apple", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 2:
                                newPhoneImage = getResources().getDrawable(R.drawable.bananaf);
                                tts.speak("Banana", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 3:
                                newPhoneImage = getResources().getDrawable(R.drawable.mangof);
                                tts.speak("Mango", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 4:
                                newPhoneImage = getResources().getDrawable(R.drawable.orangef);
                                tts.speak("Orange", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 5:
                                newPhoneImage = getResources().getDrawable(R.drawable.grapesf);
                                tts.speak("Grapes", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 6:
                                newPhoneImage = getResources().getDrawable(R.drawable.papayaf);
                                tts.speak("Papaya", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 7:
                                newPhoneImage = getResources().getDrawable(R.drawable.jackfruitf);
                                tts.speak("Jackfruit", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 8:
                                newPhoneImage = getResources().getDrawable(R.drawable.pineapplef);
                                tts.speak("Pineapple", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 9:
                                newPhoneImage = getResources().getDrawable(R.drawable.limonf);
                                tts.speak("Lemon", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 10:
                                newPhoneImage = getResources().getDrawable(R.drawable.limef);
                                tts.speak("Lime", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 11:
                                newPhoneImage = getResources().getDrawable(R.drawable.datesf);
                                tts.speak("Dates", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 12:
                                newPhoneImage = getResources().getDrawable(R.drawable.plumsf);
                                tts.speak("Plums", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 13:
                                newPhoneImage = getResources().getDrawable(R.drawable.watermelonf);
                                tts.speak("Watermelon", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 14:
                                newPhoneImage = getResources().getDrawable(R.drawable.pomegranatef);
                                tts.speak("Pomegranate", TextToSpeech.QUEUE_FLUSH, null);
                                break;

                        case 15:
                                newPhoneImage = getResources().getDrawable(R.drawable.strawberryf);
                                tts.speak("Strawberry", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 16:
                                newPhoneImage = getResources().getDrawable(R.drawable.peachf);
                                tts.speak("Peach", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 17:
                                newPhoneImage = getResources().getDrawable(R.drawable.figf);
                                tts.speak("Fig", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 18:
                                newPhoneImage = getResources().getDrawable(R.drawable.kiwif);
                                tts.speak("Kiwi", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 19:
                                newPhoneImage = getResources().getDrawable(R.drawable.cherriesf);
                                tts.speak("Cherries", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 20:
                                newPhoneImage = getResources().getDrawable(R.drawable.blackberryf);
                                tts.speak("Blackberry", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 21:
                                newPhoneImage = getResources().getDrawable(R.drawable.blueberriesf);
                                tts.speak("Blueberries", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 22:
                                newPhoneImage = getResources().getDrawable(R.drawable.apricotf);
                                tts.speak("Apricot", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 23:
                                newPhoneImage = getResources().getDrawable(R.drawable.pearf);
                                tts.speak("Pear", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 24:
                                newPhoneImage = getResources().getDrawable(R.drawable.lycheef);
                                tts.speak("Lychee", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 25:
                                newPhoneImage = getResources().getDrawable(R.drawable.melonf);
                                tts.speak("Melon", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        case 26:
                                newPhoneImage = getResources().getDrawable(R.drawable.coconutf);
                                tts.speak("Coconut", TextToSpeech.QUEUE_FLUSH, null);
                                break;
                        // Any n outside 1..26, here 0 from Sound on a fresh screen, shows page 1
                        // and sets currentPage to 1.
                        default:
                                newPhoneImage = getResources().getDrawable(R.drawable.applef);
                                tts.speak("Apple", TextToSpeech.QUEUE_FLUSH, null);
                                currentPage = 1;
                                break;
                }
                // The picture is set once after the switch, so every case, default included, ends
                // with a single image update.
                image.setImageDrawable(newPhoneImage);

                // Returns currentPage, which equals 1 after the default case and is otherwise left
                // as it was.
                return currentPage;
        }

        @Override
        protected void onPause() {
                super.onPause();
                // Silences speech in progress when the screen leaves the foreground; the engine
                // itself is kept for when the screen returns.
                if (tts != null) {
                        tts.stop();
                }
        }
        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Releases the banner and the engine once the screen is gone.
                adView.destroy();
                // A shut-down engine can't be used again, so this is done only when the activity
                // is destroyed.
                tts.shutdown();
        }


        /**
         * Only runs the base lifecycle step.
         */
        @Override
        public void onStart() {
                super.onStart();


        }


        /**
         * Only runs the base lifecycle step.
         */
        @Override
        public void onStop() {
                super.onStop();

        }

}
