/*
 * Binds the detail screen to the first home entry's gallery: its parent class, title, photo list
 * and asset folder.
 */
package com.cymerio.buenosdiasynochesbonitas;

public class Gallery188987_Content extends PhotoContentActivity {
    public Gallery188987_Content() {
        super(Gallery188987.class, R.string.Gallery188987_activity_title, R.array.Gallery188987_photo_files,
                "Gallery188987/gallery_905572_729461_188987/");
    }
}
