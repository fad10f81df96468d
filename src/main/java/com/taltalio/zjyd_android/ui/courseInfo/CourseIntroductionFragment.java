/*
 * Fills the course-introduction tab. Once its view is created lazily, it binds its layout,
 * prepares an initially empty list, and fetches the course by the id held in IdsManage. The
 * response becomes up to three titled sections and is also handed to the hosting
 * CourseInfoActivity to refresh its header, so this fragment must live inside that activity. An
 * empty result or failed request swaps the content for an error layout whose image retries the
 * fetch.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.CourseIntroductionTypeListAdapter;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.CourseIntroductionTypeBean;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍
 */
public class CourseIntroductionFragment extends BaseLoadDialogFragment {
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    /**
     * Created on first access through its getter and then reused, so the RecyclerView and
     * setListData always share one instance.
     */
    private CourseIntroductionTypeListAdapter courseIntroductionTypeListAdapter;
    /**
     * Created lazily by getErrorHandlingManage against ivContentRoot, so it is only usable after
     * view binding.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: onInit sets and binds the content view that setupList and error handling
        // depend on, before the request can deliver any data.
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        requestCourseInfo();
    }

    private void onInit() {
        // Binding reads getContentView(), so it has to follow setContentView.
        setContentView(R.layout.fragment_course_introduction);
        ButterKnife.bind(this, getContentView());
        setupList();
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setAdapter(getCourseIntroductionTypeListAdapter());
    }

    private void onListener() {
        getCourseIntroductionTypeListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private CourseIntroductionTypeListAdapter getCourseIntroductionTypeListAdapter() {
        if (courseIntroductionTypeListAdapter == null) {
            courseIntroductionTypeListAdapter = new CourseIntroductionTypeListAdapter(R.layout.item_course_introduction_type, new ArrayList<CourseIntroductionTypeBean>());
        }
        return courseIntroductionTypeListAdapter;
    }

    /**
     * Replaces the list contents, then picks a state: zero items shows the EMPTY layout with null
     * error info, and anything else restores the content. For example, a course with all three
     * texts empty ends in the empty state.
     */
    private void setListData(List<CourseIntroductionTypeBean> data) {
        getCourseIntroductionTypeListAdapter().setNewData(data);
        if (data.size() == 0) {
            getErrorHandlingManage().loadFail(null, ErrorLayoutType.EMPTY);
        } else {
            getErrorHandlingManage().loadSuccess();
        }
    }

    private void requestCourseInfo() {
        String courseId = IdsManage.getInstance().getCourseId();
        Api.g(ApiManage.getCourseApi().getCourseInfoByCourseId(courseId), this, getLoadingDialog(), new OnNetWorkResponse<CourseInfo>() {
            @Override
            public void onSuccess(CourseInfo courseInfo) {
                // Sections go in a fixed order (introduction, teaching goal, key and difficult
                // points), and any empty text is skipped; for example, only introduce and
                // diffPoint set yields two items in that order.
                List<CourseIntroductionTypeBean> data = new ArrayList<>();
                if (!EmptyUtils.isEmpty(courseInfo.introduce)) {
                    CourseIntroductionTypeBean intro = new CourseIntroductionTypeBean("课程介绍", courseInfo.introduce);
                    data.add(intro);
                }
                if (!EmptyUtils.isEmpty(courseInfo.teachingGoal)) {
                    CourseIntroductionTypeBean teachingGoal = new CourseIntroductionTypeBean("教学目标", courseInfo.teachingGoal);
                    data.add(teachingGoal);
                }
                if (!EmptyUtils.isEmpty(courseInfo.diffPoint)) {
                    CourseIntroductionTypeBean diffPoint = new CourseIntroductionTypeBean("重难点", courseInfo.diffPoint);
                    data.add(diffPoint);
                }
                // The list is filled before the host header refresh; the cast on the next line
                // requires the host to be CourseInfoActivity.
                setListData(data);
                ((CourseInfoActivity) getActivity()).setCourseInfoData(courseInfo);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ErrorHandlingInfo errorInfo = new ErrorHandlingInfo();
                errorInfo.code = errorCode;
                errorInfo.message = msg;
                // Timeout, network, parse and unknown codes show the ERROR layout, and every other
                // code shows FAIL. Both carry the code and message in errorInfo.
                switch (errorCode) {
                    case BaseSingleObserver.TIMEOUT_ERROR:
                    case BaseSingleObserver.NETWORK_ERROR:
                    case BaseSingleObserver.PARSE_ERROR:
                    case BaseSingleObserver.UNKNOWN:
                        getErrorHandlingManage().loadFail(errorInfo, ErrorLayoutType.ERROR);
                        break;
                    default:
                        getErrorHandlingManage().loadFail(errorInfo, ErrorLayoutType.FAIL);
                }
            }
        });
    }

    /**
     * Built on the first call against ivContentRoot, so it must not run before onInit binds that
     * view; later calls return the same manager.
     */
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int type, ErrorHandlingInfo errorInfo) {
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    // Only the EMPTY state gets a custom image and 暂无课程介绍 (no course introduction
                    // yet), while other types keep their layout's own content. The retry tap is
                    // attached for every type, including EMPTY.
                    if (type == ErrorLayoutType.EMPTY) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无课程介绍");
                    }
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            requestCourseInfo();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }
}
