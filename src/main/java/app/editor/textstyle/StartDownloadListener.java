/*
 * Handles the download dialog's button by handing control to the fragment's startDownload.
 */
package app.editor.textstyle;

import app.util.CommonUtils;

import android.view.View;
import android.widget.Toast;

public class StartDownloadListener implements View.OnClickListener {
    public final PatternItemListener patternItem;
    public StartDownloadListener(PatternItemListener it) {
        patternItem = it;
    }

    /**
     * When CommonUtils.isNetworkAvailable returns false, a toast is shown and nothing starts.
     */
    @Override
    public void onClick(View view) {
        // The connection is checked again because it can change between opening the dialog and
        // pressing download.
        if (CommonUtils.isNetworkAvailable(patternItem.adapter.fragment.getActivity())) {
            patternItem.adapter.fragment.startDownload();
        } else {
            Toast.makeText(patternItem.adapter.fragment.getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
