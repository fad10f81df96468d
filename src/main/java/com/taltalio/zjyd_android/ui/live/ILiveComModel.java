/*
 * Default methods give any implementer the shared live-task calls: dates that have lives, one
 * day's lives, add, update and verify. Each method builds a call on the live API. Map arguments
 * are passed as they are, and request objects are first turned into a body by
 * HttpRequestUtil.body. The call then goes to Api.g together with the lifecycle owner, the dialog
 * and the listener that receives the parsed result.
 */
package com.taltalio.zjyd_android.ui.live;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.requestVo.AddLiveTaskRq;
import com.taltalio.zjyd_android.beans.requestVo.LiveClassRq;
import com.taltalio.zjyd_android.beans.responseVo.VerificationLiveRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

/**
 * 直播日历与直播回放共用的直播任务请求
 */
public interface ILiveComModel {

    //有直播的日期
    default void getAllDateList(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<String>> listener) {
        Api.g(ApiManage.getLiveApi().getAllDateList(map), owner, dialog, listener);
    }

    //某天的直播任务
    default void getTeacherLiveRoomList(LifecycleOwner owner, Dialog dialog, LiveClassRq rq, OnNetWorkResponse<ListPage<LiveClassInfo>> listener) {
        Api.g(ApiManage.getLiveApi().getTeacherLiveRoomList(HttpRequestUtil.body(rq)), owner, dialog, listener);
    }

    /**
     * rq 为 UpdateLiveTaskRq（编辑、发布、删除、开始）或 UpdateLiveReplaySwitchRq（回放公开开关）
     */
    default void updateLiveTask(LifecycleOwner owner, Dialog dialog, Object rq, OnNetWorkResponse<Object> listener) {
        // The parameter is typed Object so that both request shapes can share one endpoint.
        // Nothing here checks which type was passed.
        Api.g(ApiManage.getLiveApi().updateLiveTask(HttpRequestUtil.body(rq)), owner, dialog, listener);
    }

    /**
     * The request bean becomes a body like the others. The listener receives an untyped result.
     */
    default void addLiveTask(LifecycleOwner owner, Dialog dialog, AddLiveTaskRq rq, OnNetWorkResponse<Object> listener) {
        Api.g(ApiManage.getLiveApi().addLiveTask(HttpRequestUtil.body(rq)), owner, dialog, listener);
    }

    //校验直播
    default void verificationLive(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<VerificationLiveRp> listener) {
        Api.g(ApiManage.getLiveApi().verificationLive(map), owner, dialog, listener);
    }
}
