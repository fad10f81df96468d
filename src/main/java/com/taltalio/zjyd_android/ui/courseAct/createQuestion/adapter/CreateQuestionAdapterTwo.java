/*
 * Renders option labels the same way as CreateQuestionAdapterOne, but the del_2 group reaches from
 * C to J, so up to ten lettered options get an icon and text.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;

import java.util.List;

public class CreateQuestionAdapterTwo extends BaseQuickAdapter<String, BaseViewHolder> {
    public CreateQuestionAdapterTwo(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if ("AB".contains(item)){
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_del_1);
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#333333"));
        }else if ("添加选项".contains(item)){
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#888888"));
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_add_1);
        }else if ("CDEFGHIJ".contains(item)){
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_del_2);
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#333333"));
        }
        // Every row, including the add row, registers the icon as a child-click target, so the
        // handler must distinguish rows itself.
        helper.addOnClickListener(R.id.ItemCreateQuresitonImg);
    }
}
