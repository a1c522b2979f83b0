// Stand-in for ARouter's Postcard (served arouter-api cannot run as used here): only the members this app calls.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.alibaba.android.arouter.launcher.ARouter;
import java.util.ArrayList;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withIntegerArrayList(String key, ArrayList<Integer> value) {
        extras.putIntegerArrayList(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the routed activity; returns null, as ARouter does for activities. */
    public Object navigation(Context context) {
        start(context, -1);
        return null;
    }

    public void navigation(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    private void start(Context context, int requestCode) {
        // Unlike ARouter, no interceptors run and an unknown path only logs here: no degrade
        // service or lost callback is tried.
        Class<?> target = ARouter.findRoute(path);
        if (target == null) {
            Log.w("ARouter::", "There's no route matched! Path = [" + path + "]");
            return;
        }
        Context from = context != null ? context : ARouter.getCurrentActivity();
        if (from == null) from = ARouter.getApplication();
        Intent intent = new Intent(from, target);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context finalFrom = from;
        Runnable launch = () -> {
            if (requestCode >= 0 && finalFrom instanceof Activity) {
                ((Activity) finalFrom).startActivityForResult(intent, requestCode);
            } else {
                finalFrom.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) launch.run();
        else new Handler(Looper.getMainLooper()).post(launch);
    }
}
