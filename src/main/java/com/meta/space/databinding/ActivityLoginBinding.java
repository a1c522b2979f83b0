/*
 * Binds the views of the activity_login layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind looks up each
 * of the twenty required child views by id and only then calls the private constructor, so an
 * instance always holds every view. The first id that is not found ends the lookup with a
 * NullPointerException naming that id. The object keeps no other state and does nothing after
 * construction.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luozm.captcha.Captcha;
import com.meta.space.R;

public final class ActivityLoginBinding implements ViewBinding {

    /**
     * The inflated layout's top view, held privately and exposed only through getRoot. bind casts
     * the view it receives to NestedScrollView, so the layout's root must be of that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found by R.id.capt inside the root. Like every public view field here it is final and set
     * once, so a view later swapped in the hierarchy is not reflected here.
     */
    @NonNull
    public final Captcha capt;

    @NonNull
    public final LinearLayout captLayout;

    @NonNull
    public final EditText code;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView condition;

    @NonNull
    public final TextView getSmsCode;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final EditText inviteCode;

    @NonNull
    public final TextView inviteText;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivQqLogin;

    @NonNull
    public final ImageView ivWechatLogin;

    @NonNull
    public final TextView login;

    @NonNull
    public final ImageView loginLogo;

    @NonNull
    public final ImageView loginTitle;

    @NonNull
    public final TextView loginType;

    @NonNull
    public final EditText phone;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView pwdTips;

    @NonNull
    public final ImageView selectCondition;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The constructor only stores them.
     */
    private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull Captcha capt,
            @NonNull LinearLayout captLayout, @NonNull EditText code, @NonNull TextView codeText,
            @NonNull TextView condition, @NonNull TextView getSmsCode,
            @NonNull Guideline guidelineTop, @NonNull EditText inviteCode,
            @NonNull TextView inviteText, @NonNull ImageView ivBackground,
            @NonNull ImageView ivQqLogin, @NonNull ImageView ivWechatLogin, @NonNull TextView login,
            @NonNull ImageView loginLogo, @NonNull ImageView loginTitle,
            @NonNull TextView loginType, @NonNull EditText phone, @NonNull TextView phoneText,
            @NonNull TextView pwdTips, @NonNull ImageView selectCondition) {
        this.rootView = rootView;
        this.capt = capt;
        this.captLayout = captLayout;
        this.code = code;
        this.codeText = codeText;
        this.condition = condition;
        this.getSmsCode = getSmsCode;
        this.guidelineTop = guidelineTop;
        this.inviteCode = inviteCode;
        this.inviteText = inviteText;
        this.ivBackground = ivBackground;
        this.ivQqLogin = ivQqLogin;
        this.ivWechatLogin = ivWechatLogin;
        this.login = login;
        this.loginLogo = loginLogo;
        this.loginTitle = loginTitle;
        this.loginType = loginType;
        this.phone = phone;
        this.phoneText = phoneText;
        this.pwdTips = pwdTips;
        this.selectCondition = selectCondition;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that parent is used only to build the root's
        // LayoutParams. Attaching is done separately below so that bind always receives the
        // layout's own root; LayoutInflater would return the parent if it attached.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        // The labeled block acts as a single failure exit. Each failed lookup breaks out to the
        // error path below, while success returns from inside the block, so the code after the
        // block runs only when a view is missing.
        missingId: {
            id = R.id.capt;
            // findChildViewById searches the descendants of rootView, not rootView itself. It
            // returns null when nothing with that id is found or when rootView is not a ViewGroup.
            Captcha capt = ViewBindings.findChildViewById(rootView, id);
            if (capt == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several ids are absent only the first one
            // in this order is reported.
            id = R.id.capt_layout;
            LinearLayout captLayout = ViewBindings.findChildViewById(rootView, id);
            if (captLayout == null) {
                break missingId;
            }

            id = R.id.code;
            EditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.code_text;
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.condition;
            TextView condition = ViewBindings.findChildViewById(rootView, id);
            if (condition == null) {
                break missingId;
            }

            id = R.id.get_sms_code;
            TextView getSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (getSmsCode == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.invite_code;
            EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }

            id = R.id.invite_text;
            TextView inviteText = ViewBindings.findChildViewById(rootView, id);
            if (inviteText == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_qq_login;
            ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivQqLogin == null) {
                break missingId;
            }

            id = R.id.iv_wechat_login;
            ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatLogin == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_logo;
            ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
            if (loginLogo == null) {
                break missingId;
            }

            id = R.id.login_title;
            ImageView loginTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }

            id = R.id.login_type;
            TextView loginType = ViewBindings.findChildViewById(rootView, id);
            if (loginType == null) {
                break missingId;
            }

            id = R.id.phone;
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.pwd_tips;
            TextView pwdTips = ViewBindings.findChildViewById(rootView, id);
            if (pwdTips == null) {
                break missingId;
            }

            id = R.id.select_condition;
            ImageView selectCondition = ViewBindings.findChildViewById(rootView, id);
            if (selectCondition == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView. Any other root type
            // fails here with a ClassCastException instead of the missing-view message.
            return new ActivityLoginBinding((NestedScrollView) rootView, capt, captLayout, code,
                    codeText, condition, getSmsCode, guidelineTop, inviteCode, inviteText,
                    ivBackground, ivQqLogin, ivWechatLogin, login, loginLogo, loginTitle, loginType,
                    phone, phoneText, pwdTips, selectCondition);
        }
        // getResourceName gives the package:type/entry form. For example, a missing phone field is
        // reported as "Missing required view with ID: com.meta.space:id/phone".
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers of bind and inflate never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
