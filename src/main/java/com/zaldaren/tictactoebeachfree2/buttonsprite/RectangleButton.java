package com.zaldaren.tictactoebeachfree2.buttonsprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * An invisible touch area over a hidden picture button. A press shows the picture; a release
 * while it shows hides it and fires the listener. Dragging off hides it first, so that release
 * does nothing.
 */
public class RectangleButton extends Rectangle {

	private final Sprite sprite;
	private IClickListener clickListener;

	/**
	 * isBigPicture (Constants.IS_BIG_PICTURE) is taken as the callers give it; nothing here
	 * depends on it.
	 */
	public RectangleButton(Sprite sprite, boolean isBigPicture) {
		super(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
		this.sprite = sprite;
		setAlpha(0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			sprite.setVisible(true);

		} else if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				&& sprite.isVisible()) {
			sprite.setVisible(false);
			if (clickListener != null)
				clickListener.onClickPerformed();

		} else if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
				&& !this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY()))
			sprite.setVisible(false);

		return true;
	}

	public void setClickListener(IClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
