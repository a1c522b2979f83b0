// Stand-in for AppUpdate (com.azhon.appupdate, not served here): only the members this app calls; downloads with OkHttp.
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override public void downloading(int max, int progress) { }
    @Override public void done(File apk) { }
    @Override public void error(Throwable e) { }
}
