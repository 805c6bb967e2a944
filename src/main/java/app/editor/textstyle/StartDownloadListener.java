package app.editor.textstyle;

import app.util.CommonUtils;

import android.view.View;
import android.widget.Toast;

public class StartDownloadListener implements View.OnClickListener {
    public final PatternItemListener fragment;
    public StartDownloadListener(PatternItemListener it) {
        fragment = it;
    }

    /**
     * When CommonUtils.isNetworkAvailable returns false, a toast is shown and nothing starts.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(fragment.adapter.fragment.getActivity())) {
            fragment.adapter.fragment.startDownload();
        } else {
            Toast.makeText(fragment.adapter.fragment.getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
