/*
 * Static helpers for AndEngine sprites and Android views: showing or hiding a sprite together with
 * its updates, hit-testing a point against a view, and centring a sprite in the camera.
 */
package com.zaldaren.tictactoebeachfree2.utils;

import android.view.View;

import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Utils {

    public static void setVisible(BaseSprite sprite, boolean value) {
        // A hidden sprite is also skipped by the update pass until it is shown again.
        sprite.setVisible(value);
        sprite.setIgnoreUpdate(!value);
    }

    public static void setVisible(BaseSprite sprite) {
        setVisible(sprite, true);
    }

    public static void setInvisible(BaseSprite sprite) {
        setVisible(sprite, false);
    }

    public static boolean isContainPoint(View container, float eventX,
                                         float eventY) {
        // The bounds are exclusive, so a point exactly on an edge is outside. View edges are in
        // the parent's coordinates.
        if (eventY > container.getTop()
                && eventY < container.getBottom()
                && (eventX > container.getLeft() && eventX < container.getRight())) {
            return true;
        }

        return false;
    }

    public static Sprite createSpriteOnCenter(TextureRegion textureRegion, int cameraWidth, int cameraHeight) {
        // For example, a 480 by 320 camera and a 100 by 50 region give x 190 and y 135.
        final float x = (cameraWidth - textureRegion
                .getWidth()) / 2;
        final float y = (cameraHeight - textureRegion
                .getHeight()) / 2;

        return (new Sprite(x, y,
                textureRegion));
    }

}
