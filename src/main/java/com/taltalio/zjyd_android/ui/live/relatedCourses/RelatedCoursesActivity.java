/*
 * Lets a teacher pick which of their courses to link, then hands the picked courses back over
 * EventBus. Courses already linked arrive first as a sticky RelatedCoursesEvent, and the presenter
 * then loads every course of the user in one request and pre-ticks the matching rows. Row taps,
 * the select-all checkbox and the finish button all act on the CourseInfo objects held by the list
 * adapter. The error manager's success callback shows the bottom bar and syncs the checkbox, the
 * count text and the finish button's colour. Finishing posts the ticked rows as a
 * CreateLiveTaskRelatedCoursesEvent and closes the screen.
 */
package com.taltalio.zjyd_android.ui.live.relatedCourses;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.RelatedCoursesListAdapter;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.event.CreateLiveTaskRelatedCoursesEvent;
import com.taltalio.zjyd_android.beans.event.RelatedCoursesEvent;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelatedCoursesActivity extends BaseActivity<IRelatedCoursesContract.IPresenter> implements IRelatedCoursesContract.IView {
    private static final String TAG = "RelatedCoursesActivity";
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_all_related_btn)
    AppCompatCheckBox ivAllRelatedBtn;
    @BindView(R.id.iv_select_num)
    TextView ivSelectNum;
    @BindView(R.id.iv_bottom_root)
    LinearLayout ivBottomRoot;
    //错误处理管理
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    //已经关联列表
    private List<CourseInfo> courseInfos;
    //当前选择
    private int curSelect;
    /**
     * Set by the presenter to the total course count the server reports for the list.
     */
    private int maxSelect;
    private RelatedCoursesListAdapter relatedCoursesListAdapter;
    //刷新管理
    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    public static void start(Activity context) {
        StartUtil.start(context, RelatedCoursesActivity.class);
    }

    /**
     * Because the subscription is sticky and runs on the main thread, registering in onCreate
     * delivers the pending event at once. The sticky copy is then removed so a later instance of
     * this screen does not receive the same list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RelatedCoursesEvent relatedCoursesEvent) {
        courseInfos = relatedCoursesEvent.courseInfos;
        EventBus.getDefault().removeStickyEvent(relatedCoursesEvent);
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleRight(String title) {
        ivTitleRightBtn.setText(title);
    }

    @Override
    protected IRelatedCoursesContract.IPresenter createPresenter() {
        return new RelatedCoursesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_courses;
    }

    /**
     * Registration must come before the presenter's start, so the pre-linked list is already
     * stored when the first refresh reads it through getCourseInfos; if no event was posted, the
     * list stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onListener() {

        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });


        // Walks the adapter's current rows in order and keeps those with isSelect set, so the
        // result follows list order. An empty list is still posted when nothing is ticked, and the
        // screen always closes afterwards.
        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<CourseInfo> courseInfos = new ArrayList<>();
                for (int i = 0; i < getRelatedCoursesListAdapter().getData().size(); i++) {
                    CourseInfo courseInfo = getRelatedCoursesListAdapter().getData().get(i);
                    if (courseInfo.isSelect) {
                        courseInfos.add(courseInfo);
                    }
                }
                EventBus.getDefault().post(new CreateLiveTaskRelatedCoursesEvent(courseInfos));
                finish();
            }
        });

        // Applies the checkbox's new state to every loaded row's isSelect and redraws the list.
        // The count text and the finish button colour are refreshed 200 ms later on the main
        // thread.
        ivAllRelatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAllRelatedBtn.setChecked(ivAllRelatedBtn.isChecked());
                for (int i = 0; i < getRelatedCoursesListAdapter().getData().size(); i++) {
                    CourseInfo courseInfo = getRelatedCoursesListAdapter().getData().get(i);
                    courseInfo.isSelect = ivAllRelatedBtn.isChecked();
                }
                getRelatedCoursesListAdapter().notifyDataSetChanged();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSelectNum(curSelect, maxSelect);
                        updateFinishTxtColor();
                    }
                }, 200);
            }
        });
    }

    /**
     * ButterKnife must bind before anything else here touches a view field. The finish button
     * stays invisible until updateFinishTxtColor first runs, after a load succeeds or a selection
     * changes. Load-more is turned off because the presenter asks for the whole list in one page.
     */
    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        ivTitleRightBtn.setVisibility(View.INVISIBLE);
        setupRelatedCoursesList();
        getRefreshView().setEnableLoadMore(false);
    }

    private void setupRelatedCoursesList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getRelatedCoursesListAdapter());
    }

    @Override
    public void setPageTitleRightColor(boolean enable) {
        if (enable) {
            ivTitleRightBtn.setTextColor(ContextCompat.getColor(this, R.color.tcBlue));
        } else {
            ivTitleRightBtn.setTextColor(ContextCompat.getColor(this, R.color.tcGray));
        }
    }

    @Override
    public List<CourseInfo> getCourseInfos() {
        return courseInfos;
    }

    /**
     * The text shown comes entirely from the adapter's getSelectedListNumPoint.
     */
    @Override
    public void setSelectNum(int num, int max) {
        ivSelectNum.setText(getRelatedCoursesListAdapter().getSelectedListNumPoint());
    }

    @Override
    public void setMaxSelectCourses(int num) {
        maxSelect = num;
    }

    @Override
    public void setCurSelectCourses(int num) {
        curSelect = num;
    }

    /**
     * Makes the finish button visible and colours it blue while the adapter reports at least one
     * selected entry, gray when it reports none.
     */
    private void updateFinishTxtColor() {
        ivTitleRightBtn.setVisibility(View.VISIBLE);
        if (getRelatedCoursesListAdapter().getSelectedListNum() > 0) {
            setPageTitleRightColor(true);
        } else {
            setPageTitleRightColor(false);
        }
    }

    /**
     * Created lazily, so both list setup and the refresh manager share this one adapter. It starts
     * with an empty list that the refresh manager fills later.
     */
    private RelatedCoursesListAdapter getRelatedCoursesListAdapter() {
        if (relatedCoursesListAdapter == null) {
            relatedCoursesListAdapter = new RelatedCoursesListAdapter(R.layout.item_related_courses, new ArrayList<>());
            relatedCoursesListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo courseInfo = getRelatedCoursesListAdapter().getItem(position);
                    if (courseInfo == null) {
                        return;
                    }
                    // Only the select button inside a row toggles it. The row's flag and the
                    // adapter's selected-id set are changed together, keyed by subjectId, and the
                    // select-all checkbox then mirrors whether every row is selected.
                    if (view.getId() == R.id.iv_select_btn) {
                        courseInfo.isSelect = !courseInfo.isSelect;
                        if (courseInfo.isSelect) {
                            getRelatedCoursesListAdapter().addSelected(courseInfo.subjectId);
                        } else {
                            getRelatedCoursesListAdapter().removeSelected(courseInfo.subjectId);
                        }
                        ivAllRelatedBtn.setChecked(getRelatedCoursesListAdapter().isAllSelected());
                        setSelectNum(curSelect, maxSelect);
                        updateFinishTxtColor();
                    }
                }
            });
        }
        return relatedCoursesListAdapter;
    }

    /**
     * Built on first use from the refresh view, the error manager, the shared adapter and the
     * presenter, so later calls reuse the same wiring.
     */
    @Override
    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getRelatedCoursesListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    /**
     * Lazily created around the content area. On success it reveals the bottom bar and, 200 ms
     * later, syncs the select-all checkbox, the count text and the finish button.
     */
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onSuccess() {
                    ivBottomRoot.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivAllRelatedBtn.setChecked(getRelatedCoursesListAdapter().isAllSelected());
                            setSelectNum(curSelect, maxSelect);
                            updateFinishTxtColor();
                        }
                    }, 200);
                }

                @Override
                public void onFail(View errorView, int layoutType, ErrorHandlingInfo errorHandlingInfo) {
                    final TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    final ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    // Layout type 1 gets the no-courses message and image. Every failure layout
                    // makes its image retry by starting a new refresh.
                    if (layoutType == 1) {
                        ivMsg.setText("您还没有课程，快去创建一门课程吧~");
                        ivImg.setImageResource(R.drawable.ic_fail_common);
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
}
