/*
 * Fetches the signed-in teacher's course list as one paged request. The request object is
 * serialized as the body of courseListByUser2 and passed to Api.g with the lifecycle owner, an
 * optional dialog and the callback.
 */
package com.taltalio.zjyd_android.ui.live.relatedCourses;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.ListPage;
import com.taltalio.zjyd_android.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class RelatedCoursesModel implements IRelatedCoursesContract.IModel {
    @Override
    public void teacherCourseListNR(LifecycleOwner owner, Dialog dialog, ListPageRq requestVo, OnNetWorkResponse<ListPage<CourseInfo>> listener) {
        // Dialog may be null; the presenter passes null here.
        Api.g(ApiManage.getCourseApi().courseListByUser2(HttpRequestUtil.body(requestVo)), owner, dialog, listener);
    }
}
