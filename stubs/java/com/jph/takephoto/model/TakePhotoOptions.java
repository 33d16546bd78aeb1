// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: only the members this app calls.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    /** Whether the picture is turned upright from its EXIF orientation when it is compressed. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /** Accepted for the callers; picking always goes through the system picker here. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
