/*
 * Stand-in for an obfuscated load-state library (LoadSir-like) that no registry serves:
 * b() is the default instance, a(target, listener) wraps the target in a c_2 that shows either
 * the target or a callback's view.
 */
package b.f.a.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class d_2 {

    public static final d_2 instance = new d_2();

    public static d_2 b() {
        return instance;
    }

    /** Wraps the target once; wrapping it again only replaces the reload listener. */
    public c_2 a(View target, OnReloadListener listener) {
        c_2 service;
        if (target.getParent() instanceof c_2) {
            service = (c_2) target.getParent();
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            service = new c_2(target.getContext(), target);
            parent.addView(service, index, params);
        }
        service.listener = listener;
        return service;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** A state view: its layout is shown in place of the target. */
    public abstract static class Callback {
        public abstract int onCreateView();

        public View create(Context context) {
            return View.inflate(context, onCreateView(), null);
        }
    }
}
