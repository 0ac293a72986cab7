/*
 * Full-size overlay that showHightLighterView adds to the given parent and hideHightLighterView
 * removes. All of its drawing is handed to native code through a canvas wrapper, and it draws
 * nothing while its handle is zero.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class HightLighterView extends BaseView {
	public FrameLayout mParent;
	public HightLighterView(Context context, FrameLayout parent) {
		super(context);
		mParent = parent;
		
		BaseView.closeHardwareAccelerated(this, BaseView.ViewType.HighLighter);
	}
	
	public void hideHightLighterView() {
		mParent.removeView(this);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Unbound or closed: the frame is left blank.
		if (mHandler == 0) return;
		
		AndroidVDC vdc = new AndroidVDC();
		vdc.setCanvas(canvas);
		nativeOnDraw(mHandler, vdc);
	}
	
    public void showHightLighterView() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		if (mParent != null) {
			mParent.addView(this, params);
			invalidate();
		}
	}
	private native void nativeOnDraw(long mHandle, AndroidVDC vdc);
}
