package com.meta.space.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay app payment with the order string from the server. PayTask.payV2 blocks, so it
 * runs on its own thread; the callback is answered on the main thread by resultStatus: 9000
 * success, 6001 cancel, anything else failed.
 */
public class AlipayUtils {

    public interface PayResultCallback {
        void onPaySuccess(Map<String, String> result);

        void onPayFailed(Map<String, String> result);

        void onPayCancel(Map<String, String> result);
    }

    public static void payByApp(Activity activity, String orderInfo, PayResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            main.post(() -> {
                String status = result.get("resultStatus");
                if ("9000".equals(status)) {
                    callback.onPaySuccess(result);
                } else if ("6001".equals(status)) {
                    callback.onPayCancel(result);
                } else {
                    callback.onPayFailed(result);
                }
            });
        }).start();
    }
}
