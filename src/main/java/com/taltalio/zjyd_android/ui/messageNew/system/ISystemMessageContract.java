package com.taltalio.zjyd_android.ui.messageNew.system;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.base.IErrorHandling;
import com.taltalio.zjyd_android.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

/**
 * @描述 系统消息-契约接口
 */
public interface ISystemMessageContract {
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<SystemMessageInfo>,
            IErrorHandling<ErrorHandlingInfo> {

        String getNoticeType();

        public void allMessageBeRead();

    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

        public void clearReadedMessageNR();

        void editMessageStatus(String deleteNoticeId, int deletePosition, SystemMessageInfo systemMessageInfo);

    }

    interface IModel {

        /**
         * 系统消息列表
         */
        void getSystemMessageListNR(LifecycleOwner lifecycleProvider, Dialog progressHUD, SystemMessageListRq requestVo,
                                    OnNetWorkResponse<ListPage<SystemMessageInfo>> onNetWorkResponse);

        /**
         * 修改消息状态（设置已读）
         */
        void editMessageStatus(LifecycleOwner lifecycleProvider, Dialog progressHUD, Map<String, Object> requestVo,
                               OnNetWorkResponse<Object> onNetWorkResponse);

        /**
         * 全部标记已读
         */
        void clearReadedMessageNR(LifecycleOwner lifecycleProvider, Dialog progressHUD, Map<String, Object> requestVo,
                                  OnNetWorkResponse<Integer> onNetWorkResponse);
    }
}
