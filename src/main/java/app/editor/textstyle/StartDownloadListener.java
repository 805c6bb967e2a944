package app.editor.textstyle;

import a.b.i.a.C;

import android.view.View;
import android.widget.Toast;

public class StartDownloadListener implements View.OnClickListener {
    public final PatternItemListener fragment;
    public StartDownloadListener(PatternItemListener it) {
        fragment = it;
    }

    /**
     * When C.a returns false, a toast is shown and nothing starts.
     */
    @Override
    public void onClick(View view) {
        if (C.a(fragment.adapter.fragment.c())) {
            fragment.adapter.fragment.startDownload();
        } else {
            Toast.makeText(fragment.adapter.fragment.c(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
