/*
 * Guards recycled views: the tag claims a view for one file name, and a result for any other name
 * is dropped.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a loaded drawable into its ImageView while the view's tag still names that file. */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String fileName;

    public ImageLoadCallback(ImageView imageView, String fileName) {
        this.imageView = imageView;
        this.fileName = fileName;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // equals tolerates a null tag. Clearing the tag after a match keeps a second delivery for
        // the same file from replacing a newer image.
        if (fileName.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
