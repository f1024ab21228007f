/*
 * Carries a type tag, a message string and a list of LocalMedia items together as one event
 * object.
 */
package com.obretor.event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UploadImgEvent {
    public String type;
    public String msg;
    public List<LocalMedia> mMediaList;

    public UploadImgEvent(String type, String msg, List<LocalMedia> mediaList) {
        this.type = type;
        this.msg = msg;
        mMediaList = mediaList;
    }
}
