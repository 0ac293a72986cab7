/*
 * GestureDetector subclass whose constructors pass straight through, plus a listener base whose
 * callbacks do nothing and return false, so subclasses override only the gestures they need.
 * Because the listener also implements OnDoubleTapListener, passing it to the detector turns on
 * double-tap detection as well.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureDetector extends GestureDetector {
	public MyGestureDetector(Context context, OnGestureListener listener) {
		super(context, listener);
	}

	public MyGestureDetector(Context context, OnGestureListener listener, Handler handler) {
		super(context, listener, handler);
	}

	public MyGestureDetector(Context context, OnGestureListener listener, Handler handler, boolean ignoreMultitouch) {
		super(context, listener, handler, ignoreMultitouch);
	}
	
    public static class SimpleOnGestureListener implements OnGestureListener, OnDoubleTapListener 
    {
		@Override
		public boolean onDown(MotionEvent e) {
			// Because DOWN is not reported as consumed, MainView's onNewTouchEvent still calls the
			// core's after-hook for it.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}
    	
    }
}
