// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.opengl.texture;

/** Nothing is drawn, so textures have nothing to upload. */
public class TextureManager {
	public void loadTextures(final Texture... pTextures) {
	}
}
