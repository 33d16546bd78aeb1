// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: only the members this app calls.
package com.jph.takephoto.compress;

import java.io.Serializable;

/** How a picked picture is compressed (see CompressImage). A limit of 0 means no limit. */
public class CompressConfig implements Serializable {
    /** Largest size in bytes of the JPEG (quality compression). */
    int maxSize;
    /** Largest length in pixels of the longer side (pixel compression). */
    int maxPixel;
    /** true: the compressed picture is a new file beside the original; false: it overwrites the original. */
    boolean reserveRaw = true;
    boolean pixelCompress = true;
    boolean qualityCompress = true;

    public CompressConfig enablePixelCompress(boolean enable) {
        pixelCompress = enable;
        return this;
    }

    public CompressConfig enableQualityCompress(boolean enable) {
        qualityCompress = enable;
        return this;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
