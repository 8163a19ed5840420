/*
 * Contract for sprites that toggle between two images and report which is shown.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

public interface IDoubleSprite {

	public void changeImage();

	public boolean isFirst();

	public void setFirst(boolean isFirst);
}
