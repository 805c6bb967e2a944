/*
 * Splits the image-path list into pages of num_rows × num_cols images and creates an
 * ImageGridFragment for each page on demand. Each fragment gets the page's first index and the
 * whole list as arguments.
 */
package app.collage.gridpager;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.content.res.Resources;
import android.os.Bundle;

import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {

    public int itemsPerPage = 0;
    public int pageCount = 0;

    public ArrayList<String> imagePaths;
    public Resources resources;

    public TopicPagerAdapter(FragmentManager fm, ArrayList<String> imagePath, Resources resources) {
        super(fm);
        this.imagePaths = imagePath;
        this.resources=resources;

        // A null list still gets one page of size 1, so the pager is never empty.
        if (imagePaths == null) {
            itemsPerPage = 1;
            pageCount = 1;
        } else {
            int numItems= imagePaths.size();
            int numRows = (resources.getInteger(R.integer.num_rows));
            int numColumns = (resources.getInteger(R.integer.num_cols));
            itemsPerPage = numRows * numColumns;
            // The page count rounds up: 25 images at 12 per page give 2 full pages plus 1 for the
            // remainder, so 3.
            pageCount = (numItems / itemsPerPage);

            if (numItems % itemsPerPage != 0) {
                pageCount =pageCount+1;
            }
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();

        args.putInt("firstImage", itemsPerPage * position);

        // On the last page, imageCount is the remainder, 1 in that example. When the list divides
        // evenly the remainder is 0, so a full page is kept.
        int imageCount = itemsPerPage;
        // last page will display only remaining images
        if (position == pageCount - 1 && imagePaths != null) {
            int lastPageItem = (imagePaths.size() % itemsPerPage);
            if (lastPageItem > 0) {
                imageCount = lastPageItem;
            }
        }
        args.putInt("imageCount", imageCount);
        args.putSerializable("topicList", imagePaths);

        Fragment fragment = new ImageGridFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
