/*
 * Root reader view that routes touch input to a UICore. Events reach onNewTouchEvent through the
 * touch listener, or from onInterceptTouchEvent once a drag over a child is detected. Each event
 * goes to the core, then to the gesture detector, whose listener hands taps, scrolls, flings and
 * long presses back to the core, and finally to the core again. Until setMainView supplies a core,
 * and after onClose clears it, onNewTouchEvent ignores touches. It also creates the page turn,
 * highlighter and TTS views, but only the page turn view is added here.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.ui.JNIEnum;

public class MainView extends BaseView {
	public Context mContext;
	public MyGestureDetector mGestureDetector;
	public UICore mCore;
	public OnGestureListener_Read mGestureListener;
	public MotionEvent mDownEv;
	
	public boolean mIsBeingDragged = false;
	/**
	 * Drag state is reset on DOWN inside the intercept path. The last coordinates are also the
	 * start point of the down events that onNewTouchEvent synthesizes.
	 */
	public int mLastMotionY = 0, mLastMotionX = 0, mTouchSlop = 0;
	
	public MainView(Context context) {
		super(context);
		
		mContext = context;
		final ViewConfiguration configuration = ViewConfiguration.get(mContext);
		// A move must pass this many pixels on either axis before it counts as a drag.
		mTouchSlop = configuration.getScaledTouchSlop();
		
		mGestureListener = new OnGestureListener_Read();
		mGestureDetector = new MyGestureDetector(mContext, mGestureListener, null);  
		setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return onNewTouchEvent(event);
			}
		});
	}
	
	public HightLighterView createHightLighterView() {
		// The view is not attached here; its showHightLighterView adds it to this view.
		return new HightLighterView(mContext, this);
	}
	
	public PageTurnView createPageTurnView() {
		PageTurnView pageTurnView = new PageTurnView(mContext);
		addView(pageTurnView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return pageTurnView;
	}
	
	public TTSReaderView createTTSReaderView() {
		return new TTSReaderView(mContext, this);
	}
	
	@Override
	public void onClose() {
		mCore = null;
		super.onClose();
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Custom interception runs only when there is no core, or when the core reports ad-area
		// movement or a page drag. In every other case FrameLayout's default applies.
		if (mCore == null 
				|| mCore.isSupportAdAreaMove() || mCore.isDraggingPage()) {
			final int action = ev.getAction();
			// Once a drag has started, every move is taken away from the children.
			if ((action == MotionEvent.ACTION_MOVE) && mIsBeingDragged) {
				return true;
			}
			
			if (super.onInterceptTouchEvent(ev)) {
				return true;
			}
			
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE: 
				System.out.println("onNewTouchEvent:555");
				final int y = (int) ev.getY();
				final int deltaY = Math.abs(y - mLastMotionY);
				final int xDiff = Math.abs((int) ev.getX() - mLastMotionX);
				// Example: with slop 8, a DOWN at (100,200) and a move to (104,215) give deltaY
				// 15, which is more than 8, so the drag starts.
				if (deltaY > mTouchSlop || xDiff > mTouchSlop) {
					mIsBeingDragged = true;
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					
					// This view never received the original DOWN, which went to a child. So a DOWN
					// at the recorded point is synthesized to start the sequence before the move
					// is forwarded.
					mDownEv = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_DOWN, mLastMotionX, mLastMotionY, ev.getMetaState());
					onNewTouchEvent(mDownEv);
					onNewTouchEvent(ev);
					
					mLastMotionY = y;
					mLastMotionX = (int) ev.getX();
				}
				break;
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = (int) ev.getY();
				mLastMotionX = (int) ev.getX();
				
				// If the core is already dragging a page, moves are taken from the very first one.
				if (mCore != null && mCore.isDraggingPage()) {
					mIsBeingDragged = true;
				}else {
					mIsBeingDragged = false;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mIsBeingDragged = false;
				break;
			default:
				break;
			}
			// Returning true sends CANCEL to the children and routes later events to this view's
			// touch listener.
			return mIsBeingDragged;
		}
		else {
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	
	/**
	 * Only DOWN, UP and MOVE are mapped; CANCEL and pointer actions become TouchAction_Unknow. The
	 * enum ordinal is returned, so reordering TouchAction changes the numbers passed on.
	 */
	public static final int getJNIMotionEventAction(MotionEvent event) {
		JNIEnum.TouchAction action = JNIEnum.TouchAction.TouchAction_Unknow;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: 
				action = JNIEnum.TouchAction.TouchAction_Down;
				break;
			case MotionEvent.ACTION_UP: 
				action = JNIEnum.TouchAction.TouchAction_Up;
				break;
			case MotionEvent.ACTION_MOVE: 
				action = JNIEnum.TouchAction.TouchAction_Move;
				break;
		}
		 
		return action.ordinal();
	 }
	
	public boolean onNewTouchEvent(MotionEvent ev) {
		if (ev == null || mCore == null) return false;
		int action = getJNIMotionEventAction(ev);
		
		int xp = (int)ev.getX();
		int yp = (int)ev.getY();
		
		// A true result from the core claims the event and skips both the detector and the
		// after-hook.
		boolean consume = mCore.onTouchEventBeforeGST(xp, yp, xp, yp, action);
		if (consume) return true;
		
		try {
			// A detector exception is only printed, and consume stays false.
			consume = mGestureDetector.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (consume) return true;
		// If nothing consumed the UP, a fling is reported anyway from the point last recorded by
		// onInterceptTouchEvent. The velocity arguments carry pixel distances: a DOWN at (100,200)
		// and an UP at (40,210) give -60 and 10.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			MotionEvent downEv = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), MotionEvent.ACTION_DOWN, mLastMotionX, mLastMotionY, ev.getMetaState());
			mGestureListener.onFling(downEv, ev, ev.getX() - mLastMotionX, ev.getY() - mLastMotionY);
		}
		
		mCore.onTouchEventAfterGST(xp, yp, xp, yp, action);
		
		// Every event with a core is reported as handled, so this view keeps receiving the rest of
		// the gesture.
		return true;
	}
	
	/**
	 * Each callback returns true when the core handles the gesture, and otherwise falls back to
	 * the base class, which does nothing and returns false.
	 */
	public class OnGestureListener_Read extends MyGestureDetector.SimpleOnGestureListener {  
	  
	    @Override  
	    public boolean onDoubleTap(MotionEvent e) { 
	    	if (e == null || mCore == null) return false;
	    	
	    	if (mCore.onDoubleTap((int)e.getX(), (int)e.getY())) return true;
	    	else {
	    		return super.onDoubleTap(e);
	    	}
	    }  

	    @Override  
	    public boolean onFling(MotionEvent e1, MotionEvent e2,  
	            float velocityX, float velocityY) {
	    	if (e1 == null || e2 == null || mCore == null) return false;
	    	
	    	if (mCore.onFliping((int)e1.getX(), (int)e1.getY(),
	    		    (int)e2.getX(), (int)e2.getY(),
	    		    velocityX, velocityY)) return true;
	    	else {
	    		return super.onFling(e1, e2, velocityX, velocityY);
	    	}
	    }  
	  
	    @Override  
	    public void onLongPress(MotionEvent e) { 
	    	if (e == null || mCore == null) return;
	    	
	    	if (mCore.onLongPress((int)e.getX(), (int)e.getY())) return;
	    	else {
	    		super.onLongPress(e);
	    	}
	    }  
	  
	    @Override  
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  
	            float distanceY) {
	    	if (e1 == null || e2 == null || mCore == null) return false;
	    	
	    	if (mCore.onScroll((int)e1.getX(), (int)e1.getY(),
	    		    (int)e2.getX(), (int)e2.getY(),
	    		    distanceX, distanceY)) return true;
	    	else {
	    		return super.onScroll(e1, e2, distanceX, distanceY);
	    	}
	    }  
	  
	    @Override  
	    public boolean onSingleTapUp(MotionEvent e) {
	    	if (e == null || mCore == null) return false;
	    	
	    	// In TTS mode taps are answered only in onSingleTapConfirmed, which the detector calls
	    	// only if no second tap follows.
	    	if (mCore.isInTTS()) return true;
	    	
	    	if (mCore.onSingleTap((int)e.getX(), (int)e.getY())) return true;
	    	else {
	    		return super.onSingleTapUp(e);
	    	}
	    }
	    
	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) {
	    	
	    	if (e == null || mCore == null) return false;
	    	
	    	if (!mCore.isInTTS()) return super.onSingleTapConfirmed(e);
	    	
	    	if (mCore.onSingleTap((int)e.getX(), (int)e.getY())) return true;
	    	else {
	    		return super.onSingleTapConfirmed(e);
	    	}
	    }
	}
	
	/**
	 * Binds the core. Without one, onNewTouchEvent and the gesture callbacks return false.
	 */
	public void setMainView(UICore core) {
		mCore = core;
	}
}
