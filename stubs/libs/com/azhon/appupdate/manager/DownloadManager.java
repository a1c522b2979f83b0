// Stand-in for AppUpdate (com.azhon.appupdate, not served here): only the members this app calls; downloads with OkHttp.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.azhon.appupdate.listener.OnDownloadListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /** Downloads apkUrl on a background thread into the cache dir; the listener is called on the main thread. */
    public void download() {
        File dir = builder.activity.getExternalCacheDir() != null ? builder.activity.getExternalCacheDir() : builder.activity.getCacheDir();
        File apk = new File(dir, builder.apkName);
        OnDownloadListener listener = builder.listener;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Request request = new Request.Builder().url(builder.apkUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                int max = (int) body.contentLength();
                int progress = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        int percent = max > 0 ? (int) (progress * 100L / max) : progress;
                        if (listener != null && percent != lastPercent) {
                            int p = progress;
                            main.post(() -> listener.downloading(max, p));
                        }
                        lastPercent = percent;
                    }
                }
                if (builder.enableLog) Log.d(TAG, "downloaded " + apk + " (" + progress + " bytes)");
                if (listener != null) main.post(() -> listener.done(apk));
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + builder.apkUrl, e);
                apk.delete();
                if (listener != null) main.post(() -> listener.error(e));
            }
        }, "app-update").start();
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName = "update.apk";
        /**
         * The builder stores smallIcon, jumpInstallPage and dialogButtonTextColor, but nothing in
         * this stub reads them. This stub shows no dialog or notification and never opens the
         * installer. AppUpdate uses these values for its update dialog and download notification,
         * and for jumping to the install page after the download.
         */
        private int smallIcon;
        private boolean enableLog;
        private boolean jumpInstallPage = true;
        private int dialogButtonTextColor;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
        public Builder apkName(String apkName) { this.apkName = apkName; return this; }
        public Builder smallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
        public Builder enableLog(boolean enableLog) { this.enableLog = enableLog; return this; }
        public Builder jumpInstallPage(boolean jumpInstallPage) { this.jumpInstallPage = jumpInstallPage; return this; }
        public Builder dialogButtonTextColor(int color) { this.dialogButtonTextColor = color; return this; }
        public Builder onDownloadListener(OnDownloadListener listener) { this.listener = listener; return this; }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
