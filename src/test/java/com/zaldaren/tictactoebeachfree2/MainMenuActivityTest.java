/*
 * Launches the main menu under Robolectric and drives it through Screen taps. The tests check that
 * each layout loads its art with no overlapping touch areas and that the star groups keep one
 * choice each and write it to Settings. They also check that the sound choice is stored across
 * launches, and that next, quit, the back-key popup and the promotion button start or finish the
 * right activities. Settings and SoundManager are process-wide singletons, so setUp resets them
 * before every test.
 */
package com.zaldaren.tictactoebeachfree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.zaldaren.tictactoe_full.MainActivity;
import com.zaldaren.tictactoe_full.R;
import com.zaldaren.tictactoebeachfree2.buttonsprite.RadioButton;
import com.zaldaren.tictactoebeachfree2.media.SoundManager;
import com.zaldaren.tictactoebeachfree2.settings.Settings;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Before
    public void setUp() {
        Screen.resetStatics();
    }

    @Test
    public void opensWithItsArtAtEachLayout() {
        // Each pass sets the device qualifiers from one LAYOUTS row and expects GFX_PATH to be
        // that row's folder.
        for (String[] layout : Screen.LAYOUTS) {
            RuntimeEnvironment.setQualifiers(layout[0]);
            Constants.WITH_BOOK_BUTTON = false;
            MainActivity menu = Screen.launch(MainActivity.class);
            assertEquals(layout[1], Constants.GFX_PATH);
            assertNotNull(menu.getEngine().getScene().getBackground());
            // Only the w600dp-h1024dp row is expected to switch the promotion link to market_pigs;
            // every other row keeps market_kung_fu.
            boolean book = layout[0].startsWith("w600");
            assertEquals(menu.getString(book ? R.string.market_pigs : R.string.market_kung_fu), menu.kungFuURI);
            // Integer.MAX_VALUE makes assertApart check every touch area, both in the menu scene
            // and in the popup scene held in popupScene.
            Screen.assertApart(menu.getEngine().getScene(), Integer.MAX_VALUE);
            Screen.assertApart((Scene) Screen.get(menu, "popupScene"), Integer.MAX_VALUE);
            menu.finish();
        }
    }

    @Test
    public void starsCheckOnePerGroupAndStoreTheChoice() {
        MainActivity menu = Screen.launch(MainActivity.class);
        RadioButton players1 = Screen.get(menu, "players1");
        RadioButton players2 = Screen.get(menu, "players2");

        // Tapping players2 must check it, uncheck players1 and store 2 as the player count.
        Screen.tap(menu, players2);
        assertTrue(players2.isSecond());
        assertFalse(players1.isSecond());
        assertEquals(2, Settings.getInstance().getPlayers_nmb());

        int[] levels = {1, 2, 5};
        String[] stars = {"level3x3", "level6x6", "level15x15"};
        // Going from the last star down means each tap moves the check off an already checked
        // star: level15x15 stores 5, then level6x6 stores 2, then level3x3 stores 1, and after
        // each tap only the tapped star reports isSecond.
        for (int i = stars.length - 1; i >= 0; i--) {
            Screen.tap(menu, (Shape) Screen.get(menu, stars[i]));
            assertEquals(levels[i], Settings.getInstance().getLevel());
            for (int j = 0; j < stars.length; j++) {
                assertEquals(i == j, ((RadioButton) Screen.get(menu, stars[j])).isSecond());
            }
        }
    }

    @Test
    public void soundPlaysOnlyWhenOnAndTheChoiceIsKept() {
        // Built by hand instead of Screen.launch, so the controller can later pause, stop and
        // destroy this activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        Screen.idle(200);

        // The tap on soundOff still plays the press sound, since sound is on at that moment; after
        // clearPlayed, a tap on players2 plays nothing.
        Screen.tap(menu, (Shape) Screen.get(menu, "soundOff"));
        assertTrue(Screen.sounds().wasResourcePlayed(com.zaldaren.tictactoebeachfree2.R.raw.press_on_updated));
        Screen.sounds().clearPlayed();
        Screen.tap(menu, (Shape) Screen.get(menu, "players2"));
        assertFalse(Screen.sounds().wasResourcePlayed(com.zaldaren.tictactoebeachfree2.R.raw.press_on_updated));

        controller.pause().stop().destroy();
        // The live singleton is forced back on, yet the next launch reports sound off with
        // soundOff checked, so the choice must come from storage and not from the in-memory flag.
        SoundManager.getInstance(null).setSoundEnabled(true);
        MainActivity next = Screen.launch(MainActivity.class);
        assertFalse(SoundManager.getInstance(null).getSoundEnabled());
        assertTrue(((RadioButton) Screen.get(next, "soundOff")).isSecond());
        assertFalse(((RadioButton) Screen.get(next, "soundOn")).isSecond());

        // A pause that comes before the resources are loaded keeps the stored choice.
        Screen.resetStatics();
        Robolectric.buildActivity(MainActivity.class).create().start().pause();
        assertFalse(SoundManager.getInstance(null).getSoundEnabled());
    }

    @Test
    public void quitClosesAndNextOpensTheSecondMenu() {
        MainActivity menu = Screen.launch(MainActivity.class);
        Screen.tap(menu, (Shape) Screen.get(menu, "rectangleNext"));
        // The shadow records the started intent, which must name SecondMenuActivity while the menu
        // itself stays open.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SecondMenuActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(menu.isFinishing());

        Screen.tap(menu, (Shape) Screen.get(menu, "rectangleQuit"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backKeyOpensTheExitPopup() {
        MainActivity menu = Screen.launch(MainActivity.class);
        Scene scene = menu.getEngine().getScene();
        // A back key-down is expected to attach the exit popup as the scene's child scene.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(scene.getChildScene());

        RadioButton players2 = Screen.get(menu, "players2");
        Screen.tap(menu, players2);
        assertFalse("the popup keeps the menu's touches", players2.isSecond());

        // Tapping this popup shape must start an ACTION_VIEW intent carrying a market search URI.
        Screen.tap(menu, (Shape) Screen.get(menu, "zaldaren"));
        Intent market = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:ExamplePublisher", market.getDataString());

        // noButton detaches the child scene, after which players2 responds again; a second back
        // press and yesButton then finish the activity.
        Screen.tap(menu, (Shape) Screen.get(menu, "noButton"));
        assertNull(scene.getChildScene());
        Screen.tap(menu, players2);
        assertTrue(players2.isSecond());

        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screen.tap(menu, (Shape) Screen.get(menu, "yesButton"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void promotionButtonOpensItsMarketLink() {
        MainActivity menu = Screen.launch(MainActivity.class);
        // Taps a point 10 units right of and below KUNGFU_X, KUNGFU_Y, taken as inside the
        // promotion button; with the default qualifiers its link is market_kung_fu.
        Screen.tap(menu, Constants.KUNGFU_X + 10, Constants.KUNGFU_Y + 10);
        Intent market = shadowOf(menu).getNextStartedActivity();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(menu.getString(R.string.market_kung_fu), market.getDataString());
    }
}
