/*
 * Renders a list of option labels, choosing the icon and text colour by which fixed set a label
 * falls in. It makes the icon a child-click target on every row so the host can handle icon taps.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;

import java.util.List;

public class CreateQuestionAdapterOne extends BaseQuickAdapter<String, BaseViewHolder> {
    public CreateQuestionAdapterOne(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // String.contains is used on the fixed string, so any substring matches. "A" or "B" get
        // the del_1 icon with #333333 text, the label string (or part of it) gets the add icon
        // with #888888 text, and "C", "D" or "E" get the del_2 icon. An item matching none of
        // these has no text, colour or icon set here.
        if ("AB".contains(item)){
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_del_1);
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#333333"));
        }else if ("添加选项".contains(item)){
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#888888"));
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_add_1);
        }else if ("CDE".contains(item)){
            helper.setImageResource(R.id.ItemCreateQuresitonImg,R.drawable.ic_create_question_del_2);
            helper.setText(R.id.ItemCreateQuresitonTx,item);
            helper.setTextColor(R.id.ItemCreateQuresitonTx, Color.parseColor("#333333"));
        }
        // Registered for every row, including the add row, so the child-click handler must tell
        // rows apart by position or item.
        helper.addOnClickListener(R.id.ItemCreateQuresitonImg);
    }
}
