/*
 * Data object for a background or pattern entry: a title, three int image references, a download
 * flag and a size label. The pattern screen loads banner through Glide as a resource id and shows
 * title and size in each row.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

public class Background {
    public String title;
    public int image,banner,downloadbanner;
    public boolean isDownload;
    public String size;

    public Background(String title, int image, int banner, int downloadbanner, boolean isDownload, String size) {
        this.title = title;
        this.image = image;
        this.isDownload = isDownload;
        this.banner = banner;
        this.downloadbanner = downloadbanner;
        this.size = size;
    }

    /**
     * This short form sets only title, image and the flag, leaving banner and downloadbanner at 0
     * and size null, so callers that read those fields need the full constructor.
     */
    public Background(String title,int image,boolean isDownload) {
        this.title = title;
        this.image = image;
        this.isDownload = isDownload;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {

        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getDownloadbanner() {
        return downloadbanner;
    }

    public void setDownloadbanner(int downloadbanner) {
        this.downloadbanner = downloadbanner;
    }
}
