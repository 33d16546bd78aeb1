/*
 * Loads an image file in two passes and then shrinks its bytes. A bounds-only decode reads the
 * size to choose a sample factor, the real decode subsamples, and a JPEG re-encode lowers quality
 * until the data is small enough.
 */
package com.brasato.transportationclient.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class UtilBitmap {

    /**
     * 按比例采样 (不超过 480x800) 读取图片, 再把 JPEG 质量压到 100KB 以内; 读不出图片时返回 null
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float ww = 480f;
        float hh = 800f;
        int be = 1;
        // Only the longer side is checked, against 480 for landscape and 800 for portrait, and a
        // square image keeps factor 1. For example, 1920x1080 gives 1920/480 = 4, and 2000x1080
        // gives 4.16, which is truncated to 4.
        if (w > h && w > ww) {
            be = (int) (w / ww);
        } else if (w < h && h > hh) {
            be = (int) (h / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        // The decoder rounds inSampleSize down to a power of two, so the decoded bitmap can be
        // larger than the target size.
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return compressImage(bitmap);
    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Lowers quality by 10 from 100 while the JPEG is over the limit, and stops at 10 even if
        // it is still too large. The size check uses integer KB, so up to 103,423 bytes passes.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            // reset empties the buffer so each pass measures only the new encoding.
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the final JPEG bytes, so it carries the quality loss
        // rather than the original pixels.
        return BitmapFactory.decodeStream(isBm, null, null);
    }
}
