/*
 * Loads the type B answer details of one activity and hands them to the
 * IAnswerStatisticsListBContract view. initData puts the id under activityId. getActResultB passes
 * that map, the host activity, the view's loading dialog and a callback to Api.g with the
 * getActResultB call from ApiManage.getSystemApi(). Success calls initDataFinish, and start does
 * nothing.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragBEntity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;

import java.util.HashMap;
import java.util.Map;

public class AnswerStatisticsListBPresenter extends BasePresenter<IAnswerStatisticsListBContract.IView> implements IAnswerStatisticsListBContract.IPresenter {

    @Override
    public void initData(String id) {
        Map<String, Object> map = new HashMap<>();
        // The map holds only this one key, and it is the whole request.
        map.put("activityId", id);
        getActResultB(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<FragBEntity>() {
            @Override
            public void onSuccess(FragBEntity fragBEntity) {
                getView().initDataFinish(fragBEntity);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                // Timeout, network, parse and unknown codes go to the view's onError; every other
                // code goes to onFail.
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
        });
    }

    @Override
    public void start() {

    }

    /**
     * 获取B类 答题详情
     */
    public void getActResultB(LifecycleOwner mlifeOwner, Dialog dialog, Map<String,Object> json, OnNetWorkResponse<FragBEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getActResultB(json), mlifeOwner, dialog, onNetWorkResponse);
    }





}
