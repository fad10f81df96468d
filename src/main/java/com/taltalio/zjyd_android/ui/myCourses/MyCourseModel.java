/*
 * Sends the course list, in-progress class, home banner and app update requests for the home
 * screen. Each method builds its call from the course or system API holder and hands that call to
 * Api.g together with the owner, dialog and callback. No state is kept, so calls can be made in
 * any order.
 */
package com.taltalio.zjyd_android.ui.myCourses;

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
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

public class MyCourseModel implements IMyCourseContract.IModel {

    @Override
    public void teacherCourseListNR(LifecycleOwner owner, Dialog dialog, ListPageRq rq, OnNetWorkResponse<ListPage<CourseInfo>> onNetWorkResponse) {
        Api.g(ApiManage.getCourseApi()
                .courseListByUser(HttpRequestUtil.body(rq)), owner, dialog,onNetWorkResponse);
    }

    @Override
    public void havingClassNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<HavingClassRp> onNetWorkResponse) {
        Api.g(ApiManage.getCourseApi()
                .havingClass(), owner, dialog,onNetWorkResponse);
    }

    @Override
    public void bannerListNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<List<BannerInfo>> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .bannerListByHome(), owner, dialog,onNetWorkResponse);
    }

    @Override
    public void appUpdateNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> options, OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi()
                .appUpdate(options), owner, dialog, onNetWorkResponse);
    }
}
