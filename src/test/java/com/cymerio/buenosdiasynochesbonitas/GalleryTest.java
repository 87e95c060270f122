/*
 * Checks navigation from the home list into each gallery and back, and the rule ImageLoadCallback
 * keeps for recycled views. The first test walks both entries, using Screens to launch fresh
 * activities and wait for thumbnails. It compares the title, the grid, the cell count and each
 * thumbnail's centre pixel with its asset. The second builds callbacks by hand to show that only a
 * view still tagged with the file receives the image.
 */
package com.cymerio.buenosdiasynochesbonitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Same order as the home list, so entry g must show TITLES[g].
     */
    private static final int[] TITLES = {R.string.Gallery188987_activity_title, R.string.Gallery188988_activity_title};

    @Test
    public void homeListsBothGalleriesAndEachOpensWithItsThumbnailsAndUpGoesHome() throws Exception {
        Activity home = Screens.launch();
        // The list is the content frame's only child because Activity000 sets it directly as the
        // content view.
        ListView list = (ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int g = 0; g < 2; g++) {
            assertEquals(home.getString(TITLES[g]), list.getAdapter().getItem(g));

            // openGallery launches a new home screen and resets the loader, so each pass starts
            // with an empty cache.
            AndromoActivity gallery = Screens.openGallery(g);
            assertEquals(gallery.getString(TITLES[g]), gallery.getSupportActionBar().getTitle());
            RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
            assertTrue(recycler.getLayoutManager() instanceof GridLayoutManager);
            // Each gallery is expected to hold exactly three photos in the test assets.
            assertEquals(3, recycler.getAdapter().getItemCount());
            for (int i = 0; i < 3; i++) {
                // Position i maps to photo(i+1)_thumb.jpg, so position 0 is photo1_thumb.jpg.
                Screens.assertShows(Screens.FOLDERS[g] + "photo" + (i + 1) + "_thumb.jpg", Screens.thumbnail(gallery, i).getDrawable());
            }

            // Up from a gallery must start the home activity with CLEAR_TOP set.
            shadowOf(gallery).clickMenuItem(android.R.id.home);
            Intent up = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Activity000.class.getName(), up.getComponent().getClassName());
            assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void aLoadedThumbnailGoesOnlyIntoAViewStillWaitingForThatFile() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A 2 by 2 bitmap is enough, because only the drawable's identity is checked.
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));

        view.setTag("b.jpg");
        // Mismatched name: the view gets no drawable and keeps its tag.
        new ImageLoadCallback(view, "a.jpg").onImageLoaded(drawable);
        assertNull(view.getDrawable());
        assertEquals("b.jpg", view.getTag());

        // Matching name: the drawable is set and the tag is cleared, so later results are ignored.
        new ImageLoadCallback(view, "b.jpg").onImageLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
    }
}
