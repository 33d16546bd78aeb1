/*
 * Spins a view one full turn around its vertical axis, pivoting on its own center, over 1200 ms
 * with deceleration. initialize records the center and fixes timing, replacing any duration or
 * interpolator set beforehand; applyTransformation rebuilds the matrix from the shared Camera each
 * frame.
 */
package com.brasato.transportationclient.util.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 自己动画类
 * 默认是水平翻转：y轴旋转
 */
public class MyAnimation extends Animation {

    // 中心点，中点X,Y
    int centerX;
    int centerY;
    /**
     * One Camera reused for every frame, so each frame must save and restore its state.
     */
    Camera camera = new Camera();

    /**
     * 初始化，记录控件中心点
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // For a 300x120 view the pivot is (150, 60).
        centerX = width / 2;
        centerY = height / 2;

        // 设置动画时长和减速插值器
        setDuration(1200);
        setInterpolator(new DecelerateInterpolator());

    }

    /**
     * 根据插值时间计算用于动画的变换矩阵
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        //矩阵
        final Matrix matrix = t.getMatrix();

        // 保存camera状态
        camera.save();

        // 可以调整反转的系数
        camera.rotateY(interpolatedTime * 360);//水平翻转

        //将子元件状态映射到变换矩阵中
        camera.getMatrix(matrix);

        //平移，使控件围绕自身中心点旋转
        matrix.preTranslate(-centerX, -centerY);
        // Shifting to the origin before and back after makes the rotation pivot at the center, not
        // the top-left corner.
        matrix.postTranslate(centerX, centerY);

        // Without restoring, each frame's rotation would stack onto the previous one.
        camera.restore();
    }
}
