/*
 * Callback that the sprite buttons invoke when a click occurs.
 */
package com.zaldaren.tictactoebeachfree2.buttonsprite;

public interface IClickListener {
	void onClickPerformed();
}
