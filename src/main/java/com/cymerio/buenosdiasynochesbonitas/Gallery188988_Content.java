/*
 * Binds the detail screen to the second gallery. The folder ends in a slash because file names are
 * appended to it directly.
 */
package com.cymerio.buenosdiasynochesbonitas;

public class Gallery188988_Content extends PhotoContentActivity {
    public Gallery188988_Content() {
        super(Gallery188988.class, R.string.Gallery188988_activity_title, R.array.Gallery188988_photo_files,
                "Gallery188988/gallery_905572_729461_188988/");
    }
}
