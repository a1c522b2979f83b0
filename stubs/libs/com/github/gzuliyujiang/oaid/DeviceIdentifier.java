// Stand-in for Android_CN_OAID's DeviceIdentifier (not served; no OAID service on this host): only the members this app calls.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        getOAID(application);
    }

    /** A stable per-install id: generated once and kept in SharedPreferences. */
    public static synchronized String getOAID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
