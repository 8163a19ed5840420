// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs over its duration on the entity's updates; tells its listeners when it starts and finishes.
 */
public abstract class EntityModifier implements IModifier<IEntity> {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private boolean mRemoveWhenFinished = true;
	private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();

	protected EntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		this.mRemoveWhenFinished = pRemoveWhenFinished;
	}

	public boolean isRemoveWhenFinished() {
		return this.mRemoveWhenFinished;
	}

	/** Returns true once finished. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.mFinished) {
			return true;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		this.mSecondsElapsed += pSecondsElapsed;
		final float percentage = this.mDuration <= 0 ? 1 : Math.min(1, this.mSecondsElapsed / this.mDuration);
		this.onSetValue(pEntity, percentage);
		if (percentage >= 1) {
			this.mFinished = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierFinished(this, pEntity);
			}
		}
		return this.mFinished;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}
