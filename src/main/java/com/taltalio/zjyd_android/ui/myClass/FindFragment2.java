/*
 * Shows course tags in a horizontal strip and a paged list of courses for the selected tag.
 * Start-up loads the tags, selects the first one and triggers a refresh, and tapping a tag
 * reselects and refreshes. RefreshLoadMoreManage drives paging. It calls back into requestNR with
 * a type and supplies the page number, and it takes the results or failures. Failures and empty
 * results go to ErrorHandlingManage, whose error view image retries on tap. The two adapters and
 * both managers are built lazily and shared through their getters.
 */
package com.taltalio.zjyd_android.ui.myClass;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.CourseListAdapterFindNew;
import com.taltalio.zjyd_android.adapters.CourseTagListAdapter;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.CourseTagInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.CourseListByTagRq;
import com.taltalio.zjyd_android.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_android.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：课程分类标签，选中标签的课程分页列表
 */
public class FindFragment2 extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_tag_list)
    RecyclerView ivTagList;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    /**
     * All four stay null until their getters first build them, so code must reach them through the
     * getters.
     */
    private CourseTagListAdapter courseTagListAdapter;
    private CourseListAdapterFindNew courseListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_find2);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        ivTitle.setText("发现");

        // Tags scroll sideways in one row, while courses below scroll vertically.
        ivTagList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        ivTagList.setAdapter(getCourseTagListAdapter());
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.addItemDecoration(new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_5),
                1, (int) getResources().getDimension(R.dimen.dp_10), true));
        ivList.setAdapter(getCourseListAdapter());
        // The course list is not requested here; it follows only once the tags arrive, because
        // requestNR needs the selected tag.
        courseTagListNR();
    }

    private CourseTagListAdapter getCourseTagListAdapter() {
        if (courseTagListAdapter == null) {
            courseTagListAdapter = new CourseTagListAdapter(R.layout.item_course_tag, new ArrayList<>());
            courseTagListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection must change before the refresh, because requestNR reads the
                    // selected position to pick the label.
                    courseTagListAdapter.setSelectPos(position);
                    getRefreshLoadMoreManage().unawareRefresh();
                }
            });
        }
        return courseTagListAdapter;
    }

    private CourseListAdapterFindNew getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapterFindNew(R.layout.item_courses_list4, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo courseInfo = courseListAdapter.getItem(position);
                    if (courseInfo == null) {
                        return;
                    }
                    // The ids stored for a previously opened course are cleared before this
                    // course's subject, name and category are stored.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(courseInfo.subjectId, courseInfo.subjectName, courseInfo.category);
                    CourseInfoActivity.start(getActivity(), courseInfo);
                }
            });
        }
        return courseListAdapter;
    }

    private ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int type, ErrorHandlingInfo info) {
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    // Only type 1 swaps in the fail picture and the "no courses" text. Other types
                    // keep whatever the error layout already shows.
                    if (type == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ((TextView) view.findViewById(R.id.iv_msg)).setText("暂无课程");
                    }
                    // The retry listener is set for every failure type, and it ignores taps that
                    // come too close together.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // With no tags loaded yet, the tag request is retried first. Otherwise
                            // the list refreshes for the current tag.
                            if (getCourseTagListAdapter().getData().isEmpty()) {
                                courseTagListNR();
                            } else {
                                getRefreshLoadMoreManage().getRefreshView().autoRefresh();
                            }
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    private RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Passing this fragment as the presenter is how requestNR gets called. The error
            // manager and list adapter are shared with the rest of the page.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    private void courseTagListNR() {
        Api.g(ApiManage.getCourseApi().getCourseTagListNew(), getActivity(), getLoadingDialog(), new OnNetWorkResponse<List<CourseTagInfo>>() {
            @Override
            public void onSuccess(List<CourseTagInfo> data) {
                // Selecting position 0 before setting the data makes the first tag active. If the
                // server returns no tags, nothing is selected and requestNR then sends a null
                // labelId.
                getCourseTagListAdapter().setDefSelectPos(0);
                getCourseTagListAdapter().setNewData(data);
                getRefreshLoadMoreManage().unawareRefresh();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // A tag failure reports type 2. Because the tag list is still empty at that point,
                // tapping the error image retries the tag request.
                getErrorHandlingManage().loadFail(new ErrorHandlingInfo(code, msg), 2);
            }
        });
    }

    /**
     * 选中标签的课程，每页10条
     */
    @Override
    public void requestNR(int type) {
        // getItem returns null when the selected position is out of range, as with no tags, and
        // the request then goes out with no label.
        CourseTagInfo tag = getCourseTagListAdapter().getItem(getCourseTagListAdapter().getSelectPos());
        CourseListByTagRq rq = new CourseListByTagRq();
        rq.labelId = tag == null ? null : tag.labelId;
        // The manager owns the page counter, and this reads its current value. type is handed back
        // unchanged in both callbacks, so the manager can match each result to the request it
        // started.
        rq.pageNum = getRefreshLoadMoreManage().getPage();
        // Ten courses per page. If tag taps come quickly, responses for earlier requests may still
        // arrive afterwards.
        rq.pageSize = 10;
        Api.g(ApiManage.getCourseApi().getCourseListByTag(HttpRequestUtil.body(rq)), getActivity(), null, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> page) {
                getRefreshLoadMoreManage().loadSuccess(page.data, type);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getRefreshLoadMoreManage().loadFail(code, msg, type);
            }
        });
    }
}
