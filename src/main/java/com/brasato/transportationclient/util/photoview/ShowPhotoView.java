/*
 * Shows one image URL full screen in a dialog, loaded by Glide with the default image as both
 * placeholder and error image. One touch listener on the black container feeds a pinch detector
 * and a tap/drag detector. Both change the ImageView's scale and translation through setScale,
 * which keeps the scale between 1 and MAX_SCALE and recenters the image at 1.
 */
package com.brasato.transportationclient.util.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brasato.transportationclient.R;
import com.bumptech.glide.Glide;

/**
 * 全屏查看一张网络图片: 双指缩放, 放大后可拖动, 双击放大/还原, 单击关闭
 */
public class ShowPhotoView {
    private static final float MAX_SCALE = 4f;

    public static void imageBrower(Context context, String url) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling builds on the current value: at 2, a factor of 1.5 asks for 3; at 3.5 it
                // asks for 5.25, which setScale caps at 4.
                setScale(imageView, imageView.getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Fires only once a second tap has been ruled out, so a double tap zooms without
            // closing the dialog.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dialog.dismiss();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any scale above 1 goes back to 1, and 1 jumps to 2.5.
                setScale(imageView, imageView.getScaleX() > 1f ? 1f : 2.5f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (imageView.getScaleX() > 1f) {
                    // The detector's distance is the previous position minus the current one, so
                    // subtracting it moves the image with the finger; dragging only works while
                    // zoomed.
                    imageView.setTranslationX(imageView.getTranslationX() - distanceX);
                    imageView.setTranslationY(imageView.getTranslationY() - distanceY);
                }
                return true;
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pinch detector sees every event. The tap/drag detector is skipped while a
                // pinch is in progress, so two-finger moves are not read as drags or taps.
                // Returning true claims the whole gesture, so later move and up events keep
                // arriving.
                scaleDetector.onTouchEvent(event);
                if (!scaleDetector.isInProgress()) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        dialog.setContentView(container);
        Glide.with(context).load(url)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
        dialog.show();
    }

    private static void setScale(ImageView imageView, float scale) {
        // The lower bound of 1 stops the image shrinking below its fitted size; landing on exactly
        // 1 clears any drag offset so the image sits centered again.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        if (scale == 1f) {
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
        }
    }
}
