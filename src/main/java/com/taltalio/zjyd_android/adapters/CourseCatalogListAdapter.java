/*
 * Renders a tree of LvItem rows with one layout per view type, 1 to 3. Each type shows a status
 * badge through updateClassStatus when item.type is 1 and hides it otherwise. Types 2 and 3 also
 * show an expand arrow only when the item has sub-items, pointing up when expanded. Type 3 rows
 * indent a gray point by tree level, so deeper items of that view type shift further right.
 */
package com.taltalio.zjyd_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LvItem;

import java.util.List;

public class CourseCatalogListAdapter extends BaseMultiItemQuickAdapter<LvItem, BaseViewHolder> {
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;

    public CourseCatalogListAdapter(List<LvItem> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.item_lv2);
        addItemType(TYPE_LEVEL_3, R.layout.item_lv3);
    }

    @Override
    protected void convert(BaseViewHolder helper, LvItem item) {
        // iv_status is looked up before the switch, so every layout that reaches a handled case
        // needs that id.
        TextView ivStatus = helper.getView(R.id.iv_status);
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1: {
                if (item.type == 1) {
                    updateClassStatus(ivStatus, item.releaseStatus, item.classStatus, item.progress);
                } else {
                    // The badge is hidden with GONE rather than left alone, since a recycled row
                    // may still show a badge from an earlier item.
                    ivStatus.setVisibility(View.GONE);//隐藏
                }
                helper.setText(R.id.iv_title, item.name);
            }
            break;
            case TYPE_LEVEL_2: {
                if (item.type == 1) {
                    updateClassStatus(ivStatus, item.releaseStatus, item.classStatus, item.progress);
                } else {
                    ivStatus.setVisibility(View.GONE);//隐藏
                }
                helper.setText(R.id.iv_title, item.name);
                helper.setVisible(R.id.iv_l1, item.xxL1Vis);
                helper.setVisible(R.id.iv_l2, item.xxL2Vis);

                ImageView ivExpanded = helper.getView(R.id.iv_expanded);

                // With no sub-items the arrow is made INVISIBLE, not GONE, so it keeps its space
                // in the row.
                if (null != item.getSubItems() && item.getSubItems().size() > 0) {
                    ivExpanded.setVisibility(View.VISIBLE);
                } else {
                    ivExpanded.setVisibility(View.INVISIBLE);
                }

                if (item.isExpanded()) {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_bottom);
                }
            }
            break;

            case TYPE_LEVEL_3:

                // Left margin = (level − 2) × dp_15 + (level − 3) × dp_4, truncated to int. Level
                // 3 gives just dp_15, level 4 gives 2 × dp_15 + dp_4, and so on. A level below 3
                // would give a negative margin.
                int ivGrayPointLeftDistance = (int) ((item.getLevel() - 2) *
                        mContext.getResources().getDimension(R.dimen.dp_15) +
                        (item.getLevel() - 3) * mContext.getResources().getDimension(R.dimen.dp_4));

                ImageView ivGrayPoint = helper.getView(R.id.iv_gray_point);
                // The new LinearLayout params copy width and height from the current ones. The
                // margins are then set to the computed left value, with top, right and bottom at
                // 0.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ivGrayPoint.getLayoutParams());
                lp2.setMargins(ivGrayPointLeftDistance, 0, 0, 0);
                ivGrayPoint.setLayoutParams(lp2);


                if (item.type == 1) {
                    updateClassStatus(ivStatus, item.releaseStatus, item.classStatus, item.progress);
                } else {
                    ivStatus.setVisibility(View.GONE);//隐藏
                }


                helper.setText(R.id.iv_title, item.name);


                ImageView ivExpanded = helper.getView(R.id.iv_expanded);

                if (null != item.getSubItems() && item.getSubItems().size() > 0) {
                    ivExpanded.setVisibility(View.VISIBLE);
                } else {
                    ivExpanded.setVisibility(View.INVISIBLE);
                }

                if (item.isExpanded()) {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_bottom);
                }

                break;

            default:
                break;
        }
    }

    /**
     * releaseStatus 0 shows 未发布 in green. releaseStatus 1 picks by classStatus: 0 and 1 share 未上课,
     * 2 shows 上课中, 3 shows 已下课, and any other value hides the badge. A releaseStatus other than 0
     * or 1 changes nothing, so the view keeps the text and visibility it already had.
     */
    private void updateClassStatus(TextView tv, int releaseStatus, int classStatus, int progress) {
        //发布状态 0未发布 1已发布
        if (releaseStatus == 0) {
            tv.setVisibility(View.VISIBLE);//显示
            tv.setText("未发布");
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
            tv.setBackgroundResource(R.drawable.ic_rr_green_2);
        } else if (releaseStatus == 1) {
            //classStatus 0未上课 1未上课 2上课中 3已下课
            switch (classStatus) {
                case 0:
                case 1:
                    // Each shown case sets VISIBLE again, because the type != 1 path or the
                    // default case may have hidden this reused view.
                    tv.setVisibility(View.VISIBLE);//显示
                    tv.setText("未上课");
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                    tv.setBackgroundResource(R.drawable.ic_rr_orange_2);
                    break;
                case 2:
                    tv.setVisibility(View.VISIBLE);//显示
                    tv.setText("上课中");
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                    tv.setBackgroundResource(R.drawable.ic_rr_blue_2);
                    break;
                case 3:
                    tv.setVisibility(View.VISIBLE);//显示
                    // progress matters only when classStatus is 3. A value of 1 adds the 活动未结束
                    // suffix, and any other value gives the plain text with the same gray styling.
                    if (progress == 1) {//已下课但是活动没有结束时 progress = 1
                        tv.setText("已下课·活动未结束");
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                        tv.setBackgroundResource(R.drawable.ic_rr_gray_2);
                    } else {
                        tv.setText("已下课");
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                        tv.setBackgroundResource(R.drawable.ic_rr_gray_2);
                    }
                    break;
                default:
                    tv.setVisibility(View.GONE);//隐藏
                    break;
            }
        }
    }
}
