// Stand-in for fingerprintcompat (not served here): only the members this app calls, over the platform FingerprintManager.
package com.codersun.fingerprintcompat;

public abstract class SimpleFingerCheckCallback {
    public abstract void onSucceed();

    public abstract void onError(String error);

    public abstract void onCancel();
}
