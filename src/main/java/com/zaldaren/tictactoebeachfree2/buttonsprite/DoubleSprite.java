/*
 * Turns an animated sprite into a two-state image whose isFirst flag flips in step with each
 * nextTile call, so with a two-tile region the flag tells which tile is shown. Subclasses build
 * buttons on changeImage and isSecond. This base class only fires its click listener on a press
 * while enabled and leaves the image alone.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class DoubleSprite extends AnimatedSprite implements IDoubleSprite {
	private boolean isFirst = true;
	protected IClickListener clickListener;
	protected boolean enable = true;

	public DoubleSprite(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public DoubleSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setClickListener(IClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Advances the tile and toggles the flag together; a direct nextTile call elsewhere would put
	 * the flag out of step with the image.
	 */
	@Override
	public void changeImage() {
		this.nextTile();
		if (this.isFirst())
			this.setFirst(false);
		else
			this.setFirst(true);
	}

	/**
	 * Returns true for every action, so each event counts as handled even when disabled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (enable) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if (clickListener != null)
					clickListener.onClickPerformed();
			}
		}
		return true;
	}

	@Override
	public boolean isFirst() {
		return isFirst;
	}

	public boolean isSecond() {
		return !isFirst;
	}

	@Override
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

}
