/*
 * Container for page views whose drawing, scrolling and touch offsets are computed by native code
 * through the handle. createDrawPage gives each page a z-index equal to its child position.
 * sortChildDrawingOrder snapshots the children sorted by PageView.PositionComparator, and
 * getChildDrawingOrder maps each draw slot to a z-index from that snapshot. A page is drawn in
 * drawChild only if native code allows it for that page's index. All invalidation requests share
 * one runnable, so a pending delayed redraw is dropped when a new request arrives.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageTurnView extends BaseView {

	public Context mContext = null;
	/**
	 * Filled by createDrawPage; removeDrawPage changes only this list.
	 */
	public List<PageView> pageViewList = new ArrayList<PageView>();
	/**
	 * One wrapper is shared by every draw and pointed at the current canvas before each native
	 * call.
	 */
	public AndroidVDC mVDC = new AndroidVDC();
	/**
	 * Null until the first sort. It is a snapshot and is not updated when children are added.
	 */
	public ArrayList<View> mDrawingOrderedChildren = null;
	public Runnable mInvalidateRunable = new Runnable() {
		
		@Override
		public void run() {
			invalidate();
		}
	};
	public long preTime = 0;
	
	public PageTurnView(Context context) {
		super(context);
		mContext = context;
		
		this.setWillNotDraw(false);
		// Without this, getChildDrawingOrder is never consulted.
		this.setChildrenDrawingOrderEnabled(true);
	}
	
	public PageView createDrawPage() {
		
		PageView view = new PageView(mContext, this);
		// Read before the add, so each z-index is the page's child index, in creation order.
		int index = getChildCount();
		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.setZIndex(index);
		pageViewList.add(view);
		
		return view;
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		
		if (mHandler == 0) return;
		
		nativeComputeScroll(mHandler);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is shifted by the native vertical offset only while the children see it, and
		// restored afterwards because the caller keeps using the same object. For example, an
		// offset of 120 turns y=300 into 420 for the pages.
		float scrollY = nativeFixYOffset(mHandler, ev.getX(), ev.getY());
		ev.offsetLocation(0, scrollY);
		boolean handled = super.dispatchTouchEvent(ev);
		
		ev.offsetLocation(0, -scrollY);
		return handled;
	}
	
	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (canvas == null || child == null) return false;
		if (!(child instanceof PageView))
			return super.drawChild(canvas, child, drawingTime);
		if (mHandler == 0) 
			return super.drawChild(canvas, child, drawingTime);
		PageView pageView = (PageView)child;

		// Saving and restoring keeps whatever the native call applies to the canvas from carrying
		// over to the next child.
		canvas.save();
		
		mVDC.setCanvas(canvas);
		boolean shouldDraw = nativeOnDrawChild(mHandler, mVDC, pageView.pageIndex.ordinal());
		// Even when the page is skipped, the restore still balances the save.
		if (!shouldDraw) {
			canvas.restore();
			return false;
		}
		boolean drawed = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return drawed;
	}
	
	public void drawPageView(Canvas canvas, View pageView) {
		// Draws a page with no native check and no save or restore.
		super.drawChild(canvas, pageView, getDrawingTime());
	}
	
	@Override
	public int getChildDrawingOrder(int childCount, int i) {
		// Before the first sort, for children added since, or for entries that are not pages, index
		// order is kept. A page added since is placed in the order at the next sort.
		if (mDrawingOrderedChildren == null || i >= mDrawingOrderedChildren.size() || mDrawingOrderedChildren.get(i) instanceof PageView == false) {
			return i;
		}
		
		// Example: pages A, B and C are created with z-index 0, 1 and 2 and then sorted as [C, A,
		// B]. The slots then draw children 2, 0 and 1, so B is drawn last and ends up on top.
		return ((PageView) mDrawingOrderedChildren.get(i)).getZIndex();
	}
	
	public View getPageView() {
		
		return this;
	}
	
	public boolean isCoverTurnMode() {
		return nativeIsCoverTurnMode(mHandler);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (mHandler == 0) return;
		mVDC.setCanvas(canvas);
		// 2000/20 sets a font size of 100 on the wrapper before each native draw.
		mVDC.getFontContext().setFontSize(2000/20); 

		nativeOnDraw(mHandler, mVDC);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		System.out.println("onSizeChanged::PageTurnView::"+w+" "+h+" "+oldw+" "+oldh);
	}
	
    public void postAnimationInvalidate()
    {
		// Cancels any pending delayed redraw so it cannot fire after this request.
		removeCallbacks(mInvalidateRunable);
    	
	    super.postInvalidateOnAnimation();
    }
    
	@Override
	public void postInvalidate() {
		removeCallbacks(mInvalidateRunable);
		
		super.postInvalidate();
	}

	/**
	 * Only one delayed redraw can be pending at a time. Calling with 300 and then 100 ms gives a
	 * single redraw after 100 ms.
	 */
	public void postInvalidateDelay(int delay) {
		removeCallbacks(mInvalidateRunable);
		postDelayed(mInvalidateRunable, delay);
	}

	public void removeDrawPage(PageView pageView) {
		pageViewList.remove(pageView);
	}
	
	public void sortChildDrawingOrder() {
		if (mDrawingOrderedChildren == null) {
			mDrawingOrderedChildren = new ArrayList<View>();
		}
		else {
			mDrawingOrderedChildren.clear();
		}

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			mDrawingOrderedChildren.add(child);
		}
		// The comparator lives in PageView. The sorted position becomes the draw order, and views
		// later in the list are drawn on top.
		Collections.sort(mDrawingOrderedChildren, new PageView.PositionComparator());
	}
	
	public void viewMoveActionBegin() {
	}
	
	public void viewMoveActionEnd() {
	}
	
    public native void nativeComputeScroll(long mHandler);
    public native void 		nativeOnDraw(long mHandler, AndroidVDC vdc);
    public native boolean 		nativeIsCoverTurnMode(long mHandler);
	public native boolean 	nativeOnDrawChild(long mHandler, AndroidVDC vdc, int index);
	public native float 	nativeFixYOffset(long mHandler, float x, float y);
}
