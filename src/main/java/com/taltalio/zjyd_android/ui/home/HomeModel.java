/*
 * Supplies the home screen's network requests without keeping any state between calls. Each of the
 * six methods gets a call from ApiManage, three from the course API and three from the system API.
 * It passes that call to Api.g together with the caller's lifecycle owner, optional dialog and
 * typed callback. The callback's type parameter matches what each endpoint returns.
 */
package com.taltalio.zjyd_android.ui.home;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.BannerInfo;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_android.beans.responseVo.HavingClassRp;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

public class HomeModel implements IHomeContract.IModel {

    @Override
    public void teacherCourseListNR(LifecycleOwner activity, Dialog dialog, ListPageRq listPageRq, OnNetWorkResponse<ListPage<CourseInfo>> response) {
        // The paging request object is turned into a request body by HttpRequestUtil.body before
        // it reaches courseListByUser.
        Api.g(ApiManage.getCourseApi().courseListByUser(HttpRequestUtil.body(listPageRq)), activity, dialog, response);
    }

    @Override
    public void havingClassNR(LifecycleOwner activity, Dialog dialog, OnNetWorkResponse<HavingClassRp> response) {
        // No parameters are sent; the callback receives a HavingClassRp.
        Api.g( ApiManage.getCourseApi().havingClass(), activity, dialog, response);
    }

  @Override
  public void havingLiveNR(LifecycleOwner activity, Dialog dialog, OnNetWorkResponse<Boolean> response) {
    Api.g(ApiManage.getCourseApi().havingLiveNR(), activity, dialog, response);
  }

  @Override
    public void bannerListNR(LifecycleOwner activity, Dialog dialog, OnNetWorkResponse<List<BannerInfo>> response) {
        Api.g( ApiManage.getSystemApi().bannerListByHome(),activity,dialog,response);
    }

  @Override
  public void appUpdateNR(LifecycleOwner activity, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<AppUpdateInfo> response) {
    // The caller's map is passed to appUpdate as received here.
    Api.g( ApiManage.getSystemApi().appUpdate(map),activity,dialog,response);
  }

    @Override
    public void getMessageCenterListNR(LifecycleOwner activity, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<MessageCenterInfo>> response) {
        // As in appUpdateNR, the caller's map goes straight to the endpoint; the callback receives
        // a list of MessageCenterInfo.
        Api.g( ApiManage.getSystemApi().getMessageCenterList(map),activity,dialog,response);
    }
}
