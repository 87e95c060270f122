/*
 * Opens each gallery, taps its second cell and follows the started intent to check the detail
 * screen. It checks the screen's class, a title equal to the gallery's, the photo decoded from
 * photo2.jpg, and an Up that starts the gallery class again.
 */
package com.cymerio.buenosdiasynochesbonitas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoContentTest {
    @Test
    public void aTapOnTheSecondThumbnailOpensThatPhotoAndUpReturnsToTheGallery() throws Exception {
        Class<?>[] contents = {Gallery188987_Content.class, Gallery188988_Content.class};
        for (int g = 0; g < 2; g++) {
            AndromoActivity gallery = Screens.openGallery(g);
            // Position 1 is the second photo, so the detail screen should show photo2.jpg.
            Screens.cell(gallery, 1).performClick();
            AndromoActivity content = Screens.follow(gallery);

            assertEquals(contents[g], content.getClass());
            assertEquals(gallery.getSupportActionBar().getTitle(), content.getSupportActionBar().getTitle());
            // PhotoContentActivity sets the ImageView itself as the content view, so it is the
            // content frame's first child.
            ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
            Screens.assertShows(Screens.photoPath(g, 1), photo.getDrawable());

            shadowOf(content).clickMenuItem(android.R.id.home);
            assertEquals(gallery.getClass().getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
