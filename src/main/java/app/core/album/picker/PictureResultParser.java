/*
 * Turns the system picker's result intent into a list of media entries, each using the returned
 * Uri's text as its path.
 */
package app.core.album.picker;

import android.content.Intent;

import com.example.flycotablayout_lib.album.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The system image picker's result: each returned Uri becomes a LocalMedia with the Uri as path.
 */
public class PictureResultParser {

    public static List<LocalMedia> parse(Intent result) {
        List<LocalMedia> media = new ArrayList<>();
        // A multiple selection fills ClipData, which takes priority over getData. A single pick
        // falls to the else branch. A null or empty result gives an empty list, never null.
        if (result != null && result.getClipData() != null) {
            for (int i = 0; i < result.getClipData().getItemCount(); i++) {
                media.add(new LocalMedia(result.getClipData().getItemAt(i).getUri().toString()));
            }
        } else if (result != null && result.getData() != null) {
            media.add(new LocalMedia(result.getData().toString()));
        }
        return media;
    }
}
