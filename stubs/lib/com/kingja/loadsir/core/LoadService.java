/*
 * Stand-in for LoadSir's LoadService: showSuccess() shows the wrapped target, showCallback(class)
 * shows that callback's view, and a tap on it calls the reload listener.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService extends FrameLayout {

    public final View target;
    public View callbackView;
    public Callback.OnReloadListener listener;

    public LoadService(Context context, View target) {
        super(context);
        this.target = target;
        addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        if (callbackView != null) {
            removeView(callbackView);
            callbackView = null;
        }
        target.setVisibility(VISIBLE);
    }

    /**
     * Any Callback class with a no-arg constructor works here, where LoadSir throws for callbacks
     * not registered with it.
     */
    public void showCallback(Class<? extends Callback> callback) {
        showSuccess();
        try {
            callbackView = callback.newInstance().create(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        callbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReload(v);
            }
        });
        target.setVisibility(GONE);
        addView(callbackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
