// Stand-in for MaterialProgressBar (me.zhanghai.android.materialprogressbar), not served by any registry: only the
// members material-dialogs calls.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A three-quarter ring that turns as the ProgressBar animates the level. */
public class IndeterminateCircularProgressDrawable extends BaseProgressDrawable {

    public IndeterminateCircularProgressDrawable(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f - paint.getStrokeWidth();
        float x = getBounds().exactCenterX();
        float y = getBounds().exactCenterY();
        canvas.drawArc(new RectF(x - radius, y - radius, x + radius, y + radius), 360f * getLevel() / 10000, 270, false, paint);
    }
}
