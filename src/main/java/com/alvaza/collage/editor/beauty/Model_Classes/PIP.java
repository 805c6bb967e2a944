/*
 * Mutable record for one picture-in-picture layout: an id, how many images it takes, a type code,
 * string references for layout, thumbnail and full image, and whether it has been downloaded. The
 * no-argument constructor leaves the ints at 0, the strings null and downloaded false, so the
 * fields can be filled through setters afterwards. The full constructor sets all seven at once,
 * and toString renders every field for logging.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

import app.util.CommonUtils;

public class PIP {
    public int id;
    public int noOfImg;
    public int type;
    public String layout;
    public String thumb;
    public String image;
    public boolean downloaded;

    public PIP()
    {

    }

    public PIP(int id, int noOfImg, int type, String layout, String thumb, String image, boolean downloaded) {
        this.id = id;
        this.noOfImg = noOfImg;
        this.type = type;
        this.layout = layout;
        this.thumb = thumb;
        this.image = image;
        this.downloaded = downloaded;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLayout() {
        return this.layout;
    }

    public int getNoOfImg() {
        return this.noOfImg;
    }

    public String getThumb() {
        return this.thumb;
    }

    public int getType() {
        return this.type;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setNoOfImg(int noOfImg) {
        this.noOfImg = noOfImg;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends every field in declaration order to the builder that CommonUtils.newStringBuilder
     * returns for "PIP{id=". String fields are wrapped in single quotes, so a null layout prints
     * as layout='null', and the key for thumb is written as Thumb.
     */
    @Override
    public String toString() {
        final StringBuilder sb = CommonUtils.newStringBuilder("PIP{id=");
        sb.append(this.id);
        sb.append(", noOfImg=");
        sb.append(this.noOfImg);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", layout='");
        sb.append(this.layout);
        sb.append('\'');
        sb.append(", Thumb='");
        sb.append(this.thumb);
        sb.append('\'');
        sb.append(", image='");
        sb.append(this.image);
        sb.append('\'');
        sb.append(", downloaded=");
        sb.append(this.downloaded);
        sb.append('}');
        return sb.toString();
    }
}
