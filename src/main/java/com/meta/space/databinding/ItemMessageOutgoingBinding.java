/*
 * Binds the outgoing-message row, whose LinearLayout root must contain a TextView with ID
 * tvMessage. inflate creates the view and passes it to bind, which checks that one child and
 * returns a binding or throws naming the missing ID.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemMessageOutgoingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    public final TextView tvMessage;

    private ItemMessageOutgoingBinding(@NonNull LinearLayout rootView, TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is only sized against the parent. Attaching is done
        // manually on the next lines and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.item_message_outgoing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMessageOutgoingBinding bind(@NonNull View rootView) {
        // The lookup searches only under rootView. A null result means the child is absent, and
        // the resource name of tvMessage is put into the exception text.
        TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
        if (tvMessage == null) {
            String id = rootView.getResources().getResourceName(R.id.tvMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        // A root of any type other than LinearLayout fails this cast with ClassCastException.
        return new ItemMessageOutgoingBinding((LinearLayout) rootView, tvMessage);
    }
}
