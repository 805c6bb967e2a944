package com.MineBex.mylib.scrollgalleryview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.callback.ResultCallback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page of a ScrollGalleryView: the item's picture, pinch-zoomable when zoom is on.
 */
public class ImageFragment extends Fragment {
    public MediaInfo mediaInfo;
    public boolean zoom;
    public ImageView imageView;
    public PhotoViewAttacher attacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (zoom) {
            attacher = new PhotoViewAttacher(imageView);
        }
        // A page restored by the fragment manager without its item stays empty.
        if (mediaInfo != null && mediaInfo.mediaLoader != null) {
            mediaInfo.mediaLoader.loadMedia(getActivity(), imageView, new ResultCallback.SuccessCallback() {
                @Override
                public void onSuccess() {
                    if (attacher != null) {
                        // The picture is set right after this call; re-fit the zoom matrix then.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (attacher != null) {
                                    attacher.update();
                                }
                            }
                        });
                    }
                }
            });
        }
        return imageView;
    }

    @Override
    public void onDestroyView() {
        if (attacher != null) {
            attacher.cleanup();
            attacher = null;
        }
        super.onDestroyView();
    }
}
