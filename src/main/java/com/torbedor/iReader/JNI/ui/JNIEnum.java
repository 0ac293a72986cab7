/*
 * The PageIndex order is also what PageView.PositionComparator sorts by, so reordering it changes
 * page order too.
 */
package com.torbedor.iReader.JNI.ui;

/**
 * Enums whose ordinals are handed to the native engine: keep their order.
 */
public class JNIEnum {
	public enum TouchAction {
		TouchAction_Unknow,
		TouchAction_Down,
		TouchAction_Up,
		TouchAction_Move
	}

	public enum PageIndex {
		PageIndex_Previous,
		PageIndex_Current,
		PageIndex_Next
	}
}
