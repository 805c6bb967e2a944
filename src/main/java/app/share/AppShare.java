/*
 * Holds two public static strings, a store path name and a store listing link; a static
 * initializer appends the link to share text.
 */
package app.share;

import app.util.CommonUtils;

public class AppShare {
    public static String storePath = "storePath";

    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    static {
        CommonUtils.newStringBuilder("Download this amazing app. : ").append(storeUrl).toString();
    }
}
