// Stand-in for MaterialProgressBar (me.zhanghai.android.materialprogressbar), not served by any registry: only the
// members material-dialogs calls.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/** A thin bar filled from the left as far as the level (0..10000). */
public class HorizontalProgressDrawable extends BaseProgressDrawable {

    public HorizontalProgressDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = 4 * density;
        float top = drawTrack(canvas, height);
        canvas.drawRect(bounds.left, top, bounds.left + bounds.width() * getLevel() / 10000f, top + height, paint);
    }
}
