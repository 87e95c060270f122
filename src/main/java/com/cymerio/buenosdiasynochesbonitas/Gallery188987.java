/*
 * Shows the photos bundled as app assets in a thumbnail grid, opens a detail screen on tap, and
 * offers a long-press menu to set a photo as wallpaper or share it. Positions flow from
 * PhotoViewHolder's click and menu callbacks into onPhotoClick and onContextItemSelected, which
 * use them as indexes into the asset name array. For wallpaper, the write-storage permission is
 * checked first, and pendingItemId carries the index across the permission dialog to
 * setAsWallpaper. setAsWallpaper then either streams the asset into WallpaperManager or copies it
 * to public storage, registers it with MediaStore and opens a "Set as" chooser. A
 * WALLPAPER_CHANGED receiver, registered in onCreate and unregistered in onDestroy, clears the
 * shared wallpaperPending flag and shows a success toast.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.Manifest;
import android.app.Activity;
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

public class Gallery188987 extends AndromoActivity implements OnPhotoClickListener {

    /**
     * These flags are static so the static nested adapter and view holder can read them.
     * wallpaperEnabled is fixed once, when the class loads.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = !AppFlags.isWallpaperDisabled();
    private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();

    /**
     * Set to 2 before any permission request so onRequestPermissionsResult can match the reply in
     * its case 2.
     */
    int permissionRequestCode;
    /**
     * Adapter position saved when the wallpaper item is chosen, so the permission result callback
     * acts on the same photo.
     */
    private int pendingItemId;

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    PhotoAdapter adapter;

    /**
     * -1 marks it as unset; onCreate fills it from AppIdProvider.
     */
    int galleryIndex = -1;

    private int pendingIndex = -1;
    /**
     * True only while a direct WallpaperManager write started here is outstanding. It is cleared
     * on failure, or by WallpaperReceiver after its toast, so changes made elsewhere raise no
     * toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * thumbnailSize and columnCount are computed from the display in onCreate. In layoutMode, 1
     * selects a grid and any other value a list.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutMode = 1;


    private Uri getPhotoUri(final int index, boolean wallpaper) {
        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            Uri imageURI = Uri.parse(photoPath);
            if (imageURI != null) {
                String fileName = imageURI.getLastPathSegment();
                String extension = ".jpg";
                String baseFileName = "image";
                if (wallpaper) {
                    baseFileName = "wallpaper";
                }
                if (fileName != null && !"".equals(fileName)) {
                    // A name without a '.' keeps the default ".jpg" extension.
                    if (fileName.contains(".")) extension = fileName.substring(fileName.lastIndexOf("."));
                    if (wallpaper) baseFileName = "wallpaper";
                    else baseFileName = fileName;
                }
                // From FROYO on, the platform's public Pictures folder is used; older builds
                // compose the same "Pictures" path under the external storage root by hand.
                File storageLocation = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)   {
                    storageLocation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Buenos Dias y Noches Bonitas");
                } else {
                    storageLocation = new File(Environment.getExternalStorageDirectory()  + File.separator + "Pictures" + File.separator + "Buenos Dias y Noches Bonitas");
                }
                // Creates the folder, with any missing parents, on first use.
                if (! storageLocation.exists()) {
                    storageLocation.mkdirs();
                }
                String savePath = storageLocation.getAbsolutePath();
                if (savePath != null) {
                    savePath = buildUniqueFilePath(savePath, baseFileName, extension);
                }
                Uri newImageURI = null;
                File f = null;
                if (savePath != null) {
                    newImageURI = Uri.parse(savePath);
                    if (newImageURI != null) f = new File(newImageURI.getPath());
                }
                if (f != null) {
                    final AssetFileDescriptor srcFd;
                    try {
                        srcFd = getResources().getAssets().openFd(photoPath);
                        // Copy image file to user-accessible location
                        copyAssetToFile(srcFd, f);
                        // Trigger media scanner on newly created file
                        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newImageURI);
                        sendBroadcast(intent);
                    } catch (final IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed so it is never offered as the wallpaper.
                        f.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // The Uri is returned even when the copy failed and the file was deleted;
                // setAsWallpaper's f.exists() check then decides whether a MediaStore row is
                // inserted.
                return newImageURI;
            }
        }
        return null;
    }

    private static String buildUniqueFilePath(final String folder, final String baseName, final String ext) {
        String fullPath = baseName + ext;
        File filePath = new File(folder, fullPath);
        int count = 0;
        while (filePath.exists()) {
            ++count;
            fullPath = baseName + count + ext;
            filePath = new File(folder, fullPath);
        }
        return "file://" + folder + File.separator + fullPath;
    }

    /**
     * Streams the asset into dest through an 8 KB buffer, overwriting dest. IOExceptions are
     * logged and rethrown so getPhotoUri can delete the partial file, and both streams are closed
     * in finally.
     */
    private static void copyAssetToFile(final AssetFileDescriptor srcFdesc, final File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(srcFdesc.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dest));
            int bytesReadCount;
            // read returns -1 at end of stream. Only bytesReadCount bytes are written, because the
            // last read can fill only part of the buffer.
            while ((bytesReadCount = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesReadCount);
            }

        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) os.close();
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Looks up index in R.array.Gallery188987_photo_files and prefixes the gallery's asset folder.
     * An empty entry yields "", which callers treat as no photo, and an index outside the array
     * throws. The adapter lists thumbnails from a separate array and passes its positions here, so
     * entry n names the same photo in both only if the two arrays are kept in the same order.
     */
    private String getPhotoPath(int index) {
        String photoPath = "";
        final String[] photoFileNames = getResources().getStringArray(R.array.Gallery188987_photo_files);
        if (!"".equals(photoFileNames[index])) photoPath = "Gallery188987/gallery_905572_729461_188987/" + photoFileNames[index];
        return photoPath;
    }

    /**
     * Takes one of two routes. Before GINGERBREAD, unless WallpaperHelper asks for the chooser,
     * the asset is written straight to WallpaperManager. Otherwise it is copied out, given a
     * MediaStore content Uri and offered to an ATTACH_DATA chooser. If no app handles that,
     * WallpaperHelper's fallback or a direct write is used.
     */
    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useSetAsChooser()) {
            String photoPath = getPhotoPath(index);
            if (photoPath != "") try {
                // Set before setStream so the WALLPAPER_CHANGED broadcast that follows finds it
                // true and shows the success toast.
                wallpaperPending = true;
                InputStream is = getResources().getAssets().open(photoPath);
                final WallpaperManager wpm = WallpaperManager.getInstance(this);
                try {
                    wpm.setStream(is);
                } finally {
                    is.close();
                }
            } catch (final IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else if (wallpaperEnabled) {
            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                // wallpaperEnabled is true on this branch, so the copy is named "wallpaper" with
                // the asset's extension.
                Uri imageURI = getPhotoUri(index, wallpaperEnabled);
                File f = new File(imageURI.getPath());
                Uri wallpaperUri = null;
                String path = f.getAbsolutePath();
                // Finds an existing MediaStore row whose DATA column equals the copy's absolute
                // path. A row with _ID 57, for instance, gives the content Uri
                // EXTERNAL_CONTENT_URI/57.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID },
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[] {path}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    int id = cursor.getInt(idx);
                    wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
                } else if (f.exists()) {
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                if (cursor != null) cursor.close();
                if (wallpaperUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(wallpaperUri, "image/*");
                    intent.putExtra("mimeType","image/*");
                    // The grants let whichever app the user picks open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed app handles ATTACH_DATA for images.
                        if (WallpaperHelper.hasFallbackHandler()) {
                            WallpaperHelper.runFallbackHandler(this);
                        } else {
                            try {
                                if (photoPath != "") try {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(photoPath);
                                    final WallpaperManager wpm = WallpaperManager.getInstance(this);
                                    try {
                                        wpm.setStream(is);
                                    } finally {
                                        is.close();
                                    }
                                } catch (final IOException e3) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            } catch (NullPointerException npe) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity class by name and passes the tapped position as "index_position".
     * CLEAR_TOP brings back an instance already in the task by removing the activities above it.
     * If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onPhotoClick(int index) {
        try
        {
            Class contentActivityClass;
            contentActivityClass = Class.forName("com.cymerio.buenosdiasynochesbonitas.Gallery188987_Content");
            Intent intent = new Intent(this, contentActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.launch(this, intent);
        }
        catch (ClassNotFoundException e)
        {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery188987_activity_title);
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
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent screen is reachable only under the "material" theme.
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
     * The item id carries the adapter position set in onCreateContextMenu, and the group id
     * selects the action: 1 is wallpaper, 3 is share. A position of RecyclerView.NO_POSITION
     * falls through to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // getAdapterPosition yields NO_POSITION (-1) when the holder had no bound position while
        // the menu was built, so there is no photo to act on.
        if (id == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // This code is matched in onRequestPermissionsResult, and pendingItemId
                    // carries the photo to it.
                    permissionRequestCode = 2;
                    pendingItemId = id;

                    final String permissionToCheck = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    int status = ContextCompat.checkSelfPermission(this, permissionToCheck);

                    if (status != PackageManager.PERMISSION_GRANTED) {
                        // Request permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToCheck)) {
                            String statusMessage = this.getString(R.string.file_save_permission_request);
                            final Activity thisActivity = this;
                            DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(thisActivity, new String[ ]{permissionToCheck}, permissionRequestCode);
                                            break;
                                    }
                                }
                            };

                            android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                            alertBuilder.setMessage(statusMessage)
                                    .setPositiveButton(android.R.string.ok, continueListener)
                                    .setNegativeButton(android.R.string.cancel, continueListener);
                            android.support.v7.app.AlertDialog alert = alertBuilder.create();
                            alert.show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{permissionToCheck}, permissionRequestCode );
                        }
                    } else {
                        // Permission is already available
                        setAsWallpaper(pendingItemId);
                    }
                }
                break;
            // onCreateContextMenu never adds group 2; the selection is still reported as handled.
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent chooser = null;
                    if (shareEnabled) {
                        // do shared work here
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String photoPath = getPhotoPath(id);
                        if (photoPath != "") {
                            // The stream is a content Uri under the app's own provider authority,
                            // with the asset path appended, so the receiving app reads the asset
                            // through that provider and no copy is made.
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.cymerio.buenosdiasynochesbonitas.provider.FileAssetProvider/" + photoPath));
                            chooser = Intent.createChooser(intent, getString(R.string.share_using));
                        }
                    }
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true; // processed selection
    }

    /**
     * The receiver is registered before any wallpaper can be set here and is unregistered in
     * onDestroy, so the two calls stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        if (galleryIndex == -1) {
            galleryIndex = AppIdProvider.getAppIndex(this);
        }

        setToolbarTitle(R.string.Gallery188987_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter side, then rounds the column count up and
            // recomputes the size so the columns span the width. For a 1920x1080 display:
            // min(640,360)=360, 1920/360=5, and 5.33 rounds up to 6, so each thumbnail is
            // 1920/6=320.
            thumbnailSize = Math.min(display.getWidth()/3,  display.getHeight()/3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (display.getWidth() / (double) thumbnailSize)) columnCount++;
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutMode)
            {
                case 0 : // list
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1 : // grid
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default: // list
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            // specify an adapter
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            // Spacing is added only in grid mode.
            if (layoutMode == 1) recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4));
            recyclerView.setAdapter(adapter);
        }
        // The ad is loaded here and again in onDelayedAdLoad.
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
        AdLoader.loadAd(this, adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults ) {
        switch (requestCode) {
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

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

    /**
     * WALLPAPER_CHANGED arrives for any wallpaper change. The chooser route never sets
     * wallpaperPending, so only direct writes from this activity produce the toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Notify the user that the wallpaper was set successfully
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Binds names from R.array.Gallery188987_photo_index_files to square thumbnail cells and loads
     * each image through the shared ImageLoader. The loader either returns a drawable at once or
     * reports later through ImageLoadCallback.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageLoader imageLoader = null;
        int arrayResId = R.array.Gallery188987_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private OnPhotoClickListener clickListener;

        public PhotoAdapter(final Context context, int thumbnailSize, OnPhotoClickListener clickListener) {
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
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final PhotoViewHolder vh = (PhotoViewHolder) holder;
            if ((vh != null) && (vh.thumbnail != null)) {
                // Same asset folder prefix as getPhotoPath.
                final String srcFileName = "Gallery188987/gallery_905572_729461_188987/" + photoFiles[position];
                final ImageLoadCallback cb = new ImageLoadCallback(vh.thumbnail, srcFileName);
                // Assign target name so we can identify which listView the imageView belongs to
                // (important when views are being recycled)
                vh.thumbnail.setTag(srcFileName);
                final BitmapDrawable image = imageLoader.loadImage(srcFileName, cb);
                // When the loader already has the drawable, it is shown now and the tag is
                // cleared; otherwise the tag stays for the callback to match.
                if (image != null) {
                    // Update immediately
                    vh.thumbnail.setImageDrawable(image);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // Each holder gets the same thumbnailSize, so every cell is a square of that side.
            return new PhotoViewHolder(itemView, thumbnailSize, clickListener);
        }

        /**
         * Forwards taps and long-press menus for one cell. The listener is the activity, and the
         * menu is attached only when wallpaper or sharing is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private OnPhotoClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(final View view, int thumbnailSize, OnPhotoClickListener clickListener) {
                super(view);
                this.clickListener = clickListener;
                view.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) view.setOnCreateContextMenuListener(this);
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }


            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // May be NO_POSITION (-1) during layout changes; it is passed on unchanged as
                    // the index.
                    int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The menu's group id encodes the action (1 wallpaper, 3 share) and its item id
                // the position; onContextItemSelected decodes both.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                if (shareEnabled) menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
            }
        }
    }
}
