/*
 * Makes a two-image sprite act as a push button: a press flips it to its second image, releasing
 * while it still shows that image flips it back and fires the click listener, and dragging off it
 * flips it back with no click.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ButtonSprite extends DoubleSprite {

	private IClickListener clickListener;

	public ButtonSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.changeImage();

		} else if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				&& isSecond()) {
			this.changeImage();
			if (clickListener != null)
				clickListener.onClickPerformed();

		} else if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				&& !this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY()) && isSecond())
			this.changeImage();

		return true;
	}

	/**
	 * Overrides the parent setter so the listener is stored in this class's own field, which is
	 * the one onAreaTouched reads.
	 */
	@Override
	public void setClickListener(IClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
