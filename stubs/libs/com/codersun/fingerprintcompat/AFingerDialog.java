// Stand-in for fingerprintcompat (not served here): only the members this app calls, over the platform FingerprintManager.
package com.codersun.fingerprintcompat;

import android.app.DialogFragment;

/** Base for a custom fingerprint dialog; subclasses receive the outcome of a check. */
public abstract class AFingerDialog extends DialogFragment {
    public abstract void onSucceed();

    public abstract void onFailed();

    public abstract void onHelp(String help);

    public abstract void onError(String error);

    public abstract void onCancelAuth();
}
