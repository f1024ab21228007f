// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): media kinds and
// the checks the callers make on a "type/subtype" string. The callers build such strings from URL
// suffixes with a fixed prefix (e.g. "video/png" for a .png URL), so the subtype (the file
// extension) decides first and the prefix only when the extension is unknown.
package com.luck.picture.lib.config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PictureMimeType {
    private static final int TYPE_ALL = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    private static final List<String> IMAGE_EXT = Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "bmp", "heic", "heif");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "3gpp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "m4v", "webm", "ts", "mpeg");
    private static final List<String> AUDIO_EXT = Arrays.asList("mp3", "amr", "aac", "wav", "m4a", "ogg", "flac");

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * Any type ending in /gif counts, whatever its prefix, where the library matches only
     * image/gif.
     */
    public static boolean isGif(String pictureType) {
        return "gif".equals(subtype(pictureType));
    }

    public static boolean isVideo(String pictureType) {
        return isPictureType(pictureType) == TYPE_VIDEO;
    }

    /** Returns ofImage() for pictures, 2 for video and 3 for audio. */
    public static int isPictureType(String pictureType) {
        String sub = subtype(pictureType);
        if (IMAGE_EXT.contains(sub)) {
            return TYPE_IMAGE;
        }
        if (VIDEO_EXT.contains(sub)) {
            return TYPE_VIDEO;
        }
        if (AUDIO_EXT.contains(sub)) {
            return TYPE_AUDIO;
        }
        String type = pictureType == null ? "" : pictureType.toLowerCase(Locale.ROOT);
        if (type.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (type.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }

    private static String subtype(String pictureType) {
        if (pictureType == null) {
            return "";
        }
        String sub = pictureType.substring(pictureType.lastIndexOf('/') + 1).trim().toLowerCase(Locale.ROOT);
        int cut = sub.indexOf(';');
        return cut >= 0 ? sub.substring(0, cut) : sub;
    }
}
