/*
 * Binds each student row from FragBEntity.StudentListBean data, showing only the name and avatar.
 * The score button is hidden on every row.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragBEntity;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class AnswerListBAdapter extends BaseQuickAdapter<FragBEntity.StudentListBean, BaseViewHolder> {


    private int actType;

    public AnswerListBAdapter(int layoutResId, List<FragBEntity.StudentListBean> data) {
        super(layoutResId, data);
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FragBEntity.StudentListBean item) {


        // Hidden whatever actType holds, and no child click is registered, so no score taps reach
        // the host from this adapter.
        helper.setVisible(R.id.iv_score_btn, false);

        helper.setText(R.id.iv_student_name, item.studentName);

        // The cast needs the layout's avatar view to be a RoundedImageView.
        ImageManage.getInstance().displayImageDefaultStuHeader(mContext, item.portraitId, (RoundedImageView) helper.getView(R.id.iv_student_avatar));
    }
}
