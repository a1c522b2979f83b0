/*
 * Wraps the activity_main layout: a LinearLayout root holding a BottomNavigationView and a
 * FragmentContainerView, both looked up by id in bind. Both inflate methods end in bind. bind
 * either returns a binding with both views set or throws a NullPointerException naming the first
 * missing id, checking home_navigationView before nav_host_fragment.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.space.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView homeNavigationView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * Private, so only bind calls it, after confirming that both children exist.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView homeNavigationView,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.homeNavigationView = homeNavigationView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated unattached even when attachToParent is true, so the result
        // is always the LinearLayout that bind expects rather than the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.home_navigationView;
            // Only descendants are searched, so giving the root itself this id would not satisfy
            // the lookup.
            BottomNavigationView homeNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (homeNavigationView == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            return new ActivityMainBinding((LinearLayout) rootView, homeNavigationView,
                    navHostFragment);
        }
        // For example, when the fragment container is absent the message ends with
        // com.meta.space:id/nav_host_fragment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
