/*
 * Gson model for one image entry, mapping the JSON keys image_url and image_name; @Expose includes
 * both fields when exposure filtering is on.
 */
package app.network.images;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageInfo {
    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("image_name")
    public String imageName;

    public String getImageUrl() {
        return imageUrl;
    }
}
