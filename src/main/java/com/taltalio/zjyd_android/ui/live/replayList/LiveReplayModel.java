/*
 * Fetches one page of a teacher's replay entries. HttpRequestUtil.body turns the request object
 * into a body, then the live API's getAllLiveTaskByteacher call is passed with the owner, dialog
 * and callback to Api.g.
 */
package com.taltalio.zjyd_android.ui.live.replayList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class LiveReplayModel implements ILiveReplayContract.IModel {
    @Override
    public void getLiveReplayListByTeacher(LifecycleOwner owner, Dialog dialog, LiveReplayRq rq, OnNetWorkResponse<ListPage<LiveReplayInfo>> onNetWorkResponse) {
        Api.g(ApiManage.getLiveApi().getAllLiveTaskByteacher(HttpRequestUtil.body(rq)), owner, dialog, onNetWorkResponse);
    }
}
