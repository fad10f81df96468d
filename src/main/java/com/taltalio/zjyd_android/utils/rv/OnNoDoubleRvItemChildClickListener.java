package com.taltalio.zjyd_android.utils.rv;

import com.taltalio.zjyd_base.utils.OnNoDoubleItemChildClickListener;

/**
 * Item child clicks without double taps: the base library's OnNoDoubleItemChildClickListener.
 */
public abstract class OnNoDoubleRvItemChildClickListener extends OnNoDoubleItemChildClickListener {
}
