// Stand-in for fingerprintcompat (not served here): only the members this app calls, over the platform FingerprintManager.
package com.codersun.fingerprintcompat;

public abstract class AonFingerChangeCallback {
    /** Called instead of a check when the enrolled fingerprints differ from those last stored. */
    public abstract void onFingerDataChange();
}
