package com.taltalio.zjyd_android.ui.messageNew.info;

import com.taltalio.zjyd_android.base.ITitleView;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

/**
 * @描述 消息详情-契约接口
 */
public interface IMessageInfoContract {
    interface IView extends IBaseView, ITitleView {

        SystemMessageInfo getIntentMessageInfo();

        void setMessageTitle(String messageTitle);

        void setMessageCreateName(String messageCreateName);

        void setMessageCreateDate(String messageCreateDate);

        void setMessageContent(String messageContent);

        String getNoticeType();

    }

    interface IPresenter extends IBasePresenter<IView> {

    }
}
