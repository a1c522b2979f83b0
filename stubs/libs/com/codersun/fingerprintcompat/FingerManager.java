// Stand-in for fingerprintcompat (not served here): only the members this app calls, over the platform FingerprintManager.
package com.codersun.fingerprintcompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class FingerManager {
    public enum SupportResult { SUPPORT, SUPPORT_WITHOUT_DATA, DEVICE_UNSUPPORTED }

    private static final String PREFS = "fingerprintcompat";
    private static final String KEY_DATA = "finger_data";

    private final FingerManagerController config;

    FingerManager(FingerManagerController config) {
        this.config = config;
    }

    public static FingerManagerController build() {
        return new FingerManagerController();
    }

    public static SupportResult checkSupport(Context context) {
        FingerprintManager fm = manager(context);
        if (fm == null || !fm.isHardwareDetected()) return SupportResult.DEVICE_UNSUPPORTED;
        if (!fm.hasEnrolledFingerprints()) return SupportResult.SUPPORT_WITHOUT_DATA;
        return SupportResult.SUPPORT;
    }

    /** Stores the currently enrolled fingerprints as the known state. */
    public static void updateFingerData(Application application) {
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_DATA, fingerData(application)).apply();
    }

    /** Shows a prompt and authenticates; the outcome goes to the check callback. */
    public void startListener(Activity activity) {
        Context appContext = config.application != null ? config.application : activity.getApplicationContext();
        String stored = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DATA, null);
        String current = fingerData(appContext);
        if (stored == null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DATA, current).apply();
        } else if (!stored.equals(current) && config.changeCallback != null) {
            config.changeCallback.onFingerDataChange();
            return;
        }
        FingerprintManager fm = manager(activity);
        if (fm == null) {
            if (config.checkCallback != null) config.checkCallback.onError("fingerprint unsupported");
            return;
        }
        CancellationSignal cancel = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(config.title)
                .setMessage(config.des)
                .setCancelable(false)
                .setNegativeButton(config.negativeText, (d, which) -> {
                    cancel.cancel();
                    if (config.checkCallback != null) config.checkCallback.onCancel();
                })
                .show();
        fm.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                if (config.checkCallback != null) config.checkCallback.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                dialog.setMessage("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                dialog.setMessage(helpString);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (cancel.isCanceled()) return; // cancelled from the dialog, already reported
                dialog.dismiss();
                if (config.checkCallback != null) config.checkCallback.onError(String.valueOf(errString));
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /** The ids of the enrolled fingerprints (hidden API; falls back to enrolled yes/no). */
    private static String fingerData(Context context) {
        FingerprintManager fm = manager(context);
        if (fm == null) return "";
        try {
            StringBuilder sb = new StringBuilder();
            for (Fingerprint f : fm.getEnrolledFingerprints()) sb.append(f.getBiometricId()).append(',');
            return sb.toString();
        } catch (Throwable e) {
            return String.valueOf(fm.hasEnrolledFingerprints());
        }
    }
}
