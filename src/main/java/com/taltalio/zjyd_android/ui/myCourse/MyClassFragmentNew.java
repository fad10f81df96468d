/*
 * Shows the signed-in user's classes for the current day as a two-column grid, with
 * pull-to-refresh and no load-more. When the fragment is first created lazily it inflates the
 * layout, binds views, builds the list and lets the presenter set up the page; each later lazy
 * start triggers an automatic refresh. Tapping a class copies its fields into an LvItem and shows
 * a confirmation dialog whose confirm button hands the item to the presenter. The adapter, the
 * refresh manager and the error manager are each created once on first use and shared, so the list
 * the manager fills is the one on screen.
 */
package com.taltalio.zjyd_android.ui.myCourse;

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

public class MyClassFragmentNew extends BaseLoadDialogFragment<IMyClassContract.IPresenter> implements IMyClassContract.IView {

    /******************************************************************************
     ******************************************************************************
     ***************************自用按钮监听**************************************
     ******************************************************************************
     *****************************************************************************/
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    break;
                // The title's right button opens the live calendar list in the hosting activity;
                // clicks are routed by view id.
                case R.id.iv_title_right_btn:
                    LiveCalendarListActivity.start(getActivity());
                    break;
            }
        }
    };


    /******************************************************************************
     ******************************************************************************
     ***************************初始化方法******************************************
     ******************************************************************************
     *****************************************************************************/
    @Override
    protected IMyClassContract.IPresenter createPresenter() {
        return new MyClassPresenter();
    }

    /**
     * The steps run in this order on purpose: onInit inflates and binds the views that everything
     * else needs, and only then does the presenter's start push title values into the view.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    /**
     * Runs on every lazy start, not just the first, so the list is fetched again each time the
     * fragment becomes active.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        getRefreshView().autoRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_my_class_new);
        // Binding must follow setContentView, because it looks the views up in the content view;
        // before this call every @BindView field is null.
        ButterKnife.bind(this, getContentView());
        // Only the first page is ever shown, so pull-up loading is switched off on the refresh
        // layout.
        ivRefresh.setEnableLoadMore(false);
        setupCourseList();
    }

    private void setupCourseList() {
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The first argument, 2, matches the two spans of the layout manager above; the three
        // sizes are read from dimension resources and cast down to whole pixels.
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        ivCourseList.addItemDecoration(gridSpacingItemDecorationCus);
        ivCourseList.setAdapter(getCourseListAdapter());
    }

    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;

    private ClassListGridAdapter classListGridAdapter;

    /**
     * Lazily creates the one adapter instance, starting with an empty list; both the RecyclerView
     * and the refresh manager go through this getter, so they always share the same data.
     */
    private ClassListGridAdapter getCourseListAdapter() {
        if (classListGridAdapter == null) {
            classListGridAdapter = new ClassListGridAdapter(R.layout.item_class_list_grid, new ArrayList<>());
            classListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is fetched again through the getter rather than the adapter
                    // parameter; the null check stops a tap on a position with no item from
                    // reaching the dialog.
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);
                    if (classInfo == null) return;
                    // Only the fields the start-class flow needs are copied; the classroom id
                    // becomes the item id that is later sent to the server.
                    LvItem item = new LvItem();
                    item.id = classInfo.classroomId;
                    item.courseId = classInfo.courseId;
                    item.classStatus = classInfo.classStatus;
                    item.releaseStatus = classInfo.releaseStatus;
                    item.catalogId = classInfo.catalogId;
                    item.name = classInfo.courseName;
                    showHint(item);
                }
            });
        }
        return classListGridAdapter;
    }

    private void showHint(LvItem classInfo) {
        String msg = "";
        // Statuses 0 and 1 share one prompt, while 2 and 3 each get their own; any other status
        // leaves the message empty but the dialog is still shown.
        if (classInfo.classStatus == 0 || classInfo.classStatus == 1) {
            msg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 2) {
            msg = "是否继续上课?";
        } else if (classInfo.classStatus == 3) {
            msg = "是否回到课堂?";
        }
        DialogManage.createHintDialog()
                .setMsg(msg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint alert) {
                        // Confirming passes the classroom id, the status and the whole item, so
                        // the presenter can choose its next request from the status alone;
                        // cancelling does nothing.
                        getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
                    }

                    @Override
                    public void onCancel(DialogHint alert) {
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "上课提示框");
    }

    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private RefreshLoadMoreManage<ClassInfo> refreshLoadMoreManage;

    /**
     * Built on first use from the refresh layout, the error manager, the shared adapter and the
     * presenter, so it must not be called before the views are bound.
     */
    @Override
    public RefreshLoadMoreManage<ClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<ClassInfo>(ivRefresh, getErrorHandlingManage(),
                    getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * Created once; the error view is placed inside the bound content root, so this also needs the
     * views to be bound first.
     */
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo data) {
                    TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    // Only layout type 1 gets its own image and text; other types keep whatever
                    // the error layout already shows.
                    switch (layoutType) {
                        case 1:
                            ivImg.setImageResource(R.drawable.ic_fail_common);
                            ivMsg.setText("今日暂无课堂,老师注意身体");
                            break;
                    }
                    // Tapping the error image for any layout type starts the same automatic
                    // refresh that runs on fragment start.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }


    private void onListener() {
    }

    @Override
    public void setPageTitle(String s) {

    }

    @Override
    public void setPageTitleBackButtonVis(boolean vis) {

    }

    @Override
    public void setPageTitleRight(String textRight) {

    }

}
