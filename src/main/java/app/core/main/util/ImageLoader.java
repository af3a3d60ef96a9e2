/*
 * Sets an image view from a path of any of several kinds. Only the web branch runs in the
 * background, and it hands the decoded bitmap back to the view's thread with post.
 */
package app.core.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image path into a view: web addresses are fetched off the main thread, content and
 * file Uris and file paths are read directly; an empty path clears the view.
 */
public class ImageLoader {

    public static void load(Context context, final String path, final ImageView imageView) {
        // A null or empty path clears the view at once.
        if (path == null || path.equals("")) {
            imageView.setImageDrawable(null);
        } else if (path.startsWith("http")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute();
                        final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        // Views may only be changed on the main thread, so the bitmap is posted
                        // back to it.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // A network or read failure is only logged, and the view keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (path.startsWith("content:") || path.startsWith("file:")) {
            imageView.setImageURI(Uri.parse(path));
        } else {
            // Anything else is treated as a file path. If the file cannot be decoded,
            // BitmapFactory returns null and the view is cleared.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
