/*
 * Stand-in for the office-document reader view (the X5/TBS file reader can't be had here): it shows the file's
 * name and type, and shows in a WebView the files a WebView can show (text, web pages, images).
 */
package com.taltalio.zjyd_android.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.net.URLConnection;

public class SuperFileView extends LinearLayout {
    private final TextView name;
    private final WebView web;
    private OnGetFilePathListener onGetFilePathListener;

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        name.setPadding(30, 30, 30, 30);
        addView(name);
        web = new WebView(context);
        web.getSettings().setAllowFileAccess(true);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        onGetFilePathListener = listener;
    }

    /**
     * 向监听者要文件路径, 监听者随后调用 displayFile
     */
    public void show() {
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        name.setText(file.getName() + (type == null ? "" : "  " + type));
        if (type != null && (type.startsWith("text/") || type.startsWith("image/"))) {
            web.loadUrl(Uri.fromFile(file).toString());
        }
    }

    public void onStopDisplay() {
        web.destroy();
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView view);
    }
}
