/*
 * Mutable record of content, counts, id, image, media type, name and type. Each is a string with
 * its own getter and setter, so callers can fill or edit it field by field.
 */
package com.obretor.bean;

public class HomeRandomRecs {

    private String content;
    /**
     * counts is text, so comparing or summing needs parsing first; as strings, "12" sorts before
     * "9".
     */
    private String counts;
    private String id;
    private String img;
    private String mediaType;
    private String name;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
