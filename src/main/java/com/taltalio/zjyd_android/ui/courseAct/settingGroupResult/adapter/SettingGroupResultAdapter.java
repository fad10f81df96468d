/*
 * Renders the list of groups. Each row shows the group name, a score area and score button whose
 * look depends on ifScore, and a nested four-column grid of the group's students filled by an
 * inner adapter. Taps on the score button are registered as child clicks, so they reach whoever
 * set the quick adapter's item-child click listener instead of the row click.
 */
package com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.Entity.GroupEntity;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class SettingGroupResultAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {
    private Context context;

    public SettingGroupResultAdapter(int layoutResId, List<GroupEntity> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupEntity item) {
        helper.setText(R.id.GroupNum,item.groupName);
        // Only ifScore == 1 shows the label and the score with a "+" in front, so a score of "5"
        // displays as +5. It also gives the button white text on the filled blue background with
        // the text 修改. Any other value hides both score views and uses the outlined style with 评分.
        if(item.ifScore == 1){
            helper.setVisible(R.id.GroupScoreTx,true);
            helper.setVisible(R.id.GroupScoreNum,true);
            helper.setText(R.id.GroupScoreTx,"评分:");
            helper.setText(R.id.GroupScoreNum,"+"+item.score);
            helper.setTextColor(R.id.DoScore,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.DoScore, R.drawable.ic_rr_l_blue_blue_13);
            helper.setText(R.id.DoScore,"修改");
        }else{
            helper.setVisible(R.id.GroupScoreTx,false);
            helper.setVisible(R.id.GroupScoreNum,false);
            helper.setTextColor(R.id.DoScore,mContext.getResources().getColor(R.color.tcBlue));
            helper.setBackgroundRes(R.id.DoScore,R.drawable.ic_rr_l_white_blue_13);
            helper.setText(R.id.DoScore,"评分");
        }
        // The child-click registration is repeated on every bind, so recycled rows keep routing
        // DoScore taps to the outer adapter.
        helper.addOnClickListener(R.id.DoScore);

        // Rows are recycled, so the nested grid gets a new four-column layout manager and a new
        // adapter on every bind.
        final RecyclerView recyclerView = helper.getView(R.id.list);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        // Item decorations pile up on a reused RecyclerView. Adding the spacing decoration only
        // when none exists keeps the spacing from stacking on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecorationCus(4, 0, 0, false));
        }
        // Built fresh for each bind over this group's studentList, so the grid always shows the
        // current item's students.
        SettingGroupResultTwoAdapter itemHomeAdapter = new SettingGroupResultTwoAdapter(R.layout.item_setting_group_resule_item, item.studentList);
        recyclerView.setAdapter(itemHomeAdapter);
        itemHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing adapter.
     */
    public class SettingGroupResultTwoAdapter extends BaseQuickAdapter<GroupEntity.StudentListBean, BaseViewHolder> {

        public SettingGroupResultTwoAdapter(int layoutResId, List<GroupEntity.StudentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GroupEntity.StudentListBean item) {
            helper.setText(R.id.SetGroupResultName,item.studentName);
            // Loads the portrait for portraitId into the rounded image view through ImageManage's
            // default student-header method.
            ImageManage.getInstance().displayImageDefaultStuHeader(mContext, item.portraitId, (RoundedImageView) helper.getView(R.id.SetGroupResultPic));
        }
    }
}
