// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout as its listener receives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
