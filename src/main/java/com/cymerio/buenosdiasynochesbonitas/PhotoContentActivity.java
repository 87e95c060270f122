/*
 * Shows one photo from a gallery's assets, full size, chosen by the index_position extra. Each
 * concrete subclass fixes the gallery class, title resource, photo-list array and asset folder
 * through this constructor. The base onCreate calls setContentView() first, and the title is set
 * afterwards. Up goes back to the gallery because getParentClassNamesArray() returns its class
 * name.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A gallery's detail screen: the photo at the "index_position" extra, full size, titled with the
 * gallery's title; Up returns to the gallery.
 */
abstract class PhotoContentActivity extends AndromoActivity {
    private final Class<?> gallery;
    private final int titleResId;
    private final int photoFilesResId;
    private final String assetFolder;

    /**
     * Subclasses call this from a public no-argument constructor, since Android creates activities
     * reflectively.
     */
    PhotoContentActivity(Class<?> gallery, int titleResId, int photoFilesResId, String assetFolder) {
        this.gallery = gallery;
        this.titleResId = titleResId;
        this.photoFilesResId = photoFilesResId;
        this.assetFolder = assetFolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the action bar already exists when the title is set.
        setToolbarTitle(titleResId);
    }

    @Override
    protected void setContentView() {
        ImageView photo = new ImageView(this);
        // A missing extra gives index 0, the first photo; an index past the end of the array
        // throws ArrayIndexOutOfBoundsException.
        int index = getIntent().getIntExtra("index_position", 0);
        // Example: index 1 with the folder Gallery188987/gallery_905572_729461_188987/ opens that
        // folder plus the array's second entry, which the tests expect to be photo2.jpg.
        String assetPath = assetFolder + getResources().getStringArray(photoFilesResId)[index];
        try {
            InputStream is = getAssets().open(assetPath);
            photo.setImageDrawable(Drawable.createFromStream(is, assetPath));
            is.close();
        } catch (IOException e) {
            // If the asset cannot be opened, the error is logged and an empty ImageView is still
            // shown.
            e.printStackTrace();
        }
        setContentView(photo);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(titleResId);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Fully qualified so that AndromoActivity's Class.forName can load it.
        return new String[] {gallery.getName()};
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
