// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	void detachChild(IEntity pEntity);

	IEntity getParent();

	void setParent(IEntity pParent);

	float getScaleX();

	float getScaleY();

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
