/*
 * Binds the ps_complete_selected_layout views, which are inflated straight into a caller-supplied
 * parent. Unlike the other bindings here, the binding's root is that parent, not a view created by
 * the layout. inflate requires a parent, inflates the layout into it, then runs bind over the
 * parent to find the two MediumBoldTextViews. A missing view makes bind throw.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;
import com.meta.space.R;

public final class PsCompleteSelectedLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MediumBoldTextView psTvComplete;

    @NonNull
    public final MediumBoldTextView psTvSelectNum;

    private PsCompleteSelectedLayoutBinding(@NonNull View rootView, @NonNull MediumBoldTextView psTvComplete, @NonNull MediumBoldTextView psTvSelectNum) {
        this.rootView = rootView;
        this.psTvComplete = psTvComplete;
        this.psTvSelectNum = psTvSelectNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PsCompleteSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent is required because the views are added to it and bind searches it, so a null
        // parent would leave nothing to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to parent
        // directly.
        inflater.inflate(R.layout.ps_complete_selected_layout, parent);
        // The new views now live under parent, so the lookup starts there and parent becomes the
        // binding's root.
        return bind(parent);
    }

    @NonNull
    public static PsCompleteSelectedLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id tracks the view being looked up; if ps_tv_select_num is missing, the exception
            // names that id and not ps_tv_complete.
            id = R.id.ps_tv_complete;
            MediumBoldTextView psTvComplete = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.ps_tv_complete);
            if (psTvComplete != null) {
                id = R.id.ps_tv_select_num;
                MediumBoldTextView psTvSelectNum = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.ps_tv_select_num);
                if (psTvSelectNum != null) {
                    // rootView is stored as a plain View without a cast, so any container type can
                    // act as the root.
                    return new PsCompleteSelectedLayoutBinding(rootView, psTvComplete, psTvSelectNum);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
