/*
 * Drives the app the way a user does in tests. launch() clears the loader singleton and finds the
 * launcher activity through the package manager. openGallery taps a home entry, follows the
 * started intent and pumps the main looper until every thumbnail has a drawable. cell, thumbnail
 * and longPress reach into the gallery's RecyclerView, and assertShows compares images by the
 * colour of their centre pixel.
 */
package com.cymerio.buenosdiasynochesbonitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;

/** Drives the app as a user does, from its launcher entry on. */
final class Screens {
    /**
     * Asset folders in home-list order, matching the folders passed by the Content subclasses'
     * constructors.
     */
    static final String[] FOLDERS = {"Gallery188987/gallery_905572_729461_188987/", "Gallery188988/gallery_905572_729461_188988/"};

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, found as a launcher finds it. */
    static Activity launch() throws Exception {
        // A new process starts with no loader: Robolectric keeps static fields from test to test.
        java.lang.reflect.Field loader = ImageLoader.class.getDeclaredField("instance");
        loader.setAccessible(true);
        // A null static field makes the next getInstance build a fresh loader with an empty cache.
        loader.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving through the package manager checks the manifest's launcher declaration instead
        // of naming Activity000 directly.
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(context, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible, so its view
        // hierarchy is laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that from asked for last. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so each follow needs a new start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return start(next);
    }

    /** Home, then the gallery at that entry, with its thumbnails loaded. */
    static AndromoActivity openGallery(int entry) throws Exception {
        Activity home = launch();
        ListView list = (ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // Clicked with no view; position and id are both the entry index, and Activity000 reads
        // only the position.
        list.performItemClick(null, entry, entry);
        AndromoActivity gallery = follow(home);
        // Thumbnails decode on ImageLoader's worker and arrive through the main looper. Each round
        // sleeps to let the worker run, then idles the looper to deliver the posted callbacks.
        // After 500 rounds, about five seconds, it returns anyway.
        for (int tries = 0; tries < 500 && !loaded(gallery); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gallery;
    }

    private static boolean loaded(Activity gallery) {
        // Every adapter position is checked, so all cells must be bound and on screen for this to
        // succeed.
        for (int i = 0; i < ((RecyclerView) gallery.findViewById(R.id.recycler)).getAdapter().getItemCount(); i++) {
            if (thumbnail(gallery, i).getDrawable() == null) return false;
        }
        return true;
    }

    static View cell(Activity gallery, int position) {
        RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // which makes this throw NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static ImageView thumbnail(Activity gallery, int position) {
        return (ImageView) cell(gallery, position).findViewById(R.id.thumbnail);
    }

    /** Long-presses the photo's cell and picks the context menu's entry with that label. */
    static void longPress(Activity gallery, int position, int labelResId) {
        cell(gallery, position).performLongClick();
        // The gallery's context menu appears as an AlertDialog, the latest one Robolectric
        // recorded.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListAdapter items = menu.getListView().getAdapter(); // menu items: toString() is the title
        for (int i = 0; i < items.getCount(); i++) {
            // Every entry whose text equals the label is clicked; the loop does not stop at the
            // first match.
            if (gallery.getString(labelResId).equals(items.getItem(i).toString())) shadowOf(menu).clickOnItem(i);
        }
    }

    static String photoPath(int gallery, int photo) {
        // photo is zero-based: photoPath(0, 1) is the first folder plus photo2.jpg.
        return FOLDERS[gallery] + "photo" + (photo + 1) + ".jpg";
    }

    static byte[] asset(String path) throws IOException {
        InputStream is = RuntimeEnvironment.getApplication().getAssets().open(path);
        byte[] bytes = read(is);
        is.close();
        return bytes;
    }

    static byte[] read(InputStream is) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1, so the whole stream is copied whatever its size.
        for (int n; (n = is.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The colour at the centre of what the drawable or bitmap shows. */
    static int centre(Object image) {
        // A Drawable is cast to BitmapDrawable, so any other kind throws ClassCastException.
        Bitmap bitmap = image instanceof Drawable ? ((BitmapDrawable) image).getBitmap() : (Bitmap) image;
        // Integer division picks the centre: a 5 by 3 bitmap samples pixel (2, 1).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void assertShows(String assetPath, Object image) throws IOException {
        byte[] bytes = asset(assetPath);
        // One pixel is compared as hex text, with the asset path as the failure message.
        assertEquals(assetPath, Integer.toHexString(centre(BitmapFactory.decodeByteArray(bytes, 0, bytes.length))),
                Integer.toHexString(centre(image)));
    }
}
