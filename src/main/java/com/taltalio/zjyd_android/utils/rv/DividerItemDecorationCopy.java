/*
 * Thin subclass of androidx DividerItemDecoration that only forwards the context and orientation,
 * adding no behaviour of its own.
 */
package com.taltalio.zjyd_android.utils.rv;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between list items (androidx DividerItemDecoration).
 */
public class DividerItemDecorationCopy extends DividerItemDecoration {

    public DividerItemDecorationCopy(Context context, int orientation) {
        super(context, orientation);
    }
}
