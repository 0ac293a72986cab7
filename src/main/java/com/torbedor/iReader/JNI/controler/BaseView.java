/*
 * Base frame layout for views that draw through native code, keyed by a native handle where zero
 * means unbound. setHandle stores the handle and records the calling thread with a Handler on it.
 * onClose zeroes the handle in this view and recursively in every BaseView descendant, so
 * subclasses that test for zero stop calling native code. A static helper switches a view to a
 * software layer on older API levels, and the other methods wrap visibility, background and
 * padding setters.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseView extends FrameLayout {
	/**
	 * Picks the API-level threshold that closeHardwareAccelerated compares against.
	 */
	public enum ViewType {
		PageView(0),
		HighLighter(1);
		
		public int value;
		
		ViewType(int value) {
			this.value = value;
		}
	}
	
	/**
	 * Passed to each native call by subclasses; zero means no native side is bound, and both
	 * setHandle and onClose rewrite it.
	 */
	public long mHandler = 0;
    public Thread mUiThread;
    public Handler mThreadHandler;
    
	public BaseView(Context context) {
		super(context);
		// A FrameLayout skips onDraw by default, and subclasses draw there.
		super.setWillNotDraw(false);
	}
	
	/**
	 * Page views get a software layer below API 21 and other types below API 23; newer levels are
	 * left untouched. setLayerType is found and called by reflection with a null Paint, and any
	 * failure is only printed.
	 */
	public static final void closeHardwareAccelerated(View view, ViewType type) {
        try {
        	int sdk = 23;
        	if (type == ViewType.PageView) {
        		sdk = 21;
        	}
        	
        	if (Build.VERSION.SDK_INT < sdk) {
        		Class sClass;
				sClass = Class.forName("android.view.View");
				Method localMethod = sClass.getMethod("setLayerType",
						new Class[] { Integer.TYPE, Paint.class });
				if (localMethod != null) {
					Field softwareField = sClass
							.getField("LAYER_TYPE_SOFTWARE");
					Integer softwareValue = softwareField.getInt(null);
					localMethod.invoke(view,
							new Object[] { softwareValue, null });
				}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Works depth first. Children that are not BaseView are skipped along with their whole
	  * subtree.
	  */
	 public void onClose() {
		mHandler = 0;
		
	    for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
			View localView = getChildAt(i);
			if (localView instanceof BaseView) {
				BaseView childView = (BaseView)localView;
				childView.onClose();
			}
		}
		
	 }
	
	 /**
	  * The flag is inverted: true makes the view INVISIBLE, so it still takes up layout space, and
	  * false makes it VISIBLE.
	  */
	 public final void setVisibility(boolean hidden) {
		 
		 if (hidden) {
			super.setVisibility(View.INVISIBLE);
		}else {
			super.setVisibility(View.VISIBLE);
		}
	}
	 
	    public void setBackgroundBitmap(Bitmap bitmap)
	    {
	    	// A null bitmap clears the background instead of wrapping it.
	    	if (bitmap == null) {
				setBackground(null);
			}
	    	else {
	    		setBackground(new BitmapDrawable(bitmap));
	    	}

	    }
	    
	    @Override
	    public void setBackgroundColor(int color)
	    {
	    	setBackground(new ColorDrawable(color));
	    }
	    
	    /**
	     * Call this on the thread that owns the view. new Handler() binds to that thread's Looper
	     * and throws if it has none, and mUiThread records the same thread.
	     */
	    public void setHandle(long mHandler) {
	    	this.mHandler = mHandler;
	    	mThreadHandler = new Handler();
	    	mUiThread = Thread.currentThread();
		}
	    
	    public void setViewPadding(int left, int top, int right, int bottom) {
			int pT = getPaddingTop(), pB = getPaddingBottom();
			int pL = getPaddingLeft();
			int pR = getPaddingRight();
			// Padding is applied only when a side differs, so repeated equal values do not trigger
			// another layout pass.
			if (pT != top || pB != bottom || pL != left || pR != right) {
				setPadding(left, top, right, bottom);
				System.out.println("ViewDebug:" + "setViewPadding::"+left+" "+top+" "+right+" "+bottom+" ");
			}
		}
}
