// Stand-in for TakePhoto's TResult as this app calls it; not the original library.
package com.jph.takephoto.model;

/**
 * What a pick or capture produced: one image, or null when it failed.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
