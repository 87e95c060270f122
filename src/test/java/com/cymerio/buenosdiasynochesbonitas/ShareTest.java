/*
 * Checks the share action end to end: a long press on a gallery's second photo must start a
 * chooser wrapping ACTION_SEND. The EXTRA_STREAM URI, opened through the content resolver, must
 * yield exactly the asset's bytes. A second test shows that a URI naming an absent asset fails
 * with FileNotFoundException.
 */
package com.cymerio.buenosdiasynochesbonitas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The resolver reaches the registered provider, so these tests exercise its mapping from URI
     * to asset.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void shareOffersThePhotosBytesThroughTheAssetProvider() throws Exception {
        for (int g = 0; g < 2; g++) {
            AndromoActivity gallery = Screens.openGallery(g);
            Screens.longPress(gallery, 1, R.string.photo_context_menu_share);

            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // A byte-for-byte comparison shows that the provider serves the stored file, not a
            // re-encoded image.
            assertArrayEquals(Screens.asset(Screens.photoPath(g, 1)), Screens.read(resolver.openInputStream(stream)));
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void anAssetThatDoesNotExistFailsToOpen() throws Exception {
        // The authority is the provider's class name, and the path after it is the asset path.
        resolver.openInputStream(Uri.parse("content://com.cymerio.buenosdiasynochesbonitas.provider.FileAssetProvider/"
                + Screens.FOLDERS[0] + "missing.jpg"));
    }
}
