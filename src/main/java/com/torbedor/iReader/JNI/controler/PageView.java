/*
 * A page view that knows its PageTurnView, which page it is (default current) and a z-index.
 * PositionComparator sorts sibling views by page.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.view.View;

import com.torbedor.iReader.JNI.ui.JNIEnum;

import java.util.Comparator;

/**
 * One page inside a PageTurnView. pageIndex tells the engine which page it is; the z-index is its
 * place among the PageTurnView's children.
 */
public class PageView extends BaseView {
	public PageTurnView mPageTurnView;
	public JNIEnum.PageIndex pageIndex = JNIEnum.PageIndex.PageIndex_Current;
	public int mZIndex = 0;

	public PageView(Context context, PageTurnView pageTurnView) {
		super(context);
		mPageTurnView = pageTurnView;

		// Turns hardware acceleration off for this view through the BaseView helper, tagged as a
		// page view.
		BaseView.closeHardwareAccelerated(this, BaseView.ViewType.PageView);
	}

	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	public int getZIndex() {
		return mZIndex;
	}

	/**
	 * Orders pages by pageIndex; views that are not pages keep their place.
	 */
	public static class PositionComparator implements Comparator<View> {
		@Override
		public int compare(View lhs, View rhs) {
			// A pair in which either side is not a page compares as equal, so a stable sort leaves
			// such views where they are.
			if (!(lhs instanceof PageView) || !(rhs instanceof PageView)) {
				return 0;
			}
			// Compares enum ordinals, so the order is previous, then current, then next.
			return ((PageView) lhs).pageIndex.compareTo(((PageView) rhs).pageIndex);
		}
	}
}
