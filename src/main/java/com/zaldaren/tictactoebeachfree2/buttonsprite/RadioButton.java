/*
 * Makes a two-image sprite act as a radio button that joins a RadioGroup when built. Pressed while
 * unchecked, it shows its second image, has the group revert every other checked member, then
 * fires its click listener.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class RadioButton extends DoubleSprite {

	private RadioGroup radioGroup;

	public RadioButton(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, RadioGroup radioGroup) {
		super(pX, pY, pTiledTextureRegion);
		this.radioGroup = radioGroup;
		this.radioGroup.addButton(this);
	}

	public RadioButton(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, RadioGroup radioGroup,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		this.radioGroup = radioGroup;
		this.radioGroup.addButton(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Touching a button that already shows its second image does nothing, so touch never
		// unchecks it.
		if (!isSecond()
				&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.changeImage();
			radioGroup.checked(this);
			if (clickListener != null)
				clickListener.onClickPerformed();
		}
		return true;
	}

}
