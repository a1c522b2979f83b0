// Stand-in for LoadSir's LoadService (library not served here): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The target is replaced in its parent by a FrameLayout holding it, with the same layout params.
 * Showing a state puts that state's view over the target and hides the target; SuccessCallback
 * shows the target alone.
 */
public class LoadService<T> {
    private final View target;
    private final FrameLayout container;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener,
                List<Class<? extends Callback>> callbackClasses, Class<? extends Callback> defaultCallback) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(container, index, lp);
        }
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Class<? extends Callback> type : callbackClasses) {
            try {
                // Each registered view gets a fresh instance of every callback class through its
                // no-arg constructor, and a class without one fails here with
                // IllegalStateException; the LoadSir library instead makes each copy by
                // serializing the instance given to addCallback.
                callbacks.put(type, type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("LoadSir callback needs a no-arg constructor: " + type, e);
            }
        }
        showCallback(defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> type) {
        View shown = type == SuccessCallback.class ? target : stateView(type);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != target) child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(shown == target ? View.VISIBLE : View.INVISIBLE);
    }

    public LoadService<T> setCallBack(Class<? extends Callback> type, Transport transport) {
        Context context = container.getContext();
        transport.order(context, stateView(type));
        return this;
    }

    private View stateView(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) throw new IllegalArgumentException("LoadSir callback not added: " + type);
        View view = callback.getRootView(container.getContext(), container, onReloadListener);
        if (view.getParent() == null) {
            view.setVisibility(View.GONE);
            container.addView(view);
        }
        return view;
    }
}
