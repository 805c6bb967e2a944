/*
 * Describes one sticker pack: its name, two int image references for the icon and the banner, the
 * directory name that holds its files, and a description text. The constructor fills all of these
 * except size, which has no accessor here and stays null unless it is written directly.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

public class StickerData {
    public String StickerName;
    public int stickerIcon,stickerBanner;
    public String stickerDirectoryName;
    public String stickerDiscription;
    public String size;

    /**
     * The Discription argument lands in stickerDiscription, and stickerName goes into the
     * capitalised StickerName field, which is assigned without this because the two names differ
     * in case.
     */
    public StickerData(String stickerName, int stickerIcon, int stickerBanner, String stickerDirectoryName,String Discription) {
        StickerName = stickerName;
        this.stickerIcon = stickerIcon;
        this.stickerBanner = stickerBanner;
        this.stickerDirectoryName = stickerDirectoryName;
        stickerDiscription = Discription;
    }

    public int getStickerBanner() {
        return stickerBanner;
    }

    public String getStickerDirectoryName() {
        return stickerDirectoryName;
    }

    public String getStickerDiscription() {
        return stickerDiscription;
    }

    public int getStickerIcon() {
        return stickerIcon;
    }

    public String getStickerName() {
        return StickerName;
    }

    public void setStickerBanner(int stickerBanner) {
        this.stickerBanner = stickerBanner;
    }

    public void setStickerDirectoryName(String stickerDirectoryName) {
        this.stickerDirectoryName = stickerDirectoryName;
    }

    public void setStickerDiscription(String stickerDiscription) {
        this.stickerDiscription = stickerDiscription;
    }

    public void setStickerIcon(int stickerIcon) {
        this.stickerIcon = stickerIcon;
    }

    public void setStickerName(String stickerName) {
        StickerName = stickerName;
    }
}
