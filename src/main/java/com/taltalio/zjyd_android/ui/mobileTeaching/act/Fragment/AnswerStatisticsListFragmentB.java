/*
 * Shows the list of students for one classroom activity in a lazily created fragment that works
 * through a presenter. On lazy creation it inflates and binds the layout, registers with EventBus,
 * sets up the list and the error container, and then starts the presenter. A sticky RefreshFBEv
 * supplies the activity id and type and asks the presenter to load. The presenter answers through
 * initDataFinish, onError or onFail, which switch the container between the list and an error or
 * empty layout. TotalStudentOutEv removes matching students from the list, and the EventBus
 * registration made in onInit is dropped in onDestroy.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.RefreshFBEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.TotalStudentOutEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.adapter.AnswerListBAdapter;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragBEntity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerStatisticsListFragmentB extends BaseLoadDialogFragment<IAnswerStatisticsListBContract.IPresenter> implements IAnswerStatisticsListBContract.IView {
    /**
     * Swaps ivContentRoot between the list and an error layout; it is created in onInit.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    @BindView(R.id.iv_answer_list)
    RecyclerView ivAnswerList;//答题列表
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;


    /**
     * Set only by onFefreshEv and reused by the retry click on the error image.
     */
    private String actId;
    /**
     * Also selects the empty-state message; any other value leaves the message text as the layout
     * has it.
     */
    private int actType;//课堂活动类型 ：0：签到 1：抢答 3：课堂讨论 4：投票
    /**
     * Built on first use by getAnswerListAdapter; StudentOut reads this field directly.
     */
    private AnswerListBAdapter answerListAdapter;

    @Override
    protected IAnswerStatisticsListBContract.IPresenter createPresenter() {
        return new AnswerStatisticsListBPresenter();
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // onInit runs before start so that the views, subscriptions and error container exist when
        // the presenter reports back.
        super.onCreateViewLazy(savedInstanceState);
        Log.d("什么时候初始化的","AnswerStatisticsListFragment：onCreateViewLazy");
        onInit();
        getPresenter().start();
    }


    private void onInit() {
        setContentView(R.layout.fragment_answer_statistics_list);
        ButterKnife.bind(this, getContentView());

        // Registering here, before the list and error container are set up, means a pending sticky
        // RefreshFBEv can reach onFefreshEv during this call.
        EventBus.getDefault().register(this);

        //设置列表
        setupAnswerList();

        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        // The callback fills in whichever error layout the manager shows inside ivContentRoot.
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View view, int type, ErrorHandlingInfo errorHandlingInfo) {
                ImageView ivImg = view.findViewById(R.id.iv_img);
                TextView ivMsg = view.findViewById(R.id.iv_msg);
                //1：无数据
                if (type == ErrorLayoutType.EMPTY) {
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
                    }
                }
                // For every failure type, tapping the image reloads with the current actId.
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        getPresenter().initData(actId);
                    }
                });
            }
        });

    }


    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onInit so the destroyed fragment gets no
        // more events.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

    private void setupAnswerList() {
        ivAnswerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivAnswerList.addItemDecoration(dividerItemDecoration);
        ivAnswerList.setAdapter(getAnswerListAdapter());
    }


    private AnswerListBAdapter getAnswerListAdapter() {
        // Built once and reused; the item click listener does nothing.
        if (answerListAdapter == null) {
            answerListAdapter = new AnswerListBAdapter(R.layout.item_answer_quickly_list, new ArrayList<>());
            answerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        return answerListAdapter;
    }

    @Override
    public void initDataFinish(FragBEntity fragBEntity) {
        // An empty student list shows the EMPTY layout and leaves the adapter's old rows in place;
        // a non-empty list replaces them. In both cases num and leaveNum go to the host's tab
        // counts, and the cast requires the host to be AnswerStatisticsActivity.
        if (fragBEntity.studentList.size() == 0) {
            errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
        } else {
            errorHandlingManage.loadSuccess();
            getAnswerListAdapter().setNewData(fragBEntity.studentList);
        }

        ((AnswerStatisticsActivity) getActivity()).updateTabNum(fragBEntity.num, fragBEntity.leaveNum);

    }

    @Override
    public void onError() {
        // Shows the ERROR layout; onFail below shows the FAIL layout instead.
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.ERROR);
    }

    @Override
    public void onFail() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.FAIL);
    }

    /**
     * 接收活动类型、编号并刷新数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFefreshEv(RefreshFBEv evEvent) {
        // Stores the id and type before loading, because both the empty message and the retry
        // click read them later.
        this.actId = evEvent.actId;
        this.actType = evEvent.actType;
        getPresenter().initData(this.actId);
        // The event is sticky so that one posted before registration still arrives; removing it
        // after use keeps a later registration from reloading the same activity.
        RefreshFBEv stickyEvent = EventBus.getDefault().getStickyEvent(RefreshFBEv.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * 学生退出，从列表中移除
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void StudentOut(TotalStudentOutEv evEvent) {
        // After a removal, i-- rechecks the row that shifted into slot i, so every match goes.
        // Example: rows [A,B,B] with stuId B: i=1 removes to [A,B], i returns to 1 and removes
        // again, giving [A].
        for (int i = 0; i < answerListAdapter.getData().size(); i++) {
            if (Objects.equals(answerListAdapter.getData().get(i).studentId, evEvent.stuId)) {
                answerListAdapter.getData().remove(i);
                answerListAdapter.notifyDataSetChanged();
                i--;
            }
        }
    }



}
