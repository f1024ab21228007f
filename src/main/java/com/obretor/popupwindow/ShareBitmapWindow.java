/*
 * Passes an empty title, text and link, with the file path as imagePath, to ShareWindow's five
 * platform buttons.
 */
package com.obretor.popupwindow;

import android.app.Activity;

/**
 * Share sheet for a picture saved on the device (a ranking or card screenshot): the local file is
 * what is shared, with no title, text or link.
 */
public class ShareBitmapWindow extends ShareWindow {

    public ShareBitmapWindow(Activity context, String filePath) {
        super(context, "", "", "", filePath);
    }
}
