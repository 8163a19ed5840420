// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.opengl.vertex;

/** Drawing data only: sprites take their size from their regions. */
public class RectangleVertexBuffer {
	public RectangleVertexBuffer(final int pDrawType, final boolean pManaged) {
	}

	public void update(final float pWidth, final float pHeight) {
	}

	public void setManaged(final boolean pManaged) {
	}
}
