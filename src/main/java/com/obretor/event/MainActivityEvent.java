/*
 * Event object holding a type tag, up to three message strings and an optional LocalMedia list;
 * each constructor fills a different subset of these and leaves the rest null.
 */
package com.obretor.event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MainActivityEvent {
    public String type;
    public String msg;
    public String msg2;
    public String msg3;
    public List<LocalMedia> mMediaList;

    public MainActivityEvent(String type, String msg, List<LocalMedia> mediaList) {
        this.type = type;
        this.msg = msg;
        mMediaList = mediaList;
    }

    /**
     * Only msg is set here; type stays null, so type-based checks on this event never match.
     */
    public MainActivityEvent(String msg) {
        this.msg = msg;
    }

    public MainActivityEvent(String type, String msg, String msg2, String msg3) {
        this.type = type;
        this.msg = msg;
        this.msg2 = msg2;
        this.msg3 = msg3;
    }
}
