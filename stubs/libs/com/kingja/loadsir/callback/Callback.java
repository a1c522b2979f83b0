// Stand-in for LoadSir's Callback (library not served here): only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One page state: its layout is onCreateView()'s layout id, inflated once per registered view. */
public abstract class Callback {
    private View rootView;

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** This state's view for one container; a click on it asks for a reload. */
    public View getRootView(Context context, ViewGroup parent, OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            if (onReloadListener != null) rootView.setOnClickListener(onReloadListener::onReload);
        }
        return rootView;
    }
}
