// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview): binds one banner page, inflated from getLayoutId().
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    void onBind(View itemView, T data, int position, int size);

    int getLayoutId();
}
