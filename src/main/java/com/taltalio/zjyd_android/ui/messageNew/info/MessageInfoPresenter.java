package com.taltalio.zjyd_android.ui.messageNew.info;

import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

/**
 * @描述 消息详情-Presenter
 */
public class MessageInfoPresenter extends BasePresenter<IMessageInfoContract.IView> implements IMessageInfoContract.IPresenter  {

    @Override
    public void start() {

        if(getView().getNoticeType().equals("0")){
            getView().setPageTitle("通知详情");
        }else if(getView().getNoticeType().equals("1")){
            getView().setPageTitle("公告详情");
        }

        if(getView().getIntentMessageInfo() != null) {
            SystemMessageInfo sysMessageInfo = getView().getIntentMessageInfo();
            getView().setMessageTitle(sysMessageInfo.title);
            getView().setMessageCreateName(sysMessageInfo.createUsername);
            getView().setMessageCreateDate(sysMessageInfo.releaseTime);
            getView().setMessageContent(sysMessageInfo.content);
        }
    }

}
