/*
 * Plain holder for one photo album's name, cover and count, all kept as strings and reachable
 * through public fields as well as the getters and setters.
 */
package com.alvaza.collage.editor.beauty.Model_Classes;

public class Album {
    public String albumCover;
    public String albumCount;
    public String albumName;

    /**
     * Arguments come in the order name, cover, count, which differs from the field declaration
     * order, so positional calls must follow this order.
     */
    public Album(String albumName,String albumCover,String albumCount) {
        this.albumName = albumName;
        this.albumCover = albumCover;
        this.albumCount = albumCount;

    }

    public String getAlbumCount() {
        return albumCount;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumCount(String albumCount) {
        this.albumCount = albumCount;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
