/*
 * Drives the system-message list screen. start sets the page title from the view's notice type and
 * starts the refresh view's auto refresh. The list request then fetches results ten per page,
 * while two more requests change one message's status or mark every message of the notice type as
 * read. Each request reads its inputs from the view at call time and reports back to the view
 * through callbacks. The model is created in onInitModel and must exist before any request runs.
 */
package com.taltalio.zjyd_android.ui.messageNew.system;

import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessagePresenter extends BasePresenter<ISystemMessageContract.IView> implements ISystemMessageContract.IPresenter {

    private ISystemMessageContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new SystemMessageModel();
    }

    @Override
    public void start() {
        // getNoticeType must not return null here. "0" and "1" pick the title, and any other value
        // leaves the layout's title unchanged.
        if (getView().getNoticeType().equals("0")) {
            getView().setPageTitle("系统通知");
        } else if (getView().getNoticeType().equals("1")) {
            getView().setPageTitle("课程公告");
        }
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {


        SystemMessageListRq vo = new SystemMessageListRq();
        vo.noticeType = getView().getNoticeType();
        // The page number comes from the view, so the view owns the paging state; requestNR never
        // advances it.
        vo.pageNum = getView().getPage();
        vo.pageSize = 10;
        vo.studentId = UserManage.getInstance().getUserId();


        // type is passed unchanged into both callbacks so the view can tell which load has
        // finished.
        model.getSystemMessageListNR(getOwnActivity(), null, vo, new OnNetWorkResponse<ListPage<SystemMessageInfo>>() {
            @Override
            public void onSuccess(ListPage<SystemMessageInfo> listOnListInfo) {
                // Only the page's data list reaches the view; the other ListPage fields are not
                // used here.
                getView().loadSuccess(listOnListInfo.data, type);
            }

            @Override
            public void onError(Throwable handleException, int errorCode, String errorMsg) {
                getView().loadFail(errorCode, errorMsg, type);
            }
        });
    }

    @Override
    public void editMessageStatus(String id, int position, SystemMessageInfo systemMessageInfo) {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the message id.
        map.put("id", id);
        model.editMessageStatus(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object listOnListInfo) {

            }

            @Override
            public void onError(Throwable handleException, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 一键阅读
     */
    @Override
    public void clearReadedMessageNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("noticeType", getView().getNoticeType());
        model.clearReadedMessageNR(getOwnActivity(), null, map, new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // For example, a result of 0 shows the toast and leaves the view unchanged. A
                // result of 5 calls allMessageBeRead on the view.
                if (integer == 0) {
                    ToastManage.show("暂无未读消息");
                } else {
                    getView().allMessageBeRead();
                }
            }

            @Override
            public void onError(Throwable handleException, int errorCode, String errorMsg) {

            }
        });
    }


}
