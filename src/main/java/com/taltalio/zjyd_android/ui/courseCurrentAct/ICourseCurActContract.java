/*
 * Groups the three interfaces that split the current-course activity screen into view, model and
 * presenter. The view adds screen updates and the classroom id to the refresh/load-more,
 * loading-dialog and error-handling contracts. The model declares only the three network calls.
 * The presenter adds course actions on top of refresh and load-more.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.ReEntryActRq;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.RequestNR;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.requestVo.FinishActRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface ICourseCurActContract {
    /**
     * List items are CourseCurActEntity.DataBean, the element type the refresh/load-more contract
     * delivers to the view.
     */
    interface IView extends IBaseView, ILoadDialog, IRefreshLoadMoreView<CourseCurActEntity.DataBean>, IErrorHandling<ErrorHandlingInfo> {
        void showQrCodeDialog(String code);
        void updateView(String activityId);
        /**
         * The presenter reads this for every list request.
         */
        String getClassRoomId();
        void endClassSuccess();
        void updateScreenStatus();
    }
    /**
     * Each call takes a lifecycle owner and dialog alongside its callback, and the implementation
     * shown passes them through to Api.g.
     */
    interface IModel {
        void getCourseCurAct(LifecycleOwner own, Dialog dialog, RequestNR requestVo, OnNetWorkResponse<CourseCurActEntity> netWorkResponse);
        void reqQrCode(LifecycleOwner own, Dialog dialog, Map<String,Object> map, OnNetWorkResponse<Object> netWorkResponse);
        void stopRemoteScreen(LifecycleOwner own, Dialog dialog, Map<String,Object> map, OnNetWorkResponse<Object> netWorkResponse);
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {
        void requestQrcode(String courseId);
        void finishAct(FinishActRq requestVo);
        void reEntryAct(ReEntryActRq requestVo);
        void endCourse(String classroomId,int classStatus);
        void stopRemoteScreen(String courseId,String catalogId,String classroomId);
    }
}
