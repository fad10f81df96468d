/*
 * Binds one BannerInfo into the item_banner layout. The image for fileId is loaded into iv_img
 * through ImageManage.displayImage4t3. A click on it is forwarded, with the item position, to the
 * listener given to setOnSubViewClickListener.
 */
package com.taltalio.zjyd_android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<BannerInfo> {
    private Context mContext;
    private OnSubViewClickListener mOnSubViewClickListener;

    public BannerViewHolder(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBind(View itemView, BannerInfo bannerInfo, int position, int size) {
        ImageView ivImg = itemView.findViewById(R.id.iv_img);

        ImageManage.getInstance().displayImage4t3(mContext, bannerInfo.fileId, ivImg);

        // Each bind sets a fresh listener that captures this call's position, replacing the one a
        // reused item view held.
        ivImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener field is read at click time, so it can be set after binding. While
                // it is null, clicks do nothing.
                if (null != mOnSubViewClickListener) {
                    mOnSubViewClickListener.onViewClick(ivImg, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    public void setOnSubViewClickListener(OnSubViewClickListener listener) {
        this.mOnSubViewClickListener = listener;
    }

    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);
    }
}
