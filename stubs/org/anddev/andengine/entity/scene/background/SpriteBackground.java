// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
	}
}
