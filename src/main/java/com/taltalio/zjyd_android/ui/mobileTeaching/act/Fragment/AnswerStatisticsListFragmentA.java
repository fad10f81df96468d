/*
 * Shows the students of one classroom activity, lets the teacher score a student, and keeps the
 * list current from EventBus messages. A sticky RefreshFAEv supplies actType and actId and starts
 * the presenter's initData. The presenter answers through initDataFinish, onError or onFail, which
 * fill the adapter or switch ErrorHandlingManage to an EMPTY, ERROR or FAIL layout. A row's score
 * button opens a dialog; its value goes to doScore and comes back as upDatePostionView.
 * TotalStudentInEv appends students and WSScoreEv applies pushed scores.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.dialogs.DoScoreDialog;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.RefreshFAEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.TotalStudentInEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSScoreEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.adapter.AnswerListAAdapter;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragAEntity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerStatisticsListFragmentA extends BaseLoadDialogFragment<IAnswerStatisticsListAContract.IPresenter> implements IAnswerStatisticsListAContract.IView {
    @BindView(R.id.iv_answer_list)
    RecyclerView ivAnswerList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    private AnswerListAAdapter answerListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * Comes from the last RefreshFAEv. It picks the empty-list text and is passed to the adapter
     * and to the score dialog.
     */
    private int actType;
    /**
     * The retry tap on the error layout reloads with this id.
     */
    private String actId;//活动id

    @Override
    protected IAnswerStatisticsListAContract.IPresenter createPresenter() {
        return new AnswerStatisticsListAPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        getPresenter().start();
    }

    private void onInit() {
        setContentView(R.layout.fragment_answer_statistics_list);
        ButterKnife.bind(this, getContentView());
        // Registering after the views are bound lets EventBus deliver a waiting sticky RefreshFAEv
        // during this call, which starts the first load.
        EventBus.getDefault().register(this);
        setupAnswerList();
        errorHandlingManage = new ErrorHandlingManage<ErrorHandlingInfo>(getActivity());
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View errorView, int layoutType, ErrorHandlingInfo data) {
                ImageView ivImg = errorView.findViewById(R.id.iv_img);
                TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                // Only the EMPTY layout gets the empty-answer image and a type-specific message:
                // type 0 says no students have signed in yet, 1 that none have answered the quick
                // answer, 3 none in the discussion, 4 none voted. Other types, such as 2, set no
                // text here.
                if (layoutType == ErrorLayoutType.EMPTY) {
                    ivImg.setImageResource(R.drawable.ic_empty_answer);
                    switch (actType) {
                        case 0:
                            ivMsg.setText("暂未签到学生");
                            break;
                        case 1:
                            ivMsg.setText("暂未抢答学生");
                            break;
                        case 3:
                            ivMsg.setText("暂未讨论学生");
                            break;
                        case 4:
                            ivMsg.setText("暂未投票学生");

                            break;
                        default:
                            break;
                    }
                }


                // For every layout type, tapping the image reloads with the stored actId.
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getPresenter().initData(actId);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling the handlers of a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void setupAnswerList() {
        ivAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivAnswerList.addItemDecoration(dividerItemDecoration);
        ivAnswerList.setAdapter(getAnswerListAdapter());
    }

    /**
     * Creates the adapter once, with an empty list. On every call it attaches the listener for the
     * score button in item_answer_quickly_list rows.
     */
    private AnswerListAAdapter getAnswerListAdapter() {
        if (answerListAdapter == null) {
            answerListAdapter = new AnswerListAAdapter(R.layout.item_answer_quickly_list, new ArrayList<>());


        }
        answerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {        //条目子View点击事件
                if (view.getId() == R.id.iv_score_btn) {
                    // 已评分时显示已有分数
                    String score = answerListAdapter.getData().get(position).ifScored != 0
                            && answerListAdapter.getData().get(position).ifScored == 1
                            ? "+" + answerListAdapter.getData().get(position).score : "";
                    // The dialog gets actType, the row's portraitId and studentName, and the
                    // current score text. For example, ifScored 1 with score "5" gives "+5";
                    // anything else gives an empty string.
                    DialogManage.createDoScoreDialog(actType, ((FragAEntity.StudentListBean) adapter.getData().get(position)).portraitId, ((FragAEntity.StudentListBean) adapter.getData().get(position)).studentName, getActivity(), score)
                            .setOnHintClickListener(new DoScoreDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(DialogFragment dialogFragment, int value) {
                                    // The request takes the host's activity id and class info, the
                                    // saved step id and the row's studentId. The host must be an
                                    // AnswerStatisticsActivity, or the cast throws
                                    // ClassCastException.
                                    StuScore stuScore = new StuScore();
                                    stuScore.activityId = ((AnswerStatisticsActivity) getActivity()).getActivityId();
                                    stuScore.catalogId = ((AnswerStatisticsActivity) getActivity()).getClassInfo().catalogId;
                                    stuScore.classroomId = ((AnswerStatisticsActivity) getActivity()).getClassInfo().id;
                                    stuScore.courseId = ((AnswerStatisticsActivity) getActivity()).getClassInfo().courseId;
                                    stuScore.stepId = StepIdSave.getInstance().getStepId();
                                    stuScore.studentId = ((FragAEntity.StudentListBean) adapter.getData().get(position)).studentId;
                                    // The dialog's int becomes a string: 5 gives "5". The same
                                    // string is written into the row on success.
                                    stuScore.score = "" + value;
                                    getPresenter().doScore(stuScore, position, stuScore.score);
                                }
                            }).show(getActivity().getSupportFragmentManager(), "");


                }
            }
        });
        return answerListAdapter;
    }

    /**
     * An empty studentList clears the rows and shows the EMPTY layout; otherwise the normal layout
     * returns and the rows are replaced. Either way, num and leaveNum go to the host's
     * updateTabNum.
     */
    @Override
    public void initDataFinish(FragAEntity fragAEntity) {
        if (fragAEntity.studentList.size() == 0) {
            getAnswerListAdapter().setNewData(new ArrayList<>());
            errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
        } else {
            errorHandlingManage.loadSuccess();
            getAnswerListAdapter().setActType(actType);
            getAnswerListAdapter().setNewData(fragAEntity.studentList);
        }

        ((AnswerStatisticsActivity) getActivity()).updateTabNum(fragAEntity.num, fragAEntity.leaveNum);

    }

    @Override
    public void onError() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.ERROR);
    }

    @Override
    public void onFail() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.FAIL);
    }

    /**
     * Because it is sticky, a RefreshFAEv posted before this fragment registered is still
     * received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFefreshEv(RefreshFAEv refreshFAEv) {
        actType = refreshFAEv.actType;
        actId = refreshFAEv.actId;
        getPresenter().initData(actId);
        // Removing the sticky copy after loading keeps a later registration from receiving the
        // same event and reloading again.
        RefreshFAEv eventSticky = EventBus.getDefault().getStickyEvent(RefreshFAEv.class);
        if (eventSticky != null) {
            EventBus.getDefault().removeStickyEvent(eventSticky);
        }

    }

    /**
     * Appends the arriving student as a new last row without asking the server; this method sets
     * no score fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StudentIn(TotalStudentInEv totalStudentInEv) {
        FragAEntity.StudentListBean studentListBean = new FragAEntity.StudentListBean();
        studentListBean.portraitId = totalStudentInEv.avatarUrl;
        studentListBean.studentId = totalStudentInEv.stuId;
        studentListBean.studentName = totalStudentInEv.stuName;
        answerListAdapter.getData().add(studentListBean);
        // Any cmd other than "sign" switches the adapter to type 1; a sign-in keeps the current
        // type.
        if (!totalStudentInEv.cmd.equals("sign")) {
            answerListAdapter.setActType(1);

        }
        answerListAdapter.notifyDataSetChanged();
        // For example, an empty list shows the EMPTY layout; the first arrival brings the size to
        // 1 and loadSuccess hides it, and later arrivals skip the call.
        if (answerListAdapter.getData().size() == 1) {//从无数据 转化为有数据的时候吧无数据布局关闭
            errorHandlingManage.loadSuccess();
        }

    }

    /**
     * Called after a successful doScore. It marks the tapped row scored with the submitted score
     * and redraws the whole list.
     */
    @Override
    public void upDatePostionView(int position, String score) {
        answerListAdapter.getData().get(position).ifScored = 1;
        answerListAdapter.getData().get(position).score = score;
        answerListAdapter.notifyDataSetChanged();
    }

    /**
     * ws抢答评分通知
     *
     * @param calssScoreAnswerEv ws抢答评分通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuScore(WSScoreEv calssScoreAnswerEv) {
        // A pushed score counts only when its activityId matches the host's. Then every row whose
        // studentId equals msg.cid is marked scored and redrawn alone.
        if (((AnswerStatisticsActivity) getActivity()).getActivityId().equals(calssScoreAnswerEv.scoreEntity.qIds.activityId)) {
            for (int i = 0; i < answerListAdapter.getData().size(); i++) {
                if (answerListAdapter.getData().get(i).studentId.equals(calssScoreAnswerEv.scoreEntity.msg.cid)) {
                    answerListAdapter.getData().get(i).ifScored = 1;
                    answerListAdapter.getData().get(i).score = calssScoreAnswerEv.scoreEntity.msg.score;
                    answerListAdapter.notifyItemChanged(i);
                }
            }
        }

    }
}
