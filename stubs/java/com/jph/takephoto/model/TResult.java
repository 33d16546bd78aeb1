// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: only the members this app calls.
package com.jph.takephoto.model;

/** The outcome of one pick: the picture's file and, when compression ran, the compressed file. */
public class TResult {
    private final TImage image;

    public TResult(String originalPath, String compressPath) {
        image = new TImage(originalPath, compressPath);
    }

    public TImage getImage() {
        return image;
    }

    public static class TImage {
        private final String originalPath;
        private final String compressPath;

        TImage(String originalPath, String compressPath) {
            this.originalPath = originalPath;
            this.compressPath = compressPath;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        /** null when no compression was enabled. */
        public String getCompressPath() {
            return compressPath;
        }
    }
}
