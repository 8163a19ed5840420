// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Takes its size from one tile; the current tile is held by the region. animate steps through the
 * tiles on the updates.
 */
public class AnimatedSprite extends BaseSprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mTiledTextureRegion;
	private boolean mAnimationRunning;
	private long mFrameDuration;
	private boolean mLoop;
	private float mAnimationMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		// The vertex buffer is ignored in this stub, while AndEngine uses it for drawing; either
		// way the size comes from one tile of the region.
		this(pX, pY, pTiledTextureRegion);
	}

	public TiledTextureRegion getTextureRegion() {
		return this.mTiledTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	public void nextTile() {
		this.mTiledTextureRegion.nextTile();
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationMilliseconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mAnimationMilliseconds += pSecondsElapsed * 1000;
			final int tileCount = this.mTiledTextureRegion.getTileCount();
			final int frame = (int) (this.mAnimationMilliseconds / this.mFrameDuration);
			if (!this.mLoop && frame >= tileCount) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(tileCount - 1);
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationEnd(this);
				}
			} else {
				this.setCurrentTileIndex(frame % tileCount);
			}
		}
	}
}
