/*
 * Builds a dialog around a view made by the caller, themed with the given style resource.
 */
package app.common.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog showing the given view in the given style; a width or height of 0 wraps the view.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context, int width, int height, View view, int style) {
        super(context, style);
        // Only 0 is changed to WRAP_CONTENT; any other value, MATCH_PARENT (-1) included, is used
        // as given. So width 0 with height 300 gives a wrapping width and a height of 300 pixels.
        setContentView(view, new ViewGroup.LayoutParams(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
    }
}
