/*
 * Pairs the canvas of the current frame with one anti-aliased paint. FontContext edits that
 * paint's text size. mCanvas stays null until setCanvas is called.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing context handed to the native engine: the canvas of the frame and the paint it draws
 * text with.
 */
public class AndroidVDC {
	public Canvas mCanvas;
	public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public FontContext mFontContext = new FontContext();

	public void setCanvas(Canvas canvas) {
		mCanvas = canvas;
	}

	public FontContext getFontContext() {
		return mFontContext;
	}

	/**
	 * This inner class is not static, so setFontSize changes the enclosing mPaint and affects all
	 * later text drawn with it.
	 */
	public class FontContext {
		public void setFontSize(int size) {
			mPaint.setTextSize(size);
		}
	}
}
