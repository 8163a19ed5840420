// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
