/*
 * Covers the gallery's wallpaper action in each permission state. With WRITE_EXTERNAL_STORAGE
 * granted, the photo is copied into a folder under Pictures and offered through a chooser for
 * ACTION_ATTACH_DATA, and a second copy gets a numbered name. Without the permission, it is
 * requested with code 2, and only a grant copies the file. When no activity takes the chooser, the
 * wallpaper is set directly and one toast follows the change broadcasts. In the rationale dialog,
 * only the positive button requests the permission.
 */
package com.cymerio.buenosdiasynochesbonitas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The copy's location: a folder named after the app inside the shared Pictures directory.
     */
    private static File copy(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Buenos Dias y Noches Bonitas"), name);
    }

    private static void assertAsked(AndromoActivity gallery) {
        // The last request Robolectric recorded, or null if there was none.
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
        // The gallery must use request code 2, which the tests then pass back to
        // onRequestPermissionsResult.
        assertEquals(2, request.requestCode);
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling delivers whatever the button's handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withThePermissionThePhotoIsCopiedAndOfferedThroughTheChooser() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        for (int g = 0; g < 2; g++) {
            // Old copies are removed so the first press writes wallpaper.jpg rather than a
            // numbered name.
            copy("wallpaper.jpg").delete();
            copy("wallpaper1.jpg").delete();
            AndromoActivity gallery = Screens.openGallery(g);
            Screens.longPress(gallery, 1, R.string.photo_context_menu_wallpaper);

            assertArrayEquals(Screens.asset(Screens.photoPath(g, 1)), Screens.read(new FileInputStream(copy("wallpaper.jpg"))));
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals("content", attach.getData().getScheme());

            // A second press finds wallpaper.jpg taken, so the copy must be written as
            // wallpaper1.jpg.
            Screens.longPress(gallery, 1, R.string.photo_context_menu_wallpaper);
            assertTrue(copy("wallpaper1.jpg").exists());
        }
    }

    @Test
    public void withoutThePermissionItIsAskedForAndOnlyAGrantCopiesThePhoto() throws Exception {
        for (int g = 0; g < 2; g++) {
            copy("wallpaper.jpg").delete();
            AndromoActivity gallery = Screens.openGallery(g);
            Screens.longPress(gallery, 0, R.string.photo_context_menu_wallpaper);
            assertAsked(gallery);

            // A denial must leave no copy behind.
            gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
            assertFalse(copy("wallpaper.jpg").exists());

            shadowOf(app).grantPermissions(WRITE);
            // The grant is recorded both in the shadow and in the result arrays, since the gallery
            // may check either one.
            gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
            assertArrayEquals(Screens.asset(Screens.photoPath(g, 0)), Screens.read(new FileInputStream(copy("wallpaper.jpg"))));
            // A grant lasts for the whole test, so it is withdrawn before the next gallery's pass.
            shadowOf(app).denyPermissions(WRITE);
        }
    }

    @Test
    public void withNoChooserTheWallpaperIsSetDirectlyAndTheSuccessToastShowsOnce() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        for (int g = 0; g < 2; g++) {
            AndromoActivity gallery = Screens.openGallery(g);
            // With activity checking on, starting an intent that nothing resolves throws, so the
            // gallery must set the wallpaper itself.
            shadowOf(app).checkActivities(true);
            Screens.longPress(gallery, 2, R.string.photo_context_menu_wallpaper);
            // The system wallpaper must show photo3.jpg, the third cell's image.
            Screens.assertShows(Screens.photoPath(g, 2), shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

            int toasts = ShadowToast.shownToastCount();
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            // Two change broadcasts must yield exactly one toast.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            // Reset so that later passes and tests start activities without resolution checks.
            shadowOf(app).checkActivities(false);
        }
    }

    @Test
    public void inTheRationaleDialogOnlyThePositiveButtonAsksForThePermission() throws Exception {
        // Makes the gallery show the rationale dialog before any permission request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        for (int g = 0; g < 2; g++) {
            AndromoActivity gallery = Screens.openGallery(g);
            Screens.longPress(gallery, 0, R.string.photo_context_menu_wallpaper);
            click(DialogInterface.BUTTON_NEGATIVE);
            // Dismissing with the negative button must not request anything.
            assertNull(shadowOf(gallery).getLastRequestedPermission());

            Screens.longPress(gallery, 0, R.string.photo_context_menu_wallpaper);
            click(DialogInterface.BUTTON_POSITIVE);
            assertAsked(gallery);
        }
    }
}
