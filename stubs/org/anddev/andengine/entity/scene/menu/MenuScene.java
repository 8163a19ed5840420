// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;

/**
 * A one-layer scene shown over another with setChildScene.
 */
public class MenuScene extends Scene {
	public MenuScene(final Camera pCamera) {
		super(1);
	}
}
