// Stand-in for MaterialProgressBar (me.zhanghai.android.materialprogressbar), not served by any registry: only the
// members material-dialogs calls.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/** A thin bar with a segment that runs across it as the ProgressBar animates the level. */
public class IndeterminateHorizontalProgressDrawable extends BaseProgressDrawable {

    public IndeterminateHorizontalProgressDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = 4 * density;
        float top = drawTrack(canvas, height);
        float width = bounds.width() / 3f;
        float left = bounds.left - width + (bounds.width() + width) * getLevel() / 10000f;
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(left, top, left + width, top + height, paint);
        canvas.restore();
    }
}
