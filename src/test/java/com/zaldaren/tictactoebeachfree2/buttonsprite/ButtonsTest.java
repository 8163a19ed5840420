/*
 * Drives the three button kinds with touch events built by hand and checks two things: the pressed
 * or checked state, read through isSecond or the picture's visibility, and how often the shared
 * counter fires. JUnit 4 makes a new test instance for each test method, so clicks starts at zero
 * in every test.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class ButtonsTest {

    private int clicks;
    private final IClickListener counter = new IClickListener() {
        @Override
        public void onClickPerformed() {
            clicks++;
        }
    };

    /**
     * Passes the same x and y both in the event and as the area coordinates, with no Android
     * MotionEvent behind it. The returned handled flag is ignored by every test.
     */
    private static boolean touch(org.anddev.andengine.entity.shape.Shape area, int action, float x, float y) {
        return area.onAreaTouched(new TouchEvent(action, x, y, null), x, y);
    }

    @Test
    public void aPressChecksOnlyAnUncheckedRadioButtonAndUnchecksTheRest() {
        RadioGroup group = new RadioGroup();
        TiledTextureRegion star = new TiledTextureRegion(80, 40, 2, 1);
        RadioButton first = new RadioButton(0, 0, star, group);
        RadioButton second = new RadioButton(100, 0, star.clone(), group);
        // Switches first over before the press, so the assertion on first afterwards shows that
        // pressing second clears the other buttons in the group.
        first.changeImage();
        second.setClickListener(counter);

        // (110, 10) lies inside second, which was placed at x 100, so only second is pressed.
        touch(second, TouchEvent.ACTION_DOWN, 110, 10);
        assertTrue(second.isSecond());
        assertFalse(first.isSecond());
        assertEquals(1, clicks);

        // Pressing an already checked button leaves the count at 1, so no second click fires.
        touch(second, TouchEvent.ACTION_DOWN, 110, 10);
        assertTrue("pressing a checked button keeps it checked", second.isSecond());
        assertEquals(1, clicks);
    }

    @Test
    public void aButtonSpriteClicksOnReleaseUnlessDraggedOff() {
        // The button sits at the origin, so (50, 20) lies inside it and x 150 lies past its
        // 100-wide region.
        ButtonSprite button = new ButtonSprite(0, 0, new TiledTextureRegion(100, 80, 1, 2));
        button.setClickListener(counter);

        touch(button, TouchEvent.ACTION_DOWN, 50, 20);
        assertTrue("pressed", button.isSecond());
        touch(button, TouchEvent.ACTION_UP, 50, 20);
        assertFalse(button.isSecond());
        assertEquals(1, clicks);

        // Pressing, then moving off the button, clears the pressed look, and the later release
        // outside adds no click.
        touch(button, TouchEvent.ACTION_DOWN, 50, 20);
        touch(button, TouchEvent.ACTION_MOVE, 150, 20);
        assertFalse("dragged off", button.isSecond());
        touch(button, TouchEvent.ACTION_UP, 150, 20);
        assertEquals(1, clicks);
    }

    @Test
    public void aRectangleButtonShowsItsPictureWhilePressed() {
        Sprite picture = new Sprite(10, 10, new TextureRegion(100, 40));
        picture.setVisible(false);
        RectangleButton button = new RectangleButton(picture, false);
        button.setClickListener(counter);
        // The picture at (10, 10) with a 100 by 40 region spans x 10..110 and y 10..50. The
        // button's hit area follows it, so x 105 is inside and x 115 is outside.
        assertTrue(button.contains(105, 45));
        assertFalse(button.contains(115, 45));

        // Pressing shows the picture, and releasing on the button hides it again and counts one
        // click.
        touch(button, TouchEvent.ACTION_DOWN, 50, 20);
        assertTrue(picture.isVisible());
        touch(button, TouchEvent.ACTION_UP, 50, 20);
        assertFalse(picture.isVisible());
        assertEquals(1, clicks);

        touch(button, TouchEvent.ACTION_DOWN, 50, 20);
        touch(button, TouchEvent.ACTION_MOVE, 200, 20);
        assertFalse("dragged off", picture.isVisible());
        touch(button, TouchEvent.ACTION_UP, 200, 20);
        assertEquals(1, clicks);
    }
}
