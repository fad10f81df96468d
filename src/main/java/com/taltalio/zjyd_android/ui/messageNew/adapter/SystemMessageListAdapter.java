/*
 * Binds system messages to rows. Unread messages get a dot, and a "see more" button shows only
 * when the content text is cut off. Whether text is cut off is known only after layout, so the
 * check runs in a posted task and its result is cached on the item.
 */
package com.taltalio.zjyd_android.ui.messageNew.adapter;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

/**
 * @描述 系统消息-列表：未读红点；内容显示不全时显示"查看详情"
 */
public class SystemMessageListAdapter extends BaseQuickAdapter<SystemMessageInfo, BaseViewHolder> {

    public SystemMessageListAdapter(int layoutResId, List<SystemMessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageInfo item) {
        helper.setText(R.id.iv_message_title, EmptyUtils.isEmptyToString(item.title))
                .setText(R.id.iv_message_create_date, EmptyUtils.isEmptyToString(item.releaseTime))
                .setText(R.id.iv_message_content, EmptyUtils.isEmptyToString(item.content))
                .setVisible(R.id.iv_message_create_date, item.isShowDateTime)
                .setVisible(R.id.iv_unread, "0".equals(item.readStatus))
                .addOnClickListener(R.id.iv_see_more_btn, R.id.root_view);
        // Before the first measurement the flag is false, so the button starts hidden. Later binds
        // apply the cached value at once.
        if (item.hasEllipsis == null) {
            item.hasEllipsis = false;
        }
        View seeMore = helper.getView(R.id.iv_see_more_btn);
        seeMore.setVisibility(item.hasEllipsis ? View.VISIBLE : View.GONE);
        TextView content = helper.getView(R.id.iv_message_content);
        // The tag records which item this reused row currently shows, for the check in the posted
        // task.
        content.setTag(item);
        content.post(() -> {
            Layout layout = content.getLayout();
            // 行复用后只处理仍绑定着本条的行
            if (layout != null && content.getTag() == item && layout.getLineCount() > 0) {
                // Only the last line is checked, since that is where an ellipsis appears. A count
                // above zero means the text was cut.
                item.hasEllipsis = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                seeMore.setVisibility(item.hasEllipsis ? View.VISIBLE : View.GONE);
            }
        });
    }
}
