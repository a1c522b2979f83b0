// Stand-in for fingerprintcompat (not served here): only the members this app calls, over the platform FingerprintManager.
package com.codersun.fingerprintcompat;

import android.app.Application;

public class FingerManagerController {
    Application application;
    String title;
    String des;
    String negativeText;
    SimpleFingerCheckCallback checkCallback;
    AonFingerChangeCallback changeCallback;

    public FingerManagerController setApplication(Application application) { this.application = application; return this; }
    public FingerManagerController setTitle(String title) { this.title = title; return this; }
    public FingerManagerController setDes(String des) { this.des = des; return this; }
    public FingerManagerController setNegativeText(String negativeText) { this.negativeText = negativeText; return this; }
    public FingerManagerController setFingerCheckCallback(SimpleFingerCheckCallback callback) { this.checkCallback = callback; return this; }
    public FingerManagerController setFingerChangeCallback(AonFingerChangeCallback callback) { this.changeCallback = callback; return this; }

    public FingerManager create() {
        return new FingerManager(this);
    }
}
