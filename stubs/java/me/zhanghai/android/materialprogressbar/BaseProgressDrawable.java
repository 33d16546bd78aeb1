// Stand-in for MaterialProgressBar (me.zhanghai.android.materialprogressbar), not served by any registry: only the
// members material-dialogs calls.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable painted in one colour (setTint). A ProgressBar sets its level: the progress for a determinate bar,
 * a running value for an indeterminate one, which the subclasses turn into movement.
 */
abstract class BaseProgressDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;

    BaseProgressDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF808080);
    }

    @Override
    public void setTint(int tintColor) {
        paint.setColor(tintColor);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /** Draws the faint full-width track of a horizontal bar and returns its top. */
    float drawTrack(Canvas canvas, float height) {
        float top = getBounds().exactCenterY() - height / 2;
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 4);
        canvas.drawRect(getBounds().left, top, getBounds().right, top + height, paint);
        paint.setAlpha(alpha);
        return top;
    }
}
