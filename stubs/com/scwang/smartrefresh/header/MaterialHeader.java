// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh header, here the Material spinner of
// the SwipeRefreshLayout that SmartRefreshLayout is built on.
package com.scwang.smartrefresh.header;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MaterialHeader {
    private final SwipeRefreshLayout layout;

    public MaterialHeader(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    public MaterialHeader setColorSchemeResources(int... colorResIds) {
        layout.setColorSchemeResources(colorResIds);
        return this;
    }
}
