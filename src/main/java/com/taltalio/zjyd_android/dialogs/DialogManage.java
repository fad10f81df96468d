/*
 * Static factory methods that build the app's dialogs. Each call returns a new instance made with
 * the given arguments, and no instance is cached.
 */
package com.taltalio.zjyd_android.dialogs;

import android.content.Context;

public class DialogManage {

    /**
     * 扫码投屏
     */
    public static ScanCodeProjectionScreenDialog createSCPSDialog() {
        return new ScanCodeProjectionScreenDialog();
    }

    /**
     * 评分
     */
    public static DoScoreDialog createDoScoreDialog(int scoreMax, String anwserName, String taskId, Context context, String taskType) {
        return new DoScoreDialog(scoreMax, anwserName, taskId, context, taskType);
    }

    public static SetGroupDialog createSetGroupDialog() {
        return new SetGroupDialog();
    }

    public static QrCodeDialog createQrCodeDialog(String txt, Context context) {
        return new QrCodeDialog(txt, context);
    }

    public static DialogHint createHintDialog() {
        return new DialogHint();
    }
}
