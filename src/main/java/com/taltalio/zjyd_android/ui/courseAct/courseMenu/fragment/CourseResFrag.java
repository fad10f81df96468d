/*
 * Shows a classroom's resources split into three phases, with the phase chosen by the host
 * CourseActActivity. When the view is created lazily, the fragment binds its views, registers on
 * EventBus, sets up the list and the error-state container, and asks the presenter for the
 * classroom's resources. On success, initDataRes either shows the empty layout or sorts the steps
 * by displayOrder into three lists. The host's current index then picks which list the adapter
 * shows, and later CourseResType events switch between the lists. Tapping an item posts a sticky
 * CourseActIds and opens RemoteResActivity.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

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
import com.taltalio.zjyd_android.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android.beans.CourseActIds;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.CourseResType;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.adapter.CourseResAdapter;
import com.taltalio.zjyd_android.ui.courseAct.courseResRemote.RemoteResActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseResFrag extends BaseLoadDialogFragment<ICourseResContract.IPresenter> implements ICourseResContract.IView {
    private CourseResAdapter courseResAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_course_res);
        ButterKnife.bind(this, getContentView());
        // Registration is paired with unregister in onDestroy, and turnType events arrive only
        // between the two.
        EventBus.getDefault().register(this);
        initData();
        setListener();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // CourseActActivity. The same holds for every later getOwnContext cast.
        String courseId = ((CourseActActivity) getOwnContext()).getClassInfo().id;
        getPresenter().initDataRes(courseId);
    }

    @BindView(R.id.list)
    RecyclerView list;

    private void initData() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        int spacing = (int) getResources().getDimension(R.dimen.dp_10);
        DividerSpacingItemDecoration divider = new DividerSpacingItemDecoration(spacing, 1, spacing, true, false, true);
        list.addItemDecoration(divider);
        list.setAdapter(getAdapter());
        // setTypeDataAdapter, initDataRes, onError and onFail all call errorHandlingManage, so
        // none of them may run before initData.
        errorHandlingManage = new ErrorHandlingManage(getActivity());
        errorHandlingManage.setContainerView(contentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {

            @Override
            public void onFail(View errorView, int layoutType, ErrorHandlingInfo info) {
                ImageView imageView = (ImageView) errorView.findViewById(R.id.iv_img);
                TextView iv_msg = (TextView) errorView.findViewById(R.id.iv_msg);
                // Only the EMPTY layout gets this message. For ERROR and FAIL, the layout keeps
                // whatever text it already has.
                if (layoutType == ErrorLayoutType.EMPTY) {
                    iv_msg.setText("暂未课堂资源\n快去添加教学资源吧~");
                }
                // Tapping the image on any error layout reloads with the class id read from the
                // host at tap time.
                imageView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getPresenter().initDataRes(((CourseActActivity) getOwnContext()).getClassInfo().id);
                    }
                });
            }
        });
    }

    @BindView(R.id.content_root)
    LinearLayout contentRoot;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;


    /**
     * These fields hold the resourceList of the steps with displayOrder 0, 1 and 2. They stay null
     * until the first successful load, and they also stay null when no step has that order.
     */
    private List<CourseResEntity.CourseStepsBean.ResourceListBean> resourceListBefore;
    private List<CourseResEntity.CourseStepsBean.ResourceListBean> resourceListBeing;
    private List<CourseResEntity.CourseStepsBean.ResourceListBean> resourceListAfter;

    public void onFirstInit(CourseResEntity entity) {
        // Steps are scanned in order. If two steps share a displayOrder, the later one wins, and
        // steps with any other order are ignored.
        for (int i = 0; i < entity.courseSteps.size(); i++) {
            if (entity.courseSteps.get(i).displayOrder == 0) {
                resourceListBefore = entity.courseSteps.get(i).resourceList;
            }
            if (entity.courseSteps.get(i).displayOrder == 1) {
                resourceListBeing = entity.courseSteps.get(i).resourceList;
            }
            if (entity.courseSteps.get(i).displayOrder == 2) {
                resourceListAfter = entity.courseSteps.get(i).resourceList;
            }
        }
        // The hub's index 2, 3 and 4 pick before, during and after. Any other value falls back to during.
        int index = ((CourseActActivity) getOwnContext()).getNowIndex();
        if (index == 2) {
            setTypeDataAdapter("courseBefore");
        } else if (index == 3) {
            setTypeDataAdapter("courseBeing");
        } else if (index == 4) {
            setTypeDataAdapter("courseAfter");
        } else {
            setTypeDataAdapter("courseBeing");
        }

    }

    /**
     * Delivered on the main thread because it changes views. A type string other than the three
     * handled ones leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void turnType(CourseResType type) {
        setTypeDataAdapter(type.Type);
    }

    /**
     * An empty or null phase list shows the EMPTY layout. Otherwise the adapter is given that same
     * list object. For example, "courseAfter" with an empty resourceListAfter shows EMPTY, and the
     * adapter keeps its old rows behind it. An unmatched string hits no case.
     */
    private void setTypeDataAdapter(String type) {
        switch (type) {
            case "courseBefore":
                if (resourceListBefore == null || resourceListBefore.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(resourceListBefore);
                }
                break;
            case "courseBeing":

                if (resourceListBeing == null || resourceListBeing.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(resourceListBeing);
                }
                break;
            case "courseAfter":
                if (resourceListAfter == null || resourceListAfter.size() == 0) {
                    errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
                } else {
                    errorHandlingManage.loadSuccess();
                    getAdapter().setNewData(resourceListAfter);
                }
                break;
        }
    }

    /**
     * The adapter is created once. initData gets it first to attach it to the RecyclerView, and
     * every later call returns that same instance.
     */
    protected CourseResAdapter getAdapter() {
        if (this.courseResAdapter == null) {
            this.courseResAdapter = new CourseResAdapter(R.layout.item_course_res, new ArrayList());
            courseResAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // If getItem gives no entry for the position, the tap is dropped before any
                    // event is posted.
                    CourseResEntity.CourseStepsBean.ResourceListBean rItem = getAdapter().getItem(position);
                    if (rItem == null)
                        return;
                    // The CourseActIds mixes class-level ids from the host with the tapped item's
                    // own ids and title.
                    CourseActIds courseActIds = new CourseActIds();
                    courseActIds.courseId = getClassInfo().courseId;
                    courseActIds.catalogId = getClassInfo().catalogId;
                    courseActIds.classroomId = rItem.classroomId;
                    courseActIds.stepId = rItem.stepId;
                    courseActIds.fileId = rItem.fileId;
                    courseActIds.mediaType = rItem.mediaType;
                    courseActIds.resourceName = rItem.title;
                    courseActIds.id = rItem.id;
                    courseActIds.nowIndex = ((CourseActActivity) getActivity()).getNowIndex();
                    // It is posted sticky before the activity starts, so a subscriber that
                    // registers afterwards still receives this latest CourseActIds.
                    EventBus.getDefault().postSticky(courseActIds);
                    RemoteResActivity.start(getActivity(), ((CourseActActivity) getActivity()).getCourseInfo(), ((CourseActActivity) getActivity()).getClassInfo());
                }
            });
        }

        return this.courseResAdapter;
    }

    private void setListener() {

    }


    private CourseInfo courseInfo;
    private LvItem classInfo;

    /**
     * Android recreates fragments through the public no-argument constructor, so this one must
     * remain.
     */
    public CourseResFrag() {
    }

    public CourseResFrag(CourseInfo courseInfo, LvItem classInfo) {
        this.courseInfo = courseInfo;
        this.classInfo = classInfo;
    }

    @Override
    public CourseInfo getCourseInfo() {
        return ((CourseActActivity) getOwnContext()).getCourseInfo();
    }

    @Override
    public LvItem getClassInfo() {
        return ((CourseActActivity) getOwnContext()).getClassInfo();
    }

    @Override
    protected ICourseResContract.IPresenter createPresenter() {
        return new CourseResPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDataRes(CourseResEntity entity) {
        // An empty step list shows EMPTY at once. Even when steps exist, the chosen phase can
        // still be empty, and setTypeDataAdapter handles that case separately.
        if (entity.courseSteps.size() == 0) {
            errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.EMPTY);
        } else {
            errorHandlingManage.loadSuccess();
            onFirstInit(entity);
        }
    }

    @Override
    public void onError() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.ERROR);
    }

    @Override
    public void onFail() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), ErrorLayoutType.FAIL);
    }

}
