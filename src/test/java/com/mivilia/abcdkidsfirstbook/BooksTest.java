/*
 * Runs every book under Robolectric as a user would: open the screen, click buttons by their
 * label, then read what its speech engine last said. The paging test walks each book forward, past
 * the end, backward and from fresh screens against BOOKS, also checking the picture and, for the
 * animal books, the media player. Other tests cover the Numbers and Alphabets pages, speech across
 * pause and destroy, and the missing voice data prompt.
 */
package com.mivilia.abcdkidsfirstbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Every book as the app opens it, paged through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    /** Each book, its pages' spoken names in order, and the sounds of the animal books. */
    private static final Object[][] BOOKS = {
        {Alphabets.class,
            "A, for Apple|B for Ball|C for Cat|D for Dog|E for Elephant|F for Fish|"
            + "G for Grapes|H for Horse|I for Ice cream|J for Joker|K for Kangaroo|"
            + "L for Lion|M for Monkey|N for Nest|O for Orange|P for Peacock|Q for Queen|"
            + "R for Rose|S for Strawberry|T for Tomato|U for Umbrella|V for Violin|"
            + "W for Wolf|X for Xmas Tree|Y for Yak|Z for Zebra"},
        {Numbers.class,
            "One|Two|Three|Four|Five|Six|Seven|Eight|Nine|Ten|Eleven|Twelve|Thirteen|"
            + "Fourteen|Fifteen|Sixteen|Seventeen|Eighteen|Nineteen|Twenty"},
        {Vegetables.class,
            "Carrot|Beetroot|Onion|Potato|Capsicum|Eggplant|Green Beans|Cabbage|"
            + "Cauliflower|Mushroom|Radish|Bitter Gourd|Pumpkin|Ladies Finger|Ginger|"
            + "Drumstick|Corn|Garlic|Spinach|Pea|Artichoke|Chilli|Greenonion|Celery"},
        {Fruits.class,
            "Apple|Banana|Mango|Orange|Grapes|Papaya|Jackfruit|Pineapple|Lemon|Lime|Dates|"
            + "Plums|Watermelon|Pomegranate|Strawberry|Peach|Fig|Kiwi|Cherries|Blackberry|"
            + "Blueberries|Apricot|Pear|Lychee|Melon|Coconut"},
        {Birds.class,
            "Robin|Sparrow|Wagtail|Crow|Peacock|Swallow|Nightingale|Waxwing|Woodpecker|"
            + "Duck|Dove|Lapwing|Parrot|Kite|Pheasant|Mayna|Kingfishar|Owl|Hoopoe|Puffin|"
            + "Hombill|Eagle"},
        {Family.class,
            "Grandfather|Grandmother|Father|Mother|Elder Brother|Elder Sister|"
            + "Young Brother|Young Sister|Uncle|Aunt|Grandparents|Cousins|grandson|"
            + "Granddaughter|Mother in Law|Father in Law|Sister in Law|Brother in Law|Niece|"
            + "Nephew|Daughter|Son"},
        {Transportations.class,
            "Bicycle|Bike|Car|Taxi Cab|Van|Police Car|Ambulance|Firetruck|Ferrie|Train|"
            + "Bullettrain|Bus|Airplane|Air Balloon|Pickup Truck|Dump Truck|Ship|Helicopter|"
            + "Truck|Tractor|Excavator|Cargo Ship|Rowing Boat|Yacht|Submarine|Lorry|"
            + "Bullock Cart"},
        {Sports.class,
            "Rugby|Football|Basketball|Baseball|Sailboarding|Ice Hockey|Volleyball|Archery|"
            + "Bowling|Cycling|Fencing|Golf|Martial Arts|Table Tennis|Tennis|Weightlifting|"
            + "Wrestling|Horse Racing|Surfing"},
        {PeopleAtWork.class,
            "Artist|Barber|Carpenter|Doctor|Electrician|Farmer|Firefighter|Librarian|Pilot|"
            + "Plumber|Policeman|Postman|Tailor"},
        {HumanBody.class,
            "Body Part|Hair|Forehead|Eyes|Ears|Nose|Mouth|Chin|Neck|Shoulder|Chest|Stomach|"
            + "Elbow|Arm|Wrist|Fingers|Thigh|Knee|Calf|Ankle|Foot|Toes"},
        {Shapes.class,
            "Circle|Triangle|Square|Star|Rectangle|Oval|Heart|Cross|Semi Circle|Diamond|"
            + "Pentagon|Hexagon|Octagon|Quadrant|Trapezoid|Parallelogram"},
        {Food.class,
            "Sandwich|Humburger|Khamer Noodle|Toast|Hot Dog|French Fries|Pizza|Soup|Pasta|"
            + "Omelette|Donut|Ice Cream|Butter|Jam|Cake|Biscuit|Rice|Juices|Cupcake|Popcorn|"
            + "Popeyes Chicken"},
        {Electronic.class,
            "Mobile, Phones|Television|Telephone|CD Player|Camcorder|Video Camera|Camera|"
            + "Keyboard|Mouse|Computer|Laptop|Printer|Tablets|Calculator|Flash Drive|"
            + "Voice Recorder|Smart Watch|Headphone|LCD Projector|Bluetooth Headset|"
            + "Wireless Speaker|Speakers|Security Camera"},
        {Flowers.class,
            "Rose|Lotus|Zinnia|Sunflower|Aster|Tulip|Hibiscus|Daisy|Gerbera|Daffodil|"
            + "Periwinkle"},
        {WeekDays.class,
            "Days of the week|Sunday|Monday|Tuesday|Wednesday|Thursday|Friday|Saturday"},
        {Months.class,
            "Months of the year|January|February|March|April|May|June|July|August|"
            + "September|October|November|December"},
        {Colorss.class,
            "Red|Orange|Yellow|Green|Blue|Purple|Pink|Brown|Black|White"},
        {Clothing.class,
            "Shirt|T-Shirt|Trousers|Shorts|Dress|Skirt|Jacket|Sweater|Hat|Socks|Shoes|"
            + "Gloves"},
        {Seasons.class,
            "four seasons of the year|Spring|Summer|Autumn|Winter"},
        {SeaAnimals.class,
            "Dolphin|Killer Whale|Crab|Fish|Hermit Crab|Octopus|Penguin|Sealion|Shark|"
            + "Starfish|Turtle|Walrus"},
        {WildAnimals.class,
            "Elephant|Tiger|Cheetah|Lion|Grizzly Bear|Rhinoceros|Hippo|Zebra|Polar Bear|"
            + "Wolf|Fox|Monkey|Deer|Giraffe|Gorilla|Panther|Bear",
            "elephant|tiger|cheetah|lion|grizzlybear|rhinoceros|hippo|zebras|polarbear|"
            + "wolf|fox|monkey|deer|giraffe|gorilla|panther|bear"},
        {DomesticAnimals.class,
            "Cat|Dog|Donkey|Goat|Duck|Rabbit|Camel|Cow|Horse|Goose|Emu|Hen|Sheep",
            "cat|dog|donkey|goat|duck|rabbit|camel|cow|horse|goose|emu|hen|sheep"},
    };

    /**
     * Shadows of the players made during one test, oldest first; JUnit makes a new test instance
     * per test method, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The host's media set-up: every sound file plays, and each new player is recorded. */
    @Before
    public void registerMedia() {
        // Gives every data source default media info, so any sound a book plays is accepted
        // without registering each file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * setup() creates, starts and resumes the activity; asSubclass fails at once if the BOOKS cell
     * is not an Activity class.
     */
    private static Activity open(Object book) {
        return Robolectric.buildActivity(((Class<?>) book).asSubclass(Activity.class)).setup().get();
    }

    /**
     * Clicks every button with this exact text, then returns the last text of the newest speech
     * engine, which belongs to the activity opened last. If nothing matches, no click happens and
     * the old text comes back.
     */
    private static String tap(Activity book, String label) {
        for (Button button : StartTest.buttons(book.findViewById(android.R.id.content), new ArrayList<>())) {
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void everyBookPagesBothWaysAndSpeaksEachPage() {
        for (Object[] row : BOOKS) {
            String[] names = ((String) row[1]).split("\\|");
            String book = ((Class<?>) row[0]).getSimpleName();
            Activity activity = open(row[0]);
            // Layouts without a flowers view must show their picture in animalsea.
            ImageView picture = activity.findViewById(R.id.flowers) != null
                    ? activity.findViewById(R.id.flowers) : activity.findViewById(R.id.animalsea);
            for (int page = 0; page < names.length; page++) {
                String where = book + " page " + (page + 1);
                // Clearing first makes the non-null check prove this tap set the picture.
                picture.setImageDrawable(null);
                // A fresh screen has page 0, so the first Next reaches page 1 and speaks names[0].
                assertEquals(where, names[page], tap(activity, "Next"));
                assertNotNull(where, picture.getDrawable());
                if (row.length > 2) {
                    // The newest recorded player is the one this Next made; only the animal rows
                    // have the third column of sound names.
                    ShadowMediaPlayer player = players.get(players.size() - 1);
                    String sound = ((String) row[2]).split("\\|")[page];
                    // The raw resource is found by name: page 1 of WildAnimals must play the one
                    // named elephant.
                    assertEquals(where, activity.getResources().getIdentifier(sound, "raw",
                            activity.getPackageName()), player.getSourceResId());
                    assertEquals(where, ShadowMediaPlayer.State.STARTED, player.getState());
                    // On the first page the entry before it may belong to an earlier book, so it
                    // is not checked.
                    if (page > 0) {
                        assertEquals(where + " releases the last sound", ShadowMediaPlayer.State.END,
                                players.get(players.size() - 2).getState());
                    }
                }
            }
            // After n Nexts page is n; one more gives n + 1, which Colorss's setP folds to 1.
            assertEquals(book + " wraps to page 1", names[0], tap(activity, "Next"));
            // From page 1, Back goes to 0, folded to n, then each Back steps down: with ten
            // colours it hears White, then Black, down to Red.
            for (int page = names.length - 1; page >= 0; page--) {
                assertEquals(book + " back to page " + (page + 1), names[page], tap(activity, "Back"));
            }
            assertEquals(book + " back from page 1 again", names[names.length - 1], tap(activity, "Back"));
            // A fresh screen's Back gives -1, which setP maps to -1 + n + 1 = n; Next then gives n
            // + 1, folded to 1.
            Activity back = open(row[0]);
            assertEquals(book + " back from a fresh screen", names[names.length - 1], tap(back, "Back"));
            assertEquals(book + " next from there", names[0], tap(back, "Next"));
            Activity sound = open(row[0]);
            // Sound on a fresh screen speaks page 1 and leaves the book there, so the next Next
            // reaches page 2.
            assertEquals(book + " sound on a fresh screen", names[0], tap(sound, "Sound"));
            assertEquals(book + " next after it", names[1], tap(sound, "Next"));
            // The returned text is ignored here, since the newest engine now belongs to the Sound
            // screen.
            tap(activity, "Home");
            assertTrue(book, activity.isFinishing());
        }
    }

    /**
     * Two Nexts on Numbers reach page 2, shown as a word and as digits; tapping the Alphabets
     * picture itself must speak page 1.
     */
    @Test
    public void numbersShowTheWordAndDigitsAndTheAlphabetPictureSpeaks() {
        Activity numbers = open(Numbers.class);
        tap(numbers, "Next");
        tap(numbers, "Next");
        assertEquals("TWO", ((TextView) numbers.findViewById(R.id.numberText)).getText().toString());
        assertEquals("2", ((TextView) numbers.findViewById(R.id.numeric_name)).getText().toString());
        Activity alphabets = open(Alphabets.class);
        alphabets.findViewById(R.id.flowers).performClick();
        assertEquals("A, for Apple",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /**
     * Only destroying a screen may shut its engine down; a pause must leave it running, as
     * Colorss's onPause only calls stop.
     */
    @Test
    public void everyScreenKeepsItsSpeechOverAPauseAndShutsItDownWhenDestroyed() {
        List<Object> screens = new ArrayList<>(List.of(MainActivity.class));
        for (Object[] row : BOOKS) {
            screens.add(row[0]);
        }
        for (Object screen : screens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    ((Class<?>) screen).asSubclass(Activity.class)).setup().pause().resume();
            // Taken right after setup, this is the engine the screen created, and the later checks
            // look at that same one.
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            assertFalse(screen + " after a pause", shadowOf(tts).isShutdown());
            controller.pause().stop().destroy();
            assertTrue(screen + " once destroyed", shadowOf(tts).isShutdown());
        }
    }

    @Test
    public void missingVoiceDataPromptStartsTheInstaller() throws Exception {
        List<Object> screens = new ArrayList<>(List.of(MainActivity.class));
        for (Object[] row : BOOKS) {
            screens.add(row[0]);
        }
        for (Object screen : screens) {
            Activity activity = open(screen);
            // Every screen must have a public no-argument showDialogg, or getMethod throws and the
            // test fails.
            activity.getClass().getMethod("showDialogg").invoke(activity);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                    .performClick();
            // The dialog's button handler posts the click to the main thread, so the Install
            // listener runs only once the looper idles.
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(screen.toString(), TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
                    shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
