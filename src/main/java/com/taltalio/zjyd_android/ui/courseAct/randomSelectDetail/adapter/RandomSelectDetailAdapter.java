/*
 * Binds each RandomSelectStuIn to a list row. It shows the student's avatar and name, then
 * switches the row between a scored and an unscored look based on msg.ifScore. It also registers
 * the action button so the host adapter's child-click listener fires for it.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.WSsocket.bean.RandomSelectStuIn;
import com.taltalio.zjyd_base.image.ImageManage;

import java.util.List;

/**
 * Rows are recycled, so convert must set every view state it touches on every call.
 */
public class RandomSelectDetailAdapter extends BaseQuickAdapter<RandomSelectStuIn, BaseViewHolder> {

    public RandomSelectDetailAdapter(int layoutResId, List<RandomSelectStuIn> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RandomSelectStuIn item) {
        ImageManage.getInstance().displayImageDefaultStuHeader(mContext, item.msg.avatarUrl,
                (ImageView) helper.getView(R.id.randomTypePic));
        helper.setText(R.id.randomTypeName, item.msg.stuName);

        // Any nonzero ifScore counts as scored. For example, ifScore 1 with score 5 shows the
        // badge text "+5" and the white-on-blue "修改" button. ifScore 0 hides the badge.
        if (item.msg.ifScore != 0) {//已评分
            helper.setVisible(R.id.ic_score_bg, true);
            helper.setVisible(R.id.ic_score_tx, true);
            helper.setText(R.id.ic_score_tx, "+" + item.msg.score);
            helper.setText(R.id.randomTypeBtn1, "修改");
            helper.setTextColor(R.id.randomTypeBtn1, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.randomTypeBtn1, R.drawable.ic_rr_l_blue_blue_13);
        } else {//未评分
            // Hiding the badge here matters because a recycled row may still show a previous
            // student's score.
            helper.setVisible(R.id.ic_score_bg, false);
            helper.setVisible(R.id.ic_score_tx, false);
            helper.setText(R.id.randomTypeBtn1, "评分");
            helper.setTextColor(R.id.randomTypeBtn1, mContext.getResources().getColor(R.color.tcBlue));
            helper.setBackgroundRes(R.id.randomTypeBtn1, R.drawable.ic_rr_l_white_blue_13);
        }
        // Registered on every bind, so clicks on randomTypeBtn1 reach the adapter's child-click
        // listener in both states.
        helper.addOnClickListener(R.id.randomTypeBtn1);

    }

}
