/*
 * Decodes asset images into BitmapDrawables on one background thread and caches them by asset path
 * for the life of the process. A caller gets a cached drawable at once; on a miss it gets null,
 * and the result arrives later through its ImageLoadCallback, posted to the main looper. The cache
 * write and the callback both run on the main thread, so the HashMap needs no locking as long as
 * loadImage is also called there.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One loader for the app. Drawables are decoded from the assets off the main thread and kept;
 * the cache is only touched on the main thread.
 */
public final class ImageLoader {
    /**
     * Process-wide singleton; tests reset it by reflection so that each one starts with an empty
     * cache.
     */
    private static ImageLoader instance;

    private final Resources resources;
    private final Map<String, BitmapDrawable> drawables = new HashMap<String, BitmapDrawable>();
    /**
     * One worker decodes one image at a time, in request order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        // The application context's resources are kept so the singleton does not hold on to
        // whichever activity first asked for it.
        resources = context.getApplicationContext().getResources();
    }

    /**
     * synchronized so two threads cannot each create an instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) instance = new ImageLoader(context);
        return instance;
    }

    /**
     * Returns the drawable already held for assetPath, or null; then it is decoded in the
     * background and handed to callback on the main thread.
     */
    public BitmapDrawable loadImage(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable held = drawables.get(assetPath);
        if (held != null) return held;
        // A miss always queues a decode, even when the same path is already queued, and the later
        // result replaces the cache entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = resources.getAssets().open(assetPath);
                    final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(is));
                    // The stream is closed only after decoding has read all of it.
                    is.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Caching and delivery happen together on the main thread, so a later
                            // loadImage for this path returns the drawable directly.
                            drawables.put(assetPath, drawable);
                            callback.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    // For a missing or unreadable asset nothing is posted, so the callback never
                    // runs and the view keeps what it shows.
                    e.printStackTrace();
                }
            }
        });
        return null;
    }
}
