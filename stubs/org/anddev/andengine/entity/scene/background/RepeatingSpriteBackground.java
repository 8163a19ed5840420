// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/**
 * The source's image repeated over the given size: one sprite of that size.
 */
public class RepeatingSpriteBackground extends SpriteBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight,
			final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
		super(new Sprite(0, 0, new TextureRegion((int) pCameraWidth, (int) pCameraHeight)));
	}

	public void setColorEnabled(final boolean pColorEnabled) {
	}
}
