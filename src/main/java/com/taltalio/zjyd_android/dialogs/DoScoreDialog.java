/*
 * Shows a scoring dialog that offers +0 to +10 in a four-column grid, with a title chosen by
 * actType and, except for actType 5, the person's name and avatar. The constructor only stores its
 * inputs, and onInitView reads them to build the views and the score list. The selection is kept
 * twice: as the isSel flags on the list entries and as the Score field. Each tap moves both, and
 * confirm dismisses the dialog and passes Score to the optional OnHintClickListener.
 */
package com.taltalio.zjyd_android.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.dialogs.adapter.DoScoreDialogAdapter;
import com.taltalio.zjyd_android.dialogs.entity.scoreEntity;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DoScoreDialog extends BaseDialog {

    private RoundedImageView doScorePic;
    private TextView doScoreName;
    private LinearLayout doScoreInfo;
    private RecyclerView list;
    private DoScoreDialogAdapter doScoreDialogAdapter;
    private LinearLayout doScoreConfirm;
    private TextView scoreType;


    private int actType;
    private String headerImg;
    private Context context;
    private String name;
    private List<scoreEntity> scoreEntities;
    /**
     * Stays 0 until an item is tapped or an entry is preselected from hasScore.
     */
    private int Score = 0;
    /**
     * Matched against the "+n" labels built in onInitView, so "+3" preselects the entry with score
     * 3.
     */
    private String hasScore;


    public DoScoreDialog(int actType, String headerImg,String name, Context context,String hasScore) {
        this.actType = actType;
        this.headerImg = headerImg;
        this.name = name;
        this.context = context;
        this.hasScore = hasScore;


    }


    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        doScorePic = (RoundedImageView) view.findViewById(R.id.doScorePic);
        doScoreName = (TextView) view.findViewById(R.id.doScoreName);
        doScoreInfo = (LinearLayout) view.findViewById(R.id.doScoreInfo);
        list = (RecyclerView) view.findViewById(R.id.list);
        doScoreConfirm = (LinearLayout) view.findViewById(R.id.doScoreConfirm);
        scoreType = (TextView) view.findViewById(R.id.scoreType);


        // INVISIBLE keeps the info block's space in the layout. For grouping, neither the name nor
        // the avatar is loaded.
        if (actType == 5){
            doScoreInfo.setVisibility(View.INVISIBLE);
        }else {
            doScoreName.setText(name);
            ImageManage.getInstance().displayImageDefaultStuHeader(context,headerImg,doScorePic);
        }

        // Any actType outside 0 to 5 leaves scoreType with whatever text the layout gives it.
        switch (actType){
            case 0:
                scoreType.setText("课堂签到·评分");
                break;
            case 1:
                scoreType.setText("课堂抢答·评分");
                break;
            case 2:
                scoreType.setText("课堂选人·评分");
                break;
            case 3:
                scoreType.setText("课堂讨论·评分");

                break;
            case 4:
                scoreType.setText("课堂投票·评分");
                break;
            case 5:
                scoreType.setText("课堂分组·评分");

                break;
        }


        scoreEntities = new ArrayList<>();

        // Eleven entries, score 0 to 10, labelled "+0" to "+10" to match the hasScore format.
        for (int i = 0;i<11;i++){
            scoreEntity scoreEntity = new scoreEntity();
            scoreEntity.score = i;
            scoreEntity.viewScore = "+" + i;
            scoreEntities.add(scoreEntity);

        }

        // An empty hasScore selects +0 with Score left at 0. A value that matches no label selects
        // nothing, and Score also stays 0.
        if (hasScore.equals("")) {
            scoreEntities.get(0).isSel = true;
        } else {
            for (int i = 0;i<scoreEntities.size();i++){
                if (scoreEntities.get(i).viewScore.equals(hasScore)){
                    scoreEntities.get(i).isSel = true;
                    Score = scoreEntities.get(i).score;
                }
            }

        }


        // With 11 entries and 4 columns, the grid shows rows of 4, 4 and 3.
        list.setLayoutManager(new GridLayoutManager(getActivity(),4));

        list.addItemDecoration(new GridSpacingItemDecorationCus(4,(int) getResources().getDimension(R.dimen.dp_28),(int) getResources().getDimension(R.dimen.dp_13),false));

        doScoreDialogAdapter = new DoScoreDialogAdapter(R.layout.item_do_score,scoreEntities);
        list.setAdapter(doScoreDialogAdapter);
        // Score is taken from the tapped item before the flags are reset. The loop clears every
        // other entry, so only one item is marked, and setNewData redraws the grid with the new
        // marks.
        doScoreDialogAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Score = ((scoreEntity) adapter.getData().get(position)).score;
            for (int i = 0;i < scoreEntities.size(); i++){
                if (i == position){
                    scoreEntities.get(i).isSel = true;
                }else {
                    scoreEntities.get(i).isSel = false;
                }
            }
            doScoreDialogAdapter.setNewData(scoreEntities);

        });

        doScoreConfirm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog closes before the callback. With no listener set, the chosen score is
                // dropped.
                dismiss();
                if (getOnHintClickListener() != null)
                    getOnHintClickListener().onConfirmButton(DoScoreDialog.this,Score);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_do_score;
    }

    @Override
    protected int dialogWidth() {
        // Width is 80% of the screen, so a 1080 px screen gives 864 px.
        return (int) (getScreenWidth() * 0.8);
    }


    //回调监听接口
    private OnHintClickListener onHintClickListener;

    public interface OnHintClickListener {
        /**
         * Receives this dialog and the score from 0 to 10 that was selected when confirm was
         * pressed.
         */
        void onConfirmButton(DialogFragment dialog,int Score);
    }

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListener;
    }

    /**
     * Returns the dialog so the call can be chained after the constructor.
     */
    public DoScoreDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }
}
