/*
 * Opens a full-screen, title-less dialog whose only content is an ImageView loaded from the given
 * path, and closes that dialog when the image is tapped.
 */
package app.mobile.core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.core.main.util.ImageLoader;

/**
 * Shows one image full screen; a tap closes it.
 */
public class ImageViewer {

    /**
     * Kept in a field so the image's click listener can reach the dialog and dismiss it.
     */
    public Dialog dialog;

    public void showImage(Context context, String path) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole image to fit the screen and keeps its aspect ratio, so
        // nothing is cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(context, path, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
