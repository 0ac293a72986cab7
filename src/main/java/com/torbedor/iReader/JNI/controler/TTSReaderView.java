/*
 * Keeps the FrameLayout passed in as mParent; nothing shown here attaches the view to it.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * View of the text-to-speech reader, kept with the parent it is shown in.
 */
public class TTSReaderView extends BaseView {
	public FrameLayout mParent;

	public TTSReaderView(Context context, FrameLayout parent) {
		super(context);
		mParent = parent;
	}
}
