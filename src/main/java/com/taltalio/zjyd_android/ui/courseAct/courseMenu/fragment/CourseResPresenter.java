/*
 * Presenter for the resource view. It creates CourseResModel, and initDataRes sends a classroom id
 * through it. Timeout, network, parse and unknown codes go to the view's onError, any other code
 * goes to onFail, and a successful entity is handed straight to the view's initDataRes.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitDataResRq;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;

public class CourseResPresenter extends BasePresenter<ICourseResContract.IView> implements ICourseResContract.IPresenter {

    private ICourseResContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new CourseResModel();
    }

    @Override
    public void start() {
    }


    @Override
    public void initDataRes(String id) {
        // Only the classroom id is set, with no paging fields, unlike the ready request.
        InitDataResRq rq = new InitDataResRq();
        rq.classroomId = id;
        model.initDataRes(getOwnActivity(), getView().getLoadingDialog(),
                rq, new OnNetWorkResponse<CourseResEntity>() {
                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // The four listed codes share one branch and end in the ERROR layout.
                        // Everything else ends in the FAIL layout.
                        switch (code) {
                            case BaseSingleObserver.TIMEOUT_ERROR:
                            case BaseSingleObserver.NETWORK_ERROR:
                            case BaseSingleObserver.PARSE_ERROR:
                            case BaseSingleObserver.UNKNOWN:
                                getView().onError();
                                break;
                            default:
                                getView().onFail();
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(CourseResEntity entity) {
                        getView().initDataRes(entity);
                    }
                });
    }
}
