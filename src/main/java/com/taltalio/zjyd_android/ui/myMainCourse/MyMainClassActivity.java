/*
 * Shows the user's courses as a refreshable, paged list and opens a course's detail screen when an
 * item is tapped. onCreate binds the views, styles the status bar and attaches the adapter. It
 * then starts the presenter, which sets the title and triggers a refresh. The adapter, error
 * handling manager and refresh manager are created lazily on first use. The refresh manager ties
 * the refresh layout, the error container, the adapter and the presenter together, so a load's
 * results reach the list or the error view.
 */
package com.taltalio.zjyd_android.ui.myMainCourse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android.ui.myMainCourse.adapter.MyMainClassListAdapter;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

public class MyMainClassActivity extends BaseActivity<IMyMainClassContract.IPresenter> implements IMyMainClassContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private MyMainClassListAdapter myMainClassListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * Shared click handler dispatched by view id. Only the title back button is matched, and it
     * closes the screen.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;

            }
        }
    };

    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    /**
     * Static entry point, so callers open this screen without building the intent themselves.
     */
    public static void start(Activity activity) {
        StartUtil.start(activity, MyMainClassActivity.class);
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }

    @Override
    protected IMyMainClassContract.IPresenter createPresenter() {
        return new MyMainClassPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. Views must be bound and the list set up before the presenter
        // starts, because start writes ivTitle and triggers a refresh on ivRefresh.
        onInit();
        onListener();
        getPresenter().start();

    }

    private void onInit() {
        ButterKnife.bind(this);

        // Makes the status bar transparent with dark icons and a white navigation bar.
        // titleBar(ivTitleRoot) pads the title bar so it is not drawn beneath the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        setupMyMainClassList();
    }

    private void setupMyMainClassList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getMyMainClassListAdapter());
    }

    /**
     * Creates the adapter on first call only, starting from an empty list. Later calls return the
     * same instance, so the RecyclerView and the refresh manager share one adapter.
     */
    private MyMainClassListAdapter getMyMainClassListAdapter() {
        if (myMainClassListAdapter == null) {
            myMainClassListAdapter = new MyMainClassListAdapter(R.layout.item_courses_list, new ArrayList<>());
            myMainClassListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo item = getMyMainClassListAdapter().getItem(position);

                    // getItem can yield null for a position with no item, and such a tap is
                    // ignored.
                    if (item == null) {
                        return;
                    }
                    // The shared id store is cleared before this course's subjectId, subjectName
                    // and category are saved, so no value from an earlier selection lingers.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(item.subjectId, item.subjectName,item.category);
                    CourseInfoActivity.start(MyMainClassActivity.this,item);
                }
            });
        }
        return myMainClassListAdapter;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int type, ErrorHandlingInfo data) {
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);

                    // type 1: the list came back empty
                    if (type == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("您还没有课程,快去创建一门课程吧~");
                    }

                    // For every failure type, tapping the image retries by triggering a refresh,
                    // which reloads through the refresh manager.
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
    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getMyMainClassListAdapter(), getPresenter());
        }

        return refreshLoadMoreManage;
    }


    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }
}
