/*
 * Stand-in for LoadSir's Callback: a state view whose layout is shown in place of the target.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    public abstract int onCreateView();

    public View create(Context context) {
        return View.inflate(context, onCreateView(), null);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
