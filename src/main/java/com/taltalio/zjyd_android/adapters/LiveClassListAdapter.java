/*
 * Binds a mixed list of section headers and live-class task rows for a RecyclerView, choosing a
 * layout by each item's view type. convert branches on the item's class. Header rows show a label
 * and, for the expandable section, an arrow that tracks the expanded state. Task rows derive their
 * status icon, cover hint, mask, action button and which child buttons answer clicks from a single
 * field, taskStatus. Child clicks are only registered here; the screen that owns the adapter
 * handles them through the base adapter's child-click callback.
 */
package com.taltalio.zjyd_android.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LiveClassHeaderInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class LiveClassListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys; the constructor pairs each with a layout, so an item's getItemType must
     * return one of these values for its row to be inflated.
     */
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_CONTENT = 1;
    public static final int TYPE_LEVEL_CONTENT_CH = 2;
    public static final int TYPE_LEVEL_CONTENT_CH_BJ = 3;

    public LiveClassListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_live_class_list_header);
        addItemType(TYPE_LEVEL_CONTENT, R.layout.item_live_class_list);
        addItemType(TYPE_LEVEL_CONTENT_CH, R.layout.item_live_class_list_ch);
        addItemType(TYPE_LEVEL_CONTENT_CH_BJ, R.layout.item_live_class_list_ch_bj);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Items are dispatched by runtime class rather than by view type, so an entity of another
        // class gets a layout but has nothing bound.
        if (item instanceof LiveClassHeaderInfo) {
            LiveClassHeaderInfo lv0 = (LiveClassHeaderInfo) item;
            // The current-day header has no arrow, while the header of type 1 shows one, making it
            // the only header drawn as collapsible.
            if (lv0.type == LiveClassHeaderInfo.TYPE_CURDAY) {
                helper.setText(R.id.iv_txt, "今天")
                        .setBackgroundColor(R.id.iv_bg, Color.parseColor("#1F0091FF"))
                        .setVisible(R.id.iv_arrow, false);
            } else if (lv0.type == 1) {
                helper.setText(R.id.iv_txt, "其他直播状态")
                        .setBackgroundColor(R.id.iv_bg, Color.parseColor("#F6F6F6"))
                        .setVisible(R.id.iv_arrow, true);
                // The arrow points up while the section is expanded and down while it is
                // collapsed, so the header must be rebound after each toggle.
                if (lv0.isExpanded()) {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_top_big);
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_bottom_big);
                }
            }
        } else if (item instanceof LiveClassInfo) {
            LiveClassInfo lv1 = (LiveClassInfo) item;
            TextView className = helper.getView(R.id.iv_class_name);
            className.setText(EmptyUtils.isEmptyToString(lv1.taskName));
            // Holders are reused, so the compound drawable is also cleared in the last branch;
            // otherwise a row would keep the icon of the task it showed before.
            if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
                className.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_live_status_living, 0);
            } else if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_STARTED || lv1.taskStatus == LiveClassInfo.TASK_STATUS_UN_LIVE) {
                className.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_live_status_start, 0);
            } else {
                className.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }


            TextView cover_img_right_hint = helper.getView(R.id.iv_cover_img_right_hint);
            // The corner hint is shown only for the released, unreleased and expired statuses and
            // is hidden for every other status.
            if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_RELEASE) {
                cover_img_right_hint.setVisibility(View.VISIBLE);
                cover_img_right_hint.setText("未开始");
            } else if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                cover_img_right_hint.setVisibility(View.VISIBLE);
                cover_img_right_hint.setText("未发布");
            } else if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_EXPIRED) {
                cover_img_right_hint.setVisibility(View.VISIBLE);
                cover_img_right_hint.setText("已过期");
            } else {
                cover_img_right_hint.setVisibility(View.GONE);
            }

            View view_mask = helper.getView(R.id.iv_mask);
            // Only expired tasks are dimmed by the mask.
            if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_EXPIRED) {
                view_mask.setVisibility(View.VISIBLE);
            } else {
                view_mask.setVisibility(View.GONE);
            }

            RoundedImageView cover_img = helper.getView(R.id.iv_cover_img);
            ImageManage.getInstance().displayImageDefault(mContext, lv1.livePic, cover_img);

            TextView disc = helper.getView(R.id.iv_class_teacher_and_time);
            String date = "";
            // The start time is parsed with TimeUtils' default pattern and reformatted as
            // month.day hour:minute; with no start time, date stays empty.
            if (!EmptyUtils.isEmpty(lv1.taskStartTime)) {
                date = TimeUtils.date2String(TimeUtils.string2Date(lv1.taskStartTime), "MM.dd HH:mm");
            }

            // The teacher name comes from the logged-in user, not from the task. The dot separator
            // appears only when both name and start time exist; otherwise the name (or an empty
            // string) is joined directly to the date, which is itself empty when there is no start
            // time.
            if (!EmptyUtils.isEmpty(UserManage.getInstance().getUser().humanName) && !EmptyUtils.isEmpty(lv1.taskStartTime)) {
                disc.setText(UserManage.getInstance().getUser().humanName + "·" + date);
            } else {
                disc.setText(EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().humanName) + date);
            }

            TextView class_btn = helper.getView(R.id.iv_class_btn);
            if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_STARTED || lv1.taskStatus == LiveClassInfo.TASK_STATUS_UN_LIVE) {
                class_btn.setVisibility(View.VISIBLE);
                class_btn.setText("开始直播");
            } else if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                class_btn.setVisibility(View.VISIBLE);
                class_btn.setText("发布直播");
            } else {
                class_btn.setVisibility(View.GONE);
            }

            // Holders are reused across statuses, so edit and delete are cleared before being
            // registered again. The outcome is: unreleased tasks get edit and delete,
            // live-streaming tasks get neither, and every other status gets delete only. The main
            // class button is always registered, even when it is hidden.
            helper.addOnClickListener(R.id.iv_class_btn);
            clearChildClick(helper.getView(R.id.ic_edit_btn));
            clearChildClick(helper.getView(R.id.ic_del_btn));
            if (lv1.taskStatus == LiveClassInfo.TASK_STATUS_UN_RELEASE) {
                helper.addOnClickListener(R.id.ic_edit_btn);
                helper.addOnClickListener(R.id.ic_del_btn);
            } else if (lv1.taskStatus != LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
                helper.addOnClickListener(R.id.ic_del_btn);
            }
        }
    }

    /**
     * Null-tolerant, so a layout that lacks one of the buttons is skipped; it removes both the
     * listener and clickability.
     */
    private static void clearChildClick(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }
}
