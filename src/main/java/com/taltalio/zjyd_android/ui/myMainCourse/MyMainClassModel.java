/*
 * Model that fetches the user's course list page from the course API.
 */
package com.taltalio.zjyd_android.ui.myMainCourse;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class MyMainClassModel implements IMyMainClassContract.IModel {

    @Override
    public void teacherCourseListNR(LifecycleOwner owner, Dialog dialog, ListPageRq req, OnNetWorkResponse<ListPage<CourseInfo>> responseCallback) {
        // The request object is turned into a request body, and the lifecycle owner, the optional
        // dialog and the callback are handed to Api.g to run the call.
        Api.g(ApiManage.getCourseApi().courseListByUser(HttpRequestUtil.body(req)), owner, dialog, responseCallback);
    }
}
