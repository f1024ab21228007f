// Stand-in for ShareSDK (cn.sharesdk.framework.InnerShareParams): the fields of one share, kept by
// name ("title", "titleUrl", "text", "imageUrl", "imagePath", "url", "site", "siteUrl", "shareType")
// so that Platform.share can hand every one of them on.
package cn.sharesdk.framework;

import java.util.HashMap;

public class InnerShareParams {
    final HashMap<String, Object> values = new HashMap<>();

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        values.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        values.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        values.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        values.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        values.put("url", url);
    }

    public void setSite(String site) {
        values.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        values.put("siteUrl", siteUrl);
    }

    public void setShareType(int shareType) {
        values.put("shareType", shareType);
    }
}
