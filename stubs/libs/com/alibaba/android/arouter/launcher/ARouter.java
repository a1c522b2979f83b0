// Stand-in for ARouter's launcher (served arouter-api cannot run as used here): only the members this app calls.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    static final String TAG = "ARouter::";
    private static final ARouter instance = new ARouter();
    private static Application application;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    /** Builds the path table from the @Route of each activity the app's manifest declares. */
    public static synchronized void init(Application app) {
        application = app;
        currentActivity = new WeakReference<>(null);
        routes.clear();
        try {
            // Unlike ARouter, which loads route tables generated at build time, only manifest
            // activities with a run-time @Route are found; routed fragments and services are not.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        Class<?> cls = Class.forName(activity.name, false, app.getClassLoader());
                        Route route = cls.getAnnotation(Route.class);
                        if (route != null) routes.put(route.path(), cls);
                    } catch (Throwable e) {
                        Log.w(TAG, "Skip activity " + activity.name + ": " + e);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot list activities", e);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { currentActivity = new WeakReference<>(activity); }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
            }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

    public static ARouter getInstance() {
        // Answers even before init, unlike ARouter, which throws until init has run.
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Used by Postcard: the activity class for a path, or null. */
    public static synchronized Class<?> findRoute(String path) {
        return routes.get(path);
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
