/*
 * Feeds screen sizes to Constants.init through a DisplayMetrics and checks which graphics folder,
 * camera size and book-button placement it is expected to pick. Known sizes map to fixed folders,
 * landscape sizes are turned to portrait, other sizes go by aspect ratio, and only 600x1024 turns
 * the book button on.
 */
package com.zaldaren.tictactoebeachfree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    /**
     * Clears WITH_BOOK_BUTTON before every init, so a 600x1024 case cannot carry the flag into the
     * next size; returns the folder init chose.
     */
    private static String layoutFor(int width, int height) {
        DisplayMetrics dm = new DisplayMetrics();
        dm.widthPixels = width;
        dm.heightPixels = height;
        Constants.WITH_BOOK_BUTTON = false;
        Constants.init(dm);
        return Constants.GFX_PATH;
    }

    @Test
    public void knownSizesPickTheirLayout() {
        assertEquals("gfx480x800/", layoutFor(480, 800));
        // The 480x854 and 600x800 screens are both expected to use the 540x960 art, while 240x400
        // uses 480x800.
        assertEquals("gfx540x960/", layoutFor(480, 854));
        assertEquals("gfx320x480/", layoutFor(240, 320));
        assertEquals("gfx480x800/", layoutFor(240, 400));
        assertEquals("gfx540x960/", layoutFor(600, 800));
        assertEquals("gfx320x480/", layoutFor(320, 480));
        // These camera values come from the last call, the 320x480 screen.
        assertEquals(320, Constants.CAMERA_WIDTH);
        assertEquals(480, Constants.CAMERA_HEIGHT);
        assertFalse(Constants.WITH_BOOK_BUTTON);
    }

    @Test
    public void only600x1024AddsTheBookButtonAtItsOwnPlace() {
        assertEquals("gfx540x960/", layoutFor(600, 1024));
        assertTrue(Constants.WITH_BOOK_BUTTON);
        // The book button moves the promotion button to a fixed place, with 0 tolerance.
        assertEquals(0, Constants.KUNGFU_X, 0);
        assertEquals(65, Constants.KUNGFU_Y, 0);
        assertEquals(600, Constants.SCREEN_WIDTH);
        assertEquals(960, Constants.CAMERA_HEIGHT);
    }

    @Test
    public void landscapeIsTurnedAndOtherSizesGoByAspectRatio() {
        // 800x480 is treated as 480x800 portrait, so SCREEN_WIDTH becomes 480.
        assertEquals("gfx480x800/", layoutFor(800, 480));
        assertEquals(480, Constants.SCREEN_WIDTH);
        // By ratio: 768x1024 (0.75) and 320x470 fall to 320x480, 600x1000 (0.6) to 480x800,
        // 720x1280 (0.5625) to 540x960; even a 0x0 screen gets 540x960.
        assertEquals("gfx320x480/", layoutFor(768, 1024));
        assertEquals("gfx320x480/", layoutFor(320, 470));
        assertEquals("gfx480x800/", layoutFor(600, 1000));
        assertEquals("gfx540x960/", layoutFor(720, 1280));
        assertEquals("gfx540x960/", layoutFor(0, 0));
    }
}
