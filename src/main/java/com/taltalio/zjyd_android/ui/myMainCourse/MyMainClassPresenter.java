/*
 * Presenter for the course list screen. start sets the title and asks the refresh view to refresh.
 * requestNR then loads one page through the model and hands the result or failure back to the
 * view, tagged with the same type.
 */
package com.taltalio.zjyd_android.ui.myMainCourse;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_base.base.BasePresenter;

public class MyMainClassPresenter extends BasePresenter<IMyMainClassContract.IView> implements IMyMainClassContract.IPresenter {
    private IMyMainClassContract.IModel model;

    @Override
    protected void onInitModel() {
        this.model = new MyMainClassModel();
    }

    @Override
    public void start() {
        // The title is set before the refresh starts, so it shows while the first load is in
        // flight.
        getView().setPageTitle("我的课程");

        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {

        ListPageRq req = new ListPageRq();
        // Each request asks for at most 20 courses, on whatever page number the view currently
        // reports.
        req.pageSize = 20;
        req.pageNum = getView().getPage();

        // A null dialog is passed, so no dialog is supplied for this call.
        model.teacherCourseListNR(getOwnActivity(), null, req, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> response) {
                // Passes the type through so the view can tell a refresh result from a load-more
                // result.
                getView().loadSuccess(response.data, type);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                // Failures carry the same type back, so the view can route them the same way it
                // routes successes.
                getView().loadFail(errorCode, errorMsg, type);
            }
        });
    }
}
