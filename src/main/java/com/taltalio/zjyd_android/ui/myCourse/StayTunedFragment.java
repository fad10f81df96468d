/*
 * Shows a two-column grid of classes that is filled by pull-to-refresh only, and opens a tapped
 * class after a confirmation dialog. The fragment is the view side of IStayTunedContract.
 * onCreateViewLazy binds the layout and starts the presenter, and each lazy start triggers an
 * auto-refresh. The refresh layout, the grid adapter and the presenter are tied together in one
 * RefreshLoadMoreManage. A confirmed tap hands the chosen class to the presenter's getStepId, and
 * load failures are drawn by an ErrorHandlingManage attached to the content root.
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

public class StayTunedFragment extends BaseLoadDialogFragment<IStayTunedContract.IPresenter> implements IStayTunedContract.IView{

    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Created on the first call to getRefreshLoadMoreManage, which reads ivRefresh, so that getter
     * must not run before onInit has bound the views.
     */
    private RefreshLoadMoreManage<ClassInfo> refreshLoadMoreManage;
    /**
     * The grid and the refresh manager share this one adapter instance, so always reach it through
     * getCourseListAdapter so that both see the same object.
     */
    private ClassListGridAdapter classListGridAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            //标题栏右侧按钮打开直播日历
            if (id != R.id.iv_title_back_btn && id == R.id.iv_title_right_btn) {
                LiveCalendarListActivity.start(getActivity());
            }
        }
    };

    @Override
    protected IStayTunedContract.IPresenter createPresenter() {
        return new StayTunedPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit binds the views first, because the refresh manager and error manager getters use
        // ivRefresh and ivContentRoot and anything calling them must run after binding.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // This runs on every lazy start, not only the first, so the list is requested again each
        // time the fragment is started.
        getRefreshView().autoRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_my_class_new);
        ButterKnife.bind(this, getContentView());
        // Only pull-to-refresh is offered; the presenter still asks for pages of 10, but there is
        // no load-more gesture.
        ivRefresh.setEnableLoadMore(false);
        setupCourseList();
    }

    private void setupCourseList() {
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The span count 2 matches the GridLayoutManager above, and the spacing values are read
        // from dimension resources and truncated to whole pixels by the int casts.
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(2, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        ivCourseList.addItemDecoration(gridSpacingItemDecorationCus);
        ivCourseList.setAdapter(getCourseListAdapter());
    }

    private ClassListGridAdapter getCourseListAdapter() {
        if (classListGridAdapter == null) {
            classListGridAdapter = new ClassListGridAdapter(R.layout.item_class_list_grid, new ArrayList<>());
            classListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item is ignored, so the tap opens no dialog.
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);
                    if (classInfo == null) return;
                    // Copies the class fields into an LvItem: classroomId becomes id and
                    // courseName becomes name. This object is what the presenter later hands to
                    // the course screen.
                    LvItem lvItem = new LvItem();
                    lvItem.id = classInfo.classroomId;
                    lvItem.courseId =classInfo.courseId;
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
        // Status 0 or 1 asks to start the class, 2 to continue it and 3 to return to it; any other
        // status leaves the message empty. These are the same groups the presenter's startCourse
        // branches on.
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
                    public void onConfirm(DialogHint dialog) {
                        // Only the confirm button proceeds, and cancel does nothing. The status is
                        // passed along with the item because the presenter uses it to decide
                        // whether to call the start-course API first.
                        getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "上课提示框");
    }

    @Override
    public RefreshLoadMoreManage<ClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Built from ivRefresh, the error manager and the shared adapter, so it must be called
            // after onInit has bound the views.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    /**
     * 错误页面管理器
     */
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            // Error views are placed inside ivContentRoot, the root that holds the list.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(final View errorHandlingView, int failCode, ErrorHandlingInfo errorInfo) {
                    TextView ivMsg = errorHandlingView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorHandlingView.findViewById(R.id.iv_img);
                    // Only fail code 1 gets the empty-class image and text; other codes leave the
                    // image and text as they are.
                    if (failCode == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无课堂数据");
                    }
                    // The retry listener is set for every fail code, and tapping the image reuses
                    // the same auto-refresh as the fragment's start.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            //重新请求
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
    public void setPageTitle(String content) {

    }

    @Override
    public void setPageTitleBackButtonVis(boolean vis) {

    }

    @Override
    public void setPageTitleRight(String content) {

    }
}
