/*
 * Starts the app from its launcher entry and checks the top menu: each topic button opens its book
 * only after an interstitial has closed, and says the topic's name. buttons walks a view tree, and
 * BooksTest pages its books with it too. Other tests cover the options menu's policy link and the
 * Days and Animals menus.
 */
package com.mivilia.abcdkidsfirstbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Starts the app from its launcher entry, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Menu buttons in layout order, each with the activity it must start and the text it must
     * speak.
     */
    private static final Object[][] TOPICS = {
        {Alphabets.class, "Alphabets"}, {Numbers.class, "numbers"}, {Days.class, "Days"},
        {Vegetables.class, "Vegetables"}, {Fruits.class, "fruits"}, {Animals.class, "animals"},
        {Birds.class, "birds"}, {Family.class, "Family"}, {Transportations.class, "Vehicles"},
        {Sports.class, "Sports"}, {PeopleAtWork.class, "Occupation"},
        {HumanBody.class, "Body Part"}, {Colorss.class, "Colors"}, {Shapes.class, "Shapes"},
        {Food.class, "Foods"}, {Clothing.class, "Cloths"}, {Electronic.class, "Electronic"},
        {Flowers.class, "Flowers"}};

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launcher intent names the main activity, which is built with that
        // intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Runs messages posted during start-up, such as the ad view's load callback, before the
        // test looks.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first, in layout order, adding to the given list and returning it, so callers pass a
     * new list.
     */
    static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void menuOpensEachTopicAfterTheInterstitialAndSpeaksItsName() throws Exception {
        Activity menu = launch();
        // Opened books are only recorded as intents, so this stays the menu's engine throughout.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());
        List<Button> topics = buttons(menu.findViewById(android.R.id.content), new ArrayList<>());
        assertEquals(TOPICS.length, topics.size());
        for (int i = 0; i < TOPICS.length; i++) {
            topics.get(i).performClick();
            // Nothing may start before idling; idling lets the interstitial open and close, and
            // its close must start the topic.
            assertNull("opens only once the ad closes", shadowOf(menu).getNextStartedActivity());
            shadowOf(menu.getMainLooper()).idle();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) TOPICS[i][0]).getName(), started.getComponent().getClassName());
            assertEquals(TOPICS[i][1], shadowOf(tts).getLastSpokenText());
        }
    }

    @Test
    public void optionsMenuOpensThePrivacyPolicy() throws Exception {
        Activity activity = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Privacy Policy", menu.findItem(R.id.action_policy).getTitle().toString());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_policy));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/"), started.getData());
    }

    @Test
    public void daysAndAnimalsMenusOpenTheirBooks() {
        Object[][] menus = {{Days.class, WeekDays.class, Months.class, Seasons.class},
            {Animals.class, WildAnimals.class, DomesticAnimals.class, SeaAnimals.class}};
        for (Object[] row : menus) {
            Activity menu = Robolectric.buildActivity(((Class<?>) row[0]).asSubclass(Activity.class))
                    .setup().get();
            List<Button> books = buttons(menu.findViewById(android.R.id.content), new ArrayList<>());
            assertEquals(3, books.size());
            for (int i = 0; i < 3; i++) {
                // performClick returns true only if the button has a click handler.
                assertTrue(books.get(i).performClick());
                assertEquals(((Class<?>) row[i + 1]).getName(),
                        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
