/*
 * Shows today's classes in a two-column grid that refreshes whenever the fragment starts. The view
 * is built lazily: onInit binds views and sets up the grid, then the presenter's start runs.
 * RefreshLoadMoreManage ties together the refresh layout, the error manager, the shared adapter
 * and the presenter. Tapping a class copies its ClassInfo into an LvItem, asks for confirmation,
 * and on confirm calls the presenter's getStepId. The title's right button opens the live calendar
 * list.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;

//我的课堂
public class MyClassFragment extends BaseLoadDialogFragment<IMyClassContract.IPresenter> implements IMyClassContract.IView {
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_p1)
    View ivP1;

    /**
     * These three are created on first use by their getters, so code should call the getters
     * rather than read the fields.
     */
    private ClassListGridAdapter classListGridAdapter;
    private RefreshLoadMoreManage<ClassInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    protected IMyClassContract.IPresenter createPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit binds the views, so onListener and any setter the presenter's start calls on this
        // view must run after it.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Runs on each lazy start, not only the first, so coming back to this page reloads the
        // list.
        getRefreshView().autoRefresh();
    }

    @Override
    public void setPageTitle(String charSequence) {
        ivTitle.setText(charSequence);
    }

    @Override
    public void setPageTitleBackButtonVis(boolean show) {
        // INVISIBLE keeps the button's space, so the title layout does not shift when it is
        // hidden.
        ivTitleBackBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPageTitleRight(String charSequence) {
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.tcBlack));
        ivTitleRightBtn.setText(charSequence);
        // The icon is placed at the left; a 0 id means no drawable on the other three sides.
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_video, 0, 0, 0);
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);

        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit() {
        setContentView(R.layout.fragment_my_class);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);

        // Only pull-to-refresh stays enabled; the list is loaded as a single page.
        ivRefresh.setEnableLoadMore(false);

        setupCourseList();
    }

    /**
     * 初始化待展示列表
     */
    private void setupCourseList() {
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The first argument, 2, must match the GridLayoutManager's two columns for the spacing to
        // line up.
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(2, (int) (getResources().getDimension(R.dimen.dp_15)), (int) (getResources().getDimension(R.dimen.dp_15)), (int) (getResources().getDimension(R.dimen.dp_10)), true, true, false);
        ivCourseList.addItemDecoration(gridSpacingItemDecorationCus);
        ivCourseList.setAdapter(getCourseListAdapter());

    }

    private ClassListGridAdapter getCourseListAdapter() {
        // Built once, so the RecyclerView and RefreshLoadMoreManage share the same adapter and
        // data.
        if (classListGridAdapter == null) {
            classListGridAdapter = new ClassListGridAdapter(R.layout.item_class_list_grid, new ArrayList<>());
            classListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // BaseQuickAdapter returns null for a position outside its data, so the null
                    // check ends the click quietly.
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);

                    if (classInfo == null) {
                        return;
                    }
                    LvItem classInfo1 = new LvItem();
                    // The classroom id becomes the LvItem id, which showHint later passes to
                    // getStepId.
                    classInfo1.id = classInfo.classroomId;
                    //courseId
                    classInfo1.courseId = classInfo.courseId;
                    //上课状态
                    classInfo1.classStatus = classInfo.classStatus;
                    //发布状态
                    classInfo1.releaseStatus = classInfo.releaseStatus;
                    //catalogId
                    classInfo1.catalogId = classInfo.catalogId;
                    // The LvItem name comes from the course name, not from a class name.
                    classInfo1.name = classInfo.courseName;
                    showHint(classInfo1);
                }
            });
        }
        return classListGridAdapter;
    }

    /**
     * 上课提示
     */
    private void showHint(LvItem classInfo) {
        String hintMsg = "";
        // Statuses 0 and 1 share the start prompt, 2 asks to continue and 3 asks to return. Any
        // other status leaves the message empty, but the dialog is still shown.
        if (classInfo.classStatus == 0) {
            hintMsg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 1) {
            hintMsg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 2) {
            hintMsg = "是否继续上课?";
        } else if (classInfo.classStatus == 3) {
            hintMsg = "是否回到课堂?";
        }
        DialogManage.createHintDialog().setMsg(hintMsg).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {
                // Confirming starts the presenter's step-id request with the item's id, its status
                // and the item itself; cancel does nothing.
                getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
            }

            @Override
            public void onCancel(DialogHint dialogHint) {

            }
        }).show(getActivity().getSupportFragmentManager(), "上课提示框");
    }


    @Override
    public RefreshLoadMoreManage<ClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Building it also creates the error manager and the adapter, and it needs ivRefresh
            // bound, so it can only be called after onInit.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            // Error views are placed in ivContentRoot, and the callback lets each error view be
            // customized as it appears.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo info) {
                    final TextView msg = errorView.findViewById(R.id.iv_msg);
                    final ImageView img = errorView.findViewById(R.id.iv_img);
                    // layoutType 1 replaces the default view with the no-class-today image and
                    // text.
                    if (layoutType == 1) {
                            img.setImageResource(R.drawable.ic_fail_common);
                            msg.setText("今日暂无课堂,老师注意身体");
                    }
                    //点击重试
                    img.setOnClickListener(new OnNoDoubleClickListener() {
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


    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Both title buttons share this listener; the back button's case ends without any
            // action, while the right button opens the live calendar.
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    break;
                case R.id.iv_title_right_btn:
                    LiveCalendarListActivity.start(getActivity());
                    break;
            }
        }
    };
}
