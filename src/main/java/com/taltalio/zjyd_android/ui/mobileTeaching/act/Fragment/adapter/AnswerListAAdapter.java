/*
 * Binds each student row of a scoring list from FragAEntity.StudentListBean data. The name and
 * avatar always show. The score button's label, colors and background follow ifScored, and a
 * "+score" badge shows only on scored rows. The host sets actType to show or hide the button on
 * every row, and taps on it reach the host through the adapter's item-child click listener.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragAEntity;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class AnswerListAAdapter extends BaseQuickAdapter<FragAEntity.StudentListBean, BaseViewHolder> {


    /**
     * Read on every bind, so after setActType only rows bound again (for example after
     * notifyDataSetChanged) change.
     */
    private int actType;

    public AnswerListAAdapter(int layoutResId, List<FragAEntity.StudentListBean> data) {
        super(layoutResId, data);
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FragAEntity.StudentListBean item) {

        //actType 为 0 时隐藏评分按钮
        if (actType == 0) {
            // Any other value, such as 1 or -1, shows the button.
            helper.setVisible(R.id.iv_score_btn, false);
        } else {
            helper.setVisible(R.id.iv_score_btn, true);
        }

        //判断是否已评分
        if (item.ifScored == 1) {

            // Rows are recycled, so each branch sets every score view. An ifScored other than 0 or
            // 1 sets none of them and keeps whatever the recycled row showed.
            helper.setText(R.id.iv_score_btn, "修改");
            helper.setTextColor(R.id.iv_score_btn, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.iv_score_btn, R.drawable.ic_rr_l_blue_blue_13);
            // score is text, so "5" shows as "+5".
            helper.setText(R.id.ic_score_tx, "+" + item.score);
            helper.setVisible(R.id.ic_score_tx, true);
            helper.setVisible(R.id.ic_score_bg, true);

        } else  if (item.ifScored == 0) {

            helper.setText(R.id.iv_score_btn, "评分");
            helper.setTextColor(R.id.iv_score_btn, mContext.getResources().getColor(R.color.tcBlue));
            helper.setBackgroundRes(R.id.iv_score_btn, R.drawable.ic_rr_l_white_blue_13);
            helper.setText(R.id.ic_score_tx, "");

            helper.setVisible(R.id.ic_score_tx, false);
            helper.setVisible(R.id.ic_score_bg, false);

        }

        helper.setText(R.id.iv_student_name, item.studentName);

        // The cast needs the layout's avatar view to be a RoundedImageView.
        ImageManage.getInstance().displayImageDefaultStuHeader(mContext, item.portraitId, (RoundedImageView) helper.getView(R.id.iv_student_avatar));
        // Registered on every bind, so the host's item-child click listener gets taps on the
        // button with this row's position.
        helper.addOnClickListener(R.id.iv_score_btn);
    }
}
