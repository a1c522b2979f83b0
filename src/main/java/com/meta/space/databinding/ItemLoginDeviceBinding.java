/*
 * Binds a login-device card, a CardView root holding three text views and three image views. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves the six children one
 * after another and constructs the binding only if none is missing; otherwise it reports the first
 * missing one. Because the constructor is private and only bind calls it, every public field of an
 * instance refers to a found view.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemLoginDeviceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    /**
     * The fields alternate between TextView and ImageView in the same order as the constructor
     * parameters and the lookups in bind. Reordering one without the others would pass a view into
     * the wrong slot.
     */
    public final TextView loginDevice;
    public final ImageView loginInvalid;
    public final TextView loginIp;
    public final ImageView loginStatus;
    public final TextView loginTime;
    public final ImageView loginType;

    private ItemLoginDeviceBinding(@NonNull CardView rootView, TextView loginDevice, ImageView loginInvalid, TextView loginIp, ImageView loginStatus, TextView loginTime, ImageView loginType) {
        this.rootView = rootView;
        this.loginDevice = loginDevice;
        this.loginInvalid = loginInvalid;
        this.loginIp = loginIp;
        this.loginStatus = loginStatus;
        this.loginTime = loginTime;
        this.loginType = loginType;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. The manual addView below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_login_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so a failure names the first missing view in
        // lookup order. For example, if login_device, login_invalid and login_ip exist but
        // login_status does not, the exception names login_status.
        int missingId = R.id.login_device;
        TextView loginDevice = ViewBindings.findChildViewById(rootView, R.id.login_device);
        if (loginDevice != null) {
            missingId = R.id.login_invalid;
            // Assigning to ImageView casts the found view, so a view of another class under this
            // ID throws ClassCastException rather than counting as missing.
            ImageView loginInvalid = ViewBindings.findChildViewById(rootView, R.id.login_invalid);
            if (loginInvalid != null) {
                missingId = R.id.login_ip;
                TextView loginIp = ViewBindings.findChildViewById(rootView, R.id.login_ip);
                if (loginIp != null) {
                    missingId = R.id.login_status;
                    ImageView loginStatus = ViewBindings.findChildViewById(rootView, R.id.login_status);
                    if (loginStatus != null) {
                        missingId = R.id.login_time;
                        TextView loginTime = ViewBindings.findChildViewById(rootView, R.id.login_time);
                        if (loginTime != null) {
                            missingId = R.id.login_type;
                            ImageView loginType = ViewBindings.findChildViewById(rootView, R.id.login_type);
                            if (loginType != null) {
                                // Only reached after all six lookups succeed. The root must be a
                                // CardView for this cast to work.
                                return new ItemLoginDeviceBinding((CardView) rootView, loginDevice, loginInvalid, loginIp, loginStatus, loginTime, loginType);
                            }
                        }
                    }
                }
            }
        }

        // Converts the failing ID into its resource name so the message identifies the view by
        // name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
