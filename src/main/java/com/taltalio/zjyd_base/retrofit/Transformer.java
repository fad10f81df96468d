/*
 * Holds one static helper that packs thread switching and an optional progress dialog into a
 * single SingleTransformer for compose().
 */
package com.taltalio.zjyd_base.retrofit;

import android.app.Dialog;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Transformer {
    /**
     * Work on io, result on the main thread; the dialog, if any, shows while the call runs.
     */
    public static <T> SingleTransformer<T, T> switchSchedulersSingle(final Dialog dialog) {
        // The later subscribeOn(mainThread) makes subscription, and so dialog.show, happen on the
        // main thread, while the first subscribeOn still runs the upstream work on io. doFinally
        // dismisses the dialog after success, error or disposal.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    // The isShowing check keeps a dialog shared by overlapping calls from being
                    // shown twice.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
    }
}
