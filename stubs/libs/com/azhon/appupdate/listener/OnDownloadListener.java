// Stand-in for AppUpdate (com.azhon.appupdate, not served here): only the members this app calls; downloads with OkHttp.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    /** Bytes so far of max; max is -1 when the server sends no length. */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Throwable e);
}
