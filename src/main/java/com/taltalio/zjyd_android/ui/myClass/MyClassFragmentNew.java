/*
 * Shows a two-column grid of classes with pull-to-refresh, using a layout from which only the
 * list, content root and refresh views are bound. Startup binds those views and starts the
 * presenter. Each lazy start then triggers an automatic refresh, whose results pass through a
 * lazily built RefreshLoadMoreManage that shares this fragment's adapter, refresh layout, error
 * manager and presenter. Tapping a class copies its fields into an LvItem and shows a confirmation
 * dialog worded by class status; on confirm the item goes to the presenter's getStepId. Empty or
 * failed loads are shown over the content root, where tapping the image retries.
 */
package com.taltalio.zjyd_android.ui.myClass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.ClassListGridAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;

/**
 * 我的课程
 */
public class MyClassFragmentNew
        extends BaseLoadDialogFragment<IMyClassContract.IPresenter>
        implements IMyClassContract.IView {
    //标题栏按钮点击监听
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // The back button's case shares the empty default branch; only the right button acts,
            // opening the live calendar list.
            switch (view.getId()) {
                default:
                case R.id.iv_title_back_btn:
                    break;
                case R.id.iv_title_right_btn:
                    LiveCalendarListActivity.start(getActivity());
                    break;
            }
        }
    };

    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private RefreshLoadMoreManage<ClassInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    private ClassListGridAdapter classListGridAdapter;

    /**
     * The presenter's title calls have no visible effect here, because this class binds no title
     * views.
     */
    @Override
    public void setPageTitle(String pageTitle) {

    }

    @Override
    public void setPageTitleBackButtonVis(boolean isVisible) {

    }

    @Override
    public void setPageTitleRight(String rightTitle) {

    }

    @Override
    protected IMyClassContract.IPresenter createPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // onInit has to run before the presenter starts, since the list and refresh views stay
        // null until ButterKnife binds them there.
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Each call to this hook triggers the refresh layout's automatic refresh, which reloads
        // the class list.
        getRefreshView().autoRefresh();
    }

    /**
     * 事件监听
     */
    private void onListener() {

    }

    /**
     * 基础数据初始化
     */
    private void onInit() {
        setContentView(R.layout.fragment_my_class_new);
        // Binds the three annotated view fields against the content view just set.
        ButterKnife.bind(this, getContentView());
        // Only pull-to-refresh is enabled, so scrolling never asks for a further page.
        ivRefresh.setEnableLoadMore(false);
        setupCourseList();
    }

    //初始化课表RV相关控件
    private void setupCourseList() {
        // The layout manager and the spacing decoration are both given 2 columns; change them
        // together.
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridSpacingItemDecorationCus itemDecoration = new GridSpacingItemDecorationCus(2, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        ivCourseList.addItemDecoration(itemDecoration);
        ivCourseList.setAdapter(getCourseListAdapter());
    }

    /**
     * 获取课表适配器
     */
    private ClassListGridAdapter getCourseListAdapter() {
        // Built once, so the RecyclerView, the refresh manager and the click handler all use this
        // single instance and see the same list.
        if (classListGridAdapter == null) {
            classListGridAdapter = new ClassListGridAdapter(R.layout.item_class_list_grid, new ArrayList<>());
            classListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The null check skips a position that has no item behind it.
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);
                    if (classInfo == null) {
                        return;
                    }
                    LvItem lvItem = new LvItem();
                    // classroomId becomes the LvItem id, which is later the first argument of
                    // getStepId.
                    lvItem.id = classInfo.classroomId;
                    lvItem.courseId = classInfo.courseId;
                    lvItem.classStatus = classInfo.classStatus;
                    lvItem.releaseStatus = classInfo.releaseStatus;
                    lvItem.catalogId = classInfo.catalogId;
                    lvItem.name = classInfo.courseName;

                    showHint(lvItem);
                }
            });
        }
        return classListGridAdapter;
    }

    private void showHint(LvItem classInfo) {
        String msg = "";

        //未开始上课
        if (classInfo.classStatus == 0 || classInfo.classStatus == 1) {
            msg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 2) {
            //上课中
            msg = "是否继续上课?";
        } else if (classInfo.classStatus == 3) {
            //下课
            msg = "是否回到课堂?";
        }

        DialogHint dialogHint = DialogManage.createHintDialog()
                .setMsg(msg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // Sends the classroom id and status as well as the whole LvItem to the
                        // presenter; cancel does nothing further.
                        getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                });
        // Needs a non-null host activity, which holds while the fragment is attached.
        dialogHint.show(getActivity().getSupportFragmentManager(), "上课提示框");
    }

    /**
     * 获取分页加载
     */
    @Override
    public RefreshLoadMoreManage<ClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Needs ivRefresh already bound by onInit; the error manager and adapter are also
            // built here on first use.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int errorType, ErrorHandlingInfo info) {
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    //无数据时的提示
                    if (errorType == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("今日暂无课堂,老师注意身体");
                    }
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // Retry uses the same automatic refresh as a fragment start; each
                            // failure sets a fresh listener, replacing the previous one.
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }
}
