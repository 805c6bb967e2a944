/*
 * Acts only as a delay, since ticks are ignored. When the countdown ends it blurs the editor's
 * background bitmap, shows the result in backImage and dismisses the loading dialog.
 */
package app.collage.editor.listeners;

import app.util.CommonUtils;

import android.os.CountDownTimer;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class BlurCountDownTimer extends CountDownTimer {
    public final EditorActivity.LoadImageTask owner;

    public BlurCountDownTimer(EditorActivity.LoadImageTask owner, long startTime, long interval) {
        super(startTime, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        EditorActivity editor = owner.outer;
        // The blurred copy is kept in blurredBitmap, so backgroundBitmap must already be set by
        // the time the timer ends.
        editor.blurredBitmap = CommonUtils.fastBlur(editor.backgroundBitmap, 1.0f, 10);
        editor.backImage.setImageBitmap(editor.blurredBitmap);
        CollageUtils.dismissDialog(editor.loadingDialog);
    }
}
