// Stand-in for TakePhoto's TImage as this app calls it; not the original library.
package com.jph.takephoto.model;

/**
 * One photo taken: the path of its cropped and compressed JPEG file.
 */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
