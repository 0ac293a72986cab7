/*
 * Declares three state queries and the touch and gesture callbacks that MainView forwards.
 */
package com.torbedor.iReader.JNI;

/**
 * The reading core that MainView hands its touches and gestures to. Each call answers whether the
 * core consumed the event. The caller implements it and passes it in with MainView.setMainView.
 */
public interface UICore {
	boolean isSupportAdAreaMove();

	boolean isDraggingPage();

	boolean isInTTS();

	/**
	 * Both touch hooks receive view-relative and raw screen coordinates plus an action code.
	 */
	boolean onTouchEventBeforeGST(int x, int y, int rawX, int rawY, int action);

	boolean onTouchEventAfterGST(int x, int y, int rawX, int rawY, int action);

	boolean onSingleTap(int x, int y);

	boolean onDoubleTap(int x, int y);

	boolean onLongPress(int x, int y);

	/**
	 * A scroll carries both the start and current points along with the distance moved.
	 */
	boolean onScroll(int x1, int y1, int x2, int y2, float distanceX, float distanceY);

	/**
	 * A fling carries both points along with the velocities on each axis.
	 */
	boolean onFliping(int x1, int y1, int x2, int y2, float velocityX, float velocityY);
}
