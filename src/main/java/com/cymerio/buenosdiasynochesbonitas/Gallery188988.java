/*
 * Shows the gallery's bundled image assets as a grid of square thumbnails and handles taps and
 * long-press menus on them. A tap opens a detail screen for that index. The menu can set the image
 * as wallpaper or share it. Setting a wallpaper needs storage permission, then copies the asset
 * into a public Pictures folder, finds or adds its MediaStore row and offers an ACTION_ATTACH_DATA
 * chooser; without a chooser it writes the asset to WallpaperManager directly. A receiver, live
 * from onCreate to onDestroy, shows a success toast after a direct write. Grid positions index
 * both the thumbnail array and the photo file array, so the two must list images in the same
 * order.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery188988 extends AndromoActivity implements OnPhotoClickListener {
    /**
     * Evaluated once when the class loads. ThumbnailHolder is a static nested class, so it reads
     * this flag to decide whether to attach a context menu and add the wallpaper entry.
     */
    private static boolean wallpaperEnabled = !AppFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();
    /**
     * Set to 2 before a storage permission request. WriteStoragePermissionListener passes it on as
     * the request code, which onRequestPermissionsResult matches in its case 2.
     */
    int permissionRequestCode;

    protected RecyclerView recyclerView;
    /**
     * -1 means not yet set; onCreate fills it from AppIdProvider.
     */
    int sourceId = -1;

    private int selectedIndex = -1;
    /**
     * True from just before a direct WallpaperManager.setStream call until the next
     * wallpaper-changed broadcast or an IOException. The success toast is shown only while it is
     * set, so changes made through the chooser or by other apps stay silent.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * thumbnailSize and columnCount are computed from the display size in onCreate.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing; 0 or any other value selects a single-column list.
     */
    private int layoutType = 1;
    /**
     * Grid position saved while the storage permission request is pending, and used once the
     * permission is granted.
     */
    private int pendingPosition;

    /**
     * Copies the asset at position into a public Pictures subfolder and asks the media scanner to
     * index it. With wallpaper set, the file is named "wallpaper" and keeps the asset's
     * extension. Otherwise it keeps the asset's own name. A name without a '.' gets ".jpg". A copy
     * failure removes the partial file and shows the failure toast, and the URI is still returned.
     */
    private Uri copyAssetToPictures(int position, boolean wallpaper) {
        Uri uri = null;
        String srcStr = getAssetPath(position);
        if (srcStr != "") {
            Uri srcUri = Uri.parse(srcStr);
            if (srcUri != null) {
                String lastSegment = srcUri.getLastPathSegment();
                // Takes the extension from the last '.', so "rosa.grande.png" gives ".png".
                String fileExt = lastSegment != null && lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : ".jpg";
                if (wallpaper) {
                    if (lastSegment == null || "".equals(lastSegment)) {
                        lastSegment = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        if (lastSegment.contains(".")) fileExt = lastSegment.substring(lastSegment.lastIndexOf("."));
                        lastSegment = "wallpaper";
                    }
                } else {
                    if (lastSegment == null || "".equals(lastSegment)) {
                        lastSegment = "image";
                        fileExt = ".jpg";
                    }
                }
                File destDir;
                // getExternalStoragePublicDirectory exists only from API 8, so older releases
                // build the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Buenos Dias y Noches Bonitas");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Buenos Dias y Noches Bonitas");
                }
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String destFilePath = destDir.getAbsolutePath();
                if (destFilePath != null) {
                    destFilePath = uniqueFilePath(destFilePath, lastSegment, fileExt);
                    uri = Uri.parse(destFilePath);
                }
                if (uri != null) {
                    File destImage = new File(uri.getPath());
                    if (destImage != null) {
                        try {
                            copyStream(getResources().getAssets().openFd(srcStr), destImage);
                            // The scan runs asynchronously, so setAsWallpaper may not find a
                            // MediaStore row yet and then inserts one itself.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A partial copy is removed so it is never offered as the wallpaper.
                            destImage.delete();
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
        return uri;
    }

    private static String uniqueFilePath(String dir, String prefix, String suffix) {
        int num = 0;
        String filename = prefix + suffix;
        File f = new File(dir, filename);
        while (f.exists()) {
            num++;
            filename = prefix + num + suffix;
            f = new File(dir, filename);
        }
        return "file://" + dir + File.separator + filename;
    }

    /**
     * Copies in 8 KB chunks through buffered streams. Any IOException is logged and rethrown, so
     * copyAssetToPictures can delete the partial file. Closing the output flushes its buffer, so a
     * write error may only surface at close, and it is rethrown as well.
     */
    private static void copyStream(AssetFileDescriptor src, File dstFile) throws IOException {

        byte[] buf = new byte[8192];

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

        }

    }

    /**
     * Reads the photo file array on each call. An empty entry yields an empty result, and every
     * caller then does nothing. A position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position) {
        String assetPath = "";
        Resources resources = this.getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery188988_photo_files);
        if (!"".equals(photoFiles[position])) {
            assetPath = "Gallery188988/gallery_905572_729461_188988/" + photoFiles[position];
        }
        return assetPath;
    }

    private void setAsWallpaper(int itemId) {
        if (!wallpaperEnabled) {
            return;
        }
        // From Gingerbread on, or when WallpaperHelper requests a chooser, the image is offered to
        // other apps instead of being written directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useSetAsChooser()) {
            if (wallpaperEnabled) {
                String assetPath = getAssetPath(itemId);

                if (assetPath != "") {
                    Uri wallpaperUri = copyAssetToPictures(itemId, wallpaperEnabled);
                    File imageFile = new File(wallpaperUri.getPath());
                    String imagePath = imageFile.getAbsolutePath();
                    // Looks up the copied file's MediaStore row by its absolute path, so the
                    // chooser gets a content URI rather than a file URI.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imagePath}, null);
                    Uri contentUri = null;

                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // For example, id 42 gives EXTERNAL_CONTENT_URI/42.
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (imageFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, imagePath);
                        // A row is inserted only when the copy exists. If the copy failed, its
                        // file was deleted, contentUri stays null and no chooser is launched.
                        contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contentUri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(contentUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The flags let the receiving app read and write the image through the
                        // content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                            return;
                        } catch (ActivityNotFoundException ignored) {
                            // When no app can handle the chooser, WallpaperHelper's fallback is
                            // tried first. Only without one is the asset written to
                            // WallpaperManager here.
                            if (WallpaperHelper.hasFallbackHandler()) {
                                WallpaperHelper.runFallbackHandler(this);
                                return;
                            }
                            // no chooser available: set the wallpaper directly
                            try {
                                if (assetPath != "") {
                                    try {
                                        // Set before setStream so that the wallpaper-changed
                                        // broadcast that follows produces the success toast.
                                        wallpaperPending = true;
                                        InputStream inputStream = getResources().getAssets().open(assetPath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        try {
                                            wallpaperManager.setStream(inputStream);
                                        } finally {
                                            inputStream.close();
                                        }
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e2) {
                            }
                        }
                    }
                    // Every case on this branch ends here; only the older-release path below
                    // writes the wallpaper without first trying a chooser.
                    return;
                }
            }
        } else {
            try {
                String assetPath = getAssetPath(itemId);
                if (assetPath == "") {
                    return;
                }
                // Same direct write as the no-chooser fallback above, used on releases before
                // Gingerbread when no chooser is requested.
                wallpaperPending = true;
                InputStream inputStream = getResources().getAssets().open(assetPath);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                try {
                    wallpaperManager.setStream(inputStream);
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onPhotoClick(int index) {
        Intent photoIntent;
        try {
            // The detail activity is looked up by name at run time. If the class cannot be found,
            // the tap does nothing.
            Class contentClass = Class.forName("com.cymerio.buenosdiasynochesbonitas.Gallery188988_Content");
            photoIntent = new Intent(this, contentClass);
            photoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen reads this extra to know which photo to show. The index is passed
            // on unchanged, even when it is RecyclerView.NO_POSITION.
            photoIntent.putExtra("index_position", index);
            ActivityLauncher.launch(this, photoIntent);
        } catch (ClassNotFoundException ignored) {
        }

    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery188988_activity_title);
    }


    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent screen can be reached only under the material theme.
        return themeChecker.isTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Menu interaction handling
     *
     * @param item the selected menu item
     * @return true if the event was handled
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // onCreateContextMenu stores the adapter position as the item id and the action as the
        // group id (1 is wallpaper, 3 is share). An item id of RecyclerView.NO_POSITION means the
        // holder had no adapter position.
        int position = item.getItemId();
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        // see which item has been selected
        switch (item.getGroupId()) {

            case 1:
                // set the displayed photo as wallpaper
                if (wallpaperEnabled) {
                    // Both the position and the request code are stored before any permission
                    // check, because the result arrives later in onRequestPermissionsResult.
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // After an earlier denial, a rationale dialog is shown first. Its OK
                        // button asks again through WriteStoragePermissionListener; Cancel makes
                        // no request, so the wallpaper is not set.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String title = this.getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogButtonListener = new WriteStoragePermissionListener(this);
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this).setMessage(title).setPositiveButton(android.R.string.ok, dialogButtonListener).setNegativeButton(android.R.string.cancel, dialogButtonListener);
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                        // The wallpaper is not set now; it is set from onRequestPermissionsResult
                        // once the user grants the permission.
                        return true;
                    }
                    setAsWallpaper(position);
                }
                return true;
            case 3:
                // share photo
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getAssetPath(position);
                        if (assetPath != "") {
                            // The shared URI is the provider authority followed by the asset path,
                            // so the receiving app reads the image through that provider rather
                            // than from a file. The type is image/jpeg whatever the asset's
                            // extension.
                            Uri uri = Uri.parse("content://com.cymerio.buenosdiasynochesbonitas.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        this.startActivity(shareIntent);
                        return true;
                    }
                }
                return true;
            case 2:
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);

        final IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so it listens for the whole life of the
        // activity.
        registerReceiver(wallpaperReceiver, wallpaperChangeFilter);

        if (sourceId == -1) {
            sourceId = AppIdProvider.getAppIndex(this);
        }

        this.setToolbarTitle(R.string.Gallery188988_activity_title);
        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Columns are the screen width divided by a third of the shorter side, rounded up. For
            // 1080x1920 the square is 360, giving 3 columns of 360 px. For 1920x1080 the square is
            // 360, 1920/360 is 5.33, giving 6 columns and thumbnails of 1920/6 = 320 px.
            final int square = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / square;
            if (columnCount < display.getWidth() / (double) square) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;
            // item size does not depend on the adapter content
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 1: {
                    // use a grid layout
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                case 0:
                default: {
                    // use a linear layout manager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

            recyclerView.setLayoutManager(layoutManager);

            // set adapter
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                // Spacing is added only between grid cells.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4f));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // Loads the ad into the same layout again when the base activity signals a delayed load.
        AdLoader.loadAd(this, adLayout);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position stored when the wallpaper item was chosen. A denial does
                    // nothing further.
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // wallpaperPending keeps this toast to wallpaper changes started by a direct write
            // from this activity.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    public static final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * Reads the thumbnail file array rather than the photo file array used for wallpaper and
         * sharing. It is loaded once in the constructor, and its length is the item count.
         */
        int arrayResId = R.array.Gallery188988_photo_index_files;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;
        private OnPhotoClickListener clickListener;

        public PhotoAdapter(Context context, int thumbnailSize, OnPhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String photoFileName = "Gallery188988/gallery_905572_729461_188988/" + photoFiles[position];
                final ImageLoadCallback imageLoadCallback = new ImageLoadCallback(thumbnailHolder.thumbnail, photoFileName);

                // The view is tagged with the file it is waiting for, and the same view and path
                // are handed to the callback given to loadImage.
                thumbnailHolder.thumbnail.setTag(photoFileName);
                BitmapDrawable drawable = imageLoader.loadImage(photoFileName, imageLoadCallback);
                // A non-null result is shown at once and the tag is cleared. Otherwise the view
                // keeps its tag and the image is left to the callback.
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Every holder gets the size computed by the activity and the activity as click
            // listener.
            return new ThumbnailHolder(v, thumbnailSize, clickListener);
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private OnPhotoClickListener listener;
            ImageView thumbnail = null;

            public ThumbnailHolder(View view, int size, OnPhotoClickListener listener) {
                super(view);
                this.listener = listener;
                view.setOnClickListener(this);
                // No menu is attached when both wallpaper and share are disabled, so a long press
                // then does nothing.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnail of size x size pixels.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION while the holder has no
                    // adapter position, and that value is passed on as is.
                    int position = getAdapterPosition();
                    listener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The group id encodes the action (1 wallpaper, 3 share) and the item id
                    // carries the position; onContextItemSelected reads both back.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
