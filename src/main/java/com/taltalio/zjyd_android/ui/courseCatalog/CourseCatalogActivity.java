/*
 * Shows a subject's course catalog as an expandable tree list and lets the user start or re-enter
 * a class from it. Views are bound and the intent's course info is handed to the presenter before
 * the presenter starts, because start reads that info and triggers the first refresh. The adapter,
 * refresh manager and error manager are each built lazily on first use and then reused, so the
 * list, the refresh flow and the error view all work on the same instances. Tapping a node either
 * toggles its expansion or opens a dialog whose confirm button asks the presenter to start the
 * class, and the presenter then calls turnNext to navigate.
 */
package com.taltalio.zjyd_android.ui.courseCatalog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.CourseCatalogListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

/**
 * 课程目录
 */
public class CourseCatalogActivity extends BaseLoadDialogActivity<ICourseCatalogContract.IPresenter> implements ICourseCatalogContract.IView {
    /**
     * Scrolls the horizontal container to its right edge; the runnable is posted with a 100 ms
     * delay after each expand or collapse so it runs after the list has re-laid out, and the null
     * check covers a post that fires after unbinding has cleared horScroll.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (horScroll != null) {
                //滑动到最右侧
                horScroll.fullScroll(View.FOCUS_RIGHT);
            }
        }
    };

    /**
     * The extra key "courseInfo" must match the one getIntentCourseInfo reads, or the presenter
     * receives null course info.
     */
    public static void start(Activity activity, CourseInfo courseInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        StartUtil.start(activity, CourseCatalogActivity.class, bundle);
    }

    /**
     * Filled by ButterKnife.bind in onInit; every view field is null before that call and again
     * after the binding is unbound.
     */
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R.id.iv_course_catalog_list)
    RecyclerView ivCourseCatalogList;
    @BindView(R.id.hor_scroll)
    HorizontalScrollView horScroll;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected ICourseCatalogContract.IPresenter createPresenter() {
        return new CourseCatalogPresenter();
    }

    /**
     * onInit must run before getPresenter().start(), because start reads the course info that
     * onInit passes to the presenter and uses the views bound there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();

        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        // Binding comes first, because the immersion bar below uses ivTitleRoot as its title bar
        // and would otherwise receive null.
        ButterKnife.bind(this);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite)
                .transparentStatusBar().titleBar(ivTitleRoot).init();

        // Null when the activity was not launched through start, and the presenter's start would
        // then fail on subjectName.
        getPresenter().setCourseInfo(getIntentCourseInfo());

        setupCourseCatalogList();
    }

    private void setupCourseCatalogList() {
        ivCourseCatalogList.setLayoutManager(new LinearLayoutManager(this));
        ivCourseCatalogList.setAdapter(getCourseCatalogListAdapter());
    }

    private CourseCatalogListAdapter courseCatalogListAdapter;

    /**
     * A single adapter is created on first call, and both the RecyclerView and the refresh manager
     * use it, so items loaded by the presenter are the ones that get clicked and expanded.
     */
    private CourseCatalogListAdapter getCourseCatalogListAdapter() {
        if (courseCatalogListAdapter == null) {
            courseCatalogListAdapter = new CourseCatalogListAdapter(new ArrayList<>());
            courseCatalogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LvItem lvItem = getCourseCatalogListAdapter().getItem(position);
                    // A null item from getItem is ignored, so a stale position does nothing.
                    if (lvItem == null) {
                        return;
                    }
                    // Type 1 nodes open a dialog instead of expanding: releaseStatus 0 shows the
                    // publish-on-computer notice, 1 shows the class confirmation, and any other
                    // value does nothing.
                    if (lvItem.type == 1) {
                        if (lvItem.releaseStatus == 0) {
                            showReleaseDialog();
                        } else if (lvItem.releaseStatus == 1) {
                            showHint(lvItem);
                        }
                    } else {
                        // For other types the node's expansion is toggled. A second-level node
                        // that is its parent's only child, or the last of several, has xxL2Vis
                        // flipped before the collapse or expand, so the redraw uses the new flag.
                        // For example, with three children the third gets false on collapse and
                        // true on expand, while the first two keep their flags.
                        if (lvItem.isExpanded()) {
                            if (lvItem.isLv2 && lvItem.currentSize == 1) {
                                lvItem.xxL2Vis = false;
                            } else if (lvItem.isLv2 && lvItem.currentSize > 1 && lvItem.isLastItem) {
                                lvItem.xxL2Vis = false;
                            }
                            getCourseCatalogListAdapter().collapse(position, false);
                        } else {
                            if (lvItem.isLv2 && lvItem.currentSize == 1) {
                                lvItem.xxL2Vis = true;
                            } else if (lvItem.isLv2 && lvItem.currentSize > 1 && lvItem.isLastItem) {
                                lvItem.xxL2Vis = true;
                            }
                            getCourseCatalogListAdapter().expand(position, false);
                        }
                        // The right-edge scroll is queued after both expanding and collapsing,
                        // never after a type 1 tap.
                        handler.postDelayed(runnable, 100);
                    }
                }
            });
        }
        return courseCatalogListAdapter;
    }

    /**
     * 上课提示框
     */
    private void showHint(LvItem classInfo) {
        // classStatus 0 or 1 asks to start class, 2 asks to continue, 3 asks to return to class;
        // any other value leaves the message empty but still shows the dialog.
        String msg = "";
        if (classInfo.classStatus == 0 || classInfo.classStatus == 1) {
            msg = "确定开始上课吗?";
        } else if (classInfo.classStatus == 2) {
            msg = "是否继续上课?";
        } else if (classInfo.classStatus == 3) {
            msg = "是否回到课堂?";
        }
        DialogManage.createHintDialog().setMsg(msg).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                // The item's id is passed as the classroom id, and the status decides whether the
                // presenter sends a start request before navigating.
                getPresenter().getStepId(classInfo.id, classInfo.classStatus, classInfo);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        }).show(getSupportFragmentManager(), "上课提示框");
    }

    /**
     * 未发布的dialog
     */
    private void showReleaseDialog() {
        DialogManage.createHintDialog().setMsg("请到电脑进行发布").setEnableOneButton(true)
                .show(getSupportFragmentManager(), "发布提示框");
    }

    /**
     * Built lazily from the refresh layout, the error manager, the shared adapter and the
     * presenter, so all four must already exist when it is first requested.
     */
    private RefreshLoadMoreManage<LvItem> refreshLoadMoreManage;

    @Override
    public RefreshLoadMoreManage<LvItem> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseCatalogListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            // onSuccess expands every node, so each successful load shows the tree fully opened
            // regardless of what the user had collapsed before.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onSuccess() {
                    getCourseCatalogListAdapter().expandAll();
                }

                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo errorHandlingBean) {
                    TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    // Layout type 1 gets the no-data text; for other types the error view keeps
                    // its own message, and in every case tapping the image re-runs the load
                    // through autoRefresh.
                    if (layoutType == 1) {
                        ivMsg.setText("暂无数据");
                    }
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

    @Override
    public void setCourseName(String courseName) {
        ivCourseName.setText(EmptyUtils.isEmptyToString(courseName));
    }

    @Override
    public CourseInfo getIntentCourseInfo() {
        // Returns null when the launching intent carries no extra under this key.
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    public void turnNext(LvItem classInfo) {
        // Uses the presenter's course info, which is the same object passed in from the intent in
        // onInit.
        CourseActActivity.start(this, getPresenter().getCourseInfo(), classInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_catalog;
    }
}
