/*
 * Sizes a player container to the full screen width, with a height scaled from the given aspect
 * ratio.
 */
package com.brasato.transportationclient.vedio.utils;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 播放器容器尺寸
 */
public class VideoLayoutParams {

    /**
     * 宽度占满屏幕, 高度按 width:height 的比例
     */
    public static ViewGroup.LayoutParams computeContainerSize(Context context, int width, int height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps precision: a 1080-pixel screen at 16:9 gives 1080*9/16
        // = 607 after truncation. width must be nonzero.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * height / width);
    }
}
