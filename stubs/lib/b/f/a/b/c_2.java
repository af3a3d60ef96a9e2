/*
 * Stand-in for the load service of the obfuscated load-state library: a() shows the wrapped
 * target, a(callback class) shows that callback's view, and a tap on it calls the reload listener.
 */
package b.f.a.b;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class c_2 extends FrameLayout {

    public final View target;
    public View callbackView;
    public d_2.OnReloadListener listener;

    public c_2(Context context, View target) {
        super(context);
        this.target = target;
        addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a() {
        if (callbackView != null) {
            removeView(callbackView);
            callbackView = null;
        }
        target.setVisibility(VISIBLE);
    }

    public void a(Class<? extends d_2.Callback> callback) {
        a();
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
