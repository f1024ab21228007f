// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector). It opens the system's
// own picker by Intent (see PictureSelectionModel.forResult) and turns the Intent that comes back
// into LocalMedia items with file paths, the way the callers read them. No cropping or compressing
// is done here: items come back with isCut() and isCompressed() false, so the callers use getPath().
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose own gallery puts the chosen list into the result Intent, this stub
 * gets raw URIs back from the system picker, so obtainMultipleResult rebuilds the items from them
 * using the static context and limit left by the last picker opened.
 */
public final class PictureSelector {
    /** The application context and the limit of the last picker opened: the result Intent carries neither. */
    static Context sAppContext;
    static int sMaxSelectNum = Integer.MAX_VALUE;

    private final Activity mActivity;
    private int mThemeStyle;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        mThemeStyle = themeStyleId;
        return this;
    }

    /** Shows the given media full screen from position; a long press saves the shown image into directory. */
    public void openExternalPreview(int position, String directory, List<LocalMedia> medias) {
        Intent intent = new Intent(mActivity, PictureExternalPreviewActivity.class);
        intent.putParcelableArrayListExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_DIRECTORY, directory);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_THEME, mThemeStyle);
        mActivity.startActivity(intent);
    }

    /** The media picked in the system picker, as file paths, at most maxSelectNum of them. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = toPath(sAppContext, uri, result.size());
            String type = mimeType(sAppContext, uri, path);
            long duration = PictureMimeType.isVideo(type) ? duration(path) : 0;
            result.add(new LocalMedia(path, duration, type));
        }
        return result;
    }

    private static String toPath(Context context, Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.toString();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(0);
                if (data != null && new File(data).canRead()) {
                    return data;
                }
            }
        } catch (RuntimeException ignored) {
            // the provider has no file path column: copy the content below
        }
        // A content URI with no readable file path is copied into the app's cache directory, so
        // the caller gets the path of a copy; the library's own gallery returns the paths of the
        // files themselves.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File out = new File(dir, "picture_" + System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return uri.toString();
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        }
    }

    private static String mimeType(Context context, Uri uri, String path) {
        String type = context == null ? null : context.getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        return type == null ? "image/jpeg" : type;
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
