/*
 * Stand-in for LoadSir, a load-state library that no registry serves: getDefault() is the
 * default instance, register(target, listener) wraps the target in a LoadService that shows
 * either the target or a callback's view.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    public static final LoadSir instance = new LoadSir();

    public static LoadSir getDefault() {
        return instance;
    }

    /** Wraps the target once; wrapping it again only replaces the reload listener. */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        LoadService service;
        if (target.getParent() instanceof LoadService) {
            service = (LoadService) target.getParent();
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            service = new LoadService(target.getContext(), target);
            parent.addView(service, index, params);
        }
        service.listener = listener;
        return service;
    }
}
