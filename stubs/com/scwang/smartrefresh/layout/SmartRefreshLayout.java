// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). The served 2.x kernel links against the old
// support library and can't load here, so this builds on AndroidX SwipeRefreshLayout: pull (or autoRefresh) to
// refresh, and load-more when the content is dragged on past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final MaterialHeader header = new MaterialHeader(this);
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean loadingMore;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this::notifyRefresh);
    }

    private void notifyRefresh() {
        noMoreData = false;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Shows the spinner and refreshes, unless refresh is off or one is running. */
    public boolean autoRefresh() {
        if (!isEnabled() || isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        notifyRefresh();
        return true;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** There is no footer to scroll past once more is loaded, so this changes nothing. */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public MaterialHeader getRefreshHeader() {
        return header;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMore(boolean success) {
        loadingMore = false;
    }

    /** No more load-more until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0 && enableLoadMore && !loadingMore && !noMoreData && !isRefreshing() && listener != null
                && (loadMoreWhenContentNotFull || target.canScrollVertically(-1))) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    /** The pull starts only when nothing on screen inside is scrolled down (a collapsed app bar counts). */
    @Override
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (scrolledDown(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolledDown(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean onScreen = child.getVisibility() == VISIBLE && child.getLeft() - group.getScrollX() < group.getWidth()
                        && child.getRight() - group.getScrollX() > 0;
                if (onScreen && (child.getTop() < 0 || scrolledDown(child))) {
                    return true;
                }
            }
        }
        return false;
    }
}
