package app.collage.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.collagemaker.ActivityPatternImageSelection;

public class DownloadCheckListener implements View.OnClickListener {

    public final DownloadClickListener holder;

    public DownloadCheckListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When a.b.i.a.C.a returns false, only the internet-connection toast is shown and nothing
        // resumes.
        if (a.b.i.a.C.a(holder.holder.activity.activity)) {
            ActivityPatternImageSelection.resumeAfterAd(holder.holder.activity);
        } else {
            Toast.makeText(holder.holder.activity, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
