/*
 * Callbacks for a download's start, progress against total, resulting file, and failure.
 */
package com.taltalio.zjyd_android.api;

import java.io.File;

public interface OnDownLoadListener {
    void onStart();
    void onProgress( long progress,  long total);
    void onFinish(File file);
    void onError();
}
