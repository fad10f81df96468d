/*
 * Loads the type A answer details of one activity and submits a teacher's score for one student,
 * reporting back through IAnswerStatisticsListAContract.IView. initData puts the id in a map under
 * activityId and passes it to getActResultA. doScore passes a StuScore in the same way, turned
 * into a request body. Both calls go to Api.g with the host activity, the view's loading dialog
 * and a callback that turns the result into a view call.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.entity.StuScore;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.entity.FragAEntity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class AnswerStatisticsListAPresenter extends BasePresenter<IAnswerStatisticsListAContract.IView> implements IAnswerStatisticsListAContract.IPresenter {

    @Override
    public void initData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        getActResultA(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<FragAEntity>() {
            @Override
            public void onSuccess(FragAEntity fragAEntity) {
                getView().initDataFinish(fragAEntity);


            }

            @Override
            public void onError(Throwable e, int code, String message) {
                // Timeout, network, parse and unknown codes go to the view's onError. Every other
                // code goes to onFail, so the view can show an ERROR layout for the first group
                // and a FAIL layout for the rest.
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
    public void doScore(StuScore map, int position, String score) {
        doScore(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The callback keeps the position and score given to doScore, so the tapped row is
                // marked scored only after the request succeeds. For example, a confirmed value of
                // 5 writes "5" into that row.
                getView().upDatePostionView(position, score);

            }

            @Override
            public void onError(Throwable e, int code, String message) {
                // A failed score changes no rows. It only shows the message as a toast, whatever
                // the code.
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * 获取A类 答题详情
     */
    public void getActResultA(LifecycleOwner mlifeOwner, Dialog dialog, Map<String, Object> json, OnNetWorkResponse<FragAEntity> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().getActResultA(json), mlifeOwner, dialog, onNetWorkResponse);
    }


    /**
     * 抢答评分按钮
     */
    public void doScore(LifecycleOwner mlifeOwner, Dialog dialog, StuScore stuScore, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().doScore(HttpRequestUtil.body(stuScore)), mlifeOwner, dialog, onNetWorkResponse);
    }


}
