package com.MineBex.mylib.scrollgalleryview;

import app.callback.ResultCallback;

/**
 * One item of a ScrollGalleryView: the loader that puts its picture into the pager page and
 * into its thumbnail.
 */
public class MediaInfo {
    public ResultCallback mediaLoader;

    public MediaInfo() {
    }
}
