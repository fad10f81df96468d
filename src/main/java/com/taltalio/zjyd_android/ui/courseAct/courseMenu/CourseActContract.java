/*
 * Declares the three roles of the course activity menu screen. The view shows results, the
 * presenter turns user actions into requests, and the model issues the network calls. Every model
 * method takes a lifecycle owner, a loading dialog, the request and a callback.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.ILoadDialog;
import com.taltalio.zjyd_android.ui.courseAct.ContrastImg.requestVo.TurnClassRq;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.RemoteScreenEntity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.requestVo.InitRemoteScreenStatus;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface CourseActContract {

    /**
     * Mixes in ILoadDialog, and the presenter relies on this through getLoadingDialog() to supply
     * the dialog passed with each call.
     */
    interface IView extends IBaseView, ILoadDialog{
        void updateScreenStatus();
        void showQrCodeDialog(String code);
        void endClassSuccess();
    }

    /**
     * The presenter's implementation names the requestQrcode parameter roomId but still sends it
     * under the key courseId.
     */
    interface IPresenter extends IBasePresenter<IView>{
        void stopRemoteScreen(String courseId,String catalogId,String roomId);
        void requestQrcode(String courseId);
        void endCourse(String courseId,int couType);
        void setTurnClass(TurnClassRq rq);
    }

    interface IModel{
        /**
         * This one method takes a typed request object, which the model turns into a body. The
         * other two take plain key-value maps.
         */
        void initRemoteScreenStatus(LifecycleOwner lifecycleOwner, Dialog dialog, InitRemoteScreenStatus request, OnNetWorkResponse<RemoteScreenEntity> onNetWorkResponse);
        void stopRemoteScreen(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String,Object> request,OnNetWorkResponse<Object> onNetWorkResponse);
        void reqQrCode(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String,Object> request,OnNetWorkResponse<Object> onNetWorkResponse);
    }
}
