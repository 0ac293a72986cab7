/*
 * Robolectric tests for the reading view tree: a MainView is wired to a RecordingCore, a UICore
 * that logs each callback as a string and returns whatever flags the test sets. Touches go through
 * dispatchTouchEvent with event times set by hand. The test runs the paused main looper forward
 * with idle, so timed gestures such as a long press or a held-back tap fire only when the test
 * lets them. Most assertions compare the core's call log, so they depend on the exact text each
 * RecordingCore method writes. The other tests build page-turn, page, highlighter and TTS views
 * from MainView and check stacking, drawing, delayed invalidation, closing and padding.
 */
package com.torbedor.iReader.JNI.controler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.ui.JNIEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingViewsTest {

	/** A core that records each call it gets and answers as told. */
	static class RecordingCore implements UICore {
		/**
		 * Entries are kept in call order. The before and after hooks log the action code the view
		 * passes in, so the logs show 1 for a down and 2 for an up.
		 */
		final List<String> calls = new ArrayList<>();
		/**
		 * Each flag feeds one query method. answer is the return of every gesture callback and
		 * starts true, so gestures are claimed until a test sets it false; the other flags start
		 * false.
		 */
		boolean consumeBefore, inTTS, dragging, adAreaMove, answer = true;

		public boolean isSupportAdAreaMove() { return adAreaMove; }
		public boolean isDraggingPage() { return dragging; }
		public boolean isInTTS() { return inTTS; }
		public boolean onTouchEventBeforeGST(int x, int y, int rx, int ry, int a) { calls.add("before " + a); return consumeBefore; }
		/**
		 * Always returns false, so this hook never claims an event.
		 */
		public boolean onTouchEventAfterGST(int x, int y, int rx, int ry, int a) { calls.add("after " + a); return false; }
		public boolean onSingleTap(int x, int y) { calls.add("tap " + x + "," + y); return answer; }
		public boolean onDoubleTap(int x, int y) { calls.add("doubleTap " + x + "," + y); return answer; }
		public boolean onLongPress(int x, int y) { calls.add("longPress " + x + "," + y); return answer; }
		/**
		 * Only the end point is logged, so a drag to (10,120) shows as "scroll 10,120".
		 */
		public boolean onScroll(int x1, int y1, int x2, int y2, float dx, float dy) { calls.add("scroll " + x2 + "," + y2); return answer; }
		/**
		 * The start point and both velocities are logged, so the fling case can check where the
		 * fling began and how it was derived.
		 */
		public boolean onFliping(int x1, int y1, int x2, int y2, float vx, float vy) { calls.add("fling " + x1 + "," + y1 + " " + vx + "," + vy); return answer; }
	}

	private MainView mainView;
	private RecordingCore core;

	@Before
	public void setUp() {
		System.loadLibrary("ireader");
		mainView = new MainView(RuntimeEnvironment.getApplication());
		core = new RecordingCore();
		// Later, setMainView(null) is used to check how the view behaves with no core.
		mainView.setMainView(core);
	}

	/**
	 * Every event shares down time 0 and meta state 0. Only the event time varies, so the gaps
	 * between the times passed set the gesture timing.
	 */
	private static MotionEvent event(long time, int action, float x, float y) {
		return MotionEvent.obtain(0, time, action, x, y, 0);
	}

	private boolean touch(long time, int action, float x, float y) {
		return mainView.dispatchTouchEvent(event(time, action, x, y));
	}

	/**
	 * Moves the paused main looper's clock forward and runs whatever falls due, which is how timed
	 * callbacks get through.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void routesGesturesThroughCore() {
		// For a lone tap, both the down and the up are claimed. The log shows the down passing
		// through both hooks, the up through the before hook only, and then the tap with the up
		// point. The up gets no after hook because the tap was claimed.
		assertTrue(touch(0, MotionEvent.ACTION_DOWN, 10, 20));
		assertTrue(touch(50, MotionEvent.ACTION_UP, 10, 20));
		assertEquals(List.of("before 1", "after 1", "before 2", "tap 10,20"), core.calls);

		core.calls.clear();
		// This down comes 100 ms after the first up, inside the double-tap window, so the double
		// tap is reported on the down itself.
		touch(150, MotionEvent.ACTION_DOWN, 10, 20);
		assertTrue(core.calls.contains("doubleTap 10,20"));
		touch(200, MotionEvent.ACTION_UP, 10, 20);
		// Running the looper for a second lets any pending tap state lapse, so the next gesture
		// starts fresh.
		idle(1000);

		core.calls.clear();
		touch(2000, MotionEvent.ACTION_DOWN, 10, 20);
		// A 100 px move 20 ms after the down passes the touch slop, so the core hears a scroll
		// ending at the new point.
		touch(2020, MotionEvent.ACTION_MOVE, 10, 120);
		assertTrue(core.calls.contains("scroll 10,120"));
		touch(2040, MotionEvent.ACTION_UP, 10, 120);

		core.calls.clear();
		touch(3000, MotionEvent.ACTION_DOWN, 30, 40);
		// The finger is held still for a second, longer than the long-press delay, so the looper
		// fires the long press with the down point.
		idle(1000);
		assertTrue(core.calls.contains("longPress 30,40"));
		touch(4000, MotionEvent.ACTION_UP, 30, 40);

		// An UP that no gesture claims is a fling from the down point, offsets as velocity.
		idle(1000);
		core.calls.clear();
		// With answer false, no gesture claims the events.
		core.answer = false;
		core.adAreaMove = true;
		touch(6000, MotionEvent.ACTION_DOWN, 100, 50);
		touch(6050, MotionEvent.ACTION_UP, 40, 50);
		// The finger goes down at (100,50) and up at (40,50) 50 ms later. The unclaimed tap is
		// still logged with the up point. The fling then gets the down point and a velocity of
		// 40-100 = -60 by 50-50 = 0. Only after that does the after hook run for the up.
		assertEquals(List.of("before 1", "after 1", "before 2", "tap 40,50", "fling 100,50 -60.0,0.0", "after 2"), core.calls);

		assertEquals(JNIEnum.TouchAction.TouchAction_Move.ordinal(), MainView.getJNIMotionEventAction(event(0, MotionEvent.ACTION_MOVE, 0, 0)));
		// A cancel has no code of its own and maps to TouchAction_Unknow.
		assertEquals(JNIEnum.TouchAction.TouchAction_Unknow.ordinal(), MainView.getJNIMotionEventAction(event(0, MotionEvent.ACTION_CANCEL, 0, 0)));
	}

	@Test
	public void coreDecidesConsumptionTtsTapsAndInterception() {
		// With consumeBefore true, the before hook swallows each event: no after hook and no
		// gesture callback runs.
		core.consumeBefore = true;
		touch(0, MotionEvent.ACTION_DOWN, 10, 20);
		touch(50, MotionEvent.ACTION_UP, 10, 20);
		assertEquals(List.of("before 1", "before 2"), core.calls);

		idle(1000);
		core.calls.clear();
		core.consumeBefore = false;
		core.inTTS = true;
		touch(2000, MotionEvent.ACTION_DOWN, 10, 20);
		touch(2050, MotionEvent.ACTION_UP, 10, 20);
		// In TTS mode the single tap is not delivered on the up.
		assertFalse(core.calls.contains("tap 10,20"));
		idle(1000);
		// The held-back tap arrives once the looper has run on.
		assertTrue(core.calls.contains("tap 10,20"));

		core.dragging = true;
		// While a page drag is in progress, the view intercepts even a down.
		assertTrue(mainView.onInterceptTouchEvent(event(4000, MotionEvent.ACTION_DOWN, 5, 5)));
		core.dragging = false;
		core.adAreaMove = true;
		// With ad-area move supported, a down is still not intercepted.
		assertFalse(mainView.onInterceptTouchEvent(event(5000, MotionEvent.ACTION_DOWN, 5, 5)));
		core.calls.clear();
		// A 195 px move after that down is intercepted. Its first core call carries code 1, the
		// same code a down produced in the first test.
		assertTrue(mainView.onInterceptTouchEvent(event(5020, MotionEvent.ACTION_MOVE, 5, 200)));
		assertEquals("before 1", core.calls.get(0));
		core.adAreaMove = false;
		// With no drag and no ad-area move, a down is not intercepted.
		assertFalse(mainView.onInterceptTouchEvent(event(6000, MotionEvent.ACTION_DOWN, 5, 5)));

		mainView.setMainView(null);
		// With the core cleared, onNewTouchEvent reports the event as not handled.
		assertFalse(mainView.onNewTouchEvent(event(7000, MotionEvent.ACTION_DOWN, 5, 5)));
	}

	@Test
	public void pageTurnViewStacksAndDrawsPagesThroughEngine() {
		// MainView is placed in a set-up activity before the page-turn view is made from it.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(mainView);
		PageTurnView turn = mainView.createPageTurnView();
		assertSame(mainView, turn.getParent());
		PageView first = turn.createDrawPage(), second = turn.createDrawPage(), third = turn.createDrawPage();
		// Pages take z-indexes in creation order, so the third page gets 2.
		assertEquals(2, third.getZIndex());
		// Before any sort, the drawing order is the identity: position 1 draws child 1.
		assertEquals(1, turn.getChildDrawingOrder(3, 1));

		first.pageIndex = JNIEnum.PageIndex.PageIndex_Next;
		third.pageIndex = JNIEnum.PageIndex.PageIndex_Previous;
		turn.sortChildDrawingOrder();
		// After sorting, the previous page (child 2) draws first, the unmarked page (child 1)
		// second, and the next page (child 0) last, so the next page ends up on top.
		assertEquals(List.of(2, 1, 0), List.of(turn.getChildDrawingOrder(3, 0), turn.getChildDrawingOrder(3, 1), turn.getChildDrawingOrder(3, 2)));

		turn.setHandle(1);
		turn.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		turn.layout(0, 0, 100, 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		turn.draw(canvas);
		// Drawing, after a handle is set and a 100x100 layout is done, leaves the canvas in mVDC
		// and a text size of 100 on its paint.
		assertSame(canvas, turn.mVDC.mCanvas);
		assertEquals(100f, turn.mVDC.mPaint.getTextSize(), 0f);
		assertFalse(turn.isCoverTurnMode());

		MotionEvent down = event(0, MotionEvent.ACTION_DOWN, 30, 60);
		turn.dispatchTouchEvent(down);
		// Dispatch is expected to leave the caller's event at the y it was given.
		assertEquals(60f, down.getY(), 0f);

		shadowOf(turn).clearWasInvalidated();
		turn.postInvalidateDelay(100);
		turn.postInvalidateDelay(500);
		idle(200);
		// Two delayed invalidates were posted, at 100 and 500 ms. At 200 ms nothing has happened,
		// so the later request replaced the earlier one.
		assertFalse(shadowOf(turn).wasInvalidated());
		idle(400);
		// By 600 ms the remaining 500 ms request has landed.
		assertTrue(shadowOf(turn).wasInvalidated());
		shadowOf(turn).clearWasInvalidated();
		turn.postInvalidateDelay(100);
		turn.postInvalidate();
		idle(50);
		shadowOf(turn).clearWasInvalidated();
		idle(200);
		// A plain postInvalidate cancels the pending delayed one. After the immediate invalidate
		// is cleared at 50 ms, nothing more arrives by 250 ms.
		assertFalse(shadowOf(turn).wasInvalidated());

		turn.removeDrawPage(second);
		assertEquals(2, turn.pageViewList.size());
		// The removed page leaves pageViewList, but the child count stays 3.
		assertEquals(3, turn.getChildCount());
		// A page made after a removal takes the next child index, and draws before the next sort.
		assertEquals(3, turn.createDrawPage().getZIndex());
		turn.draw(canvas);
	}

	@Test
	public void overlaysShowOverThePage() {
		HightLighterView highLighter = mainView.createHightLighterView();
		highLighter.showHightLighterView();
		assertSame(mainView, highLighter.getParent());
		highLighter.setHandle(1);
		// Drawing on a 10x10 canvas with a handle set must finish without throwing.
		highLighter.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		highLighter.hideHightLighterView();
		// Hiding removes the highlighter from its parent again.
		assertNull(highLighter.getParent());

		// The TTS reader view's link to MainView is checked through its mParent field.
		assertSame(mainView, mainView.createTTSReaderView().mParent);
	}

	@Test
	public void baseViewClosesTreeAndKeepsPadding() {
		PageTurnView turn = mainView.createPageTurnView();
		PageView page = turn.createDrawPage();
		mainView.setHandle(1);
		turn.setHandle(2);
		page.setHandle(3);
		mainView.onClose();
		// Closing MainView resets the handles of the whole tree it built (1, 2 and 3 here) to 0. A
		// sum of 0 is taken to mean every handle was reset.
		assertEquals(0, mainView.mHandler + turn.mHandler + page.mHandler);
		// The core is dropped as well.
		assertNull(mainView.mCore);

		mainView.setViewPadding(1, 2, 3, 4);
		// The second argument is the top padding.
		assertEquals(2, mainView.getPaddingTop());
		mainView.measure(0, 0);
		mainView.layout(0, 0, 10, 10);
		mainView.setViewPadding(1, 2, 3, 4);
		// After a layout, setting the same padding again requests no new layout.
		assertFalse(mainView.isLayoutRequested());
		mainView.setViewPadding(1, 2, 3, 5);
		// Changing one side, the last argument from 4 to 5, does request a layout.
		assertTrue(mainView.isLayoutRequested());

		mainView.setVisibility(true);
		// setVisibility takes a hide flag: true gives INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, mainView.getVisibility());
		mainView.setVisibility(false);
		assertEquals(View.VISIBLE, mainView.getVisibility());
		mainView.setBackgroundColor(0xff112233);
		// A colour background comes back as a ColorDrawable of that colour.
		assertEquals(0xff112233, ((ColorDrawable) mainView.getBackground()).getColor());
		mainView.setBackgroundBitmap(null);
		// A null bitmap clears the background.
		assertNull(mainView.getBackground());
	}
}
