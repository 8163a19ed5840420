// Stand-in for the AndEngine GLES1 engine: only what the game calls, written from its callers; nothing is drawn.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * The camera is stretched over the whole surface: the Engine maps touches that way.
 */
public class FillResolutionPolicy {
}
