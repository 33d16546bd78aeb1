/*
 * Swaps an ImageView's picture and plays a 200 ms scale from 80% to full size around the view's
 * center.
 */
package com.brasato.transportationclient.util;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 动画工具
 */
public class UtilAnimation {

    /**
     * 换上图片并做一次以中心为轴的放大回弹动画
     */
    public static void scaleView(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
        // RELATIVE_TO_SELF with 0.5 puts the pivot at the view's middle, so the image grows evenly
        // on all sides.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        imageView.startAnimation(animation);
    }
}
