/*
 * Browsing screen contract: supplies its Intent and Context, and receives the image list and the
 * start index.
 */
package com.obretor.listener;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 图片浏览页面接口
 */
public interface ImageBrowseView {
    Intent getDataIntent();

    void setImageBrowse(List<String> images, int position);

    Context getMyContext();
}
