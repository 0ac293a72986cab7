/*
 * A FrameLayout that hosts a splash ad and carries a winner flag. The flag starts false and
 * changes only when a caller sets it.
 */
package com.zy.base_module.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 广点通开屏广告容器；渲染胜出广告的调用方把winner置为true
 */
public class GDTSplashView extends FrameLayout {
    public boolean winner;

    public GDTSplashView(Context context) {
        super(context);
    }

    /** 容器中展示的广告是否竞价胜出 */
    public boolean isWinner() {
        return winner;
    }
}
